/*
 * Shared constants and a little mutable state: service endpoints, SharedPreferences names, the
 * SQLite database and table names, and the create-table statements for the edit, home and news
 * tables. Also holds two global flags and a WhereToClass target name; getWhereToClass falls back
 * to "FrgLife" while that name is unset.
 */
package com.taltarex.lifeCircle.life.data;

public class DataStatic {

    /**
     * Base of the data service. REQUEST_NEWS_URL is built from it, and callers append a page
     * number after its trailing page=. The other endpoints repeat the base in full.
     */
    public final static String URL = "http://data.host-one.example/assist/ass";
    // 图片地址: URL_file + 图片id + 后缀
    public final static String URL_file = "http://files.host-one.example/";
    //订阅搜索
    public final static String SEARCH = "http://data.host-one.example/assist/ass/search.do";
    //订阅 关键词搜索
    public final static String SEARCHSUGGEST = "http://data.host-one.example/assist/ass/suggest.do";
    // 首页 数据
    public final static String HOME = "http://data.host-one.example/assist/ass/home.do?sys=3";
    //搜索页面 热搜 数据
    public final static String SEARCHHOT = "http://data.host-one.example/assist/ass/searchShow.do";
    //编辑 左选框 数据
    public final static String EDITLIFT = "http://data.host-one.example/assist/ass/orderHome.do";
    //编辑 订阅列表 数据
    public final static String EDITDETAILS = "http://data.host-one.example/assist/ass/orderList/";
    //订阅 图片
    public final static String SUBSCRIBE = "http://data.host-one.example/assist/ass/subscribe.do";
    // 省市名称
    public final static String PLACENAME = "http://data.host-one.example/assist/ass/getCityList.do";
    public final static String WEATHER = "http://data.host-one.example/assist/ass/getWeather.do";
    public final static String WEATHERURL = "http://m.weather.com.cn/mweather/";
    public final static String RINGCODE = "ring";
    /**
     * The splash endpoint that FlashActivity requests.
     */
    public final static String FLISH = "http://data.host-two.example/w/getGuide/2/4.do";
    // 意见反馈
    public final static String OPION = "http://data.host-one.example/assist/ass/feedback.do";
    // 壁纸url
    public final static String BGIMG = "http://data.host-one.example/assist/ass/getBgImg.do";
    // 请求新闻url
    public static final String REQUEST_NEWS_URL = DataStatic.URL + "/getNews.do" + "?page=";

    // 关于我们
    public static final String ABOUTUS = "http://data.host-one.example/assist/assabout.do";
    //the text will be split
    public static final String SPLIT = " ";
    //历史搜索 SharedPreferences 的 key
    public static final String SEARCH_HISTORY = "seahistory";
    //搜索页面保存在本地的 文件名称
    public static final String SPNAME_SEARCH = "LIFECONFIG";
    public static final String FRAGMENTTWO = "fragment2";
    /**
     * Ends with word=, so callers append the search text directly.
     */
    public final static String URL_SEARCH_BAIDU = "http://m.baidu.com/s?&word=";
    // 动画标示
    public static boolean BACK = true;
    // 4.4修改
    public static boolean ISKITKATUP = false;


    /**
     * An empty value means unset; getWhereToClass then reports FrgLife.
     */
    private static String WhereToClass = "";

    public static void setWhereToClass(String whereToClass) {
        WhereToClass = whereToClass;
    }

    public static String getWhereToClass() {
        // Before any setWhereToClass call, or after setWhereToClass(""), this returns "FrgLife";
        // any other stored value is returned unchanged.
        if (WhereToClass.equals("")) {
            return "FrgLife";
        } else {
            return WhereToClass;
        }
    }


    /**
     * Name of the SQLite database that holds the tables below.
     */
    public static final String DB_NAEM = "LIFEDATABASE";
    /* 左边编辑 表结构 */
    public static final String TABLE_LIFT = "EditLIFT";
    /**
     * id and tag are NOT NULL, so inserts into EditLIFT must set both.
     */
    public static final String CreateTable_EditLift = "create table " + TABLE_LIFT + "(_id integer primary key autoincrement,id INTEGER  NOT NULL,sort INTEGER,tag INTEGER  NOT NULL,title varchar(50))";

    /* 右边编辑 表结构 */
    public static final String CreateTable_EditRIGHT = "create table " + DataStatic.TABLE_RIGHT + "(" +
            "_id integer primary key autoincrement," +
            "cat_id INTEGER  NOT NULL," +
            "res_add_num INTEGER," +
            "res_id INTEGER," +
            "cat_title varchar(50)," +
            "res_img_url varchar(150)," +
            "res_tags varchar(50)," +
            "res_title varchar(50)," +
            "tag INTEGER  NOT NULL," +
            "res_url varchar(150)" +
            ")";
    /**
     * Declared after CreateTable_EditRIGHT but still usable there, because the qualified reference
     * to a compile-time constant is inlined as EditRIGHT.
     */
    public static final String TABLE_RIGHT = "EditRIGHT";
    /* 主页面细节 表结构 */
    public static final String TABLE_HOME_DETAILS = "homedetails";
    /**
     * res_id and home_id are required in every row.
     */
    public static final String CreateTable_Home_Details = "create table " + TABLE_HOME_DETAILS + "(_id integer primary key autoincrement,res_id INTEGER  NOT NULL,home_id INTEGER  NOT NULL,res_title varchar(50),res_tags varchar(50),res_url varchar(150),res_img_url varchar(100))";
    /* 主页面 表结构 */
    public static final String CreateTable_HomePicture = "create table HomePicture(_id integer primary key autoincrement,home_id INTEGER  NOT NULL,home_title varchar(50), home_url varchar(100))";
    /**
     * Must match the table name written out in CreateTable_HomePicture above.
     */
    public static final String TABLE_HOMEPICTURE = "HomePicture";
    /* 首页新闻 表结构 */
    public static final String CreateTable_HomeNews = "create table HomeNews("
            + "_id integer primary key autoincrement, "
            + "imgs varchar(150), "
            + "link varchar(450),"
            + "nid INTEGER  NOT NULL, "
            + "origin varchar(150), "
            + "time varchar(150), "
            + "title varchar(150), "
            + "type INTEGER NOT NULL)";
    /**
     * Must match the table name written out in CreateTable_HomeNews above.
     */
    public static final String TABLE_HOMENEWS = "HomeNews";
}
