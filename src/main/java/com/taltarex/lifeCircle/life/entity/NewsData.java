/*
 * Read-only holder of one news page: each item gives a layout TYPE, a title, origin, time, image
 * string and link. The field name keeps its capitals, unlike the others.
 */
package com.taltarex.lifeCircle.life.entity;

import java.util.List;

/**
 * One page of news (getNews.do). TYPE 1 has one image, 2 several (imgs comma-separated), 3 none.
 */
public class NewsData {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Reads 0 if unset, which matches none of the three kinds.
         */
        private int TYPE;
        private String title;
        private String origin;
        private String time;
        private String imgs;
        private String link;

        public int getTYPE() {
            return TYPE;
        }

        public String getTitle() {
            return title;
        }

        public String getOrigin() {
            return origin;
        }

        public String getTime() {
            return time;
        }

        public String getImgs() {
            return imgs;
        }

        public String getLink() {
            return link;
        }
    }
}
