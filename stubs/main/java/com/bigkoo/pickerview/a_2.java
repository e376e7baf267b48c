// Stand-in for Android-PickerView 3.x obfuscated class `a` (= OptionsPickerView), written a_2 in the app;
// nested `a` = Builder, `b` = OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;

public class a_2 extends OptionsPickerView {

    protected a_2(a builder) {
        super(builder);
    }

    public interface b extends OptionsPickerView.OnOptionsSelectListener {
    }

    public static class a extends OptionsPickerView.Builder {

        public a(Context context, b listener) {
            super(context, listener);
        }

        @Override
        public a a(String title) {
            super.a(title);
            return this;
        }

        @Override
        public a b(int titleColor) {
            super.b(titleColor);
            return this;
        }

        @Override
        public a c(int buttonColor) {
            super.c(buttonColor);
            return this;
        }

        @Override
        public a a(int contentTextSize) {
            super.a(contentTextSize);
            return this;
        }

        @Override
        public a_2 a() {
            return new a_2(this);
        }
    }
}
