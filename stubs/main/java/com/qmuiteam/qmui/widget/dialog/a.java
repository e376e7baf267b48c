// Stand-in for QMUI's QMUIDialog as the app writes it obfuscated (a), with its MessageDialogBuilder (a.a, written a_2).
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a extends QMUIDialog {

    public a(Context context) {
        super(context);
    }

    public a(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** MessageDialogBuilder: a(CharSequence) = setMessage, a(int, listener) = addAction, c() = show. */
    public static class a_2 {
        private final Context context;
        private CharSequence message;
        private final List<CharSequence> texts = new ArrayList<>();
        private final List<Integer> icons = new ArrayList<>();
        private final List<Integer> props = new ArrayList<>();
        private final List<Object> listeners = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(CharSequence message) {
            this.message = message;
            return this;
        }

        public a_2 a(int textRes, QMUIDialogAction.a listener) {
            icons.add(0);
            texts.add(context.getString(textRes));
            props.add(0);
            listeners.add(listener);
            return this;
        }

        public a c() {
            a dialog = new a(context);
            fillMessageDialog(dialog, message, icons, texts, props, listeners);
            dialog.show();
            return dialog;
        }
    }
}
