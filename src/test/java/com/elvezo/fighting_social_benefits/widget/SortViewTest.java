/*
 * Builds the sort bar with no attributes and records each index its click listener reports while
 * the price tab is clicked twice, then the recommend tab, then price again.
 */
package com.elvezo.fighting_social_benefits.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods lists' sort bar, inflated from the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class SortViewTest {

    @Test
    public void priceTabAlternatesAscendingAndDescending() {
        SortView view = new SortView(RuntimeEnvironment.getApplication(), null);
        List<Integer> codes = new ArrayList<>();
        // Only the index is recorded; isDefault is ignored here.
        view.setOnClickChildListener((index, isDefault) -> codes.add(index));
        TextView price = view.findViewById(R.id.tv_price);

        // Expected codes are 2001 on this first price click, 2002 on the second, 0 for recommend,
        // then 2001 again, flipping from the last price direction.
        price.performClick();
        price.performClick();
        view.findViewById(R.id.tv_recommend).performClick();
        price.performClick();

        // the price order survives a switch to another tab
        assertEquals(List.of(2001, 2002, 0, 2001), codes);
    }
}
