/*
 * Stand-in for AndTinder's card model under the obfuscated names its callers use: a()/a(title)
 * the title, b()/b(text) the description, a(listener) the listener told when the card is swiped
 * away; a_3 is that listener (a() swiped right, b() swiped left).
 */
package com.andtinder.model;

public class a_2 {
    public interface a_3 {
        void a();

        void b();
    }

    private String title;
    private String description;
    private a_3 dismissedListener;

    public a_2() {
    }

    public String a() {
        return title;
    }

    public void a(String title) {
        this.title = title;
    }

    public String b() {
        return description;
    }

    public void b(String description) {
        this.description = description;
    }

    public void a(a_3 listener) {
        dismissedListener = listener;
    }

    public a_3 getOnCardDismissedListener() {
        return dismissedListener;
    }
}
