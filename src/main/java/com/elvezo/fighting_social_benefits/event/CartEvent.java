package com.elvezo.fighting_social_benefits.event;

/**
 * Posted after a successful payment so that cart screens reload. Carries no data.
 */
public class CartEvent {

    /**
     * No fields: subscribers react only to the event arriving.
     */
    public CartEvent() {
    }
}
