package com.elvezo.fighting_social_benefits.event;

/**
 * Carries the type (title) that the income detail list should show.
 */
public class TitleHolder {

    private String title;

    /**
     * Stored as given; null is not rejected.
     */
    public TitleHolder(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
