package com.galleza.dy.lydingyue.fragment;

import com.galleza.dy.lydingyue.easeuix.ui.EaseChatFragmentX;

/**
 * The customer-service ("意见反馈") chat of the app, as the chat fragment builds it.
 */
public class ChatFragment extends EaseChatFragmentX {
}
