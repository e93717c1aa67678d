/*
 * Value object pairing an id with a content string, with chainable setters and equality over both
 * fields.
 */
package com.taltarex.lifeCircle.life.data;

public class DataSearchAuto {
    /**
     * Both fields start empty, so two fresh instances are equal and both hash to 0.
     */
    private String id = "";
    private String content = "";

    public String getId() {
        return id;
    }

    public DataSearchAuto setId(String id) {
        this.id = id;
        return this;
    }

    public String getContent() {
        return content;
    }

    public DataSearchAuto setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DataSearchAuto that = (DataSearchAuto) o;

        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        if (content != null ? !content.equals(that.content) : that.content != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the id hash plus the content hash, with null counting as 0. It
        // covers the same fields that equals compares.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }
}
