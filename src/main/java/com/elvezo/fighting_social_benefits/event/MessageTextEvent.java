package com.elvezo.fighting_social_benefits.event;

/**
 * "Member data changed": subscribers reload balances and profile. Posted with "true".
 */
public class MessageTextEvent {

    private String message;

    /**
     * Stored as given; this class neither checks nor parses the message.
     */
    public MessageTextEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
