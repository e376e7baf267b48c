package com.elvezo.fighting_social_benefits.event;

/**
 * Posted by the circle screen when the category tab changes ("0" = all, otherwise the category
 * id) or when the layout is toggled ("99").
 */
public class NameEvent {

    private String name;

    /**
     * Compared as a string, so "0" and "99" must be passed exactly.
     */
    public NameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
