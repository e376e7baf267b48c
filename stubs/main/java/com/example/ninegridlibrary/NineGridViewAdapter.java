// Stand-in for NineGridView's adapter (a module of the original project): the images of one grid; a subclass
// hears which cell was tapped.
package com.example.ninegridlibrary;

import android.content.Context;

import java.util.List;

public class NineGridViewAdapter {

    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
