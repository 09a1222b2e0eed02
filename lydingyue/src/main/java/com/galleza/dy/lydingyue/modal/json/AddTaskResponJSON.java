/*
 * Carries a task's name, awarded points and small image, set and read through plain accessors with
 * no validation or derived state.
 */
package com.galleza.dy.lydingyue.modal.json;

public class AddTaskResponJSON {
    private String TaskName;
    private int GivenPoints;
    private String SmallImg;

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public void setGivenPoints(int givenPoints) {
        GivenPoints = givenPoints;
    }

    public void setSmallImg(String smallImg) {
        SmallImg = smallImg;
    }

    public String getTaskName() {
        return TaskName;
    }

    public int getGivenPoints() {

        return GivenPoints;
    }

    public String getSmallImg() {
        return SmallImg;
    }
}
