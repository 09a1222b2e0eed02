/*
 * Gson type token for one AddTaskResponJSON, decoded from the "Task" JSON.
 */
package com.galleza.dy.lydingyue.util;

import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.modal.json.AddTaskResponJSON;

final class AddTaskResponTypeToken extends TypeToken<AddTaskResponJSON> {
}
