package com.taltarex.lifeCircle.life.utils;

import android.util.Base64;

import java.net.URLEncoder;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns the forecast service's codes into Chinese text (an unknown code gives "") and signs its
 * request URLs.
 */
public class UtilWeather {

    // weather codes 00..31; 53 is 霾
    private static final String[] WEATHER = {"晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨伴有冰雹",
            "雨夹雪", "小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨", "阵雪", "小雪", "中雪", "大雪",
            "暴雪", "雾", "冻雨", "沙尘暴", "小到中雨", "中到大雨", "大到暴雨", "暴雨到大暴雨",
            "大暴雨到特大暴雨", "小到中雪", "中到大雪", "大到暴雪", "浮尘", "扬沙", "强沙尘暴"};
    /**
     * The index is the wind direction code 0 to 9; WIND_POWER below uses the same single-digit
     * range.
     */
    private static final String[] WIND = {"无持续风向", "东北风", "东风", "东南风", "南风", "西南风",
            "西风", "西北风", "北风", "旋转风"};
    private static final String[] WIND_POWER = {"微风", "3-4级", "4-5级", "5-6级", "6-7级", "7-8级",
            "8-9级", "9-10级", "10-11级", "11-12级"};

    public static String getWeather(String code) {
        // Checked first, because the array stops at index 31.
        if ("53".equals(code)) {
            return "霾";
        }
        // The pattern takes exactly two digits from 00 to 31, so "07" gives index 7, while "7",
        // "32" or null give an empty string.
        return code != null && code.matches("[0-2]\\d|3[01]") ? WEATHER[Integer.parseInt(code)] : "";
    }

    public static String getWind(String code) {
        // Exactly one digit: "3" gives index 3, while "10" gives an empty string even though it is
        // numeric.
        return code != null && code.matches("\\d") ? WIND[Integer.parseInt(code)] : "";
    }

    public static String getWindPower(String code) {
        return code != null && code.matches("\\d") ? WIND_POWER[Integer.parseInt(code)] : "";
    }

    /**
     * The key parameter of a forecast URL: HMAC-SHA1 of data with key, Base64, URL-encoded.
     */
    public static String standardURLEncoder(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            byte[] sign = mac.doFinal(data.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line; URLEncoder then escapes the Base64
            // characters +, / and = for use in a query.
            return URLEncoder.encode(Base64.encodeToString(sign, Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
