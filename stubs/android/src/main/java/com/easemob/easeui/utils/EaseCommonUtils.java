/*
 * Stand-in for EaseUI's helpers: the storage check and the big expression message.
 */
package com.easemob.easeui.utils;

import android.os.Environment;

import com.easemob.chat.EMMessage;

public class EaseCommonUtils {
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";

    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toChatUsername);
        if (identityCode != null) {
            message.setAttribute(MESSAGE_ATTR_EXPRESSION_ID, identityCode);
        }
        message.setAttribute(MESSAGE_ATTR_IS_BIG_EXPRESSION, true);
        return message;
    }
}
