/*
 * Builds short Chinese preview text for chat messages. Typed messages are mapped by type number to
 * one of three things: a bracketed label, the text with emoji replaced by images, or a sentence
 * about a follow, share or comment. Untyped messages fall back to their raw content. fromMe
 * compares the sender id with the chat manager's self id and decides the viewpoint of the follow
 * and share sentences.
 */
package com.galleza.dy.lydingyue.leancloudiIm.util;

import android.content.Context;
import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.EmotionHelper;
import com.avoscloud.leanchatlib.utils.Utils;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.leancloudiIm.message.CUIMArticleMessage;
import com.galleza.dy.lydingyue.leancloudiIm.message.CUIMFollowMessage;
import com.galleza.dy.lydingyue.leancloudiIm.message.CUIMFssMessage;
import com.galleza.dy.lydingyue.util.AppUtils;

public class LCUtils extends Utils {
	public static CharSequence getMessageeShorthand(Context context, AVIMMessage message,String shortId) {
		// The default covers any typed message whose type number is not listed below.
		CharSequence msgShort = "[未知]";
		if (message instanceof AVIMTypedMessage) {
			AVIMTypedMessage typedMsg = (AVIMTypedMessage) message;
			switch (typedMsg.getMessageType()) {
				case -5:// 位置
					msgShort = "[位置]";
					break;
				case -3:// 语音
					msgShort = "[语音]";
					break;
				case -1:// 文字
					String text = ((AVIMTextMessage) typedMsg).getText();
					// Emoji codes in the text are replaced with 16sp images converted to pixels,
					// which is why the result is a CharSequence rather than a String.
					msgShort = EmotionHelper.replace(context, text, new ImageSize(AppUtils.spToPx(16), AppUtils.spToPx(16)));
					break;
				case -2:// 图片
					msgShort = "[图片]";
					break;
				case -4:// 视频
					msgShort = "[视频]";
					break;
				case 1:// 关注
					// The wording depends on direction: an own message names the followed user,
					// and an incoming one names the follower.
					if(fromMe(typedMsg)) {
						msgShort = "你关注了" + ((CUIMFollowMessage) typedMsg).getToName();
					}
					else {
						msgShort = ((CUIMFollowMessage) typedMsg).getFromName() + "关注了你";
					}
					break;
				case 2:// 文章
					// shortId is passed as the user name, so an empty shortId gives "[消息]"
					// whatever the share types are.
					msgShort = spliceCUMessageHint(shortId,((CUIMArticleMessage) typedMsg).getSecondType(),((CUIMArticleMessage) typedMsg).getThirdType(),fromMe(typedMsg));
					break;
				case 3:// FSS
					msgShort = spliceCUMessageHint(shortId,((CUIMFssMessage) typedMsg).getSecondType(),((CUIMFssMessage) typedMsg).getThirdType(),fromMe(typedMsg));
					break;
			}
		} else {
			msgShort = message.getContent();
		}
		return msgShort;
	}

	public static String spliceCUMessageHint(String userName,int secondType,int thirdType,boolean isMine){
		// This check runs before the type switches, so an empty name gives "[消息]" even when the
		// types are unknown.
		if(TextUtils.isEmpty(userName)) return "[消息]";

		StringBuilder sb = new StringBuilder();
		String theOtherName = null;

		//自己发的消息
		if(isMine){
			sb.append("你");
			theOtherName = userName;
		}
		//别人发的
		else{
			sb.append(userName);
			theOtherName = "你";
		}

		// secondType gives the verb. Any unlisted value returns "[未知]" and drops the partly built
		// text.
		switch (secondType){
			case 1:
				sb.append("分享了");
				break;
			case 2:
				sb.append("评论了");
				break;
			case 3:
				sb.append("转发了");
				break;
			case 4:
				sb.append("收藏了");
				break;
			case 5:
				sb.append("赞了");
				break;
			default:
				return "[未知]";
		}
		// With name "X", secondType 2, thirdType 1 and isMine false, the result is "X评论了你的分享".
		// With isMine true it is "你评论了X的分享".
		sb.append(theOtherName).append("的");

		switch (thirdType){
			case 1:
				sb.append("分享");
				break;
			case 2:
				sb.append("文集");
				break;
			default:
				return "[未知]";
		}
		return sb.toString();
	}

	/**
	 * Always writes from the first person to "你的". For example, (3, 2) gives "我转发了你的文集", and an
	 * unknown type in either argument gives "[未知]".
	 */
	public static String spliceCUMessageTitle(int secondType,int thirdType){

		StringBuilder sb = new StringBuilder();

		sb.append("我");

		switch (secondType){
			case 1:
				sb.append("分享了");
				break;
			case 2:
				sb.append("评论了");
				break;
			case 3:
				sb.append("转发了");
				break;
			case 4:
				sb.append("收藏了");
				break;
			case 5:
				sb.append("赞了");
				break;
			default:
				return "[未知]";
		}
		sb.append("你的");

		switch (thirdType){
			case 1:
				sb.append("分享");
				break;
			case 2:
				sb.append("文集");
				break;
			default:
				return "[未知]";
		}
		return sb.toString();
	}

	public static boolean fromMe(AVIMTypedMessage typedMessage) {
		String selfId = ChatManager.getInstance().getSelfId();
		// A message with no sender counts as not from me.
		return typedMessage.getFrom() != null && typedMessage.getFrom().equals(selfId);
	}
}
