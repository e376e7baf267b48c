/*
 * Dialog fragment that lets the user pick a gender and submit it. newInstance stores the current
 * gender code in the arguments. onCreateView reads that code to preselect "1" (male) or "2"
 * (female), and onCheckedChanged replaces the held code as the selection changes. OK sends the
 * held code through ShopApi.updateMember, and only a response status of 1002 dismisses the dialog
 * and posts a MessageTextEvent.
 */
package com.elvezo.fighting_social_benefits.utils.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.MessageTextEvent;
import com.elvezo.fighting_social_benefits.listener.RequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckSexDialog extends DialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private AppCompatTextView cancelView, okView;
    private RadioGroup genderGroup;
    private RadioButton femaleButton, maleButton;
    /**
     * gender holds the code to submit: first the argument, then whichever radio button was last
     * checked.
     */
    private String userId, gender, nickname, age, city, job, hobby, remark;

    /**
     * Keeping the code in arguments lets it survive the fragment being recreated.
     */
    public static CheckSexDialog newInstance(String gender) {
        Bundle args = new Bundle();
        CheckSexDialog fragment = new CheckSexDialog();
        args.putString("gender", gender);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once the dialog window exists: full width, vertically centred, with a transparent
     * background behind the inflated layout.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the content is attached to the dialog's window, or requestWindowFeature
        // throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_check_sex, container, false);
        cancelView = (AppCompatTextView) view.findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        okView = (AppCompatTextView) view.findViewById(R.id.ok);
        okView.setOnClickListener(this);
        genderGroup = view.findViewById(R.id.radioGroup_gender);
        genderGroup.setOnCheckedChangeListener(this);
        maleButton = view.findViewById(R.id.radioButton_male);
        femaleButton = view.findViewById(R.id.radioButton_female);

        // A null argument makes this switch throw NullPointerException. Checking a button fires
        // onCheckedChanged, which writes back the same code, e.g. "1" checks male and sets gender
        // to "1" again. Any other code leaves both unchecked.
        gender = getArguments().getString("gender");
        switch (gender) {
            case "1":
                maleButton.setChecked(true);
                femaleButton.setChecked(false);
                break;
            case "2":
                maleButton.setChecked(false);
                femaleButton.setChecked(true);
                break;
            default:
                maleButton.setChecked(false);
                femaleButton.setChecked(false);
                break;
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // Submits the held code; the dialog stays open unless the response handling dismisses
            // it.
            case R.id.ok:
                submitGender(gender);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioButton_male:
                gender = "1";
                break;
            case R.id.radioButton_female:
                gender = "2";
                break;
            default:
                break;
        }
    }

    private void submitGender(String gender) {
        ShopApi.updateMember(userId, gender, nickname, age, city, job, hobby, remark, new RequestCallback() {
            @Override
            public void onError(String result, int request) {
                // Parses the result as JSON. Status 1002 shows the server message, posts
                // MessageTextEvent("true") and closes; 2001 and 3001 only show the message. Other
                // statuses do nothing, and unparseable text only prints a stack trace.
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    if (status == 1002) {
                        ToastUtils.showShort(object.getString("message"));
                        EventBus.getDefault().post(new MessageTextEvent("true"));
                        dismiss();
                    } else if (status == 2001 || status == 3001) {
                        ToastUtils.showShort(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
