/*
 * Connects EditInformationActivity to its inflated layout. The constructor looks up the five
 * display views by id and stores them in the activity's fields. It also attaches a click listener
 * to each of the five row containers, and each listener calls the matching edit method. unbind
 * undoes all of this and can run only once.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.BlackTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class EditInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private EditInformationActivity target;

  /**
   * The row containers are kept only so unbind can detach their listeners.
   */
  private View viewUserHead;

  private View viewUserNick;

  private View viewUserSex;

  private View viewUserBirthday;

  private View viewUserSign;

  @UiThread
  public EditInformationActivity_ViewBinding(final EditInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws, with the quoted
    // field name in the message.
    target.av_userHead = Utils.findRequiredViewAsType(source, R.id.av_userHead, "field 'av_userHead'", QMUIRadiusImageView.class);
    target.tv_userNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tv_userNick'", BlackTextView.class);
    target.tv_info_sex = Utils.findRequiredViewAsType(source, R.id.tv_info_sex, "field 'tv_info_sex'", BlackTextView.class);
    target.tv_info_birthday = Utils.findRequiredViewAsType(source, R.id.tv_info_birthday, "field 'tv_info_birthday'", BlackTextView.class);
    target.tv_userSign = Utils.findRequiredViewAsType(source, R.id.tv_userSign, "field 'tv_userSign'", BlackTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_userHead, "method 'editAvatar'");
    viewUserHead = view;
    // Butter Knife's debouncing listener drops a second tap that arrives before the first has
    // finished posting, so rapid double taps do not open two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userNick, "method 'editName'");
    viewUserNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userSex, "method 'editSex'");
    viewUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userBirthday, "method 'editBirthday'");
    viewUserBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userSign, "method 'editSign'");
    viewUserSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editSign();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    EditInformationActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be collected even if the activity object
    // lives on.
    target.av_userHead = null;
    target.tv_userNick = null;
    target.tv_info_sex = null;
    target.tv_info_birthday = null;
    target.tv_userSign = null;

    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
    viewUserNick.setOnClickListener(null);
    viewUserNick = null;
    viewUserSex.setOnClickListener(null);
    viewUserSex = null;
    viewUserBirthday.setOnClickListener(null);
    viewUserBirthday = null;
    viewUserSign.setOnClickListener(null);
    viewUserSign = null;
  }
}
