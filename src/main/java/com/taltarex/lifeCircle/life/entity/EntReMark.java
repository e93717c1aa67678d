/*
 * Immutable pair of a page url and its remark text, both fixed by the constructor.
 */
package com.taltarex.lifeCircle.life.entity;

/**
 * One row of the bookmark (remark) table.
 */
public class EntReMark {

    private String url;
    private String remark;

    public EntReMark(String url, String remark) {
        this.url = url;
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }
}
