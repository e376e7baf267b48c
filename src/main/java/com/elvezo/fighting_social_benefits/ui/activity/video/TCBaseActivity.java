/*
 * A base activity that makes the status bar translucent and switches it to light mode when the
 * activity is created. It also offers a helper that hides the soft keyboard for a window token.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class TCBaseActivity extends AppCompatActivity {
    private static final String TAG = TCBaseActivity.class.getSimpleName();
    private ErrorDialogFragment errorDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // A new dialog fragment is created on every onCreate, including when the activity is
        // recreated.
        errorDialogFragment = new ErrorDialogFragment();

    }

    public void hideSoftInput(IBinder token) {
        // A null token means there is no window to act on, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless the user explicitly forced it open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
