/*
 * Converts the app's IM model messages into LeanCloud typed messages ready to send. The model's
 * integer message type picks the SDK class: -1 text, 1 follow notice, 2 shared article and 3
 * shared FSS. The model is then cast to the matching model subclass and its fields are copied
 * across one by one. Article and FSS profiles are flattened into top-level fields of the SDK
 * message. Any other type number yields null.
 */
package com.galleza.dy.lydingyue.leancloudiIm.util;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.galleza.dy.lydingyue.leancloudiIm.message.CUIMArticleMessage;
import com.galleza.dy.lydingyue.leancloudiIm.message.CUIMFollowMessage;
import com.galleza.dy.lydingyue.leancloudiIm.message.CUIMFssMessage;
import com.galleza.dy.lydingyue.modal.im.IMArticleMessage;
import com.galleza.dy.lydingyue.modal.im.IMFSSMessage;
import com.galleza.dy.lydingyue.modal.im.IMFollowMessage;
import com.galleza.dy.lydingyue.modal.im.IMMessage;
import com.galleza.dy.lydingyue.modal.im.IMTextMessage;

/**
 * Holds no state; the single static method can be called from anywhere without an instance.
 */
public class AppMessageToAVIMMessage {
    //转为AVIMTypedMessage
    public static AVIMTypedMessage toAVMMessage(IMMessage imMessage){
        // Stays null when no case below matches, so callers must handle a null result for
        // unsupported types.
        AVIMTypedMessage aMessage=null;
        // The type number alone decides both the SDK class and the cast applied to imMessage. A
        // model whose class does not match its type (for example type 2 on an IMTextMessage)
        // throws ClassCastException.
        switch (imMessage.getMessageType()){

            case -1:// 用户间通信文字
                //发送时，实例化
                aMessage = new AVIMTextMessage();
                //get，set文字信息
                ((AVIMTextMessage)aMessage).setText(((IMTextMessage)imMessage).getText());
                break;
            // Both display names are copied along with the text because LCUtils later builds its
            // "你关注了…" or "…关注了你" preview from them.
            case 1:// 用户关注操作提示
                aMessage = new CUIMFollowMessage();
                ((CUIMFollowMessage)aMessage).setText(((IMFollowMessage)imMessage).getText());
                ((CUIMFollowMessage)aMessage).setFromName(((IMFollowMessage)imMessage).getFromName());
                ((CUIMFollowMessage)aMessage).setToName(((IMFollowMessage)imMessage).getToName());
                break;
            // getArticleProfile() is read again for every profile field. A null profile therefore
            // throws NullPointerException at the first profile line, after the title, types and
            // description have already been set.
            case 2:// 分享文章
                aMessage = new CUIMArticleMessage();
                //标题
                ((CUIMArticleMessage)aMessage).setTitle(((IMArticleMessage)imMessage).getTitle());
                //分享类型
                ((CUIMArticleMessage) aMessage).setSecondType(((IMArticleMessage) imMessage).getSecondType());
                //文章or FSS
                ((CUIMArticleMessage) aMessage).setThirdType(((IMArticleMessage) imMessage).getThirdType());
                //附加文本信息
                ((CUIMArticleMessage)aMessage).setDescribe(((IMArticleMessage) imMessage).getDescribe());

                //文章Profile
                //文章Id
                ((CUIMArticleMessage)aMessage).setArticleId(((IMArticleMessage) imMessage).getArticleProfile().getArticleId());
                //文章标题
                ((CUIMArticleMessage)aMessage).setArticleTitle(((IMArticleMessage) imMessage).getArticleProfile().getTitle());
                //文章标题Id
                ((CUIMArticleMessage)aMessage).setArticleTitleId(((IMArticleMessage) imMessage).getArticleProfile().getTitleId());
                //文章期刊Id
                ((CUIMArticleMessage)aMessage).setResourceId(((IMArticleMessage) imMessage).getArticleProfile().getResourceId());
                //文章期刊名称
                ((CUIMArticleMessage)aMessage).setResourceName(((IMArticleMessage) imMessage).getArticleProfile().getResourceName());

                //文章期刊封面图片
                ((CUIMArticleMessage)aMessage).setCoverImage(((IMArticleMessage) imMessage).getArticleProfile().getCoverImage());
                //文章期刊年份
                ((CUIMArticleMessage)aMessage).setYear(((IMArticleMessage) imMessage).getArticleProfile().getYear());
                //文章期刊期数
                ((CUIMArticleMessage)aMessage).setIssue(((IMArticleMessage) imMessage).getArticleProfile().getIssue());

                //文章摘要
                ((CUIMArticleMessage)aMessage).setSummary(((IMArticleMessage) imMessage).getArticleProfile().getSummary());
                break;
            // Same shape as the article case, but the nested FSS profile supplies folder id, name,
            // author, cover and intro. As the last case it simply ends the switch.
            case 3:// 分享FSS
                aMessage = new CUIMFssMessage();
                //标题
                ((CUIMFssMessage)aMessage).setTitle(((IMFSSMessage) imMessage).getTitle());
                //分享类型
                ((CUIMFssMessage) aMessage).setSecondType(((IMFSSMessage) imMessage).getSecondType());
                //文章or FSS
                ((CUIMFssMessage) aMessage).setThirdType(((IMFSSMessage) imMessage).getThirdType());
                //附加文本信息
                ((CUIMFssMessage)aMessage).setDescribe(((IMFSSMessage) imMessage).getDescribe());

                //FSS Profile
                //FSSId
                ((CUIMFssMessage)aMessage).setFolderId(((IMFSSMessage) imMessage).getFssProfile().getFolderId());
                //Fss名
                ((CUIMFssMessage)aMessage).setFssName(((IMFSSMessage) imMessage).getFssProfile().getName());
                //FSS作者
                ((CUIMFssMessage)aMessage).setFssAuthor(((IMFSSMessage) imMessage).getFssProfile().getAuthor());
                //FSS封面图片
                ((CUIMFssMessage)aMessage).setFssCoverImage(((IMFSSMessage) imMessage).getFssProfile().getCoverImage());
                //FSS介绍
                ((CUIMFssMessage)aMessage).setFssIntro(((IMFSSMessage) imMessage).getFssProfile().getIntro());

        }
        // Returns a fully populated message for types -1, 1, 2 and 3, and null otherwise.
        return aMessage;
    }

}
