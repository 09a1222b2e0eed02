/*
 * Bound to a MipcaActivityCapture through init, it builds an auth-token URL for a user id.
 */
package com.galleza.dy.lydingyue.engine;

import com.galleza.dy.lydingyue.activity.MipcaActivityCapture;

public interface QREngine {

    void init(MipcaActivityCapture mipcaActivityCapture);

    String getAuthTokenURL(String userId);
}
