/*
 * Integer codes placed in Message.what so a handler can tell which result or command a message
 * carries. Each value is distinct, and ranges such as 10 to 15 and 26 to 31 are left unassigned. A
 * code only means something inside the handler whose switch reads it.
 */
package com.taltarex.lifeCircle.life.data;

/**
 * Values must stay unique among those one handler switches on; a repeated value would route two
 * events into the same case.
 */
public class DataMsg {
     /*
        获取数据成功 失败
     */
    public static final int SUCCESS = 1;
    /**
     * FlashActivity's request() sends SUCCESS with the parsed object and ERROR with no object.
     */
    public static final int ERROR = 2;
    /*
       推荐 指数
     */
    public static final int RECOMEND = 3;
    /*
        搜索指令 和 搜索设备响应和 找不到设备
     */
    public static final int SEARCH = 4;
    public static final int LOAD = 5;
    public static final int SEARCHERROR = 6;
    /*
        休眠指令
     */
    public static final int SLEEP = 7;
    /*
       切换到主页，加载完成
     */
    public static final int HOME = 8;

    public static final int LOADERROR = 9;
    /*
        搜索界面的 热搜
     */
    public static final int HOT = 16;
    /*
        搜索界面的搜索记录单个点击
     */
    public static final int SEARCHITEM = 18;
    /*
        搜索界面的 订阅成功给
     */
    public static final int SUBSCRIBE = 19;
    /*
    编辑界面数据
     */
    public static final int EDITRIGHT = 20;
    public static final int EDITDIFAILT = 21;

        /*
        天气 相关请求
     */

    public static final int WEATHER = 22;
    public static final int WEATHERERROR = 23;
    /*
    地名
     */
    public static final int PLACENAMESUCESS = 24;
    public static final int PLACENAMEERROR = 25;

    /*
        本地数据相关请求
     */
    /*
        本地数据首页图片
     */
    public static final int HOMEPICTUREERROR = 32;
    /*
        网络数据
     */
    public static final int NETDATA = 33;
    public static final int ADDDATA = 34;
    public static final int DATAREFISH = 35;
    public static final int ADDERRORNONET = 36;
    /**
     * 右滑刷新，得到数据，子线程刷新数据。
     */
    public static final int RightRefresh = 37;
    /**
     * 点击下载图片，下载成功
     */
    public static final int DownloadDialogOk = 38;
    /**
     * 点击下载图片，下载失败
     */
    public static final int DownloadDialogCancle = 39;
    /**
     * 新闻获取初始数据
     */
    public static final int RESPONSE_NEW_DATA = 40;
    /**
     * 新闻获取更多数据
     */
    public static final int REQUEST_NEWS_MORE = 41;
}
