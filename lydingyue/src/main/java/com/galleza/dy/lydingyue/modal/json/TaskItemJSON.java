/*
 * Describes one task entry with its type, name, images, points and finished flag; the constants
 * give the TaskType codes that callers compare getTaskType against.
 */
package com.galleza.dy.lydingyue.modal.json;

public class TaskItemJSON {
    /**
     * The six codes run from 1 to 6, one per task kind; a TaskType outside them is still stored,
     * since the setter checks nothing.
     */
    public static final int CONTINUATION = 1;     //连续签到
    public static final int READ_ARTICLE = 2;     //阅读文章
    public static final int SHARE_ARTICLE = 3;    //文章分享
    public static final int TAKE_MAGAZE = 4;     //杂志订阅
    public static final int CLLECT_ARTICLE = 5;   //收藏文章
    public static final int OPEN_APP = 6;         //开启应用

    private int TaskType;
    private String TaskName;
    private String Image;
    private String SmallImage;
    private int Points;
    /**
     * An int flag, not a boolean, so any value passed in is kept.
     */
    private int Finished;
    public void setTaskType(int taskType) {
        TaskType = taskType;
    }
    public void setTaskName(String taskName) {
        TaskName = taskName;
    }
    public void setImage(String image) {
        Image = image;
    }
    public void setSmallImage(String smallImage) {
        SmallImage = smallImage;
    }
    public void setPoints(int points) {
        Points = points;
    }
    public void setFinished(int finished) {
        Finished = finished;
    }
    public int getTaskType() {
        return TaskType;
    }
    public String getTaskName() {
        return TaskName;
    }
    public String getImage() {
        return Image;
    }
    public String getSmallImage() {
        return SmallImage;
    }
    public int getPoints() {
        return Points;
    }
    public int getFinished() {
        return Finished;
    }
}
