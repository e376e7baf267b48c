// Stand-in for NumberPickerView (cn.com.cesgroup.numpickerview): a minus button, the count and a plus button; the count
// stays between the minimum and the maximum, and a tap past either end warns the listener. Only the members the app calls.
package cn.com.cesgroup.numpickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPickerView extends LinearLayout {

    /** OnClickInputListener: a(stock exceeded), b(below the minimum), c(above the maximum). */
    public interface a {
        void a(int max);

        void b(int min);

        void c(int count);
    }

    private final TextView count;
    private int max = Integer.MAX_VALUE;
    private int min = 1;
    private a listener;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = button("-");
        count = button("1");
        TextView plus = button("+");
        minus.setOnClickListener(v -> step(-1));
        plus.setOnClickListener(v -> step(1));
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth((int) (32 * getResources().getDisplayMetrics().density));
        addView(view);
        return view;
    }

    private void step(int delta) {
        int next = getNumText() + delta;
        if (next < min) {
            if (listener != null) listener.b(min);
        } else if (next > max) {
            if (listener != null) listener.c(max);
        } else {
            count.setText(String.valueOf(next));
        }
    }

    /** setMaxValue. */
    public NumberPickerView b(int max) {
        this.max = max;
        return this;
    }

    /** setMinDefaultNum. */
    public NumberPickerView a(int min) {
        this.min = min;
        return this;
    }

    /** setCurrentNum. */
    public NumberPickerView c(int current) {
        count.setText(String.valueOf(current));
        return this;
    }

    /** setmOnClickInputListener. */
    public NumberPickerView a(a listener) {
        this.listener = listener;
        return this;
    }

    public int getNumText() {
        return Integer.parseInt(count.getText().toString());
    }
}
