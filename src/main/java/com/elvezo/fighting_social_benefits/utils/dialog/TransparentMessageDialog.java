/*
 * Themed plain dialog whose message text can be changed after its content is set.
 */
package com.elvezo.fighting_social_benefits.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;

public class TransparentMessageDialog extends Dialog {

    public TransparentMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * findViewById returns null until the layout containing transparent_message is set, so call
     * this afterwards.
     */
    public void setMessage(String message){
        ((TextView) findViewById(R.id.transparent_message)).setText(message);
    }
}
