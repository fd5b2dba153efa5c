/*
 * Diet panel of the My Day screen. Creating the view, a saved target or a qualifying sport event
 * each reload, and here a reload only copies the shared date from MyDayDateManager into dailyDate.
 * The add-record button opens AddRecordActivity.
 */
package com.tordaren.sport.rujun.app.fragment.myday;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tordaren.base.Navigator;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.event.EventSport;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.data.C;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.sports.AddRecordActivity;
import com.tordaren.sport.rujun.app.bean.ReqDelSportDatasBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDayDietFragment extends BaseNormalFragment implements View.OnClickListener {

    private final static String TAG = "MyDayDietFragment";

    private Context mContext;           // 上下文
    private String dailyDate;           // 当前日期

    @Override
    public void initView() {
        // The activity is kept so onClick can start AddRecordActivity from it.
        mContext = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.frag_synopsis_datalist_btn_add_record).setOnClickListener(this);
        loadData(true);
    }

    @Override
    public void loadData(boolean refresh) {
        // Calls with false return at once, so only refreshing calls pick up a newer shared date.
        if (!refresh) {
            return;
        }
        dailyDate = MyDayDateManager.getInstance().getDailyDate();

    }

    public void refreshDate(){
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_my_day_diet;
    }

    @Override
    public void onClick(View v) {
        // Only the add-record button is wired to this listener.
        switch (v.getId()){
            case R.id.frag_synopsis_datalist_btn_add_record:
                Navigator.overlay(mContext, AddRecordActivity.class);
                break;
        }
    }

    @Override
    public void onFragmentChecked() {
        super.onFragmentChecked();
    }


    /**
     * Only a saved target triggers a reload; other EventInfo types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        switch (event.getType()) {
            case C.UserInfoOptCode.TARGET_SAVE_SUCCESS:
                loadData(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSport event) {
        // Events whose mOrig is 2, or whose mType is not 0, are ignored; the others refresh the
        // app's last date and watch id before reloading.
        if (event.mOrig != 2) {
            if (event.mType == 0) {
                HYApp.getInstance().initLastDateAndWatchId();
                loadData(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(ReqDelSportDatasBean bean) {

    }
}
