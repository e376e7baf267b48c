package com.elvezo.fighting_social_benefits.utils.glide;

import java.io.Serializable;

/**
 * One image of a looped banner list: label holds the image url.
 */
public class ImageOptions implements Serializable {

    /**
     * Kept fixed so serialized lists of these stay readable after changes.
     */
    private static final long serialVersionUID = -1794201734651020431L;

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
