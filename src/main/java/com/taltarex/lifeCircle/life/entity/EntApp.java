/*
 * Read-only: there are no setters, so only the code that parses a reply fills the fields; each
 * Body item gives an id, title, page url, image url and an add count.
 */
package com.taltarex.lifeCircle.life.entity;

import java.util.List;

/**
 * One page of subscription search results (search.do).
 */
public class EntApp {

    private List<Body> body;

    public List<Body> getBody() {
        return body;
    }

    /**
     * Static, so items can be created without an EntApp instance.
     */
    public static class Body {
        private int res_id;
        private String res_title;
        private String res_url;
        private String res_img_url;
        private int res_add_num;

        public int getRes_id() {
            return res_id;
        }

        public String getRes_title() {
            return res_title;
        }

        public String getRes_url() {
            return res_url;
        }

        public String getRes_img_url() {
            return res_img_url;
        }

        public int getRes_add_num() {
            return res_add_num;
        }
    }
}
