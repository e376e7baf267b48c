package com.elvezo.fighting_social_benefits.event;

/**
 * Posted when a confirmed web payment asks the app to refresh the login state. Carries no data.
 */
public class LoginEvent {

    /**
     * Carries nothing; subscribers re-read the login state themselves.
     */
    public LoginEvent() {
    }
}
