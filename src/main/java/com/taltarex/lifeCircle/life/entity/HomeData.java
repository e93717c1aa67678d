/*
 * Holds a message code and a list of home entries, each with a url, id, key code, title and
 * recommendation url, behind getters and setters.
 */
package com.taltarex.lifeCircle.life.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, and so does the nested BodyBean of its body.
 */
public class HomeData implements Serializable {
    /**
     * body : [{"home_url":"baidu.com.cn","home_id":12,"keyCode":"rthr","home_title":"zhuyejohgiu","recommendUrl":""}]
     * msgCode : 0
     */

    private int msgCode;
    /**
     * getBody and setBody hand over this list reference itself, so changes a caller makes to the
     * list show up in this object.
     */
    private List<BodyBean> body;

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    /**
     * As a static nested class, BodyBean holds no reference to a HomeData instance and can be
     * created and serialized on its own.
     */
    public static class BodyBean implements Serializable {
        /**
         * home_url : baidu.com.cn
         * home_id : 12
         * keyCode : rthr
         * home_title : zhuyejohgiu
         * recommendUrl :
         */

        private String home_url;
        /**
         * Stays 0 until its setter is called.
         */
        private int home_id;
        private String keyCode;
        private String home_title;
        /**
         * The string fields stay null until their setters are called.
         */
        private String recommendUrl;

        public String getHome_title() {
            return home_title;
        }

        public void setHome_title(String home_title) {
            this.home_title = home_title;
        }

        public String getKeyCode() {
            return keyCode;
        }

        public void setKeyCode(String keyCode) {
            this.keyCode = keyCode;
        }

        public String getRecommendUrl() {
            return recommendUrl;
        }

        public void setRecommendUrl(String recommendUrl) {
            this.recommendUrl = recommendUrl;
        }

        public String getHome_url() {
            return home_url;
        }

        public void setHome_url(String home_url) {
            this.home_url = home_url;
        }


        public int getHome_id() {
            return home_id;
        }

        public void setHome_id(int home_id) {
            this.home_id = home_id;
        }
    }
}
