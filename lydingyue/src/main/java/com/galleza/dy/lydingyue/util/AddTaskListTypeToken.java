/*
 * Gson type token for a list of AddTaskResponJSON, decoded from "RemainTasks".
 */
package com.galleza.dy.lydingyue.util;

import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.modal.json.AddTaskResponJSON;

import java.util.List;

final class AddTaskListTypeToken extends TypeToken<List<AddTaskResponJSON>> {
}
