/*
 * Builds a screen that turns one finished workout into a written evaluation, a text analysis, a
 * chart of distance per pace or speed band, and the user's training record with its photos.
 * onCreate reads the workout from the intent, initView binds views and posts loadData, and
 * loadData fetches analysis data and picks one of three paths: a single sport, a type 6 sport with
 * swim, ride and run parts, or a merged sport when sportEventId is set. Every path then calls
 * getAnalysisDetail, which fills the record section and sets haveRecord. haveRecord drives the
 * record button (delete prompt or publish screen) and whether toShare captures the record view.
 * EventBus events from publishing or deleting a record update the record section while the screen
 * is open.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.widget.HYGridView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.social.DisplayImageActivity;
import com.tordaren.sport.rujun.app.adapter.RecordSportImagsAdapter;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.viewmodel.vo.ItemHeartRateAreaBean;
import com.tordaren.sport.rujun.common.SportDataUtil;
import com.tordaren.sport.rujun.data.api.RecordApi;
import com.tordaren.sport.rujun.data.manager.DetailDataManager;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.remote.SportDetailRecordDataSource;
import com.tordaren.sport.rujun.event.EventPublishSport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动详情-运动分析
 */
public class SportDetailAnalysisActivity extends CustTitleWhiteActivity implements View.OnClickListener {
    private ImageView          ivBack;
    private RelativeLayout     ivShare;
    private ImageView          ivRecord;
    private TextView           tvTitle;
    private TextView           tvTitleSportTime;
    private TextView           tvEvaluate;
    private TextView           tvAnalysis;
    private RecyclerView       recyclerView;
    private TextView           tvRecordNotice;
    private TextView           tvRecordContent;
    private HYGridView         mRecordImagesGv;
    private View               llAnalysis;
    private View               llRecord;
    /**
     * Holds the rows shown by mAdapter; the adapter gets this same list instance, so
     * showNormalView refreshes the chart by clearing and refilling it and then calling
     * notifyDataSetChanged.
     */
    private List<AnalysisItem> data      = new ArrayList<>();
    private Adapter            mAdapter;
    /**
     * The workout passed in under "extra_data"; onCreate finishes the screen without it, so later
     * code reads it without a null check.
     */
    private ItemSportBean      itemSportBean;
    /**
     * Used only to defer the first load; onDestroy drops its pending callbacks and nulls it.
     */
    private Handler            mHandler;
    /**
     * Passed to the heart-rate zone helpers that split heart data into named zones.
     */
    private SettingHeartRate   settingHeartRate;
    /**
     * Set by dealRecordResult and handleRequestEvent; onClick uses it to choose between the delete
     * prompt and the publish screen, and toShare uses it to decide whether the record view is
     * captured.
     */
    private boolean            haveRecord = true;

    /**
     * One chart row built by initPaceData: paceArea is the band label, curDis the distance summed
     * into that band, maxDis the largest band total, and distance the curDis text in km.
     */
    private static class AnalysisItem {
        public String paceArea;
        public int    curDis;
        public int    maxDis;
        public String distance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The boolean and layout arguments go to the custom base activity, which sets up the
        // content view before any findViewById below.
        super.onCreate(savedInstanceState, R.layout.hy_sport_analysis_view, true);
        FitStateUI.setImmersionStateMode(this);

        // The workout extra is required; without it the screen closes and returns before initView,
        // whose title code would otherwise read a null itemSportBean.
        if (getIntent() != null) {
            if (getIntent().hasExtra("extra_data")) {
                itemSportBean = getIntent().getParcelableExtra("extra_data");
            } else {
                finish();
                return;
            }
            // getStringExtra returns null when the extra is missing, replacing the "" field
            // default; the code only tests these with TextUtils.isEmpty, which treats null and ""
            // the same.
            sportEventId = getIntent().getStringExtra("sportEventId");
            imageUrl = getIntent().getStringExtra("imageUrl");
        }
        mHandler = new Handler();
        initView();
        //注册消息消费
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Removing every callback drops the delayed loadData runnable if the screen closes
            // within its 10 ms delay, so it cannot run after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back_top);
        ivShare = findViewById(R.id.iv_share);
        ivRecord = findViewById(R.id.iv_record);
        tvTitle = findViewById(R.id.tv_title);
        tvTitleSportTime = findViewById(R.id.tv_title_spottime);
        tvEvaluate = findViewById(R.id.tv_evaluate);
        tvAnalysis = findViewById(R.id.tv_analysis);
        recyclerView = findViewById(R.id.rv_pace);

