/*
 * Builds a non-cancellable alert that shows the message passed under "errorMsg" and whose one
 * button finishes the host activity.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.elvezo.fighting_social_benefits.R;

/**
 * 视频页的出错提示：显示参数 "errorMsg"，点“知道了”关闭所在页面
 */
public class ErrorDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With cancelling off, Back and outside taps do not dismiss the dialog, so the button is
        // the only way out.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity(), R.style.ConfirmDialogStyle)
                .setMessage(getArguments() == null ? null : getArguments().getString("errorMsg"))
                .setPositiveButton(R.string.tc_video_choose_activity_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This finishes the whole host screen, not just the dialog.
                        getActivity().finish();
                    }
                })
                .create();
    }
}
