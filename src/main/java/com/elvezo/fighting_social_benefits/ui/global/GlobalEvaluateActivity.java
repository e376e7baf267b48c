/*
 * Shows a paged list of reviews for one product, filtered by a row of labels. The launching screen
 * passes a comment-count object in the intent under "countBean". setListeners reads it back, fills
 * the label row from its counts and installs a listener that maps the tapped label to a filter
 * string and refreshes. loadData sends the current page, the product id from that object and the
 * filter to ShopApi, and hands each returned page to setData. Tapping a review photo opens a
 * preview screen from a builder that setListeners prepares.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsEvaluateBean;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalPurchaseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GlobalEvaluateActivity extends CommonListActivity<GoodsEvaluateBean.ListBean> implements BGANinePhotoLayout.Delegate {

    @BindView(R.id.lv_labels_view)
    LabelsView lvLabelsView;
    /**
     * Read from the intent in setListeners. While it is null, loadData sends no request and the
     * label row is never filled.
     */
    private GlobalPurchaseBean.CommentCountBean commentCountBean = null;//评论数量
    /**
     * Built once in setListeners and reused for every photo tap, so onClickNinePhotoItem relies on
     * setListeners having run first.
     */
    private BGAPhotoPreviewActivity.IntentBuilder photoPreviewBuilder;
    /**
     * Sent as the type filter on every request. Only the label listener changes it, by tapped
     * position.
     */
    private String evaluateType = "all";//查询评论类型 all:全部 good：好评 bad：差评 normal：中评 pic：带图

    /**
     * Stores the count bean as a serializable extra under "countBean", the same key setListeners
     * reads back.
     */
    public static void start(Context context, GlobalPurchaseBean.CommentCountBean commentCountBean) {
        Intent intent = new Intent(context, GlobalEvaluateActivity.class);
        intent.putExtra("countBean", commentCountBean);
        context.startActivity(intent);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // No request goes out until setListeners has read the count bean, because the product id
        // comes from it.
        if (null != commentCountBean) {
            ShopApi.getGpsMallComments(mPage, commentCountBean.goodsid, evaluateType, new LoadingCallback<GoodsEvaluateBean>(context) {

                @Override
                public void onLoaded(GoodsEvaluateBean bean, int totalNumber) {
                    // The page's list goes straight to setData with isRefresh and the constant 10
                    // and false, so a refresh and a next-page load differ only in how setData
                    // treats the flag.
                    setData(isRefresh, bean.list, 10, false);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_evaluate;
    }

    @Override
    public String getTitleText() {
        return "全部评价";
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // One review per row in a vertical list.
        return new LinearLayoutManager(this);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null adds no divider between reviews.
        return null;
    }

    @Override
    public BaseQuickAdapter<GoodsEvaluateBean.ListBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<GoodsEvaluateBean.ListBean, BaseViewHolder>(R.layout.item_evaluate) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, GoodsEvaluateBean.ListBean t) {
                bindItem(baseViewHolder, t);
            }

            // Each row registers this activity as the photo layout's delegate, so taps on any
            // review's images reach onClickNinePhotoItem.
            protected void bindItem(BaseViewHolder viewHolder, GoodsEvaluateBean.ListBean listBean) {
                BGANinePhotoLayout bgaNinePhotoLayout = viewHolder.getView(R.id.npl_item_moment_photos);
                bgaNinePhotoLayout.setDelegate(GlobalEvaluateActivity.this);
                bgaNinePhotoLayout.setData((ArrayList<String>) listBean.images);
                viewHolder.setText(R.id.tv_item_moment_nickname, listBean.nickname)
                        .setText(R.id.tv_item_moment_createtime, listBean.createtime)
                        .setText(R.id.tv_item_moment_content, listBean.content)
                        .setText(R.id.tv_option_name, listBean.option_name)
                        .setRating(R.id.rb_ratingBar, listBean.getLevel());
            }
        };
    }

    @Override
    protected void setListeners(RecyclerView recyclerView, BaseQuickAdapter<GoodsEvaluateBean.ListBean, BaseViewHolder> adapter) {
        super.setListeners(recyclerView, adapter);
        // The empty layout is attached to the RecyclerView's parent and shows when no reviews come
        // back.
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerView.getParent());
        // Images saved from the preview screen go to the "MWSPhotoPickerDownload" folder under the
        // external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), "MWSPhotoPickerDownload");
        photoPreviewBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this).saveImgDir(file);
        //评论数量
        commentCountBean = (GlobalPurchaseBean.CommentCountBean) getIntent().getSerializableExtra("countBean");
        if (null != commentCountBean) {
            // The labels come from getCountData. Their order must match the positions handled in
            // the switch below.
            lvLabelsView.setLabels(commentCountBean.getCountData());
            // Selecting position 0 keeps the highlighted label in step with the initial "all"
            // filter.
            lvLabelsView.setSelects(0);
            lvLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // Positions map to 0 all, 1 good, 2 normal, 3 bad, 4 pic. For example, tapping
                    // the fourth label (position 3) sends "bad". Any other position keeps the old
                    // filter but still refreshes.
                    switch (position) {
                        case 0:
                            evaluateType = "all";
                            break;
                        case 1:
                            evaluateType = "good";
                            break;
                        case 2:
                            evaluateType = "normal";
                            break;
                        case 3:
                            evaluateType = "bad";
                            break;
                        case 4:
                            evaluateType = "pic";
                            break;

                    }
                    lvLabelsView.setSelects(position);
                    // onRefresh reloads the list so it reflects the newly chosen filter.
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout bgaNinePhotoLayout, View view, int i, String s, List<String> list) {
        // One image previews just the clicked item. Several images preview the whole set, opened
        // at the clicked position: tapping the third of five passes all five with currentPosition
        // 2.
        if (bgaNinePhotoLayout.getItemCount() == 1) {
            photoPreviewBuilder.previewPhoto(bgaNinePhotoLayout.getCurrentClickItem());
        } else if (bgaNinePhotoLayout.getItemCount() > 1) {
            photoPreviewBuilder.previewPhotos(bgaNinePhotoLayout.getData()).currentPosition(bgaNinePhotoLayout.getCurrentClickItemPosition());
        }
        // The builder is shared, so build() uses whatever the branch above last set on it.
        startActivity(photoPreviewBuilder.build());
    }
}
