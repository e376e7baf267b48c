// Stand-in for OkHttpUtils (class com.zhy.http.okhttp.a, written a_2): holds the OkHttp client, starts POST-string requests.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class a_2 {
    private static volatile OkHttpClient client;

    /** OkHttpUtils.initClient: the Application hands in its configured client. */
    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (a_2.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    /** OkHttpUtils.postString(). */
    public static com.zhy.http.okhttp.a.c d() {
        return new com.zhy.http.okhttp.a.c();
    }
}
