/*
 * Form screen that creates a delivery address or edits and deletes an existing one, then returns
 * the server's AddressBean to the caller. Callers launch it for a result with request code 10003.
 * An "address_data" extra switches it to edit mode, which fills the form, shows the delete button
 * and keeps the address id for submit and delete. The province, city and area come from an options
 * picker whose three parallel lists are refilled from the bundled province.json each time the area
 * field is tapped. Save and delete both adjust the "pre_address" disk cache before finishing with
 * RESULT_OK.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.bean.AddressBean;
import com.elvezo.fighting_social_benefits.ui.bean.ProvinceBean;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class AddOrModifyActivity extends BaseTitleActivity {
    @BindView(R.id.et_name)
    AppCompatEditText mEtName;
    @BindView(R.id.et_phone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.tv_choose_area)
    AppCompatTextView mTvChooseArea;
    @BindView(R.id.et_address)
    AppCompatEditText mEtAddress;
    @BindView(R.id.sb_default_address)
    SwitchButton mDefaultAddress;
    @BindView(R.id.tv_delete_address)
    AppCompatTextView mTvDeleteAddress;

    /**
     * Three parallel picker levels: cityList[p] holds the cities of provinceList[p], and
     * areaList[p][c] holds the areas of the c-th city of province p.
     */
    private List<ProvinceBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceBean.ChildrenBeanX>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ProvinceBean.ChildrenBeanX.ChildrenBean>>> areaList = new ArrayList<>();

    /**
     * Chosen region names. They are set either from the edited address or from the picker, and are
     * sent unchanged on save.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Stays null when adding. In edit mode it identifies the address for submit, for delete and
     * for the cache check.
     */
    private String addressId;
    /**
     * Kept so that the delete success callback can dismiss the confirm dialog the request came
     * from.
     */
    private QMUIDialog deleteDialog = null;
    private OptionsPickerView pickerView = null;

    /**
     * Opens an empty form for a result with request code 10003, the code AddressActivity listens
     * for. The context must be an Activity, or the cast throws.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddOrModifyActivity.class);
        ((Activity) context).startActivityForResult(intent, 10003);
    }

    /**
     * Same launch, with the address passed as "address_data". initContentView casts it back to
     * AddressBean.DataBean, so a different Serializable type fails there.
     */
    public static void startWithData(Context context, Serializable addressData) {
        Intent intent = new Intent(context, AddOrModifyActivity.class);
        intent.putExtra("address_data", addressData);
        ((Activity) context).startActivityForResult(intent, 10003);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_modify;
    }

    @Override
    public String getTitleText() {
        // The save button is created here and wired to saveAddress. The returned title is the same
        // in add and edit mode.
        Button button = topBar.b("保存", R.id.topbar_address_sava_r1);
        button.setTextColor(context.getResources().getColor(R.color.color_e3294d));
        button.setOnClickListener(this::saveAddress);
        return "添加地址";
    }

    @Override
    protected void initContentView(View onCreate) {
        // The form is filled before the picker is built. The picker's lists stay empty until the
        // area field is tapped.
        if (getIntent().hasExtra("address_data")) {
            fillForm((AddressBean.DataBean) getIntent().getSerializableExtra("address_data"));
        }
        initPicker();
    }

    /* 加入旧数据 */
    private void fillForm(AddressBean.DataBean address) {
        mTvDeleteAddress.setVisibility(View.VISIBLE);
        mEtName.setText(address.realname);
        mEtPhone.setText(address.mobile);
        mTvChooseArea.setText(address.getChooseArea());
        mEtAddress.setText(address.address);
        mDefaultAddress.setChecked(address.getIsDefault());
        addressId = address.id;
        province = address.province;
        city = address.city;
        area = address.area;
    }

    /* 加入地址选择器 */
    private void initPicker() {
        pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {

            // The three options are indices into the parallel lists, and each level falls back to
            // an empty string when its list is empty. The names are joined with no separator:
            // indices (0,1,2) give provinceList[0], then its second city, then that city's third
            // area.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = provinceList.size() > 0 ? provinceList.get(options1).getPickerViewText() : "";
                city = cityList.size() > 0 && cityList.get(options1).size() > 0 ? cityList.get(options1).get(option2).text : "";
                area = cityList.size() > 0 && areaList.get(options1).size() > 0 && areaList.get(options1).get(option2).size() > 0 ? areaList.get(options1).get(option2).get(options3).text : "";
                String areaText = province + city + area;
                mTvChooseArea.setText(areaText);
            }
        }).a("城市选择")
                .b(0xFF000000)
                .c(0xFF000000)
                .a(20).a();
    }

    /* 保存地址 */
    public void saveAddress(View view) {
        // Nothing is sent unless checkInput passes. The default switch goes out as "1" or "0", and
        // addressId is null for a new address.
        if (checkInput()) {
            ShopApi.submitAddress(mEtName.getText().toString(),
                    mEtPhone.getText().toString(),
                    province,
                    city,
                    area,
                    mEtAddress.getText().toString(),
                    mDefaultAddress.isChecked() ? "1" : "0",
                    addressId,
                    new LoadingCallback<AddressBean>(context) {
                        @Override
                        public void onSuccess(AddressBean addressBean, int id) {
                            // When the callback delivers null, the form stays open.
                            if (addressBean != null) {

                                // 编辑的地址若是缓存的默认地址且不再设为默认，则清除缓存
                                if (!TextUtils.isEmpty(addressId)) {
                                    AddressBean.DataBean preData = (AddressBean.DataBean) CacheDiskStaticUtils.getSerializable("pre_address");
                                    if (preData != null) {
                                        if (addressId.equals(preData.id)) {
                                            if (!mDefaultAddress.isChecked()) {
                                                CacheDiskStaticUtils.remove("pre_address");
                                            }
                                        }
                                    }
                                }
                                ToastUtils.showShort("添加成功");
                                // The whole AddressBean goes back as "result_address_data", and
                                // AddressActivity replaces its shown list with that bean's data.
                                Intent intent = new Intent();
                                intent.putExtra("result_address_data", addressBean);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
        }
    }

    /* 选择地址 */
    @OnClick(R.id.tv_choose_area)
    public void chooseArea(View view) {
        // loadProvinces runs as the argument to just, before subscribeOn takes effect. The
        // observer receives the result on the main thread, first in onNext and then in
        // onCompleted.
        Observable.just(loadProvinces()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ProvinceBean>>() {

                    @Override
                    public void onCompleted() {
                        // Runs after onNext has rebuilt the lists, so the picker receives current
                        // data. The soft keyboard is hidden first if it is showing.
                        if (KeyboardUtils.isSoftInputVisible(AddOrModifyActivity.this)) {
                            KeyboardUtils.hideSoftInput(AddOrModifyActivity.this);
                        }
                        if (pickerView != null) {
                            pickerView.a(provinceList, cityList, areaList);
                            pickerView.e();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ProvinceBean> response) {
                        bindProvinces(response);
                    }
                });
    }

    /* 删除地址 */
    @OnClick(R.id.tv_delete_address)
    public void deleteAddress(View view) {
        // Only asks for confirmation here. The request is sent from the dialog's callback, and the
        // dialog is kept in deleteDialog so it can be dismissed later.
        deleteDialog = DialogUtil.showConfirmDialog(context, "确定要删除该地址吗？", v -> deleteAddressRequest(v));
    }

    private void deleteAddressRequest(View view) {
        // Deletes by addressId, which is set only in edit mode, the mode that makes the delete
        // button visible.
        ShopApi.deleteAddress(addressId, new LoadingCallback<AddressBean>(context) {
            @Override
            public void onSuccess(AddressBean addressBean, int id) {
                if (addressBean != null) {
                    deleteDialog.dismiss();
                    // Whether the cached default is removed depends on the switch state, not on
                    // the cached id.
                    if (mDefaultAddress.isChecked()) {
                        CacheDiskStaticUtils.remove("pre_address");
                    }
                    ToastUtils.showShort("删除成功");
                    Intent intent = new Intent();
                    intent.putExtra("result_address_data", addressBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Rebuilds the three parallel lists from the parsed provinces. For example, one province with
     * cities X and Y gives cityList = [[X, Y]] and areaList = [[areas of X, areas of Y]].
     */
    private void bindProvinces(List<ProvinceBean> response) {
        // 重复选择时先清空，避免数据重复
        provinceList.clear();
        this.cityList.clear();
        areaList.clear();
        provinceList.addAll(response);
        for (int a = 0; a < response.size(); a++) {//遍历省份
            // This local cityList shadows the field, so the field is reached through this.cityList
            // inside the loop.
            ArrayList<ProvinceBean.ChildrenBeanX> cityList = new ArrayList<>();//城市
            ArrayList<ArrayList<ProvinceBean.ChildrenBeanX.ChildrenBean>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int b = 0; b < response.get(a).children.size(); b++) {//遍历该省份的所有城市
                ProvinceBean.ChildrenBeanX city = response.get(a).children.get(b);
                cityList.add(city);
                ArrayList<ProvinceBean.ChildrenBeanX.ChildrenBean> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                // Each city's areas are copied into a new list instead of reusing city.children.
                cityAreaList.addAll(city.children);
                provinceAreaList.add(cityAreaList);
            }
            this.cityList.add(cityList);
            areaList.add(provinceAreaList);
        }
    }

    /**
     * Reads province.json from the app's assets and parses it with Gson into the province tree.
     */
    public List<ProvinceBean> loadProvinces() {
        String cityData = ResourceUtils.readAssets2String("province.json");
        return GsonUtils.fromJson(cityData, new TypeToken<List<ProvinceBean>>() {
        }.getType());
    }

    /**
     * Checks the name, phone, area and detail address in that order. It stops at the first empty
     * field with a toast and moves focus there. Each test checks only that the field is non-empty.
     */
    public boolean checkInput() {
        if (mEtName.length() == 0) {
            ToastUtils.showShort("请填写收件人姓名");
            mEtName.requestFocus();
            return false;
        }
        if (mEtPhone.length() == 0) {
            ToastUtils.showShort("请输入正确的手机号");
            mEtPhone.requestFocus();
            return false;
        }
        if (mTvChooseArea.length() == 0) {
            ToastUtils.showShort("请正确选择省市区");
            mTvChooseArea.requestFocus();
            return false;
        }
        if (mEtAddress.length() == 0) {
            ToastUtils.showShort("请正确填写详细地址");
            mEtAddress.requestFocus();
            return false;
        }
        return true;
    }

}
