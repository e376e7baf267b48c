// Stand-in for Glide 4's RequestManager: the load/asBitmap/pause/resume/clear members the app calls (real and obfuscated names).
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

public class RequestManager {
    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<Drawable>().load(url);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return new RequestBuilder<Drawable>().load(resourceId);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return new RequestBuilder<Drawable>().load(uri);
    }

    /** Nothing is ever in flight for a view, so there is nothing to cancel. */
    public void clear(View view) {
    }

    /** load(String). */
    public RequestBuilder<Drawable> a(String url) {
        return load(url);
    }

    /** load(Uri). */
    public RequestBuilder<Drawable> a(Uri uri) {
        return load(uri);
    }

    /** pauseRequests(): nothing is ever in flight, so there is nothing to hold. */
    public void a() {
    }

    /** resumeRequests(). */
    public void b() {
    }

    /** asBitmap(). */
    public RequestBuilder<Bitmap> g() {
        return new RequestBuilder<>();
    }

    /** asDrawable(). */
    public RequestBuilder<Drawable> i() {
        return new RequestBuilder<>();
    }
}
