package com.galleza.dy.lydingyue.modal;

public class PushArticle implements java.io.Serializable {
}
