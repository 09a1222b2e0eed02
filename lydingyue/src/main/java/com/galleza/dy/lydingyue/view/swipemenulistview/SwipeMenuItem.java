package com.galleza.dy.lydingyue.view.swipemenulistview;

/**
 * One button of a row's swipe menu: its title, background colour and width in pixels.
 */
public class SwipeMenuItem {
    private String title;
    private int background;
    private int width;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
