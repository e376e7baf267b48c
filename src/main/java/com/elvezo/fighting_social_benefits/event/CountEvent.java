package com.elvezo.fighting_social_benefits.event;

/**
 * Carries the new favourite flag of a Taoker goods item (1 collected, 0 not) from the detail
 * screen to the list that opened it.
 */
public class CountEvent {

    /**
     * A flag despite its name: 1 collected, 0 not collected.
     */
    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
