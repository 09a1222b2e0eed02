/*
 * Shared constants: the social API base URL and the app identifier.
 */
package com.galleza.dy.lydingyue.social;

public interface SocialConfig {
    String API_BASE_URL = "http://social.example/api/";

    String APP_ID = "YOUR_APP_ID";
}
