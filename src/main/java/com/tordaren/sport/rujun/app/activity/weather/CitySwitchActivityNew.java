/*
 * Lets the user find a city by typing in the search box and pick it from the result list,
 * returning the pick to the caller. onCreate sets up the title and list, attaches the search
 * watcher, then creates the repository; the watcher fires only on later edits, so the repository
 * exists by the first search. Each non-empty edit asks the repository for matching cities, and a
 * reply for the current text replaces mDatas and the list adapter. Tapping a row reads the
 * matching mDatas entry and passes it to retHome, which saves the choice, sets the result, starts
 * a weather request and finishes.
 */
package com.tordaren.sport.rujun.app.activity.weather;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.event.EventWeather;
import com.tordaren.business.source.CityRepository;
import com.tordaren.business.source.WeatherSaveRepository;
import com.tordaren.library.common.base.MvpActivityWhite;
import com.tordaren.library.common.bean.CityNewBean;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.Utils;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.CityNewSearchAdapter;
import com.tordaren.sport.rujun.app.presenter.CityPresenter;
import com.tordaren.sport.rujun.app.viewmodel.vo.LocalBean;
import com.tordaren.sport.rujun.event.EventLocation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitySwitchActivityNew extends MvpActivityWhite<CityPresenter> {

    private String TAG = CitySwitchActivityNew.class.getSimpleName();

    private AutoCompleteTextView autoTvSearch;

    private ProgressDialog progressDialog;
    private ListView lvAllCity;

    private CityRepository repository;

    /**
     * Latest search results. The list adapter is built from this list, so a row position indexes
     * it directly. It is null until the first search returns.
     */
    private List<CityNewBean> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_city_switch_new, true);
        initView(savedInstanceState);
        initListener();
        // Only creates the repository; nothing loads until the user types.
        getCityList();
    }

    @Override
    public void onDestroy() {
        // Closes any dialog still open so it does not outlive the activity.
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Persists the choice, returns it as the city and cityid extras with RESULT_OK, marks weather
     * as loading and requests the city's weather, then finishes without waiting for the reply. The
     * callback only posts an EventLocation with zero coordinates on success, and failures are
     * ignored.
     */
    private void retHome(String cityname, String cityid) {
        Log.i("DK_ERROR", "retHome cityname:" + cityname + ",cityid:" + cityid);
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
        // Must be set before any edit reaches afterTextChanged, which calls searchCities on it.
        repository = new CityRepository();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.toastShow(mContext, msg);
    }

    @Override
    public void showDialog() {
        progressDialog = MyProgressDialog.getProgressDialog(this, true, R.string.hy_load_city_data);
        if (progressDialog == null) {
            return;
        }
        // Cancelling the dialog closes the screen with no result.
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
        // Clearing the field after dismissing means repeat calls do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private String mCity = "";

    private void setupTitle() {
        TextView tvTitle = findViewById(R.id.titlebar_content);
        LocalBean bean = (LocalBean) Navigator.getParcelableExtra(getIntent());
        if (bean != null) {
            // A stored choice wins over the GPS city. A null name falls back to a fixed string
            // resource, while a missing bean leaves the title empty.
            if (TextUtils.isEmpty(bean.getChoiceCity())) {
                mCity = bean.getGpsCityName();
            } else {
                mCity = bean.getChoiceCity();
            }
        }
        HYLog.i(TAG, "mCity = " + mCity);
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
        setupTitle();

        autoTvSearch = findViewById(R.id.city_searchbar);

        lvAllCity = findViewById(R.id.lv_city_list);
        // The list has no header view, so position is the index into mDatas.
        lvAllCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a network, the choice is neither saved nor returned, and the screen
                // stays open.
                if (!AndroidUtils.isNetworkAvailable(mContext)) {
                    ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
                    return;
                }
                retHome(mDatas.get(position).getName(), mDatas.get(position).getId());
            }
        });
    }

    @Override
    protected void initListener() {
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
                // Clearing the box starts no search and leaves the previous results on screen.
                if (s.toString().isEmpty()) {
                    return;
                }
                // Every edit starts a new search. Only a response for the text currently in the
                // box sets the list.
                final String query = s.toString();
                repository.searchCities(query, new DataSource.DataSourceCallback<List<CityNewBean>>() {
                    @Override
                    public void onSuccess(List<CityNewBean> param) {
                        // For example, the user types "sh" then "she". If the "sh" reply arrives
                        // last, it is dropped, so the list keeps matching "she".
                        if (!query.equals(autoTvSearch.getText().toString())) {
                            return;
                        }
                        HYLog.i(TAG, "searchCities param = " + param.toString());
                        mDatas = param;
                        // A new adapter for each accepted reply replaces the whole list.
                        CityNewSearchAdapter autoTvAdapter = new CityNewSearchAdapter(mContext, mDatas);
                        lvAllCity.setAdapter(autoTvAdapter);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
            }
        });
    }

    @Override
    protected CityPresenter createPresenter() {
        CityPresenter presenter = new CityPresenter(mContext);
        presenter.setView(this);
        return presenter;
    }


}