        tvRecordNotice = findViewById(R.id.tv_record_notice);
        tvRecordContent = findViewById(R.id.tv_record_content);
        mRecordImagesGv = findViewById(R.id.ll_record_images_gv);
        // Item clicks open the full-screen viewer with the whole URL list and the tapped index;
        // the grid only gets items through installView, which sets mRecoedSportAdapter first.
        mRecordImagesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                    View view,
                    int position,
                    long id) {
                Intent intent = new Intent(mContext, DisplayImageActivity.class);
                intent.putExtra("image_data", mRecoedSportAdapter.getList());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        llAnalysis = findViewById(R.id.ll_analysis);
        llRecord = findViewById(R.id.ll_record);

        tvTitle.setText(SportIconNameUtil.getActivityName(itemSportBean.getSportType()));
        // Takes the first ten characters of the activity date for the header, so the date string
        // must be at least ten characters long.
        tvTitleSportTime.setText(itemSportBean.getActivityDate().substring(0, 10));

        ivShare.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts with the empty data list; rows appear only after showNormalView fills
        // it.
        mAdapter = new Adapter(data);
        recyclerView.setAdapter(mAdapter);

        //注意 数据需要加载，adapter加载UI 之前
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showOrDismissProgress(true);
                loadData();
            }
        }, 10);
    }

    /**
     * Requests the user's saved training record for this workout; the merged-event id is added
     * only when present, and both success and failure go through dealRecordResult and then dismiss
     * the progress shown in initView.
     */
    private void getAnalysisDetail() {
        RecordApi.RequestDetailBean bean = new RecordApi.RequestDetailBean();
        bean.setActivityDate(itemSportBean.getActivityDate());
        bean.setActivityId(itemSportBean.getActivityid() + "");
        bean.setSetType(itemSportBean.getSportType() + "");
        bean.setUserId(HYApp.getInstance().getmUserId());
        bean.setWatchId(itemSportBean.getWatchId());
        // Without an event id the request identifies the workout only by date, activity id, type,
        // user and watch.
        if (!TextUtils.isEmpty(sportEventId)) {
            bean.setSportEventId(sportEventId);
        }

        SportDetailRecordDataSource.getInstance()
                .getSportDetailRecord(bean,
                        new DataSource.DataSourceCallback<RecordApi.DetailResultBean>() {

                            @Override
                            public void onSuccess(RecordApi.DetailResultBean param) {
                                dealRecordResult(param);
                                showOrDismissProgress(false);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                // A failed request is treated like a record that does not exist,
                                // so the screen shows the prompt to create one.
                                dealRecordResult(null);
                                showOrDismissProgress(false);
                            }
                        });
    }

    /**
     * A result counts as a saved record only when it is non-null with status 1; anything else,
     * including a failure, switches to the prompt and hides the content text and the photo grid.
     */
    private void dealRecordResult(RecordApi.DetailResultBean param) {
        if (param != null && param.getStatus() == 1) {
            haveRecord = true;
            //显示数据
            tvRecordNotice.setVisibility(View.GONE);
            // An empty note hides the text view instead of showing a blank line; the photos are
            // handled separately by installView.
            if (TextUtils.isEmpty(param.getContent())) {
                tvRecordContent.setVisibility(View.GONE);
            } else {
                tvRecordContent.setText(param.getContent());
                tvRecordContent.setVisibility(View.VISIBLE);
            }
            installView(param.getPictures());
        } else {
            haveRecord = false;
            //显示去记录提醒
            tvRecordNotice.setVisibility(View.VISIBLE);
            mRecordImagesGv.setVisibility(View.GONE);
            tvRecordContent.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes the saved record with the same identifying fields as the detail request; on success
     * it posts a STATE_DEL event, which handleRequestEvent turns into the no-record view.
     */
    private void delAnalysisDetail() {
        RecordApi.RequestDetailBean bean = new RecordApi.RequestDetailBean();
        bean.setActivityDate(itemSportBean.getActivityDate());
        bean.setActivityId(itemSportBean.getActivityid() + "");
        bean.setSetType(itemSportBean.getSportType() + "");
        bean.setUserId(HYApp.getInstance().getmUserId());
        bean.setWatchId(itemSportBean.getWatchId());

        SportDetailRecordDataSource.getInstance()
                .delSportDetailRecord(bean, new DataSource.DataSourceCallback<String>() {
                    @Override
                    public void onSuccess(String param) {
                        EventBus.getDefault()
                                .post(new EventPublishSport(EventPublishSport.STATE_DEL));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /** 加载运动当前数据 */
    private void loadData() {
        // Both callbacks start the record request, so the record section and the progress
        // dismissal happen whether or not analysis data arrives.
        SportSupportManager.getInstance()
                .getAnalysisData(new DataSource.DataSourceCallback<SportSupportManager.AnalysisData>() {
                    @Override
                    public void onSuccess(SportSupportManager.AnalysisData param) {

                        //开始加载训练记录
                        getAnalysisDetail();

                        // An empty event id means a single workout; sport type 6 uses the
                        // three-part view built from ironSportBean, and every other type compares
                        // the current workout with the last one.
                        if (TextUtils.isEmpty(sportEventId)) {
                            if (itemSportBean.getSportType() == 6) {
                                showIronView(param.ironSportBean);
                            } else {
                                showNormalView(param.currentSportBean, param.lastSportBean);
                            }
                        } else {
                            //合并运动
                            showMergeEvaluate(param.mergeSportBean, param.lastSportBean);

                            // Merged sports have no pace chart, so the list is hidden and only the
                            // evaluation and text analysis are shown.
                            recyclerView.setVisibility(View.GONE);
                            showMergeAnalysis(param.mergeSportBean);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        //开始加载训练记录
                        getAnalysisDetail();
                    }
                }, itemSportBean, sportEventId);
    }

    /**
     * Adds the run and ride heart-rate range arrays element by element, plus swim when it has
     * data; for example [10, 20] and [5, 5] give [15, 25]. It returns null when run or ride data
     * is empty or when the parsed arrays differ in length.
     */
    private int[] mergeHRRanges(String hrDataRun, String hrDataRide, String hrDataSwim) {
        if (TextUtils.isEmpty(hrDataRun) || TextUtils.isEmpty(hrDataRide)) {
            return null;
        }

        int[] curHRArr = SportUtil.parseCompsiteStringData(hrDataRun, 0);
        int[] lastHRRideArr = SportUtil.parseCompsiteStringData(hrDataRide, 0);

        if (TextUtils.isEmpty(hrDataSwim)) {
            if (curHRArr.length == lastHRRideArr.length) {
                int[] hrMergeData = new int[curHRArr.length];
                for (int i = 0; i < curHRArr.length; i++) {
                    hrMergeData[i] = curHRArr[i] + lastHRRideArr[i];
                }
                return hrMergeData;
            }
        } else {
            int[] lastHRSwimArr = SportUtil.parseCompsiteStringData(hrDataSwim, 0);

            if (curHRArr.length == lastHRRideArr.length && curHRArr.length == lastHRSwimArr.length) {
                int[] hrMergeData = new int[curHRArr.length];
                for (int i = 0; i < curHRArr.length; i++) {
                    hrMergeData[i] = curHRArr[i] + lastHRRideArr[i] + lastHRSwimArr[i];
                }
                return hrMergeData;
            }
        }
        return null;
    }

    private int getSportTime(SportBean sportBean) {
        return sportBean.getActTime();
    }

    /**
     * Uses the stored average when it is non-zero; otherwise it derives one from time over
     * distance divided by 100000, so a time of 1500 over a distance of 500000 gives 1500 / 5 =
     * 300. A zero distance leaves the value at 0.
     */
    private int getRunPaceValue(SportBean sportBean) {
        //未加距离差，跑步的配速
        int pace = sportBean.getAvgSpeed();
        int total = sportBean.getDistance();
        if (pace == 0 && total != 0) {
            pace = (int) (getSportTime(sportBean) / (total / 100000f));
        }
        return pace;

    }

    /**
     * Same derivation as the SportBean version, but using the activity duration; a duration of
     * 1800 over a distance of 600000 gives 1800 / 6 = 300.
     */
    private int getRunPaceValue(ItemSportBean itemSportBean) {
        //未加距离差，跑步的配速
        int pace = itemSportBean.getAvgSpeed();
        int total = itemSportBean.getDistance();
        if (pace == 0 && total != 0) {
            pace = (int) (itemSportBean.getActivityDuration() / (total / 100000f));
        }
        return pace;

    }

    private int getSwimPaceValue(SportBean sportBean) {
        //未加距离差,游泳的配速
        int pace = sportBean.getAvgSpeed();
        int total = sportBean.getDistance();
        if (pace == 0 && total != 0) {
            pace = (int) (getSportTime(sportBean) / (total / 100000f));
        }
        return pace;

    }

    /**
     * When no average is stored it computes total * 36 / time in integer steps, then divides by
     * 100f and rounds. For example, 1000000 and 3600 give 10000 / 100 = 100, which callers show as
     * 10.0 km/h after dividing by 10. A zero time is replaced by 1 to avoid dividing by zero.
     */
    private int getRideSpeedValue(SportBean sportBean) {
        //骑行的速度
        int speed = sportBean.getAvgSpeed();
        int total = sportBean.getDistance();
        if (speed == 0) {
            int time = getSportTime(sportBean) == 0 ? 1 : getSportTime(sportBean);
            speed = Math.round(total * 36 / time / 100f);
        }
        return speed;
    }

    /**
     * Always computed from distance and time with integer division before the final /10f, so there
     * is one decimal place; 1000000 over 3600 gives 277 * 18 / 50 = 99, which becomes 9.9. A zero
     * time is treated as 1.
     */
    private float getMountainSpeedValue(SportBean sportBean) {
        //未加距离差,登山的速度
        int sportTime = getSportTime(sportBean);
        int avg = sportTime == 0 ? 1 : sportTime;
        int total = sportBean.getDistance();
        //整数运算后保留一位小数
        return Math.round(total / avg * 18 / 50) / 10f;
    }

    /**
     * Writes the one-line evaluation. With no previous workout it states the current pace or
     * speed; otherwise it compares the two. For run-like types a lower pace value uses the "up"
     * text, while for riding and climbing a higher speed does. beBound appends a note that the
     * pace or speed chart is present and changes the text colour.
     */
    private void showNormalEvaluate(SportBean curSportBean, SportBean lastSportBean, boolean beBound) {
        if (curSportBean == null) {
            return;
        }
        int sportType = curSportBean.getSportType();

        String evaluate = "";
        //单次运动
        if (lastSportBean == null) {
            // These types share the running pace text; types 2 and 3 use speed and type 4 uses the
            // swim pace, so any other type leaves the evaluation empty.
            if (sportType == 1 || sportType == 10
                    || sportType == 12 || sportType == 11
                    || sportType == 0 || sportType == 8
                    || sportType == 14 || sportType == 13) {
                evaluate = String.format(mContext.getResources()
                        .getString(R.string.hy_analysis_pace_no_last), (getPace(getRunPaceValue(curSportBean))));
            } else if (sportType == 2 || sportType == 3) {
                String template = mContext.getResources().getString(R.string.hy_analysis_speed_no_last);
                if (sportType == 2) {
                    evaluate = String.format(template, getRideSpeedValue(curSportBean) / 10f + "km/h");
                } else {
                    evaluate = String.format(template, (getMountainSpeedValue(curSportBean) + "km/h"));
                }

            } else if (sportType == 4) {
                evaluate = String.format(mContext.getResources().getString(R.string.hy_analysis_swim_no_last), (getPace(getSwimPaceValue(curSportBean))));
            }

            // The text colour is set on both branches, so an earlier colour never carries over
            // between workouts.
            if (beBound) {
                tvEvaluate.setTextColor(mContext.getResources().getColor(R.color.blue_temperature));
                if (sportType == 2 || sportType == 3) {
                    evaluate += mContext.getResources().getString(R.string.hy_analysis_speed_chart_have);
                } else if (sportType == 1 || sportType == 10
                        || sportType == 12 || sportType == 11
                        || sportType == 0 || sportType == 8
                        || sportType == 4 || sportType == 14 || sportType == 13) {
                    evaluate += mContext.getResources().getString(R.string.hy_analysis_pace_chart_have);
                }
            } else {
                tvEvaluate.setTextColor(mContext.getResources().getColor(R.color.tv_33));
            }

        } else {
            //晒和上次比较数据
            //上升 or  下降 ,变化值 ,对比
            if (sportType == 1 || sportType == 10
                    || sportType == 12 || sportType == 11
                    || sportType == 0 || sportType == 8
                    || sportType == 14 || sportType == 13) {

                // Pace values are time per distance, so curAvg < lastAvg means faster; the
                // difference is formatted as a pace like the values themselves.
                int curAvg = getRunPaceValue(curSportBean);
                int lastAvg = getRunPaceValue(lastSportBean);
                int changeSpeed = Math.abs(curAvg - lastAvg);

                if (curAvg < lastAvg) {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_pace_up), (getPace(curAvg)), (getPace(changeSpeed)));
                } else if (curAvg > lastAvg) {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_pace_down), (getPace(curAvg)), (getPace(changeSpeed)));
                } else {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_pace_fair), (getPace(curAvg)));
                }
            } else if (sportType == 2) {
                // Ride speeds here are integer tenths, so dividing by 10f gives the displayed
                // km/h; 105 versus 98 shows 10.5 km/h with a change of 0.7 km/h.
                int curAvg = getRideSpeedValue(curSportBean);
                int lastAvg = getRideSpeedValue(lastSportBean);
                int changeSpeed = Math.abs(curAvg - lastAvg);
                if (curAvg < lastAvg) {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_speed_down), ((curAvg / 10f) + "km/h"), changeSpeed / 10f + "km/h");
                } else if (curAvg > lastAvg) {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_speed_up), ((curAvg / 10f) + "km/h"), changeSpeed / 10f + "km/h");
                } else {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_speed_fair), (curAvg / 10f) + "km/h");
                }
            } else if (sportType == 3) {
                float curAvg = getMountainSpeedValue(curSportBean);
                float lastAvg = getMountainSpeedValue(lastSportBean);

                // Rounds the difference to one decimal so float error does not show; 9.9 - 9.7
                // gives about 0.2000003, which becomes 2 after *10 and rounding, and then 0.2.
                float changeSpeed = Math.round(Math.abs(curAvg - lastAvg) * 10f) / 10f;
                if (curAvg < lastAvg) {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_speed_down), curAvg + "km/h", changeSpeed + "km/h");
                } else if (curAvg > lastAvg) {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_speed_up), curAvg + "km/h", changeSpeed + "km/h");
                } else {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_speed_fair), curAvg + "km/h");
                }

            } else if (sportType == 4) {
                // The swim pace comparison follows the running rule: a smaller value is better and
                // uses the "up" text.
                int curAvg = getSwimPaceValue(curSportBean);
                int lastAvg = getSwimPaceValue(lastSportBean);
                int changeSpeed = Math.abs(curAvg - lastAvg);

                if (curAvg < lastAvg) {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_swim_up), (getPace(curAvg)), (getPace(changeSpeed)));
                } else if (curAvg > lastAvg) {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_swim_down), getPace(curAvg), getPace(changeSpeed));
                } else {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_swim_fair), getPace(curAvg));
                }
            }

            if (beBound) {
                tvEvaluate.setTextColor(mContext.getResources().getColor(R.color.blue_temperature));
                if (sportType == 2 || sportType == 3) {
                    evaluate += mContext.getResources().getString(R.string.hy_analysis_speed_chart_have);
                } else if (sportType == 1 || sportType == 10
                        || sportType == 12 || sportType == 11
                        || sportType == 0 || sportType == 8
                        || sportType == 4 || sportType == 14 || sportType == 13) {
                    evaluate += mContext.getResources().getString(R.string.hy_analysis_pace_chart_have);
                }
            } else {
                tvEvaluate.setTextColor(mContext.getResources().getColor(R.color.tv_33));
            }

        }
        tvEvaluate.setText(evaluate);
    }

    /**
     * Uses the stored SWOLF if it is non-zero; otherwise it averages the per-lap values produced
     * by SportUtil.addSwolfData and rounds the result.
     */
    private int getSwolf(SportBean sport) {
        //单趟游泳Swolf
        int swolf = sport.getSwolf();
        if (swolf == 0) {
            String swolfData = SportUtil.addSwolfData(sport);
            swolf = Math.round(SportUtil.getAvgValue(SportUtil.parseCompsiteStringData(swolfData, 0)));
        }
        return swolf;
    }

    /**
     * Same fallback as getSwolf but for strokes: a zero stored stroke rate is replaced by the
     * rounded average of the stroke data string.
     */
    private int getAvgStroke(SportBean sport) {
        //划频(前提和swolf相同)
        int stroke = sport.getStroke();
        if (stroke == 0) {
            String strokeData = sport.getStrokeData();
            stroke = Math.round(SportUtil.getAvgValue(SportUtil.parseCompsiteStringData(strokeData, 0)));
        }
        return stroke;
    }

    /**
     * A zero stored cadence falls back to the rounded average of the step detail.
     */
    private int getAvgFrequency(SportBean sport) {
        //跑步步频
        int freq = sport.getAvgFrequency();
        if (freq == 0) {
            freq = Math.round(SportUtil.getAvgValue(sport.getStepDetail()));
        }
        return freq;
    }

    //铁人三项:获取心率最多的区间
    private ItemHeartRateAreaBean getIronMaxHrArea(int[] heartRateRanges, int duration) {
        List<ItemHeartRateAreaBean> areas = SportDataUtil.getHeartRateArea(heartRateRanges, 0, settingHeartRate);
        // Starting with the first zone means a result is returned even when every zone value is 0.
        ItemHeartRateAreaBean item = areas.get(0);
        int max = 0;
        for (int i = 0; i < areas.size(); i++) {
            if (max <= areas.get(i).getPercent()) {
                max = areas.get(i).getPercent();
                item = areas.get(i);
            }
        }
        //把激活时间转化成百分比
        item.setPercent(max * 100 / duration);
        return item;
    }

    //获取心率最多的区间
    private ItemHeartRateAreaBean getMaxHrArea(List<ItemHeartRateAreaBean> hr, int time) {
        if (hr == null) {
            return null;
        }
        ItemHeartRateAreaBean item = hr.get(0);
        int max = 0;
        int cnt = 0;
        for (int i = 0; i < hr.size(); i++) {
            if (max <= hr.get(i).getPercent()) {
                max = hr.get(i).getPercent();
                cnt += hr.get(i).getPercent();
                item = hr.get(i);
            }
        }
        //把激活时间转化成百分比
        if (time > 0) {
            item.setPercent(max * 100 / time);
        } else {
            if (cnt > 0) {
                item.setPercent(max * 100 / cnt);
            } else {
                item.setPercent(0);
            }
        }
        return item;
    }

    /**
     * Builds the three-part analysis text: a heart-rate sentence from the merged range data, or a
     * blank paragraph when that data is missing, then one training-effect sentence.
     */
    private void showIronAnalysis(SportSupportManager.IronSportBean sport) {
        if (sport == null || (sport.getIronSwim() == null || sport.getIronSwim() == null) || sport
                .getIronSwim() == null) {
            return;
        }

        //文字算法
        StringBuffer result = new StringBuffer();
        //心率
        int[] rangeData = mergeHRRanges(sport.getIronRun().getHeartrateRangeData(),
                sport.getIronRide().getHeartrateRangeData(), sport.getIronSwim().getHeartrateRangeData());
        if (rangeData == null || rangeData.length <= 0) {
            result.append("\n\n");
        } else {
            String hrTemplate = mContext.getResources().getString(R.string.hy_analysis_hr);
            String[] hrTemplateStateArr = mContext.getResources()
                    .getStringArray(R.array.hy_analysis_hr_state);
            String[] hrTemplateRangeArr = mContext.getResources().getStringArray(R.array.hy_hr_rate_names);
            // The percentage base is the sum of the three part times, matching the merged range
            // arrays.
            ItemHeartRateAreaBean itemHeartRateAreaBean = getIronMaxHrArea(rangeData, getSportTime(sport.getIronRun()) + getSportTime(sport.getIronRide())
                    + getSportTime(sport.getIronSwim()));
            // Maps the winning zone name to a state text by its position in hy_hr_rate_names; a
            // name that matches none keeps state 0.
            String curState = hrTemplateStateArr[0];
            if (itemHeartRateAreaBean.getName().equals(hrTemplateRangeArr[0])) {
                curState = hrTemplateStateArr[0];
            } else if (itemHeartRateAreaBean.getName().equals(hrTemplateRangeArr[1])) {
                curState = hrTemplateStateArr[1];
            } else if (itemHeartRateAreaBean.getName().equals(hrTemplateRangeArr[2])) {
                curState = hrTemplateStateArr[2];
            } else if (itemHeartRateAreaBean.getName().equals(hrTemplateRangeArr[3])) {
                curState = hrTemplateStateArr[3];
            } else if (itemHeartRateAreaBean.getName().equals(hrTemplateRangeArr[4])) {
                curState = hrTemplateStateArr[4];
            }
            // Average heart rate is the mean of run and ride, plus swim when its average is
            // non-zero, using integer division; the maximum is the larger of the part maxima,
            // including swim only when its maximum is non-zero.
            result.append(String.format(hrTemplate,
                    sport.getIronSwim().getAvgHeart() == 0 ? (((sport.getIronRun()
                            .getAvgHeart() + sport.getIronRide().getAvgHeart()) / 2) + "") : (((sport.getIronRun()
                            .getAvgHeart() + sport.getIronRide().getAvgHeart() + sport
                            .getIronSwim().getAvgHeart()) / 3) + ""),
                    sport.getIronSwim().getMaxHeart() == 0 ? (Math.max(sport.getIronRun().getMaxHeart(), sport.getIronRide().getMaxHeart()) + "") : Math.max(Math
                            .max(sport.getIronRun().getMaxHeart(), sport.getIronRide().getMaxHeart()), sport.getIronSwim().getMaxHeart()) + "", itemHeartRateAreaBean
                            .getPercent()
                            + "%", itemHeartRateAreaBean.getName(), curState));
        }

        //有氧和无氧训练效果,以心率为主
        String[] effect = mContext.getResources().getStringArray(R.array.hy_analysis_effect);

        // Adds the aerobic values of the parts, with swim only when non-zero, and divides by 10 in
        // integers; 30 + 25 gives 5, then min caps it at 10. 5 through 7.x selects effect[1].
        float aerobic = (sport.getIronSwim().getAerobic() == 0 ? ((sport.getIronRun()
                .getAerobic() + sport.getIronRide().getAerobic()) / 10) : ((sport.getIronRun()
                .getAerobic() + sport.getIronRide().getAerobic() + sport
                .getIronSwim().getAerobic()) / 10));
        float an_aerobic = (sport.getIronSwim().getAnaerobic() == 0 ? ((sport.getIronRun()
                .getAnaerobic() + sport.getIronRide().getAnaerobic()) / 10) : (
                (sport.getIronRun().getAnaerobic() + sport.getIronRide().getAnaerobic() + sport
                        .getIronSwim().getAnaerobic()) / 10));

        aerobic = Math.min(aerobic, 10f);
        an_aerobic = Math.min(an_aerobic, 10f);
        // The larger of the aerobic and anaerobic scores picks which trio of effect texts is used,
        // and ties go to aerobic; within a trio the cut points are below 5, 5 up to below 8, and 8
        // up to 10.
        if (aerobic >= an_aerobic) {
            if (aerobic < 5f) {
                result.append(effect[0]);
            } else if (aerobic >= 5f && aerobic < 8f) {
                result.append(effect[1]);
            } else if (aerobic <= 10f) {
                result.append(effect[2]);
            }
        } else {
            if (an_aerobic < 5f) {
                result.append(effect[3]);
            } else if (an_aerobic >= 5f && an_aerobic < 8f) {
                result.append(effect[4]);
            } else if (an_aerobic <= 10f) {
                result.append(effect[5]);
            }
        }
        tvAnalysis.setText(result.toString());
    }

    /**
     * Builds the single-workout analysis in order: summary (not for types 2 and 3), heart-rate
     * sentence or a blank paragraph, cadence for running types, training effect, and for swimming
     * a SWOLF comparison with the last workout.
     */
    private void showNormalAnalysis(SportBean curSportBean, SportBean lastSportBean) {
        if (curSportBean == null) {
            return;
        }
        int sportType = curSportBean.getSportType();
        //文字算法
        StringBuffer result = new StringBuffer();
        if (sportType != 2 && sportType != 3) {
            result.append(mContext.getResources().getString(R.string.hy_analysis_summary));
        }

        //心率
        if (!TextUtils.isEmpty(curSportBean.getHeartrateData())) {
            int time = getSportTime(curSportBean);
            // Zone times come from the heart data split over the workout time; getMaxHrArea
            // returns null only when this list is null, and that case falls back to a blank
            // paragraph.
            List<ItemHeartRateAreaBean> hrDetailEx = DetailDataManager.getHeartRateDetailEx(curSportBean, time, settingHeartRate);
            ItemHeartRateAreaBean item = getMaxHrArea(hrDetailEx, time);
            if (item != null) {
                String hrTemplate = mContext.getResources().getString(R.string.hy_analysis_hr);
                String[] hrTemplateStateArr = mContext.getResources()
                        .getStringArray(R.array.hy_analysis_hr_state);
                String[] hrTemplateRangeArr = mContext.getResources().getStringArray(R.array.hy_hr_rate_names);
                String curState = hrTemplateStateArr[0];
                if (item.getName().equals(hrTemplateRangeArr[0])) {
                    curState = hrTemplateStateArr[0];
                } else if (item.getName().equals(hrTemplateRangeArr[1])) {
                    curState = hrTemplateStateArr[1];
                } else if (item.getName().equals(hrTemplateRangeArr[2])) {
                    curState = hrTemplateStateArr[2];
                } else if (item.getName().equals(hrTemplateRangeArr[3])) {
                    curState = hrTemplateStateArr[3];
                } else if (item.getName().equals(hrTemplateRangeArr[4])) {
                    curState = hrTemplateStateArr[4];
                }
                result.append(String.format(hrTemplate, curSportBean.getAvgHeart() + "", curSportBean.getMaxHeart() + "", item.getPercent() + "%", item.getName(), curState));
            } else {
                result.append("\n\n");
            }

        } else {
            result.append("\n\n");
        }

        //步频
        if (sportType == 1 || sportType == 10
                || sportType == 12 || sportType == 11
                || sportType == 14 || sportType == 13) {
            int stepFre = getAvgFrequency(curSportBean);
            // A cadence of 180 or more selects a different template; the same number is put into
            // either one.
            String stepTemplate = stepFre >= 180 ? mContext.getResources().getString(R.string.hy_analysis_step_fre_up180) : mContext.getResources()
                    .getString(R.string.hy_analysis_step_fre);
            result.append(String.format(stepTemplate, stepFre + ""));
        }
        //有氧和无氧训练效果,以心率为主
        String[] effect = mContext.getResources().getStringArray(R.array.hy_analysis_effect);
        // The integer score is divided by 10 before it becomes a float, so 57 gives 5.0 and
        // selects the middle text.
        float aerobic = curSportBean.getAerobic() / 10;
        float an_aerobic = curSportBean.getAnaerobic() / 10;
        if (aerobic >= an_aerobic) {
            if (aerobic < 5f) {
                result.append(effect[0]);
            } else if (aerobic >= 5f && aerobic < 8f) {
                result.append(effect[1]);
            } else if (aerobic <= 10f) {
                result.append(effect[2]);
            }
        } else {
            if (an_aerobic < 5f) {
                result.append(effect[3]);
            } else if (an_aerobic >= 5f && an_aerobic < 8f) {
                result.append(effect[4]);
            } else if (an_aerobic <= 10f) {
                result.append(effect[5]);
            }
        }
        //游泳:每趟平均SWOLF
        if (sportType == 4) {
            result.append("\n\n");
            //1:第一次=没有上次数据
            if (lastSportBean == null) {
                result.append(String.format(mContext.getResources()
                        .getString(R.string.hy_analysis_swolf_no_last), curSportBean.getSwolf() + ""));
            } else {
                //对比上次
                int curSwolf = getSwolf(curSportBean);
                int lastSwolf = getSwolf(lastSportBean);
                int changeSwolf = Math.abs(curSwolf - lastSwolf);
                // A lower SWOLF uses the "down" texts, then the stroke rate comparison adds one of
                // three follow-up sentences that show the current value, the last value and the
                // difference.
                if (curSwolf < lastSwolf) {
                    result.append(String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_swolf_down), curSwolf + "", changeSwolf + ""));

                    int curStroke = getAvgStroke(curSportBean);
                    int lastStroke = getAvgStroke(lastSportBean);
                    int changeStroke = Math.abs(curStroke - lastStroke);
                    if (curStroke > lastStroke) {
                        result.append(String.format(mContext.getResources()
                                .getString(R.string.hy_analysis_swolf_down_stroke_up), curStroke + "", lastStroke + "", changeStroke + ""));
                    } else if (curStroke < lastStroke) {
                        result.append(String.format(mContext.getResources()
                                .getString(R.string.hy_analysis_swolf_down_stroke_down), curStroke + "", lastStroke + "", changeStroke + ""));
                    } else {
                        result.append(mContext.getResources().getString(R.string.hy_analysis_swolf_down_stroke_fair));
                    }

                } else if (curSwolf > lastSwolf) {
                    result.append(String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_swolf_up), curSwolf + "", changeSwolf + ""));

                    int curStroke = getAvgStroke(curSportBean);
                    int lastStroke = getAvgStroke(lastSportBean);
                    int changeStroke = Math.abs(curStroke - lastStroke);
                    if (curStroke > lastStroke) {
                        result.append(String.format(mContext.getResources()
                                .getString(R.string.hy_analysis_swolf_up_stroke_up), curStroke + "", lastStroke + "", changeStroke + ""));
                    } else if (curStroke < lastStroke) {
                        result.append(String.format(mContext.getResources()
                                .getString(R.string.hy_analysis_swolf_up_stroke_down), curStroke + "", lastStroke + "", changeStroke + ""));
                    } else {
                        result.append(mContext.getResources().getString(R.string.hy_analysis_swolf_up_stroke_fair));
                    }

                } else {
                    result.append(String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_swolf_fair), curSwolf + ""));
                }

            }
        }
        tvAnalysis.setText(result.toString());
    }

    /**
     * Checks that the workout is long and far enough, using time >= 900 and a distance threshold
     * per type, before showing anything; otherwise it shows the no-record text and hides the
     * evaluation and the chart. Types outside the listed groups keep isShow true.
     */
    private void showNormalView(SportBean curSportBean, SportBean lastSportBean) {
        if (curSportBean == null) {
            return;
        }
        int time = getSportTime(curSportBean);
        int sportType = curSportBean.getSportType();
        boolean beBound = false;
        boolean isShow = true;
        if (sportType == 1 || curSportBean.getSportType() == 10 ||
                curSportBean.getSportType() == 11 || curSportBean.getSportType() ==
                12 || curSportBean.getSportType() == 8 || curSportBean.getSportType() == 0 || curSportBean.getSportType() == 3 || curSportBean.getSportType() == 14 || curSportBean.getSportType() == 13) {
            // The running group and type 3 need distance >= 300000; riding needs 500000 and
            // swimming 20000, all with the same time minimum.
            isShow = time >= 60 * 15 && curSportBean.getDistance() >= 3000f * 100;
        } else if (curSportBean.getSportType() == 2) {
            isShow = time >= 60 * 15 && curSportBean.getDistance() >= 5000f * 100;
        } else if (curSportBean.getSportType() == 4) {
            isShow = time >= 60 * 15 && curSportBean.getDistance() >= 200f * 100;
        }

        if (!isShow) {
            tvAnalysis.setText(R.string.hy_sport_analysis_no_record);
            tvEvaluate.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The chart is shown only for these types when lap data and a non-zero lap distance
            // exist; type 4 and type 10 are not in this list, so they never get the chart here.
            if (curSportBean.getSportType() == 1 || curSportBean.getSportType() == 2
                    || curSportBean.getSportType() == 11 || curSportBean.getSportType()
                    == 12 || curSportBean.getSportType() == 8 || curSportBean.getSportType() == 0 || curSportBean.getSportType() == 3 || curSportBean.getSportType() == 14 || curSportBean.getSportType() == 13) {
                if (!TextUtils.isEmpty(curSportBean.getLapsData()) && curSportBean.getLapsDistance() != 0) {
                    beBound = true;
                }
            }
            showNormalEvaluate(curSportBean, lastSportBean, beBound);
            if (beBound) {
                //数据
                data.clear();
                // initPaceData returns a new list that is copied into the adapter's own list, so
                // the adapter's reference stays valid.
                data.addAll(initPaceData(curSportBean.getLapsData(), curSportBean.getLapsDistance(), curSportBean.getSportType()));
                mAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
            }
            showNormalAnalysis(curSportBean, lastSportBean);
        }
    }

    /**
     * Formats total, swim, ride, run and the two transition times into one sentence; a transition
     * over 90 adds a remark whose text index is 0 for the first only, 1 for the second only, and 2
     * for both.
     */
    private void showIronEvaluate(SportSupportManager.IronSportBean sport) {
        if (sport == null || sport.getIronSwim() == null || sport.getIronRide() == null || sport
                .getIronRun() == null) {
            return;
        }
        String template = mContext.getResources().getString(R.string.hy_analysis_iron);

        int swimTime = getSportTime(sport.getIronSwim());
        int runTime = getSportTime(sport.getIronRun());
        int rideTime = getSportTime(sport.getIronRide());
        int t1 = sport.getTriathlon().getActTimeFirst();
        int t2 = sport.getTriathlon().getActTimeSecond();
        int total = swimTime + rideTime + runTime;
        String result = String.format(template, getPaceTime(total), getPaceTime(swimTime), getPaceTime(rideTime), getPaceTime(runTime), getPaceTime(t1), getPaceTime(t2));
        if (t1 > 90 || t2 > 90) {
            String[] lastIronTemplate = mContext.getResources().getStringArray(R.array.hy_analysis_iron_turn_time);
            String last = mContext.getResources().getString(R.string.hy_analysis_iron2);
            if (t1 > 90 && t2 <= 90) {
                result += String.format(last, lastIronTemplate[0]);
            } else if (t1 <= 90 && t2 > 90) {
                result += String.format(last, lastIronTemplate[1]);
            } else if (t1 > 90 && t2 > 90) {
                result += String.format(last, lastIronTemplate[2]);
            }
        }
        tvEvaluate.setText(result);
    }

    /**
     * Pace values are formatted by SportUtil.formatPaceTime; getPaceTime below uses formatTime for
     * plain durations.
     */
    private String getPace(int pace) {
        return SportUtil.formatPaceTime(pace);
    }

    private String getPaceTime(int pace) {
        return SportUtil.formatTime(pace);
    }

    /**
     * Requires all three parts, a summed time of at least 960, and minimum distances per part
     * (swim 20000, run 300000, ride 500000); a missing part and a too-short result each get their
     * own notice text. The chart is hidden in every case.
     */
    private void showIronView(SportSupportManager.IronSportBean sport) {
        if (sport == null) {
            return;
        }
        String notice = "";
        boolean isShow = true;
        if (sport.getIronSwim() == null || sport.getIronRide() == null || sport
                .getIronRun() == null) {
            isShow = false;
            notice = mContext.getResources().getString(R.string.hy_sport_analysis_no_iron_record);

        } else {
            int time = getSportTime(sport.getIronSwim()) + getSportTime(sport.getIronRide()) + getSportTime(sport.getIronRun());
            if (time < 60 * 16) {
                isShow = false;
                notice = mContext.getResources().getString(R.string.hy_sport_analysis_no_record);
            }

            //每一类都需超过一定距离
            if (sport.getIronSwim().getDistance() < 200 * 100 || sport.getIronRun().getDistance() < 3000 * 100 || sport
                    .getIronRide().getDistance() < 5000 * 100) {
                notice = mContext.getResources().getString(R.string.hy_sport_analysis_no_record);
                isShow = false;
            }
        }

        if (isShow) {
            tvEvaluate.setVisibility(View.VISIBLE);
            tvEvaluate.setTextColor(mContext.getResources().getColor(R.color.tv_33));
            showIronEvaluate(sport);
            showIronAnalysis(sport);
        } else {
            tvAnalysis.setText(notice);
            tvEvaluate.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Merged workouts use the running thresholds (time >= 900, distance >= 300000) and build
     * summary, heart-rate and training-effect text the same way as a single workout.
     */
    private void showMergeAnalysis(ItemSportBean sport) {
        //合并运动
        if (sport == null) {
            return;
        }
        boolean isShow = true;
        isShow = sport.getActivityDuration() >= 60 * 15 && sport.getDistance() >= 3000f * 100;
        if (!isShow) {
            tvAnalysis.setText(R.string.hy_sport_analysis_no_record);
        } else {
            StringBuffer result = new StringBuffer();
            //总分摘要
            result.append(mContext.getResources().getString(R.string.hy_analysis_summary));

            //心率
            if (!TextUtils.isEmpty(sport.getHeartrateData())) {
                String hrTemplate = mContext.getResources().getString(R.string.hy_analysis_hr);
                String[] hrTemplateStateArr = mContext.getResources()
                        .getStringArray(R.array.hy_analysis_hr_state);
                String[] hrTemplateRangeArr = mContext.getResources().getStringArray(R.array.hy_hr_rate_names);
                // The zone list here is built from the merged item's own heart data and its
                // activity duration.
                ItemHeartRateAreaBean itemHeartRateAreaBean = getMaxHrArea(DetailDataManager.getHeartRateDetailEx(sport, sport.getActivityDuration()), sport.getActivityDuration());
                String curState = hrTemplateStateArr[0];
                if (itemHeartRateAreaBean.getName().equals(hrTemplateRangeArr[0])) {
                    curState = hrTemplateStateArr[0];
                } else if (itemHeartRateAreaBean.getName().equals(hrTemplateRangeArr[1])) {
                    curState = hrTemplateStateArr[1];
                } else if (itemHeartRateAreaBean.getName().equals(hrTemplateRangeArr[2])) {
                    curState = hrTemplateStateArr[2];
                } else if (itemHeartRateAreaBean.getName().equals(hrTemplateRangeArr[3])) {
                    curState = hrTemplateStateArr[3];
                } else if (itemHeartRateAreaBean.getName().equals(hrTemplateRangeArr[4])) {
                    curState = hrTemplateStateArr[4];
                }
                result.append(String.format(hrTemplate, sport.getAvgHeart() + "", sport.getMaxHeart() + "", itemHeartRateAreaBean.getPercent()
                        + "%", itemHeartRateAreaBean.getName(), curState));
            } else {
                result.append("\n\n");
            }

            //有氧和无氧训练效果,以心率为主
            String[] effect = mContext.getResources().getStringArray(R.array.hy_analysis_effect);
            float aerobic = sport.getAerobic() / 10;
            float an_aerobic = sport.getAnaerobic() / 10;
            if (aerobic >= an_aerobic) {
                if (aerobic < 5f) {
                    result.append(effect[0]);
                } else if (aerobic >= 5f && aerobic < 8f) {
                    result.append(effect[1]);
                } else if (aerobic <= 10f) {
                    result.append(effect[2]);
                }
            } else {
                if (an_aerobic < 5f) {
                    result.append(effect[3]);
                } else if (an_aerobic >= 5f && an_aerobic < 8f) {
                    result.append(effect[4]);
                } else if (an_aerobic <= 10f) {
                    result.append(effect[5]);
                }
            }
            tvAnalysis.setText(result.toString());
        }
    }

    /**
     * The evaluation is hidden first, so a null or too-short merged workout leaves it hidden; when
     * shown, it uses the running pace texts with the same lower-is-faster rule as a single
     * workout.
     */
    private void showMergeEvaluate(ItemSportBean curSportBean, SportBean lastSportBean) {
        tvEvaluate.setVisibility(View.GONE);
        if (curSportBean == null) {
            return;
        }
        boolean isShow = curSportBean.getActivityDuration() >= 60 * 15 && curSportBean.getDistance() >= 3000f * 100;
        if (isShow) {
            tvEvaluate.setVisibility(View.VISIBLE);
            tvEvaluate.setTextColor(mContext.getResources().getColor(R.color.tv_33));
            String evaluate = "";
            //合并运动
            if (lastSportBean == null) {
                evaluate = String.format(mContext.getResources()
                        .getString(R.string.hy_analysis_pace_no_last), (getPace(getRunPaceValue(curSportBean))));
            } else {
                //晒和上次比较数据
                //上升 or  下降 ,变化值 ,对比
                int curAvg = getRunPaceValue(curSportBean);
                int lastAvg = getRunPaceValue(lastSportBean);
                int changeSpeed = Math.abs(curAvg - lastAvg);

                if (curAvg < lastAvg) {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_pace_up), (getPace(curAvg)), (getPace(changeSpeed)));
                } else if (curAvg > lastAvg) {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_pace_down), (getPace(curAvg)), (getPace(changeSpeed)));
                } else {
                    evaluate = String.format(mContext.getResources()
                            .getString(R.string.hy_analysis_pace_fair), (getPace(curAvg)));
                }
            }
            tvEvaluate.setText(evaluate);
        }
    }

    /** 设置分析报告数据 */
    private List<AnalysisItem> initPaceData(String data, int preDistance, int sportType) {
        int[] lapsData;
        String[] lapsKeys;
        int[] sts;

        lapsData = SportUtil.parseCompsiteStringData(data, 0);
        if (sportType == 2) {

            lapsKeys = new String[]{"<10", "10-15", "15-20", "20-25", "25-30", ">30"};
            sts = new int[6];

            for (int i = 0; i < lapsData.length; i++) {
                // Integer division first, then *36 and /10f: preDistance 1000 and a lap value of
                // 120 give 1000 / 120 = 8, then 288, then 28.8, which lands in "25-30".
                float temp = (preDistance / lapsData[i] * 36) / 10f;
                if (temp < 10f) {
                    sts[0] += preDistance;
                    continue;
                }
                if (temp < 15f) {
                    sts[1] += preDistance;
                    continue;
                }
                if (temp < 20f) {
                    sts[2] += preDistance;
                    continue;
                }
                if (temp < 25f) {
                    sts[3] += preDistance;
                    continue;
                }
                // The top band of each group uses <= so a value exactly on the limit, such as 30.0
                // here, stays below the ">" band.
                if (temp <= 30f) {
                    sts[4] += preDistance;
                    continue;
                }
                sts[5] += preDistance;
            }
        } else if (sportType == 3) {
            lapsKeys = new String[]{"<4", "4-5", "5-6", "6-7", "7-8", "8-9", ">9"};
            sts = new int[7];

            for (int i = 0; i < lapsData.length; i++) {
                float temp = (preDistance / lapsData[i] * 36) / 10f;
                if (temp < 4f) {
                    sts[0] += preDistance;
                    continue;
                }
                if (temp < 5f) {
                    sts[1] += preDistance;
                    continue;
                }
                if (temp < 6f) {
                    sts[2] += preDistance;
                    continue;
                }
                if (temp < 7f) {
                    sts[3] += preDistance;
                    continue;
                }
                if (temp < 8f) {
                    sts[4] += preDistance;
                    continue;
                }
                if (temp <= 9f) {
                    sts[5] += preDistance;
                    continue;
                }
                sts[6] += preDistance;
            }
        } else {
            lapsKeys = new String[]{"<4'", "4'-5'", "5'-6'", "6'-7'", "7'-8'", "8'-9'", ">9'"};
            sts = new int[7];

            for (int i = 0; i < lapsData.length; i++) {

                // Swimming scales by 100 and other types by 1000 per preDistance; a lap value of
                // 300 with preDistance 1000 gives 300, which is not below 300 and so lands in
                // "5'-6'", and a swim lap of 120 with preDistance 50 gives 240, which lands in
                // "4'-5'".
                float temp = sportType == 4 ? (lapsData[i] * 100 / preDistance) : (lapsData[i] * 1000 / preDistance);

                if (temp < 240f) {
                    sts[0] += preDistance;
                    continue;
                }
                if (temp < 300f) {
                    sts[1] += preDistance;
                    continue;
                }
                if (temp < 360f) {
                    sts[2] += preDistance;
                    continue;
                }
                if (temp < 420f) {
                    sts[3] += preDistance;
                    continue;
                }
                if (temp < 480f) {
                    sts[4] += preDistance;
                    continue;
                }
                if (temp <= 540f) {
                    sts[5] += preDistance;
                    continue;
                }
                sts[6] += preDistance;
            }
        }

        // The largest band total becomes every row's progress maximum, so that band's bar is full
        // and the others are scaled to it.
        int max = 0;
        for (int i = 0; i < sts.length; i++) {
            max = Math.max(max, sts[i]);
        }

        List<AnalysisItem> analyses = new ArrayList<>();
        for (int i = 0; i < sts.length; i++) {
            AnalysisItem item = new AnalysisItem();
            item.curDis = sts[i];
            item.maxDis = max;
            item.paceArea = lapsKeys[i];
            // The total is divided by 100 in integers and then by 10f, so 3000 shows as "3.0km"
            // and 2950 as "2.9km".
            item.distance = sts[i] / 100 / 10f + "km";
            analyses.add(item);
        }
        return analyses;
    }

    /**
     * Binds one chart row: band label, distance text, and a progress bar scaled by the shared
     * maximum.
     */
    private static class Adapter extends BaseQuickAdapter<AnalysisItem, ViewHolder> {

        public Adapter(List<AnalysisItem> data) {
            super(R.layout.hy_item_sport_detail_analysis, data);
        }

        @Override
        protected void convert(ViewHolder helper, AnalysisItem item) {
            helper.setText(R.id.tv_pace, item.paceArea);
            helper.setText(R.id.tv_distance, item.distance);
            ProgressBar proBar = helper.getView(R.id.progress_view);
            proBar.setMax(item.maxDis);
            proBar.setProgress(item.curDis);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_top:
                finish();
                break;
            case R.id.iv_share:
                //跳转到分享
                toShare();
                break;
            case R.id.iv_record:
                // With a saved record the button offers deletion; without one it opens the publish
                // screen for this workout under the key "SportBase".
                if (haveRecord) {
                    showTipDialog();
                } else if (itemSportBean != null) {
                    //跳转到发布训练记录
                    startActivity(new Intent(mContext, PublishSportRecordActivity.class).putExtra("SportBase", itemSportBean));
                }
                break;
        }
    }

    RecordSportImagsAdapter mRecoedSportAdapter;
    /**
     * A non-empty value selects the merged-sport path in loadData and is added to the detail
     * request.
     */
    private String sportEventId = "";
    private String imageUrl     = "";

    /** 合成要分享的图片 */
    private void toShare() {
        showOrDismissProgress(true);

        Observable.create(new ObservableOnSubscribe<ArrayList<SportShare>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<SportShare>> e) throws Exception {
                ArrayList<SportShare> lst = new ArrayList<>();

                //缩略图
                {
                    // The first entry only holds the image URL passed in the intent, with no title
                    // set.
                    SportShare share = new SportShare();
                    share.setImageUrl(imageUrl);
                    lst.add(share);
                }

                //截屏图片
                String pathAnalysis = ScreenShootUtils.saveViewToBitmap(llAnalysis);
                SportShare shareAnalysis = new SportShare();
                shareAnalysis.setImageUrl(pathAnalysis);
                shareAnalysis.setTitleName(SportDetailAnalysisActivity.this.getString(R.string.hy_report_analysis));
                shareAnalysis.setTitleUnit("");
                lst.add(shareAnalysis);

                if (haveRecord) {
                    String pathRecord = ScreenShootUtils.saveViewToBitmap(llRecord);
                    SportShare shareRecord = new SportShare();
                    shareRecord.setImageUrl(pathRecord);
                    shareRecord.setTitleName(SportDetailAnalysisActivity.this.getString(R.string.hy_sport_analysis_record));
                    shareRecord.setTitleUnit("");
                    lst.add(shareRecord);
                }

                // onNext is the only signal the observer acts on, and it starts the share screen
                // with the list under "extra_data".
                e.onNext(lst);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SportShare>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArrayList<SportShare> sportShares) {
                        showOrDismissProgress(false);

                        Intent intent = new Intent(SportDetailAnalysisActivity.this, SportDetailFeatureShareActivity.class);
                        intent.putParcelableArrayListExtra("extra_data", sportShares);
                        intent.putExtra("onlyLength", 1);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showOrDismissProgress(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /** 是否要删除训练记录 */
    private void showTipDialog() {
        // Confirms before deleting; only the left button calls delAnalysisDetail, and the right
        // button just closes the dialog.
        AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
        dialogBean.title = getString(R.string.hy_sport_record_del_notice_title);
        dialogBean.content = getString(R.string.hy_sport_record_del_notice_content);
        dialogBean.leftButtonText = getString(R.string.hy_common_delete);
        dialogBean.rightButtonText = getString(R.string.hy_sport_record_del_notice_not_del);
        AlertDialogUtil.showRemindDialog(this, dialogBean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {//删除
                delAnalysisDetail();
            }

            @Override
            public void onRightClick(View v) {//不删除
                //nothing
            }
        });
    }

    /** 注册，接收eventBus 发布的event通知。 方法名可以随意更改 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventPublishSport evt) {
        if (evt.state == EventPublishSport.STATE_SUCC && evt.param != null) {
            haveRecord = true;
            dealRecordResult(evt.param);
        } else {
            haveRecord = false;
            tvRecordNotice.setVisibility(View.VISIBLE);
            mRecordImagesGv.setVisibility(View.GONE);
            tvRecordContent.setVisibility(View.GONE);
        }
    }

    /**
     * 显示图片 把字符串处理行图片列表
     *
     * @param pic 逗号分隔的图片地址
     */
    public void installView(String pic) {
        //刷新图片
        ArrayList<String> lst;
        if (TextUtils.isEmpty(pic)) {
            mRecordImagesGv.setVisibility(View.GONE);
            return;
        } else {
            String[] urls = pic.split(",");
            lst = new ArrayList<>();
            lst.addAll(Arrays.asList(urls));
        }

        mRecoedSportAdapter = new RecordSportImagsAdapter(mContext, lst);
        mRecordImagesGv.setAdapter(mRecoedSportAdapter);

        mRecordImagesGv.setVisibility(View.VISIBLE);
        llRecord.setVisibility(View.VISIBLE);
    }

}
