// Stand-in for the smoothframe app framework (not served by any registry): readable texts for request errors.
package com.smoothframe.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

public class VolleyErrorHelper {
    /** error is a VolleyError or a plain message; never answers null. */
    public static String getMessage(Object error) {
        if (error instanceof TimeoutError) {
            return "连接超时，请稍后重试";
        } else if (error instanceof NetworkError) {
            return "网络连接失败，请检查网络";
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            return "服务器出错，请稍后重试";
        } else if (error instanceof ParseError) {
            return "数据解析失败";
        } else if (error instanceof String && !((String) error).isEmpty()) {
            return (String) error;
        }
        return "网络请求失败";
    }
}
