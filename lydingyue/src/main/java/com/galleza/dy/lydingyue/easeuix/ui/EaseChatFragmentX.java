/*
 * A chat screen built on the EaseUI base fragment. It reads the peer id and chat type from its
 * arguments, loads stored history, and wires up the message list, the input and extend menus and
 * pull-to-refresh. It sends text, emoji, voice, image, location, video and file messages to that
 * peer. Every send goes through sendMessage2, which lets an optional ChatListener adjust the
 * message before the chat manager sends it and the list scrolls to the end. Camera, gallery and
 * location pickers report back through onActivityResult. Between onResume and onStop, chat events
 * refresh the list.
 */
package com.galleza.dy.lydingyue.easeuix.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.ui.EaseBaiduMapActivity;
import com.easemob.easeui.ui.EaseBaseFragment;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseImageUtils;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.easeui.widget.EaseAlertDialog;
import com.easemob.easeui.widget.EaseChatExtendMenu;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.easemob.easeui.widget.EaseVoiceRecorderView;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.util.PathUtil;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.easeuix.widget.EaseChatExtendPrompt;
import com.galleza.dy.lydingyue.easeuix.widget.EaseChatInputMenuX;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.UserManager;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class EaseChatFragmentX extends EaseBaseFragment implements EMEventListener {
    protected static final int REQUEST_LOCATION = 1;
    protected static final int REQUEST_CAMERA = 2;
    protected static final int REQUEST_PICK_IMAGE = 3;
    /*start from 1*/
    static final int MENU_TAKE_PHOTO = 1;//拍照
    static final int MENU_PICK_IMAGE = 2;//相册
    static final int MENU_LOCATION = 3;//位置
    /**
     * MENU_SEND_FILE is not in attachTypes, so no extend menu item uses it; it appears only as the
     * fourth entry of promptTypes.
     */
    static final int MENU_SEND_FILE = 4;//文件

    /**
     * These ids reuse the values 1 to 3. PromptItemClickListener maps an item id to
     * promptTexts[itemId - 1], so prompt ids are 1-based.
     */
    static final int ITEM_TAKE_PHOTO = 1;
    static final int ITEM_PICK_IMAGE = 2;
    static final int ITEM_LOCATION = 3;//地址
    protected static final String TAG = EaseChatFragmentX.class.getSimpleName();
    // 1 = single chat, 3 = chat room
    protected int chatType = 1;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenuX inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected SwipeRefreshLayout refreshLayout;
    protected ListView listView;
    protected boolean hasPendingSend;//是否有未发送的数据
    protected Handler handler = new Handler();
    protected String userId;
    protected String currentUser;
    protected ExtendMenuClickListener menuClickListener;
    protected PromptItemClickListener promptClickListener;
    protected Bundle arguments;
    protected EMConversation conversation;
    protected ClipboardManager clipboardManager;
    protected EMMessage currentMessage;
    /**
     * Checked on every pull-to-refresh before older messages are loaded.
     */
    protected boolean canLoadMore = true;//上拉是否能下载消息
    /**
     * The target count for the first history load: loadHistoryMessages tops up the in-memory
     * messages to this many.
     */
    protected int pageSize = 20;//每次刷新的个数
    protected ChatListener chatListener;
    protected InputMethodManager inputMethodManager;
    /**
     * takePhoto sets this before the camera starts, and onActivityResult reads it back. The
     * capture path therefore lives only as long as this fragment instance.
     */
    protected File photoFile;
    /**
     * attachTitles, attachIcons and attachTypes are parallel arrays read with the same index in
     * registerExtendMenuItem. They must keep the same length and order, and the length of
     * attachTitles sets how many items are added.
     */
    protected int[] attachTitles = new int[]{
            R.string.attach_take_pic,
            R.string.attach_picture,
            R.string.attach_location
    };
    protected int[] attachIcons = new int[]{
            R.drawable.ease_chat_takepic_selector,
            R.drawable.ease_chat_image_selector,
            R.drawable.ease_chat_location_selector
    };
    protected int[] attachTypes = new int[]{
            MENU_TAKE_PHOTO,
            MENU_PICK_IMAGE,
            MENU_LOCATION
    };
    /**
     * A prompt click reads promptTexts[itemId - 1], so a prompt id must lie between 1 and the
     * array length of 4.
     */
    protected int[] promptTexts = new int[]{
            R.string.text_fahuo,
            R.string.text_weight,
            R.string.text_color,
            R.string.text_kuaidi
    };
    protected int[] promptTypes = new int[]{
            ITEM_TAKE_PHOTO,
            ITEM_PICK_IMAGE,
            ITEM_LOCATION,
            MENU_SEND_FILE
    };
    private boolean listInitialized;
    /**
     * Zero means no image. A nonzero value from the arguments forces messageTo to 2 and triggers
     * the one-time mixed message, which resets this back to 0.
     */
    private int imgSelected = 0;//图片是否选中
    protected int messageTo = 0;

    public EaseChatFragmentX() {

    }

    /**
     * 重写layout布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.easex_fragment_chat, container, false);
    }

    /**
     * init arguments初始化参数
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getArguments() must return a bundle here; a fragment created without arguments fails on
        // the next line. chatType defaults to 1 when the key is absent.
        arguments = getArguments();//获取传递过来的数据
        chatType = arguments.getInt("chatType", 1);//聊天类型
        userId = arguments.getString("userId");//用户Id
        imgSelected = arguments.getInt("img_selected", 0);//选择的图片
        messageTo = arguments.getInt("message_to", 0);//谁发起的聊天
        super.onActivityCreated(savedInstanceState);
        currentUser = UserManager.getInstance(getActivity()).getUsername();
        if (imgSelected != 0) {
            messageTo = 2;
        }
        // Sending only when there is no saved state keeps a recreated fragment from sending the
        // mixed message a second time.
        if (savedInstanceState == null) {
            sendServiceMixedMessage(imgSelected);
        }
    }


    @Override
    protected void initView() {
        voiceRecorderView = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);//语音
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);//消息列表
        // Sender nicknames are shown for every chat type other than 1.
        if (chatType != 1) {//群组聊天
            //显示用户昵称
            messageList.setShowUserNick(true);

        }
        listView = messageList.getListView();
        // A blank 16dp footer view leaves space below the last message in the list.
        View view = new View(getActivity());
        view.setMinimumHeight(AppUtils.dpToPx(16));
        listView.addFooterView(view);

        menuClickListener = new ExtendMenuClickListener();

        promptClickListener = new PromptItemClickListener();

        //输菜单
        inputMenu = (EaseChatInputMenuX) getView().findViewById(R.id.input_menu);

        //初始化扩展的输入菜单
        registerExtendMenuItem();

        //初始化扩展提示项
        registerPromptItem();

        inputMenu.init();//初始化

        // Gives the listener this fragment, so typed text, emoji and voice input come back to this
        // fragment's send methods.
        inputMenu.setChatInputMenuListener(new InputMenuListener(this));//设置监听

        refreshLayout = messageList.getSwipeRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        // The input manager is kept for hideKeyboard, which calls it every time the list is
        // touched.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
    }

    @Override
    protected void setUpView() {
        // The fixed title stays unless this is chat type 1 and user info exists for the peer, in
        // which case the peer's nickname replaces it. The remove icon is set only for type 1, but
        // the clear-chat click listener below is attached for every type.
        titleBar.setTitle("意见反馈");
        if (chatType == 1) {
            if (EaseUserUtils.getUserInfo(userId) != null) {
                titleBar.setTitle(EaseUserUtils.getUserInfo(userId).getNick());
            }
            titleBar.setRightImageResource(R.drawable.ease_mm_title_remove);
        }
        // Chat type 3 skips both history loading and list setup, so listInitialized stays false
        // and onResume never refreshes the list.
        if (chatType != 3) {
            //加载聊天记录
            loadHistoryMessages();
            //初始消息发送
            initMessageList();
        }
        titleBar.setLeftLayoutClickListener(new BackClickListener(this));
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearChatDialog();
            }
        });
        initRefreshListener();//下拉刷新初始化

        // When a "forward_msg_id" argument is present, that stored message is sent again to the
        // current peer after setup.
        String forwardMsgId = getArguments().getString("forward_msg_id");
        if (forwardMsgId != null) {
            // 发送要转发的消息
            forwardMessage(forwardMsgId);
        }
    }

    /**
     * 注册扩展输入菜单
     */
    protected void registerExtendMenuItem() {
        // Each item uses its type value as its item id, which is how ExtendMenuClickListener tells
        // the items apart in its switch.
        for (int i = 0; i < attachTitles.length; i++) {
            inputMenu.addExtendMenuItem(attachTitles[i], attachIcons[i], attachTypes[i], menuClickListener);
        }
    }

    /**
     * 注册扩展的提示项
     */
    protected void registerPromptItem() {
        for (int i = 0; i < promptTexts.length; i++) {
        }
    }

    /**
     * 加载历史记录
     */
    protected void loadHistoryMessages() {
        conversation = EMChatManager.getInstance().getConversation(userId);
        // 设置所有消息已读
        conversation.markAllMessagesAsRead();
        // 获取聊天记录
        // 当前聊天的历史消息数
        List<EMMessage> allMessages = conversation.getAllMessages();
        int msgCount = allMessages != null ? allMessages.size() : 0;

        // The in-memory list is topped up only when storage holds more messages than memory and
        // fewer than pageSize are loaded. For example, 5 in memory, 50 stored and a pageSize of 20
        // loads 15 more. Only chat type 1 reads from the database.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            // Serves as the anchor for the database load, taken from the first in-memory message;
            // it stays null when nothing is in memory yet.
            String msgId = null;
            if (allMessages != null && allMessages.size() > 0) {
                msgId = allMessages.get(0).getMsgId();
            }

            if (chatType == 1) {
                conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
            }
        }
    }

    protected void initMessageList() {
        // The custom row provider comes from chatListener, so setChatListener must be called
        // before setUpView runs for custom rows to take effect.
        messageList.init(userId, chatType,
                chatListener != null ? chatListener.getCustomChatRowProvider() : null);
        setListItemClickListener();
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                // Returning false lets the list still scroll and handle taps after the keyboard
                // and extend panel are hidden.
                return false;
            }
        });
        // Lets onResume refresh the list from now on.
        listInitialized = true;
    }

    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public void onResendClick(final EMMessage message) {
                // A resend needs confirmation; cancelling the dialog leaves the failed message
                // unchanged.
                new EaseAlertDialog(getActivity(), R.string.resend, R.string.confirm_resend, null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (!confirmed) {
                            return;
                        }
                        resendMessage(message);
                    }
                }, true).show();
            }

            @Override
            public void onBubbleClick(EMMessage message) {
                // A listener that returns true consumes the bubble click; otherwise this class
                // does nothing more with it.
                if (chatListener != null) {
                    boolean handled = chatListener.onMessageBubbleClick(message);
                    if (handled) {
                        return;
                    }
                }

            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (chatListener != null) {
                    chatListener.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatListener != null) {
                    chatListener.onAvatarClick(username);
                }
            }
        });
    }

    protected void initRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // When canLoadMore is false, a pull does not load anything.
                if (canLoadMore) {
                    messageList.loadMoreMessages();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) { // 拍照
                // The camera writes to the path fixed in takePhoto rather than returning image
                // data, so that file must exist before it is sent.
                if (photoFile != null && photoFile.exists()) {
                    sendImageMessage(photoFile.getAbsolutePath());
                }
            } else if (requestCode == REQUEST_PICK_IMAGE) {//选择图片
                if (data != null) {
                    Uri selectedImage = data.getData();//获取照片路径
                    if (selectedImage != null) {
                        sendImageByUri(selectedImage);
                    }
                }
            } else if (requestCode == REQUEST_LOCATION) {//选择位置
                // Both coordinates default to 0 if missing. An empty or absent address shows a
                // toast instead of sending.
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
                if (locationAddress != null && !locationAddress.equals("")) {
                    sendLocationMessage(latitude, longitude, locationAddress);
                } else {
                    Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only once initMessageList has run, which means never for chat type 3.
        if (listInitialized) {
            messageList.refresh();
        }
        // This push is paired with popActivity in onStop. The event listener registered here
        // covers new, offline, delivery-ack and read-ack events, and onStop unregisters it.
        EaseUI.getInstance().pushActivity(getActivity());
        // 注册消息事件监听
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck});
    }

    @Override
    public void onStop() {
        super.onStop();
        // 取消注册消息事件监听
        EMChatManager.getInstance().unregisterEventListener(this);
        EaseUI.getInstance().popActivity(getActivity());
    }

    /**
     * 往扩展菜单的附加消息
     */
    class ExtendMenuClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        /**
         * 点击事件
         */
        @Override
        public void onClick(int itemId, View view) {
            // chatListener gets the first chance at a click; returning true skips the built-in
            // camera, gallery and location actions.
            if (chatListener != null && chatListener.onExtendItemClick(itemId, view)) {
                return;
            }
            switch (itemId) {
                case MENU_TAKE_PHOTO://照相
                    takePhoto();
                    break;
                case MENU_PICK_IMAGE://图片
                    pickImage();
                    break;
                case MENU_LOCATION://位置
                    // The chosen location comes back in onActivityResult under REQUEST_LOCATION.
                    startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class), REQUEST_LOCATION);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 扩展提示条目监听事件
     */
    class PromptItemClickListener implements EaseChatExtendPrompt.OnPromptItemClickListener {

        @Override
        public void onItemClick(int itemId, View view) {
            // When no listener handles the click, the matching prompt text goes into the input
            // box; item id 1 maps to promptTexts[0].
            if (chatListener != null && chatListener.onPromptItemClick(itemId, view)) {

            } else {
                inputMenu.setInputMessage(promptTexts[itemId - 1]);
            }
        }
    }


    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: {
                //获取到message
                EMMessage message = (EMMessage) event.getData();
                // Only a single-chat message sets a sender here. Group or room messages leave it
                // null, so they always go to the app notifier.
                String username = null;
                // 单聊消息
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    username = message.getFrom();
                }
                //如果用户满足能发送消息 否则消息来源不做处理
                if (username != null && username.equals(userId)) {
                    // A message from the peer in this screen refreshes the list, scrolls to the
                    // end, and vibrates and plays a tone. Any other message raises the app
                    // notification instead.
                    messageList.refreshSelectLast();
                    EaseUI.getInstance().getNotifier().viberateAndPlayTone(message);
                } else {
                    //要在主页面显示应用程序图标上的通知
                    EaseUI.getInstance().getNotifier().onNewMsg(message);
                }
                break;
            }
            // Delivery acks, read acks and offline batches only redraw the list without scrolling.
            case EventDeliveryAck: {
                messageList.refresh();
                break;
            }
            case EventReadAck: {
                messageList.refresh();
                break;
            }
            case EventOfflineMessage: {
                messageList.refresh();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 处理回退事件
     */
    public void handleBack() {
        // Finishes the activity only when the input menu's onBackPressed returns true; a false
        // result leaves the activity open.
        boolean isBack = inputMenu.onBackPressed();

        //如果可以返回，则退出。不返回不处理。
        if (isBack) {
            getActivity().finish();
        }
    }

    /**
     * 发送文本消息
     *
     * @param content message content
     */
    public void sendTextMessage(String content) {
        // Each send method builds its message addressed to userId and then hands it to
        // sendMessage2.
        EMMessage message = EMMessage.createTxtSendMessage(content, userId);
        sendMessage2(message);
    }

    /**
     * 发送表情项消息
     *
     * @param emojiName   标识
     * @param identityCode
     */
    protected void sendExpressionMessage(String emojiName, String identityCode) {
        EMMessage message = EaseCommonUtils.createExpressionMessage(userId, emojiName, identityCode);
        sendMessage2(message);
    }

    /**
     * 发送语音消息
     */
    protected void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, userId);
        sendMessage2(message);
    }

    /**
     * 发送图像消息
     */
    protected void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, userId);
        sendMessage2(message);
    }

    /**
     * 发送位置消息
     */
    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, userId);
        sendMessage2(message);
    }

    /**
     * 发送视频消息
     */
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        EMMessage videoSendMessage = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, userId);
        sendMessage2(videoSendMessage);
    }

    /**
     * 发送文件消息
     */
    protected void sendFileMessage(String filePath) {
        EMMessage message = EMMessage.createFileSendMessage(filePath, userId);
        sendMessage2(message);
    }

    // method for send message

    protected void sendMessage2(EMMessage message) {
        // onBeforeSend runs before sending, so any attributes it sets go out with the message.
        if (chatListener != null) {
            //设置扩展属性
            chatListener.onBeforeSend(message);
        }
        // No send callback is given; later status changes reach the screen through the list
        // refreshes caused by events.
        EMChatManager.getInstance().sendMessage(message, null);
        // Scrolls to the newly added message.
        messageList.refreshSelectLast();
    }

    /**
     * 重新发消息
     */
    public void resendMessage(EMMessage message) {
        // Resetting the status to CREATE lets the chat manager send the same message object again.
        // A plain refresh keeps the current scroll position.
        message.status = EMMessage.Status.CREATE;
        EMChatManager.getInstance().sendMessage(message, null);
        messageList.refresh();
    }


    /**
     * 根據图库图片uri发送图片
     */
    protected void sendImageByUri(Uri selectedImage) {
        // Resolves a gallery uri to a file path through the media store's DATA column. When the
        // resolver returns no cursor, the uri's own path is treated as the file path.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null,
                null, null);
        if (cursor != null) {
            String picturePath = null;
            if (cursor.moveToFirst()) {
                picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            }
            cursor.close();
            // The literal text "null" is handled like a missing path. Either one shows a centred
            // toast and sends nothing.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendImageMessage(file.getAbsolutePath());
        }

    }

    /**
     * 发送文件
     */
    protected void sendFileByUri(Uri uri) {
        String filePath = null;
        // A content uri is resolved through the DATA column and a file uri uses its path directly;
        // any other scheme leaves filePath null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(column_index);
                }
            } catch (Exception e) {
                // A query failure is only printed. filePath then stays null, which ends in the
                // file-not-found toast.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        if (filePath == null) {
            Toast.makeText(getActivity(), R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(filePath);
        if (file == null || !file.exists()) {
            Toast.makeText(getActivity(), R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes; a larger file shows a toast and is not
        // sent.
        if (file.length() > 10 * 1024 * 1024) {
            Toast.makeText(getActivity(), R.string.The_file_is_not_greater_than_10_m, Toast.LENGTH_SHORT).show();
            return;
        }

        // 发送文件
        sendFileMessage(filePath);
    }

    /**
     * 拍照
     */
    protected void takePhoto() {
        if (!EaseCommonUtils.isExitsSdcard()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // The file name joins the current user name, the current time in milliseconds and ".jpg".
        // mkdirs makes sure the image directory exists before the camera writes to it.
        photoFile = new File(PathUtil.getInstance().getImagePath(), EMChatManager.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        photoFile.getParentFile().mkdirs();
        // EXTRA_OUTPUT sends the capture to photoFile, which is why onActivityResult reads that
        // file rather than the returned intent.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile)),
                REQUEST_CAMERA);
    }

    /**
     * pick image from local gallery
     */
    protected void pickImage() {
        Intent intent;
        // Below API 19 this uses GET_CONTENT filtered to images; from API 19 on it picks from
        // external media images. Both return under REQUEST_PICK_IMAGE.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    protected void showClearChatDialog() {
        String st1 = getResources().getString(R.string.Whether_to_empty_all_chats);
        new EaseAlertDialog(getActivity(), null, st1, null, new EaseAlertDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    // On confirmation, deletes the stored conversation with the peer and then
                    // redraws the now empty list.
                    EMChatManager.getInstance().clearConversation(userId);
                    messageList.refresh();
                }
            }
        }, true).show();

    }

    protected void hideKeyboard() {
        // Skips when the window's soft input mode is exactly STATE_HIDDEN. Hiding also needs a
        // focused view to supply the window token.
        if ((getActivity().getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void forwardMessage(String forward_msg_id) {
        EMMessage forwardMsg = EMChatManager.getInstance().getMessage(forward_msg_id);
        EMMessage.Type type = forwardMsg.getType();
        // Only text and image messages are forwarded; any other type sends nothing.
        switch (type) {
            case TXT:
                // 获取消息内容，发送消息
                String content = ((TextMessageBody) forwardMsg.getBody()).getMessage();
                sendTextMessage(content);
                break;
            case IMAGE:
                // 发送图片
                String filePath = ((ImageMessageBody) forwardMsg.getBody()).getLocalUrl();
                // An image message with no local path sends nothing.
                if (filePath != null) {
                    File file = new File(filePath);
                    // If the full-size file is gone, the thumbnail path derived from it is sent
                    // instead.
                    if (!file.exists()) {
                        // 不存在大图发送缩略图
                        filePath = EaseImageUtils.getThumbnailImagePath(filePath);
                    }
                    sendImageMessage(filePath);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Hooks that let the host customise the chat. Each boolean method returns true to consume its
     * event and skip the built-in handling.
     */
    public interface ChatListener {
        void onExit();

        /**
         * 发送前设置消息的扩展属性
         */
        void onBeforeSend(EMMessage message);

        boolean onPromptItemClick(int itemId, View view);

        boolean onExtendItemClick(int itemId, View view);

        EaseCustomChatRowProvider getCustomChatRowProvider();

        void onAvatarClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * 首次发送图文混排消息
     *
     * @param selected 选中的图片标识
     */
    private void sendServiceMixedMessage(int selected) {
        // Sends at most one text message for the selected image and then clears imgSelected, so
        // later calls send nothing.
        if (selected != 0) {
            EMMessage message = EMMessage.createTxtSendMessage("客服图文混排消息", userId);
            JSONObject obj = null;
            if (imgSelected != 0) {
                message.setAttribute("msgtype", obj);
                sendMessage2(message);
            }
            imgSelected = 0;
        }
    }


}
