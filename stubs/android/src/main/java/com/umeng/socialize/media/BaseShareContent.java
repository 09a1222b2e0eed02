/*
 * Stand-in for the old Umeng share content, under the obfuscated setter names its callers use:
 * a(title), a(image), b(target URL), d(text).
 */
package com.umeng.socialize.media;

public class BaseShareContent {
    protected String title;
    protected UMImage image;
    protected String targetUrl;
    protected String text;

    public void a(String title) {
        this.title = title;
    }

    public void a(UMImage image) {
        this.image = image;
    }

    public void b(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void d(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return title + " | " + text + " | " + targetUrl + " | " + image;
    }
}
