// Stand-in for QMUI's QMUIDialog: a plain Dialog plus the message dialog builder the app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    private static final int ACTION_PROP_NEGATIVE = 2;

    public QMUIDialog(Context context) {
        this(context, 0);
    }

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private CharSequence message;
        private final List<CharSequence> texts = new ArrayList<>();
        private final List<Integer> icons = new ArrayList<>();
        private final List<Integer> props = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> listeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(int iconRes, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
            icons.add(iconRes);
            texts.add(text);
            props.add(prop);
            listeners.add(listener);
            return this;
        }

        public MessageDialogBuilder addAction(int textRes, QMUIDialogAction.ActionListener listener) {
            return addAction(0, context.getString(textRes), 0, listener);
        }

        public QMUIDialog show() {
            QMUIDialog dialog = new QMUIDialog(context);
            fillMessageDialog(dialog, message, icons, texts, props, listeners);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Builds the message dialog content: the message, then a row of actions. A click on action i calls
     * its listener with the dialog and i;
     * an action without listener just dismisses the dialog.
     */
    static void fillMessageDialog(final QMUIDialog dialog, CharSequence message, List<Integer> icons,
                                  List<CharSequence> texts, List<Integer> props, List<QMUIDialogAction.ActionListener> listeners) {
        Context context = dialog.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.setMinimumWidth((int) (280 * density));

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(0xFF333333);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setPadding(padding, padding, padding, padding / 2);
        box.addView(messageView);

        LinearLayout actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.setGravity(Gravity.END);
        actions.setPadding(padding / 2, 0, padding / 2, padding / 4);
        for (int i = 0; i < texts.size(); i++) {
            final int index = i;
            final QMUIDialogAction.ActionListener listener = listeners.get(i);
            TextView action = new TextView(context);
            action.setText(texts.get(i));
            action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            action.setTextColor(props.get(i) == ACTION_PROP_NEGATIVE ? 0xFF999999 : 0xFF1E88E5);
            action.setGravity(Gravity.CENTER);
            action.setMinHeight((int) (48 * density));
            action.setPadding(padding / 2, 0, padding / 2, 0);
            if (icons.get(i) != 0) {
                action.setCompoundDrawablesWithIntrinsicBounds(icons.get(i), 0, 0, 0);
            }
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, index);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            actions.addView(action);
        }
        box.addView(actions);

        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
    }
}
