package com.taltarex.lifeCircle.life.entity;

import java.util.List;

/**
 * Search suggestions (suggest.do). count is a String: it goes straight to setText.
 */
public class EntSuggest {

    private List<Body> body;

    public List<Body> getBody() {
        return body;
    }

    public static class Body {
        private String title;
        private String count;

        public String getTitle() {
            return title;
        }

        public String getCount() {
            return count;
        }
    }
}
