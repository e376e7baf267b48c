package com.elvezo.fighting_social_benefits.event;

/**
 * "An order changed": order lists and details reload. The state tells what happened, when known.
 */
public class OrderManageEvent {

    public enum State {
        REQUEST_REFUND, CONFIRM_RECEIVE
    }

    private State state;

    /**
     * Leaves state null, so subscribers must check for null before switching on it.
     */
    public OrderManageEvent() {
    }

    public OrderManageEvent(State state) {
        this.state = state;
    }

    /**
     * Null when the event was posted without a state.
     */
    public State getState() {
        return state;
    }
}
