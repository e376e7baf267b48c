// Stand-in for Glide 4's obfuscated SimpleTarget name `f` (onResourceReady is `a`).
package com.bumptech.glide.request.a;

import com.bumptech.glide.request.b.b;

public abstract class f<T> {
    /** SimpleTarget(width, height); the size is unused since nothing is loaded. */
    public f(int width, int height) {
    }

    /** onResourceReady(resource, transition). */
    public abstract void a(T resource, b<? super T> transition);
}
