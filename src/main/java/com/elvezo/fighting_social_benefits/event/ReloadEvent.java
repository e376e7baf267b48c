package com.elvezo.fighting_social_benefits.event;

/**
 * Posted when a confirmed web payment asks the open screens to reload. Carries no data.
 */
public class ReloadEvent {

    /**
     * Carries nothing; each subscriber decides what to reload.
     */
    public ReloadEvent() {
    }
}
