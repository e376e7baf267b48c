// Stand-in for Glide 4's RequestOptions: placeholder (obfuscated a(int)) and transform (a(r)), kept for the stand-in RequestBuilder.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.r;

public class RequestOptions {
    private int placeholderId;
    private r transformation;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /** placeholder(int). */
    public RequestOptions a(int resourceId) {
        return placeholder(resourceId);
    }

    /** transform(Transformation). */
    public RequestOptions a(r transformation) {
        this.transformation = transformation;
        return this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }
}
