/*
 * Lists the circle posts of one user, whose id comes through newInstance's "id" argument, in a
 * two-column staggered grid. fetchData waits 200 ms, then asks ShopApi.getLocalList for that user
 * with the base class's pageNum, and passes the JSON reply to the base class's loadCache. Each
 * cell shows the author, counts, content and relative time, sizes its picture from the first
 * image's height and loads the first thumbnail. Tapping the picture previews that image full
 * screen, and tapping elsewhere in the cell opens the post's detail screen through onItemClick.
 */
package com.elvezo.fighting_social_benefits.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.activity.circle.CircleDetailActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseListFragment3;
import com.elvezo.fighting_social_benefits.ui.bean.CircleBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;
import com.elvezo.fighting_social_benefits.widget.TopRoundImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class UserDetailCircleItemFragment extends BaseListFragment3<CircleBean> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Null when no arguments bundle was set, and in that case the request carries a null user id.
     */
    private String userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.userId = getArguments().getString("id");

        }

    }

    public static UserDetailCircleItemFragment newInstance(String id) {
        UserDetailCircleItemFragment fragment = new UserDetailCircleItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_detail_item;
    }

    private int page = 1;


    @Override
    public void initData() {

    }

    @Override
    public void fetchData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first two arguments are fixed at 1 and null; only the user id and the page
                // change between calls.
                ShopApi.getLocalList(1, null, userId, pageNum, new NetErrorCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        loadCache(result, new TypeToken<List<CircleBean>>() {
                        });
                    }
                });
            }
        }, 200);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public BaseQuickAdapter<CircleBean, BaseViewHolder> createAdapter() {
        adapter = new BaseQuickAdapter<CircleBean, BaseViewHolder>(R.layout.item_circle_staggeredgrid) {
            @Override
            protected void convert(BaseViewHolder helper, CircleBean item) {
                // Counts become text through + "", the content gets a "#" prefix, and addtime has
                // "000" appended, scaling it by 1000, before relative-time formatting.
                helper.setText(R.id.tv_name, item.getUsername())
                        .setText(R.id.zan, item.getPraisenum() + "")
                        .setText(R.id.comment, item.getCommentnum() + "")
                        .setText(R.id.tv_title, "#" + item.getContent())
                        .setText(R.id.tv_time, DateFormatUtils.formatRelativeTime(item.getAddtime() + "000"));
                AppCompatImageView tv_red_wallet = helper.getView(R.id.tv_red_wallet);


                // Both branches set visibility because cells are recycled; without the else
                // branch, a reused cell would keep the wallet icon from an earlier post.
                if (item.getBonusid() != 0) {
                    tv_red_wallet.setVisibility(View.VISIBLE);
                } else {
                    tv_red_wallet.setVisibility(View.GONE);
                }
                ConstraintLayout reward_layout = helper.getView(R.id.reward_layout);
                // The reward row depends on the shared ConfigKeys.cityWideRewardKey rather than on
                // the item, so all cells show or hide it together for a given key value.
                if (ConfigKeys.cityWideRewardKey.equals("1")) {
                    reward_layout.setVisibility(View.VISIBLE);
                } else {
                    reward_layout.setVisibility(View.GONE);
                }

                QMUIRadiusImageView imageView = helper.getView(R.id.avatar);
                Glide.with(mContext)
                        .load(item.getAvatarthumb())
                        .apply(new RequestOptions().placeholder(R.mipmap.man_avatar)).
                        into(imageView);

                ConstraintLayout item_layout = helper.getView(R.id.item);

                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) item_layout.getLayoutParams();

                TopRoundImageView img = helper.getView(R.id.img);
                ViewGroup.LayoutParams layoutParams1 = img.getLayoutParams();
                // The picture's height is taken in pixels straight from the first entry of
                // getImgs(), which lets each cell in the staggered grid have its own height.
                layoutParams1.height = item.getImgs().get(0).getHeight();
                img.setLayoutParams(layoutParams1);
                // When there is no thumbnail entry, no image request is made for this cell.
                if (item.mapThumbInfo().size() > 0) {
                    Glide.with(mContext).
                            load(item.mapThumbInfo().get(0).bigImageUrl).
                            apply(new RequestOptions().placeholder(R.mipmap.img_loading)).
                            into(img);
                }
                // Because the picture has its own click listener, a tap on it previews the first
                // large image instead of firing the adapter's item click.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
                        photoPreviewIntent.previewPhoto(item.mapThumbInfo().get(0).bigImageUrl);
                        startActivity(photoPreviewIntent.build());
                    }
                });
            }
        };
        adapter.setOnItemClickListener(this);

        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the post by position in the fragment's adapter field and passes its id to the
        // detail screen as a string.
        CircleDetailActivity.start3(getContext(), this.adapter.getData().get(position).getId() + "");
    }
}
