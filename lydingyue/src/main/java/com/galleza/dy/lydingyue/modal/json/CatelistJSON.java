/*
 * Models a category list reply: a Code and Msg pair alongside a list of CateEntity items, each
 * giving a category's code, name and image; the outer object only holds and returns these
 * references.
 */
package com.galleza.dy.lydingyue.modal.json;

import java.util.List;

public class CatelistJSON {

    /**
     * Kept as a String, so checks against it must compare strings, not numbers.
     */
    private String Code;
    private String Msg;
    private List<CateEntity> Items;

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setItems(List<CateEntity> Items) {
        this.Items = Items;
    }

    public String getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public List<CateEntity> getItems() {
        return Items;
    }

    /**
     * Static nested, so entries can be created without an outer CatelistJSON instance.
     */
    public static class CateEntity {
        private String CategoryCode;
        private String CategoryName;
        private String CategoryImg;

        public void setCategoryCode(String CategoryCode) {
            this.CategoryCode = CategoryCode;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public void setCategoryImg(String CategoryImg) {
            this.CategoryImg = CategoryImg;
        }

        public String getCategoryCode() {
            return CategoryCode;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public String getCategoryImg() {
            return CategoryImg;
        }
    }
}
