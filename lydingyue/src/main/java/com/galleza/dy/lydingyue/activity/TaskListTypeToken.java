/*
 * Gson TypeToken subclass that captures the generic type List<TaskItemJSON>, so a JSON array can
 * be parsed into a typed list of task items.
 */
package com.galleza.dy.lydingyue.activity;

import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.modal.json.TaskItemJSON;

import java.util.List;

class TaskListTypeToken extends TypeToken<List<TaskItemJSON>> {
    final IntegralTaskActivity.TaskCallback callback;

    TaskListTypeToken(IntegralTaskActivity.TaskCallback cb) {
        this.callback = cb;
    }
}
