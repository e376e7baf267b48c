/*
 * Checks the text-in, text-out price arithmetic: every result has exactly two places, rounded half
 * up, and a discount scales a price by a rate out of ten.
 */
package com.elvezo.fighting_social_benefits.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The price helpers that the cart and order screens add prices with. */
@RunWith(RobolectricTestRunner.class)
public class DecimalUtilTest {

    @Test
    public void pricesAreRoundedHalfUpToTwoPlaces() {
        // Half up is what turns 1.005 into 1.01; truncating or half-even rounding would give 1.00.
        assertEquals("1.01", DecimalUtil.add2("1.005", "0"));
        assertEquals("0.10", DecimalUtil.subtract2("0.3", "0.2"));
        assertEquals("3.33", DecimalUtil.multiply2("1.11", "3"));
    }

    @Test
    public void discountIsOnATenPointScale() {
        assertEquals("17.00", DecimalUtil.discount("20", "8.5"));
    }

    @Test
    public void signumTellsZeroFromNegative() {
        assertEquals(0, DecimalUtil.signum("0.00"));
        assertEquals(-1, DecimalUtil.signum("-0.01"));
    }
}
