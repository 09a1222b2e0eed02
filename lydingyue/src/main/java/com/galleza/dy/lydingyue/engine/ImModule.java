/*
 * Abstract facade over instant messaging. It covers login, logout and a login check, sending an
 * IMMessage to a conversation, and opening a chat with a target or the room list. The asynchronous
 * calls report through IMClientCallback with a success flag and an IMException.
 */
package com.galleza.dy.lydingyue.engine;

import android.content.Context;

import com.galleza.dy.lydingyue.IMException;
import com.galleza.dy.lydingyue.leancloudiIm.util.LeancloudImimModule;
import com.galleza.dy.lydingyue.modal.im.IMMessage;

public abstract class ImModule {

    private static ImModule imModule;

    /**
     * Lazily creates a LeancloudImimModule on the first call and returns that same instance
     * afterwards, so callers share one implementation.
     */
    public static ImModule getInstance(){
        if(imModule==null){
            imModule =new LeancloudImimModule();
        }
        return imModule;
    }

  public   abstract void init(Context context);

  public   abstract void imLogin(Context context, String userId, final String name, ImModule.IMClientCallback callback);


   public abstract  boolean imIsLogin();

   public abstract void imLogout(final ImModule.IMClientCallback callback);

   public abstract void imSendMessage(Context context,String conversationId, final IMMessage message,  ImModule.IMClientCallback callback);

    public abstract void imStratChat(Context context, String targetId,ImModule.IMClientCallback callback);

    public abstract void imStratRoomList(Context context,ImModule.IMClientCallback callback);

    public interface IMClientCallback{
        void  done(boolean success,
                IMException e);
    }
}
