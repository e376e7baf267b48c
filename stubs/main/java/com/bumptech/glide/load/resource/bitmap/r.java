// Stand-in for Glide 4's obfuscated RoundedCorners name `r`.
package com.bumptech.glide.load.resource.bitmap;

public class r {
    private final int roundingRadius;

    public r(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }
}
