// Stand-in for bigkoo AlertView: shows an android AlertDialog with the buttons/items and reports the chosen position
// (destructive buttons first, then the others, from 0; cancel = CANCELPOSITION) to the listener; e() = show().
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet,
        Alert
    }

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> items = new ArrayList<>();
    private final Context context;
    private final Style style;
    private final OnItemClickListener onItemClickListener;
    private AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.style = style == null ? Style.Alert : style;
        this.onItemClickListener = onItemClickListener;
    }

    /** show() */
    public void e() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (style == Style.Alert && items.size() <= 2) {
            if (title != null) {
                builder.setTitle(title);
            }
            if (msg != null) {
                builder.setMessage(msg);
            }
            if (items.size() > 0) {
                builder.setPositiveButton(items.get(0), clickAt(0));
            }
            if (items.size() > 1) {
                builder.setNeutralButton(items.get(1), clickAt(1));
            }
        } else {
            String heading = title == null ? msg : (msg == null ? title : title + "\n" + msg);
            if (heading != null) {
                builder.setTitle(heading);
            }
            builder.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    report(which);
                }
            });
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, clickAt(CANCELPOSITION));
        }
        dialog = builder.create();
        dialog.show();
    }

    private DialogInterface.OnClickListener clickAt(final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                report(position);
            }
        };
    }

    private void report(int position) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }
}
