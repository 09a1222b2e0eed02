/*
 * A serializable holder of a feature's id and name with two separate flags: isAdd is the stored
 * int state and select is a boolean for the current choice.
 */
package com.galleza.dy.lydingyue.modal;

/**
 * An interest feature: added already (isAdd 1) or chosen now (select) on the label screen.
 */
public class FeatureModal implements java.io.Serializable {
    private String id;
    private String name;
    /**
     * An int that reads 0 when unset; the value 1 from the class comment is not enforced.
     */
    private int isAdd;
    /**
     * Not tied to isAdd: changing one leaves the other as it was.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
