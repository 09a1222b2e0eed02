/*
 * Stand-in for the old Umeng social service's settings. p() is an obfuscated switch of the
 * SDK's own share screens and toasts; this stand-in shows none, so it changes nothing.
 */
package com.umeng.socialize.bean;

public class SocializeConfig {
    public void p() {
    }
}
