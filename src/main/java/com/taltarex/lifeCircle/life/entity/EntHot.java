/*
 * Read-only holder of one hot-search reply: a list of items, each pairing a text with its colour
 * string; there are no setters, so only parsing fills them.
 */
package com.taltarex.lifeCircle.life.entity;

import java.util.List;

/**
 * Hot searches (searchShow.do). color is "r,g,b" in decimal, e.g. "255,200,0".
 */
public class EntHot {

    private List<Body> body;

    public List<Body> getBody() {
        return body;
    }

    public static class Body {
        private String content;
        private String color;

        public String getContent() {
            return content;
        }

        public String getColor() {
            return color;
        }
    }
}
