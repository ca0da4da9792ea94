/*
 * Pairs a reason title with a selected flag; both fields have setters, and flag starts false until
 * set.
 */
package com.zenrivia.user.model.bean;

/**
 * 取消理由，flag 表示是否选中
 */
public class CancelVo {
    private String title;
    private boolean flag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
