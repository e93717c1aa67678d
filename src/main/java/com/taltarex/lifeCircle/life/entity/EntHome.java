/*
 * Plain rows of the home page data, with a getter and setter for every field, so a cache can build
 * them column by column. Fields start as null or 0 until set.
 */
package com.taltarex.lifeCircle.life.entity;

/**
 * Home page rows as UtilDataBase caches them: News in the HomeNews table, Menu in HomePicture.
 * Both are inner non-static classes, built as new EntHome().new Body().new News().
 */
public class EntHome {

    /**
     * Body has no fields of its own; it only encloses News and Menu, so creating either of them
     * first needs an EntHome and then a Body.
     */
    public class Body {

        /**
         * Non-static like Menu: each News keeps a hidden reference to its enclosing Body and
         * cannot be created from a static context without one.
         */
        public class News {
            private String imgs;
            private String link;
            /**
             * nid and type are ints and read 0 when never set, which cannot be told apart from a
             * stored 0.
             */
            private int nid;
            private String origin;
            private String time;
            private String title;
            private int type;

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public int getNid() {
                return nid;
            }

            public void setNid(int nid) {
                this.nid = nid;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Menu holds one home entry's id, title and url; home_id likewise reads 0 until setHome_id
         * is called.
         */
        public class Menu {
            private int home_id;
            private String home_title;
            private String home_url;

            public int getHome_id() {
                return home_id;
            }

            public void setHome_id(int home_id) {
                this.home_id = home_id;
            }

            public String getHome_title() {
                return home_title;
            }

            public void setHome_title(String home_title) {
                this.home_title = home_title;
            }

            public String getHome_url() {
                return home_url;
            }

            public void setHome_url(String home_url) {
                this.home_url = home_url;
            }
        }
    }
}
