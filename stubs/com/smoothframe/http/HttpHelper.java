// Stand-in for the smoothframe app framework (not served by any registry): HTTP through Volley, JSON through Gson.
package com.smoothframe.http;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.Map;

public class HttpHelper {
    private static final Gson GSON = new Gson();
    // One queue per application (a new Application, as in each Robolectric test, gets a new one).
    private static Context app;
    private static RequestQueue queue;

    public HttpHelper(Context context) {
        synchronized (HttpHelper.class) {
            if (app != context.getApplicationContext()) {
                if (queue != null) {
                    queue.stop();
                }
                app = context.getApplicationContext();
                queue = Volley.newRequestQueue(app);
            }
        }
    }

    /** GET or POST (params form-encoded); the JSON body, parsed by Gson into cls, goes to listener. */
    public void NetObject(int method, String url, Map<String, String> params, Class cls,
                          Response.Listener listener, Response.ErrorListener errorListener) {
        add(method, url, params, cls, listener, errorListener);
    }

    /** POST with form params; the body string goes to listener. */
    public void NetMap(String url, Map<String, String> params, Response.Listener listener,
                       Response.ErrorListener errorListener) {
        add(Request.Method.POST, url, params, null, listener, errorListener);
    }

    private void add(int method, String url, final Map<String, String> params, final Class cls,
                     final Response.Listener listener, Response.ErrorListener errorListener) {
        queue.add(new Request<Object>(method, url, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<Object> parseNetworkResponse(NetworkResponse response) {
                try {
                    String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    Object result = cls == null ? body : GSON.fromJson(body, cls);
                    if (result == null) {
                        return Response.error(new ParseError(response));
                    }
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void deliverResponse(Object response) {
                listener.onResponse(response);
            }
        });
    }
}
