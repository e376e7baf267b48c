/*
 * Dialog fragment that shows one group-buy team and lets the user join it. newInstance stores the
 * team id and the product detail. onCreateView requests the team's members from ShopApi. Once the
 * list arrives, the first entry fills the title, a countdown and the join button, and showGroups
 * lays out the member avatars. The join button opens OrderConfirmActivity with the team id and
 * product detail, and it does nothing until the member list has loaded.
 */
package com.elvezo.fighting_social_benefits.utils.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.RequestCallback;
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderConfirmActivity;
import com.elvezo.fighting_social_benefits.ui.bean.FightGoodDetailBean;
import com.elvezo.fighting_social_benefits.ui.bean.FightGroupDetailBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.widget.TimerTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 拼团信息弹窗 </>
 */
public class FightGroupDialog extends DialogFragment {

    private AppCompatTextView titleView, goButton;
    private TimerTextView countdownView;
    private LinearLayout groupLayout;
    private QMUIRadiusImageView avatarView;
    private AppCompatImageView closeButton;
    private String groupId;
    private FightGoodDetailBean goodDetail;
    /**
     * Members from the latest response, in response order.
     */
    List<FightGroupDetailBean> groupList = new ArrayList<>();
    /**
     * Members walked so far in the current showGroups pass; cleared at its start.
     */
    List<FightGroupDetailBean> displayedGroups = new ArrayList<>();

    /**
     * The product detail goes into the arguments as Serializable and is passed on unchanged to the
     * order screen.
     */
    public static FightGroupDialog newInstance(String groupId, FightGoodDetailBean goodDetail) {
        Bundle args = new Bundle();
        FightGroupDialog fragment = new FightGroupDialog();
        args.putString("id", groupId);
        args.putSerializable("order_detail", goodDetail);
        fragment.setArguments(args);
        return fragment;
    }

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

        View view = inflater.inflate(R.layout.dialog_fight_group, container, false);
        titleView = (AppCompatTextView) view.findViewById(R.id.title);
        goButton = (AppCompatTextView) view.findViewById(R.id.go);
        countdownView = (TimerTextView) view.findViewById(R.id.num_time);
        groupLayout = (LinearLayout) view.findViewById(R.id.group_layout);
        avatarView = (QMUIRadiusImageView) view.findViewById(R.id.user_avatar);
        closeButton = (AppCompatImageView) view.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        groupId = getArguments().getString("id");
        goodDetail = (FightGoodDetailBean) getArguments().getSerializable("order_detail");

        //获取拼团成员
        ShopApi.getGroupDescription(groupId, new RequestCallback() {
            @Override
            public void onError(String result, int request) {
                // The response text is narrowed by parseResultArray, then mapped to a member list;
                // a null mapping ends here like an empty list.
                String res = CommonUtilsKt.parseResultArray(result);
                // Item 0 supplies the title, the time left and the number of open places, so an
                // empty list shows nothing.
                groupList = GsonUtils.fromJson(res, new TypeToken<List<FightGroupDetailBean>>() {});
                if (groupList == null || groupList.isEmpty()) {
                    return;
                }

                titleView.setText("参与" + groupList.get(0).getNickname() + "的拼单");
                // Remaining seconds become an absolute end time: with remain_sec 90 at time T, the
                // timer ends at T + 90000 ms.
                countdownView.setLastMillis(System.currentTimeMillis() + groupList.get(0).getRemain_sec() * 1000);
                countdownView.setContentBeforAfter("仅剩" + groupList.get(0).getMore_need() + "个名额，", "后结束");
                countdownView.setOutOfDateText("拼团已结束");
                // The listener is set only after data arrives; team_id carries this dialog's id,
                // not a member's.
                goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), OrderConfirmActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("buy_type", 1);
                        bundle.putInt("type", 1);
                        bundle.putString("team_id", groupId);
                        bundle.putSerializable("order_detail", goodDetail);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                countdownView.startTimer();
                showGroups(groupList);
            }
        });

        return view;
    }

    /**
     * Rebuilds the avatar row from scratch. Each member gets its own horizontal box, and a head's
     * avatar also fills the large image. A box is added only when its index is below that member's
     * groupnum, and only once some member walked so far is not a head.
     */
    private void showGroups(List<FightGroupDetailBean> list) {
        if (list == null) {
            return;
        }
        // Clearing both keeps a repeated call from duplicating avatars.
        displayedGroups.clear();
        groupLayout.removeAllViews();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // 团长
                if (list.get(i).getHeads().equals("1")) {
                    // heads must be non-null or equals throws; man_avatar shows while the image
                    // loads.
                    Glide.with(this).load(list.get(i).getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.man_avatar)).into(avatarView);
                }
                displayedGroups.add(list.get(i));
                LinearLayout hbox = new LinearLayout(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                hbox.setOrientation(LinearLayout.HORIZONTAL);
                // Margins here and the image sizes below are in pixels, not dp.
                lp.setMargins(0, 0, 30, 0);
                hbox.setGravity(Gravity.CENTER_VERTICAL);
                hbox.setLayoutParams(lp);

                QMUIRadiusImageView imageView = new QMUIRadiusImageView(getContext());
                imageView.setMaxWidth(53);
                imageView.setMaxHeight(53);
                imageView.setCornerRadius(53);
                imageView.setBorderWidth(0);
                Glide.with(this).load(list.get(i).getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.man_avatar)).into(imageView);

                if (!groupList.get(i).getGroupnum().equals("") || !TextUtils.isEmpty(groupList.get(i).getGroupnum())) {
                    // groupnum must parse as an integer or parseInt throws NumberFormatException.
                    if (i < Integer.parseInt(groupList.get(i).getGroupnum())) {
                        hbox.addView(imageView);
                        // Example: for [head, member] with groupnum "3", the head's box is skipped
                        // because only a head has been walked, and the member's box is added at
                        // index 1.
                        for (int j = 0; j < displayedGroups.size(); j++) {
                            if (!displayedGroups.get(j).getHeads().equals("1")) {
                                groupLayout.addView(hbox);
                                // a view can only be added to one parent once
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
