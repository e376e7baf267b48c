// Stand-in for OkHttpUtils' StringCallback (obfuscated com.zhy.http.okhttp.b.c).
package com.zhy.http.okhttp.b;

public abstract class c {
    public void onBefore(okhttp3.Request request, int id) {}   // called on the calling thread before sending
    public void onAfter(int id) {}                              // main thread, after a/ a(e,..)
    public abstract void a(String response, int id);            // success body, main thread
    public abstract void a(okhttp3.Call call, Exception e, int id); // failure (IO error or non-2xx: use an IOException with the code), main thread
}
