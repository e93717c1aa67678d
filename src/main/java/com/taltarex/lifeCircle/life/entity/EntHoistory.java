package com.taltarex.lifeCircle.life.entity;

/**
 * One row of the history table: a page url and the time it was last opened.
 */
public class EntHoistory {

    private String url;
    private String time;

    public EntHoistory(String url, String time) {
        this.url = url;
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public String getTime() {
        return time;
    }
}
