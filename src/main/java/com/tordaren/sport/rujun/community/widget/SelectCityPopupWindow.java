/*
 * Shows a side panel of provinces and their cities, built from a JSON asset, that opens at the end
 * edge of an activity and dims the window behind it. open() fills the list on first use through
 * setData(), which parses the asset with Gson into ProvinceAndCity records and turns each into a
 * ProvinceItem with CityItem children for the tree adapter. Picking a city calls onCitySelected(),
 * which subclasses override, then close(), which restores the window alpha before dismissing. The
 * location row shows whatever setLocation() is given, and tapping it only posts an event on the
 * event bus.
 */
package com.tordaren.sport.rujun.community.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.CityTreeAdapter;
import com.tordaren.sport.rujun.community.beans.BaiduLocation;
import com.tordaren.sport.rujun.community.beans.CityItem;
import com.tordaren.sport.rujun.community.beans.Constants;
import com.tordaren.sport.rujun.community.beans.MessageWrap;
import com.tordaren.sport.rujun.community.beans.ProvinceAndCity;
import com.tordaren.sport.rujun.community.beans.ProvinceItem;
import com.tordaren.sport.rujun.community.utils.EventBusUtil;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectCityPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * One shared list instance: the adapter is built over it and setData() clears and refills this
     * same object, so open() can use its size to tell whether the tree has been loaded yet.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();

    private CityTreeAdapter cityTreeAdapter;
    private LinearLayout btnLocation;
    private RecyclerView rvProvinceCity;
    private TextView tvLocation;

    /**
     * Kept so getProvinceAndCityList() can read the asset, and so a selection can close the popup
     * when this is an Activity.
     */
    private Context context;

    public SelectCityPopupWindow(Context context) {
        super(context);
        this.context = context;

        setOutsideTouchable(true);  // 设置 点击外部 可以消失
        setFocusable(true);
        // Inflated with a null parent, so the layout file's root size is not applied; the popup
        // size is set in init() instead.
        init(context, LayoutInflater.from(context).inflate(R.layout.select_city_layout, null));
    }

    private void init(Context context, View v) {
        setContentView(v);
        btnLocation = v.findViewById(R.id.btn_location);
        btnLocation.setOnClickListener(this);
        tvLocation = v.findViewById(R.id.tv_location);
        rvProvinceCity = v.findViewById(R.id.rv_province_city);
        rvProvinceCity.setLayoutManager(new LinearLayoutManager(context));
        // The adapter's selection hook is forwarded to this window's overridable onCitySelected()
        // and then the popup closes; close() needs an Activity to restore its window alpha, so
        // with any other Context the popup stays open after a pick.
        cityTreeAdapter = new CityTreeAdapter(dataList) {
            @Override
            public void onCitySelected(CityItem cityItem) {
                SelectCityPopupWindow.this.onCitySelected(cityItem);
                if (context instanceof Activity) {
                    SelectCityPopupWindow.this.close((Activity) context);
                }
            }
        };
        rvProvinceCity.setAdapter(cityTreeAdapter);
        try {
            DisplayMetrics metrics = Tools.getDisplayMetrics(context);
            // Width is 70% of the screen width, e.g. 756 px on a 1080 px wide display, while the
            // height is the full screen height.
            setWidth((int) (metrics.widthPixels * 0.7));
            setHeight(metrics.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCitySelected(CityItem cityItem) {
        // 子类实现该方法
    }

    /**
     * Alternative sizing taken from the activity's decor view: 80% of its width and its height
     * minus the status bar, so the status bar is not covered. The values are applied inside
     * post(), after the decor view has been laid out and reports real sizes; on a popup already
     * showing they take effect on the next show or update().
     */
    public void setWindowSize(Activity activity) {
        try {
            // 不能用全屏，需要保留状态栏之类的显示，不覆盖它们
            int statusBarHeight = Tools.getStatusBarHeight(activity);
            View contentView = activity.getWindow().getDecorView();
            contentView.post(() -> {
                // For example a 1080 x 2340 decor view with a 72 px status bar gives 864 x 2268.
                int width = (int) (contentView.getWidth() * 0.8);
                int height = contentView.getHeight();
                setWidth(width);
                setHeight(height - statusBarHeight);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When reading or parsing fails it returns early and keeps the current items. A province with
     * a null or empty city list still gets a header row, just with no children.
     */
    public void setData() {
        List<ProvinceAndCity> provinceAndCityList = getProvinceAndCityList();
        if (provinceAndCityList == null) {
            return;
        }
        dataList.clear();
        for (ProvinceAndCity provinceAndCity : provinceAndCityList) {
            ProvinceItem provinceItem = new ProvinceItem();
            provinceItem.setName(provinceAndCity.getName());
            List<String> city = provinceAndCity.getCity();
            if (city != null && !city.isEmpty()) {
                for (String cityName : city) {
                    CityItem cityItem = new CityItem();
                    cityItem.setName(cityName);
                    // Each city carries its province name so a selection handler can show both.
                    cityItem.setProvince(provinceAndCity.getName());
                    provinceItem.addSubItem(cityItem);
                }
            }
            dataList.add(provinceItem);
        }
        cityTreeAdapter.setNewData(dataList);
    }

    /**
     * Returns null when the asset is empty or the JSON fails to parse, which setData() treats as
     * no change.
     */
    private List<ProvinceAndCity> getProvinceAndCityList() {
        String json = Tools.getAssetsJson(context, Constants.PROVINCE_JSON_PATH);
        if (!TextUtils.isEmpty(json)) {
            try {
                // The anonymous TypeToken subclass keeps the generic List<ProvinceAndCity> type,
                // so Gson builds ProvinceAndCity objects rather than plain maps.
                Type type = new TypeToken<List<ProvinceAndCity>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Data is loaded only while the list is empty, so the asset is parsed once per window unless
     * loading failed. Anchored on the decor view with Gravity.END, the panel sits on the right in
     * left-to-right layouts, and the activity window is dimmed at the same time.
     */
    public void open(Activity activity) {
        if (dataList.size() <= 0) {
            setData();
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.END, 0, 0);
        backgroundAlpha(activity, true);
    }

    public void close(Activity activity) {
        backgroundAlpha(activity, false);
        dismiss();
    }

    /**
     * Shows just the city when both fields hold the same name, otherwise "province · city".
     */
    public void setLocation(BaiduLocation location) {
        if (tvLocation != null) {
            String province = location.getProvince();
            String city = location.getCity();
            if (TextUtils.equals(province, city)) {
                tvLocation.setText(city);
            } else {
                tvLocation.setText(String.format("%s · %s", province, city));
            }
        }
    }

    /**
     * 背景透明
     */
    public void backgroundAlpha(Activity act, boolean show) {
        // Changes the whole activity window's alpha, 0.4 while shown and 1.0 otherwise, and
        // toggles FLAG_DIM_BEHIND; the changed attributes only take effect once written back with
        // setAttributes().
        Window window = act.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (show) {
            lp.alpha = 0.4f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            lp.alpha = 1.0f;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_location) {
            // Only posts an event; the label itself changes only when setLocation() is called.
            EventBusUtil.post(new MessageWrap("EVENT_FIND_TEAM_REFRESH_LOCATION", null));
        }
    }
}
