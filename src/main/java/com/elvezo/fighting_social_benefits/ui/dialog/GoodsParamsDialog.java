/*
 * Builds the content of a parameters panel for a BottomSheetLayout. The constructor inflates the
 * panel together with its list and adapter. setParamsData loads title and value pairs into that
 * list, and toggleSheet switches the panel through the sheet. The inflated popView is what goes
 * into the sheet, not this View itself.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsDetailBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;

import java.util.List;

/**
 * Only a two-argument constructor exists because the sheet is required, so the lint warning about
 * the standard View constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
public class GoodsParamsDialog extends View {

  private Context context;
  private LayoutInflater inflater;

  private BottomSheetLayout bottomSheet;
  private View popView;
  private RecyclerView paramsList;

  private BaseQuickAdapter<GoodsDetailBean.ParamsBean, BaseViewHolder> adapter;

  public GoodsParamsDialog(Context context, BottomSheetLayout bottomSheetLayout) {
    super(context);
    this.context = context;
    this.bottomSheet = bottomSheetLayout;
    inflater = LayoutInflater.from(context);

    initView();
  }

  private void initView() {
    // Inflated with the sheet as parent so its layout params suit the sheet, but not attached;
    // toggleSheet hands it over later.
    popView = inflater.inflate(R.layout.pop_parameter, bottomSheet, false);

    paramsList = (RecyclerView) popView.findViewById(R.id.parameter_list);
    paramsList.setLayoutManager(new LinearLayoutManager(context));

    // The divider height is 0.1 dp converted to device pixels and drawn in the line colour.
    NormalLLRVDecoration dd = new NormalLLRVDecoration(context,
            AppUtils.dpToPx(context, 0.1f), R.color.line);

    paramsList.addItemDecoration(dd);

    adapter = new BaseQuickAdapter<GoodsDetailBean.ParamsBean, BaseViewHolder>(R.layout.item_fight_good_parameter) {
      @Override
      protected void convert(BaseViewHolder helper, GoodsDetailBean.ParamsBean item) {
        helper.setText(R.id.parameter_name, item.title)
                .setText(R.id.tv_parameter,item.value);
      }
    };

    paramsList.setAdapter(adapter);
  }



  /**
   * Passes the list straight to the adapter, replacing any earlier rows.
   */
  public void setParamsData(@Nullable List<GoodsDetailBean.ParamsBean> params) {
    if (adapter != null) {
      adapter.setNewData(params);
    }
  }

  public void toggleSheet(){
    // If the sheet's d() check returns true, c() is called; otherwise a() receives popView.
    if (bottomSheet.d()) {
      bottomSheet.c();
    } else {
      bottomSheet.a(popView);
    }
  }
}
