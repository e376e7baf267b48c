// Stand-in for Glide 4's RequestBuilder: fetches nothing; into(ImageView) shows the placeholder (or a resource-id model), into(target) does nothing.
package com.bumptech.glide;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.a.f;

public class RequestBuilder<T> {
    private Object model;
    private RequestOptions options = new RequestOptions();

    public RequestBuilder<T> load(String url) {
        model = url;
        return this;
    }

    public RequestBuilder<T> load(Integer resourceId) {
        model = resourceId;
        return this;
    }

    public RequestBuilder<T> load(Uri uri) {
        model = uri;
        return this;
    }

    /** load(String). */
    public RequestBuilder<T> a(String url) {
        return load(url);
    }

    /** load(Uri). */
    public RequestBuilder<T> a(Uri uri) {
        return load(uri);
    }

    public RequestBuilder<T> apply(RequestOptions requestOptions) {
        if (requestOptions != null) {
            options = requestOptions;
        }
        return this;
    }

    /** apply(RequestOptions). */
    public RequestBuilder<T> a(RequestOptions requestOptions) {
        return apply(requestOptions);
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (options.getPlaceholderId() != 0) {
            view.setImageResource(options.getPlaceholderId());
        } else {
            view.setImageDrawable(null);
        }
    }

    /** into(ImageView). */
    public void a(ImageView view) {
        into(view);
    }

    /** into(Target): nothing is loaded, so the target is never called. */
    public void into(f<T> target) {
    }

    /** into(Target). */
    public void a(f<T> target) {
        into(target);
    }
}
