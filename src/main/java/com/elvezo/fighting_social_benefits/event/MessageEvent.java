package com.elvezo.fighting_social_benefits.event;

/**
 * Named event. The circle list reads the name: "99" toggles its layout, any other name reloads.
 * The no-arg form carries an empty name.
 */
public class MessageEvent {

    private String name;

    /**
     * Delegates with an empty name, which the circle list treats as a reload.
     */
    public MessageEvent() {
        this("");
    }

    public MessageEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
