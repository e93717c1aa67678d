/*
 * Plain data holder for one resource entry, keeping ids, titles, urls, a tag list string and
 * counters in private fields reached through getters and setters.
 */
package com.taltarex.lifeCircle.life.entity;

public class EntEditChilid {

    /**
     * local : 0
     * res_add_num : 9582
     * res_tags : 4,5,7,10,11
     * res_title : Tomorrowland 连音BIN 全息赛博迪吉城
     * cat_title : 场所/景点
     * res_id : 70
     */

    private int Local;
    private String res_img_url;
    /**
     * A plain int count, such as 9582 in the sample.
     */
    private int res_add_num;
    /**
     * Tags are kept as one comma-separated string, such as 4,5,7,10,11 in the sample, and are not
     * split here.
     */
    private String res_tags;
    private String res_title;
    private String cat_title;
    private String res_url;
    private int res_id;
    private int cat_id;
    /**
     * The fields tag and cat_id do not appear in the sample above and stay 0 until set.
     */
    private int tag;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }


    public int getLocal() {
        return Local;
    }

    public void setLocal(int local) {
        // The parameter is the lower-case local, so this assignment reaches the field Local
        // without needing this.
        Local = local;
    }

    public String getRes_url() {
        return res_url;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }

    public String getRes_title() {
        return res_title;
    }

    public void setRes_title(String res_title) {
        this.res_title = res_title;
    }

    public String getRes_tags() {
        return res_tags;
    }

    public void setRes_tags(String res_tags) {
        this.res_tags = res_tags;
    }

    public String getRes_img_url() {
        return res_img_url;
    }

    public void setRes_img_url(String res_img_url) {
        this.res_img_url = res_img_url;
    }

    public String getCat_title() {
        return cat_title;
    }

    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }

    public int getRes_add_num() {
        return res_add_num;
    }

    public void setRes_add_num(int res_add_num) {
        this.res_add_num = res_add_num;
    }

    public int getRes_id() {
        return res_id;
    }

    public void setRes_id(int res_id) {
        this.res_id = res_id;
    }

}
