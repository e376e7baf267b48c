// Stand-in for NineGridView's ImageInfo: one image of a nine-grid, its thumbnail and its big image url.
package com.example.ninegridlibrary;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
}
