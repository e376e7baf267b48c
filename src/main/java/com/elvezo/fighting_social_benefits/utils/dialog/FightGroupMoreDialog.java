/*
 * Dialog fragment listing several group-buy teams for a product. newInstance puts the product
 * detail and the team list in the arguments, and onCreateView shows that list in a RecyclerView.
 * When a row is tapped, a FightGroupDialog opens for that row's team id as a child of this
 * fragment. The close button only dismisses this dialog.
 */
package com.elvezo.fighting_social_benefits.utils.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.adapter.FightGroupDetailMorePeopleAdapter;
import com.elvezo.fighting_social_benefits.ui.bean.FightGoodDetailBean;
import com.elvezo.fighting_social_benefits.ui.bean.FightGroupDetailBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 拼团多团弹窗 </>
 */
public class FightGroupMoreDialog extends DialogFragment {

    /**
     * Replaced by the argument list in onCreateView; the empty list is only a default.
     */
    private List<FightGroupDetailBean> groupList = new ArrayList<>();
    private FightGoodDetailBean goodDetail;
    private FightGroupDetailMorePeopleAdapter adapter;
    private RecyclerView peopleRecycler;
    private AppCompatImageView closeButton;
    /**
     * Most recently opened team dialog; each tap builds a new one.
     */
    private FightGroupDialog groupDialog;

    public static FightGroupMoreDialog newInstance(FightGoodDetailBean goodDetail, List<FightGroupDetailBean> groupList) {
        Bundle args = new Bundle();
        FightGroupMoreDialog fragment = new FightGroupMoreDialog();
        args.putSerializable("order_detail", goodDetail);
        // The cast needs a Serializable list, as ArrayList is; another List type throws
        // ClassCastException here.
        args.putSerializable("list", (Serializable) groupList);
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
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_fight_group_list, container, false);
        closeButton = view.findViewById(R.id.close);
        peopleRecycler = view.findViewById(R.id.recycler_view);
        adapter = new FightGroupDetailMorePeopleAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        peopleRecycler.setLayoutManager(manager);
        // Adapter changes will not resize the RecyclerView itself.
        peopleRecycler.setHasFixedSize(true);
        peopleRecycler.setNestedScrollingEnabled(false);
        // decoration
        NormalLLRVDecoration decoration = new NormalLLRVDecoration(getContext(), AppUtils.dpToPx(getContext(), 0.0F), R.color.white);
        peopleRecycler.addItemDecoration(decoration);
        peopleRecycler.setAdapter(adapter);
        goodDetail = (FightGoodDetailBean) getArguments().getSerializable("order_detail");
        // Unchecked cast back to the list stored by newInstance.
        groupList = (List<FightGroupDetailBean>) getArguments().getSerializable("list");
        adapter.setNewData(groupList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter is named explicitly because the callback's parameter hides the
                // field.
                groupDialog = FightGroupDialog.newInstance(
                        ((FightGroupDetailBean) (FightGroupMoreDialog.this.adapter.getData().get(position))).getTeamid(),
                        goodDetail);
                // Shown through the child fragment manager, so the team dialog belongs to this
                // dialog and is destroyed with it.
                groupDialog.show(getChildFragmentManager(), "");
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
