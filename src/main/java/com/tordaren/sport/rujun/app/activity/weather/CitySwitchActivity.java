/*
 * Lets the user pick a weather city from a hot-city grid, a full list with a letter index bar, or
 * a search box, and returns the pick to the caller. onCreate wires the views, adds a floating
 * letter overlay to the window and starts a city load behind a progress dialog. The results arrive
 * later as EventCity events on the main thread; they fill all three adapters and close the dialog.
 * Every click goes through one shared listener into retHome, which saves the choice, sets the
 * result, starts a weather request and finishes. The overlay appears on each letter touch, and the
 * handler hides it one second after the last one.
 */
package com.tordaren.sport.rujun.app.activity.weather;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.event.EventWeather;
import com.tordaren.business.source.CityRepository;
import com.tordaren.business.source.WeatherSaveRepository;
import com.tordaren.library.common.base.MvpActivityWhite;
import com.tordaren.library.common.bean.CityBean;
import com.tordaren.library.common.bean.CityCollectionBean;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.event.EventCity;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.Utils;
import com.tordaren.library.common.widget.MyLetterListView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.AllCityAdapter;
import com.tordaren.sport.rujun.app.adapter.CitySearchAdapter;
import com.tordaren.sport.rujun.app.adapter.HotCityAdapter;
import com.tordaren.sport.rujun.app.adapter.IOnCityItemClick;
import com.tordaren.sport.rujun.app.presenter.CityPresenter;
import com.tordaren.sport.rujun.app.viewmodel.vo.LocalBean;
import com.tordaren.sport.rujun.event.EventLocation;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CitySwitchActivity extends MvpActivityWhite<CityPresenter> implements MyLetterListView.OnTouchingLetterChangedListener {

    /**
     * Message code the handler reacts to by hiding the letter overlay; in this class it is sent
     * only by run.
     */
    private static final int CODE_HIDE_OVERLAY = 0x04;
    private String TAG = "CitySwitchActivity";

    private AutoCompleteTextView autoTvSearch;

    private ProgressDialog progressDialog;
    private GridView gvHotCity;
    private ListView lvAllCity;

    private TextView tvOverlay;
    private MyLetterListView letterListView;
    /**
     * Maps each index letter to the position of its first city in the full list; initAlphaIndex
     * rebuilds it on each CITY_GET_SUCC event.
     */
    private HashMap<String, Integer> hashAlphaIndexer = new HashMap<>();
    /**
     * Same length as the full list; it holds the letter only where that letter's run starts and
     * null elsewhere.
     */
    private String[] sections;
    private CityRepository repository;
    private LayoutInflater inflater;

    private MyHandler mHandler;
    private WindowManager windowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_city_switch, true);
        FitStateUI.setImmersionStateMode(this);
        // Registered before getCityList starts the load, so replies posted during the load reach
        // handleRequestEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Created on the main thread, so hide messages are handled there and may touch tvOverlay.
        mHandler = new MyHandler();
        initView(savedInstanceState);
        initListener();
        // Must run after initView, which creates the inflater used here.
        initOverlay();
        getCityList();
    }

    private void initOverlay() {
        // Inflated with no parent because it is added straight to the window, not to the layout.
        tvOverlay = (TextView) inflater.inflate(R.layout.hy_overlay, null);
        tvOverlay.setVisibility(View.INVISIBLE);
        // The overlay wraps its text and is neither touchable nor focusable, so touches and key
        // input still reach the list and index bar beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(tvOverlay, lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCity requestEvent) {
        switch (requestEvent.mSubId) {
            // After a successful store the cities are read again through getCities, and the
            // repository is recreated if it is missing.
            case EventCity.CITY_STORE_SUCC:
                if (repository == null) {
                    repository = new CityRepository();
                }
                repository.getCities();
                break;
            case EventCity.CITY_STORE_FAIL:
                // The dialog closes and the screen finishes without calling setResult, so the
                // caller gets no OK result.
                dismissDialog();
                finish();
                break;
            case EventCity.CITY_GET_SUCC:
                CityCollectionBean entity = (CityCollectionBean) requestEvent.mParam;
                // Must be built from the same list as the all-city adapter, because the stored
                // positions index into that list.
                initAlphaIndex(entity.getWeatherCityList());//初始化字母索引
                gvHotCity.requestFocus();

                List<CityBean> hotCityList = entity.getWeatherCityListHot();
                HYLog.i(TAG, "mCity = " + mCity);
                // A hot city is marked when its name is a substring of the current city. For
                // example, current "Shenzhen City" marks "Shenzhen"; with mCity empty, nothing is
                // marked.
                for (CityBean city : hotCityList) {
                    if (mCity.contains(city.getCitycn())) {
                        city.setSelected(true);
                    } else {
                        city.setSelected(false);
                    }
                }

                // All three adapters share mClick, so every pick goes through the same network
                // check and retHome.
                HotCityAdapter hotCityAdapter = new HotCityAdapter(mContext, hotCityList);
                hotCityAdapter.setClick(mClick);
                gvHotCity.setAdapter(hotCityAdapter);

                AllCityAdapter allCityAdapter = new AllCityAdapter(mContext, entity.getWeatherCityList());
                allCityAdapter.setItemClick(mClick);
                lvAllCity.setAdapter(allCityAdapter);

                CitySearchAdapter autoTvAdapter = new CitySearchAdapter(mContext, entity.getWeatherCityList());
                autoTvSearch.setAdapter(autoTvAdapter);
                autoTvAdapter.setItemClick(mClick);
                dismissDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        // The overlay was added to the window directly, so it has to be removed here or the window
        // still holds it after the activity is gone.
        if (tvOverlay != null) {
            windowManager.removeViewImmediate(tvOverlay);
        }
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // A letter that has no city in the index is ignored, and the list stays where it is.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (hashAlphaIndexer == null || hashAlphaIndexer.get(s) == null) {
            return;
        }
        int position = hashAlphaIndexer.get(s);
        // Offsets by the header holding the hot-city grid; for example, a letter first at index 5
        // with one header selects row 6.
        lvAllCity.setSelection(position + lvAllCity.getHeaderViewsCount());
        // position is always a run start, so sections holds the letter there, not null.
        tvOverlay.setText(sections[position]);
        tvOverlay.setVisibility(View.VISIBLE);
        // Cancelling the pending hide and posting a new one keeps the overlay up while the finger
        // moves; it hides one second after the last change.
        if (mHandler != null) {
            mHandler.removeCallbacks(run);
        }
        if (mHandler != null)
            mHandler.postDelayed(run, 1000);
    }

    /**
     * Sends the hide message instead of touching the view itself.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(CODE_HIDE_OVERLAY);
            }
        }
    };

    /* 初始化字母索引 */
    private void initAlphaIndex(List<CityBean> list) {
        hashAlphaIndexer.clear();
        sections = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // 当前汉语拼音首字母
            String cificf = list.get(i).getCityfc();
            // 上个首字母，如果不存在设为" "
            String cifcfBefore = (i - 1) >= 0 ? list.get(i - 1).getCityfc() : " ";
            if (!cifcfBefore.equals(cificf)) {
                String name = list.get(i).getCityfc();
                hashAlphaIndexer.put(name, i);
                sections[i] = name;
            }
        }
    }

    /**
     * Without a network, nothing is saved and the screen stays open.
     */
    private IOnCityItemClick mClick = new IOnCityItemClick() {
        @Override
        public void onClick(CityBean cityBean) {
            if (!AndroidUtils.isNetworkAvailable(mContext)) {
                ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
                return;
            }
            retHome(cityBean.getCitycn(), "" + cityBean.getCityid());
        }
    };

    /**
     * Persists the choice, returns it to the caller as the city and cityid extras with RESULT_OK,
     * marks weather as loading and requests that city's weather. finish runs at once without
     * waiting for the reply. The callback touches no views: on success it only posts an
     * EventLocation with zero coordinates, and a failure is ignored.
     */
    private void retHome(String cityname, String cityid) {
        Log.i("DK_ERROR", "retHome cityname:" + cityname + ",cityid:" + cityid);
        // Hides any keyboard the search box opened before the screen closes.
        Utils.closeInputMethod(this);
        SPfUtils.getInstance().setValue("user_choice_city", cityname);
        SPfUtils.getInstance().setValue("user_choice_city_id", cityid);
        Intent intent = new Intent();
        intent.putExtra("city", cityname);
        intent.putExtra("cityid", cityid);
        setResult(RESULT_OK, intent);
        EventBus.getDefault().post(new EventWeather(EventWeather.SUB_GET_ING));
        WeatherSaveRepository.getInstance().requestCityWeather(cityname, cityid, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object param) {
                EventBus.getDefault().post(new EventLocation(0.0, 0.0, ""));
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
        finish();
    }

    private void getCityList() {
        // The dialog opens first; the event handler closes it once cities are shown or the store
        // fails.
        showDialog();
        repository = new CityRepository();
        repository.getCities();
        repository.requestCities();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.toastShow(mContext, msg);
    }

    @Override
    public void showDialog() {
        // If no dialog is returned, no cancel listener is set, and dismissDialog still handles the
        // null field.
        progressDialog = MyProgressDialog.getProgressDialog(this, true, R.string.hy_load_city_data);
        if (progressDialog == null) {
            return;
        }
        // Cancelling the load closes the screen without a result.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissDialog();
                finish();
            }
        });
    }

    @Override
    public void setProgressMessage(String s) {

    }

    @Override
    public void dismissDialog() {
        // The field is cleared after dismissing, so the failure event, cancel and onDestroy can
        // all call this without harm.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The current city name, compared against hot city names. It stays empty unless setupTitle
     * finds a LocalBean.
     */
    private String mCity = "";

    private void setupTitle() {
        TextView tvTitle = findViewById(R.id.titlebar_content);
        LocalBean bean = (LocalBean) Navigator.getParcelableExtra(getIntent());
        if (bean != null) {
            // A stored choice wins over the GPS city.
            if (TextUtils.isEmpty(bean.getChoiceCity())) {
                mCity = bean.getGpsCityName();
            } else {
                mCity = bean.getChoiceCity();
            }
        }
        HYLog.i(TAG, "mCity = " + mCity);
        // Only null is replaced with the default string resource; a missing bean leaves mCity
        // empty and the title blank.
        if (mCity == null) {
            mCity = getString(R.string.hy_city_shenzhen);
        }

        tvTitle.setText(mCity);
        findViewById(R.id.titlebar_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs first so mCity is set before any load result reads it.
        setupTitle();
        inflater = LayoutInflater.from(this);

        // This header holds the hot-city grid; it scrolls with the full list and shifts list
        // positions by its count.
        View header = inflater.inflate(R.layout.hy_city_hot, null);
        autoTvSearch = findViewById(R.id.city_searchbar);
        gvHotCity = (GridView) header.findViewById(R.id.gridview1);

        lvAllCity = findViewById(R.id.lv_city_list);
        // Added before any adapter is set, which ListView requires on older Android versions.
        lvAllCity.addHeaderView(header);

        letterListView = findViewById(R.id.cityLetterListView);
    }

    @Override
    protected void initListener() {
        letterListView.setOnTouchingLetterChangedListener(this);

        // Only logs; suggestions come from the adapter set on the search box after loading.
        autoTvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                HYLog.i(TAG, "autoTvSearch onTextChanged s = " + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                HYLog.i(TAG, "autoTvSearch beforeTextChanged s = " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                HYLog.i(TAG, "autoTvSearch afterTextChanged s = " + s);
            }
        });
    }

    @Override
    protected CityPresenter createPresenter() {
        CityPresenter presenter = new CityPresenter(mContext);
        presenter.setView(this);
        return presenter;
    }


    /**
     * Inner class bound to the main looper; it reads this activity's tvOverlay.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_HIDE_OVERLAY:
                    tvOverlay.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
