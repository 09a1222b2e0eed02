package com.quavevex.reading.mvp.model.entity.user;

public class AccountBinding implements java.io.Serializable {
}
