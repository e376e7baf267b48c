/*
 * Holds the device's last reported location in static fields, filled by a single-shot,
 * high-accuracy location client. getInstance creates the client on first use, and startLocation
 * then requests a fix. The listener copies the coordinates and address parts into the statics and
 * saves the city to shared preferences. On failure only district is overwritten, with a failure
 * text, so the other fields keep their earlier values. startLocation uses the static client
 * directly, so getInstance must have run first.
 */
package com.elvezo.fighting_social_benefits.utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.elvezo.fighting_social_benefits.R;

/**
 * 定位工具类
 * 单例模式
 */
public class LocationHelper {

    /**
     * Public and static, and replaced whenever initClient runs.
     */
    public static AMapLocationClient locationClient = null;
    private static LocationHelper instance = null;

    //定位用的信息
    public static int locationType = 0;
    public static double latitude = 0;
    public static double longitude = 0;
    public static float accuracy = 0;
    public static String address = null;
    public static String country = null;
    public static String province = null;
    public static String city = null;
    public static String district = null;
    public static String street = null;
    public static String streetNum = null;
    public static String cityCode = null;
    public static String adCode = null;
    public static String aoiName = null;

    /**
     * 构造函数
     */
    private LocationHelper(Context context) {
        initClient(context);
    }

    /**
     * 获取实体
     */
    public static LocationHelper getInstance(Context context) {
        // Double-checked creation. The Context from the first call is the one the client and
        // listener keep, and contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null)
                    instance = new LocationHelper(context);
            }
        }
        return instance;
    }

    /**
     * 初始化高德地图
     */
    public AMapLocationClient initClient(Context context) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Each start yields a single result, so a fresh reading needs another startLocation call.
        option.setOnceLocation(true);

        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result changes no field.
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {//定位成功
                        locationType = aMapLocation.getLocationType();
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                        accuracy = aMapLocation.getAccuracy();
                        address = aMapLocation.getAddress();
                        country = aMapLocation.getCountry();
                        province = aMapLocation.getProvince();
                        city = aMapLocation.getCity();
                        // Only the city is persisted, under the key "pref_Location"; all other
                        // fields exist only in memory.
                        SPUtils.getInstance().put("pref_Location", city);
                        district = aMapLocation.getDistrict();
                        street = aMapLocation.getStreet();
                        streetNum = aMapLocation.getStreetNum();
                        cityCode = aMapLocation.getCityCode();
                        adCode = aMapLocation.getAdCode();
                        aoiName = aMapLocation.getAoiName();
                    } else if (aMapLocation.getErrorCode() == 12) {//12 - 缺少定位权限
                        ToastUtils.showShort("缺少定位权限，请在设置中开启定位权限。");
                        // Error 12 adds a toast before setting the failure text; every other error
                        // code sets only district.
                        district = context.getResources().getString(R.string.location_failed_text);
                    } else {
                        district = context.getResources().getString(R.string.location_failed_text);
                    }
                }
            }
        });

        return locationClient;
    }

    /**
     * 开始定位
     */
    public static void startLocation() {
        // Skips the request while the client is already running.
        if (!locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }
}
