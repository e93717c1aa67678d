/*
 * Holds one reply's list of detail items; every item field has a getter and setter, so the
 * receiver can change items after parsing, as it does with homeid.
 */
package com.taltarex.lifeCircle.life.entity;

import java.util.List;

/**
 * Detail items of one home entry. The server does not send homeid; ActHomeItem stamps it before
 * the rows are stored.
 */
public class EntHomtItemBody {

    /**
     * Null until a parser fills it; getBody returns the list itself, so stamping homeid on its
     * items changes them in place.
     */
    private List<Body> body;

    public List<Body> getBody() {
        return body;
    }

    /**
     * Non-static inner class, unlike the Body of EntApp: each item is tied to an EntHomtItemBody
     * instance.
     */
    public class Body {
        /**
         * Reads 0 until setHomeid runs.
         */
        private int homeid;
        private String res_title;
        private int res_id;
        private String res_img_url;
        private String res_tags;
        private String res_url;

        public int getHomeid() {
            return homeid;
        }

        public void setHomeid(int homeid) {
            this.homeid = homeid;
        }

        public String getRes_title() {
            return res_title;
        }

        public void setRes_title(String res_title) {
            this.res_title = res_title;
        }

        public int getRes_id() {
            return res_id;
        }

        public void setRes_id(int res_id) {
            this.res_id = res_id;
        }

        public String getRes_img_url() {
            return res_img_url;
        }

        public void setRes_img_url(String res_img_url) {
            this.res_img_url = res_img_url;
        }

        public String getRes_tags() {
            return res_tags;
        }

        public void setRes_tags(String res_tags) {
            this.res_tags = res_tags;
        }

        public String getRes_url() {
            return res_url;
        }

        public void setRes_url(String res_url) {
            this.res_url = res_url;
        }
    }
}
