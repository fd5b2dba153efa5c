/*
 * Renders the detail screen of a three-leg triathlon record (swim, ride, run), switching the
 * charts, heart-rate zone panel and lap ring to whichever leg tab is checked. The host must call
 * setSportBase before setSport: setSport stores the three-leg bean and runs loadData, which fills
 * the panels from DetailDataManager and then fetches combined analysis data. The callback for that
 * data writes the whole-race evaluation and, on the swim tab, requests the user's saved note and
 * photos. The haveRecord flag decides whether tapping the add area opens the publish screen or an
 * edit/delete sheet, and the public push methods keep it in step after a publish or delete.
 * shareViewShoot walks the legs in order on the main thread, checking each tab and saving its
 * visible sections as images before handing the whole list to its callback.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.widget.ArcView;
import com.tordaren.library.common.widget.HYGridView;
import com.tordaren.library.common.widget.MyRadioGroup;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.TermExplainActivity;
import com.tordaren.sport.rujun.app.activity.social.DisplayImageActivity;
import com.tordaren.sport.rujun.app.activity.sports.PublishSportRecordActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportDetailLandscapeActivity;
import com.tordaren.sport.rujun.app.adapter.RecordSportImagsAdapter;
import com.tordaren.sport.rujun.app.event.EventCustomChartTypeShow;
import com.tordaren.sport.rujun.app.viewmodel.vo.ItemHeartRateAreaBean;
import com.tordaren.sport.rujun.common.ProperUtil;
import com.tordaren.sport.rujun.common.SportDataUtil;
import com.tordaren.sport.rujun.data.api.RecordApi;
import com.tordaren.sport.rujun.data.manager.DetailDataManager;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.dto.LandLineBean;
import com.tordaren.sport.rujun.data.model.dto.LandMarkBean;
import com.tordaren.sport.rujun.data.model.dto.LineBean;
import com.tordaren.sport.rujun.data.model.sport.LapData;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.model.stat.SportDetailResultBean;
import com.tordaren.sport.rujun.data.remote.SportDetailRecordDataSource;
import com.tordaren.sport.rujun.event.EventPublishSport;
import com.tordaren.sport.rujun.event.EventShare;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 铁三数据页面
 */
public class TriathlonDetailView extends RelativeLayout implements MyRadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private String TAG = TriathlonDetailView.class.getSimpleName();
    private MyRadioGroup radioGroup;

    /**
     * Receives back-button taps from onClick; it may stay null, in which case a back tap does
     * nothing.
     */
    private BackListener backListener;
    /**
     * Y of the last ACTION_DOWN; dispatchTouchEvent compares later moves against it to detect a
     * downward drag, and it is not updated during the move.
     */
    private float lastTouchY;

    /**
     * The five chart wrappers are filled by loadData with type ids 1 pace, 2 heart, 3 frequency, 4
     * height and 5 stride; onMoreClick and refreshTriathDetailChartView use the same ids to pick a
     * chart.
     */
    private ViewLineChartWrapper viewPace;
    private ViewLineChartWrapper viewHeart;
    private ViewLineChartWrapper viewFrequency;
    private ViewLineChartWrapper viewHeight;
    private ViewLineChartWrapper viewStride;
    private SettingHeartRate settingHeartRate;
    private RecordingCircleView circleView;
    private HeartAreaView heartAreaView;
    private LinearLayout rlAppraise;
    private TextView mTvTitle;
    private TextView mTvTitleStpottime;
    private ArcView mLeftArcView;
    private TextView mLeftTextView;
    private ArcView mRightArcView;
    private TextView mRightTextView;
    private TextView mBottomValueTextView;
    private TextView tvEvaluate;
    private TextView tvAnalysis;
    /**
     * Spacer whose height the host sets through setStatusTvHeight.
     */
    private TextView statusTv;
    /**
     * Share title text and its layout: doScreenShootPre fills in the leg name, and the layout
     * becomes the first image of each leg in doScreenShoot.
     */
    private TextView mShareSoprtTitle;
    private RelativeLayout mShareSoprtTitleLy;
    private LinearLayout mAnalysisLy;

    private RecyclerView mAnalysisRecyclerView;
    private SportDetailChartView.AnalysisAdapter mAnalysisAdapter;
    /**
     * Backing list of the analysis adapter; the recycler it feeds is hidden by showIronView.
     */
    private List<SportDetailChartView.AnalysisItem> mAnalysisDatas = new ArrayList<>();
    /**
     * Leg most recently shown by loadData; reustAnalysisDatas reads its sport event id, so
     * loadData sets it before making that call.
     */
    private SportBean mSportBean;
    /**
     * Summary record from setSportBase; the note request, the delete request and the publish
     * screen all read it, so it must be set before setSport runs.
     */
    private ItemSportBean mSportBase;

    /**
     * Container for the note's text and pictures; dealRecordResult, installView and
     * pushRecordResultError show or hide it.
     */
    private View llRecord;
    private TextView tvRecordContent;
    private HYGridView mRecordImagesGv;
    /**
     * Replaced on each installView call and null until a picture string arrives; the grid's item
     * click listener reads its list.
     */
    RecordSportImagsAdapter mRecoedSportAdapter;
    /**
     * Outer note area that holds the add target; dealRecordResult shows it, and a failed or
     * swim-less analysis lookup hides it.
     */
    private View mRecordViewLy;
    /**
     * True when the server reports a saved note for this activity; it makes the add area open the
     * edit/delete sheet instead of the publish screen.
     */
    private boolean haveRecord = false;
    /**
     * Text and pictures of the saved note, handed to the publish screen together with mSportBase;
     * it is set on a successful note lookup and cleared on delete.
     */
    private SportDetailResultBean mDetailResultBean;
    /**
     * Three-leg bean from setSport; loadData and onMoreClick each pick one leg of it according to
     * the checked tab.
     */
    private SportSupportManager.IronSportBean sport;

    private SportBean mIronSwimBean;

    /**
     * Sport type of the leg last loaded through a checked tab, passed to the dual-axis chart in
     * refreshTriathDetailChartView; it starts at 5, and loadData's no-tab fallback leaves it
     * unchanged.
     */
    private int sportType = 5;

    /**
     * Leg tabs; setSport hides ride and run when those legs are missing, and shareViewShoot reads
     * their visibility to decide which legs to capture.
     */
    private RadioButton rbSwim;
    private RadioButton rbRide;
    private RadioButton rbRun;

    public TriathlonDetailView(Context context) {
        this(context, null);
    }

    public TriathlonDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Both shorter constructors delegate here, so each instance inflates and wires its layout
     * exactly once.
     */
    public TriathlonDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot true, so the returned view is this layout itself, and
     * view.findViewById and findViewById reach the same children. Views are only found and wired
     * here; no data appears until setSport.
     */
    private void init(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.hy_triathlon_detail_view, this, true);
        statusTv = view.findViewById(R.id.triathlon_detail_status);
        mAnalysisLy = view.findViewById(R.id.ll_analysis);
        mShareSoprtTitleLy = view.findViewById(R.id.rl_title_2);
        mShareSoprtTitle = view.findViewById(R.id.rl_title_share_sport);
        radioGroup = view.findViewById(R.id.rg_total);
        // Registered before any check call, so every later radioGroup.check, including those made
        // while sharing, reloads the panels through onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        viewPace = view.findViewById(R.id.view_pace);
        viewHeart = view.findViewById(R.id.view_heart_rate);
        viewFrequency = view.findViewById(R.id.view_frequency);
        viewHeight = view.findViewById(R.id.view_height);
        viewStride = view.findViewById(R.id.view_stride);
        circleView = view.findViewById(R.id.circle_view);
        heartAreaView = view.findViewById(R.id.heart_area_view);
        rlAppraise = view.findViewById(R.id.rl_appraise);
        mRecordViewLy = view.findViewById(R.id.ll_jump_record_ly);

        // One tap target serves both cases: without a saved note it goes straight to the publish
        // screen, and with one it opens the edit/delete sheet.
        view.findViewById(R.id.ll_jump_record_add_ly).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (haveRecord) {
                    showTipDialog();
                } else {
                    gotoPublishSportRecordActivity(mSportBase);
                }
            }
        });

        RelativeLayout ivBack = view.findViewById(R.id.iv_back_top);
        RelativeLayout ivShare = view.findViewById(R.id.iv_share);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        RelativeLayout rTermExplain = view.findViewById(R.id.iv_term_explain);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvTitleStpottime = view.findViewById(R.id.tv_title_stpottime);
        mLeftArcView = view.findViewById(R.id.letf_progress);
        mLeftTextView = view.findViewById(R.id.letf_textview);
        // Both arcs use a 0 to 100 scale; loadData feeds them the current leg's anaerobic and
        // aerobic values.
        mLeftArcView.setMaxProgress(100f);
        mRightArcView = view.findViewById(R.id.right_progress);
        mRightArcView.setMaxProgress(100f);
        mRightTextView = view.findViewById(R.id.right_textview);
        mBottomValueTextView = view.findViewById(R.id.bottom_value_textview);
        tvEvaluate = (TextView) findViewById(R.id.tv_evaluate);
        tvAnalysis = (TextView) findViewById(R.id.tv_analysis);
        mAnalysisRecyclerView = (RecyclerView) findViewById(R.id.rv_pace);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        mAnalysisRecyclerView.setLayoutManager(manager);
        mAnalysisAdapter = new SportDetailChartView.AnalysisAdapter(mAnalysisDatas);
        mAnalysisRecyclerView.setAdapter(mAnalysisAdapter);
        mRecordImagesGv = findViewById(R.id.ll_record_images_gv);
        // Opens the full-screen viewer at the tapped picture, passing the whole list from the
        // adapter that installView set last, plus the tapped index.
        mRecordImagesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), DisplayImageActivity.class);
                intent.putExtra("image_data", mRecoedSportAdapter.getList());
                intent.putExtra("position", position);
                getContext().startActivity(intent);
            }
        });
        llRecord = findViewById(R.id.ll_record);
        tvRecordContent = findViewById(R.id.tv_record_content);
        rbSwim = findViewById(R.id.rb_swim);
        rbRide = findViewById(R.id.rb_ride);
        rbRun = findViewById(R.id.rb_run);

        // Picks the glossary text key that matches the checked tab, and falls back to the swim key
        // when no tab is checked.
        rTermExplain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (R.id.rb_swim == radioGroup.getCheckedRadioButtonId()) {
                    TermExplainActivity.startTermExplain(context, ProperUtil.getProperties().getProperty("sport.term.explain.iron.swim"));
                } else if (R.id.rb_ride == radioGroup.getCheckedRadioButtonId()) {
                    TermExplainActivity.startTermExplain(context, ProperUtil.getProperties().getProperty("sport.term.explain.iron.ride"));
                } else if (R.id.rb_run == radioGroup.getCheckedRadioButtonId()) {
                    TermExplainActivity.startTermExplain(context, ProperUtil.getProperties().getProperty("sport.term.explain.iron.run"));
                } else {
                    TermExplainActivity.startTermExplain(context, ProperUtil.getProperties().getProperty("sport.term.explain.iron.swim"));
                }
            }
        });
    }

    /**
     * Sends the summary record and the cached note to the publish screen; the note is null until a
     * saved note has been loaded, and again after a delete.
     */
    private void gotoPublishSportRecordActivity(ItemSportBean item) {
        Intent intent = new Intent(getContext(), PublishSportRecordActivity.class);
        intent.putExtra("SportBase", item);
        intent.putExtra("SportDetailResultBean", mDetailResultBean);
        getContext().startActivity(intent);
    }

    /**
     * Position 0 of the untitled bottom sheet reopens the publish screen for editing, position 1
     * deletes the note, and any other position does nothing.
     */
    private void showTipDialog() {
        AlertDialogUtil.showBottomSelectedDialog(getContext(), null, new AlertDialogUtil.ItemClick() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    gotoPublishSportRecordActivity(mSportBase);
                } else if (position == 1) {
                    delAnalysisDetail();
                }
            }
        });
    }

    /**
     * Builds the same request fields as requestRecodeSportDetail from mSportBase and the logged-in
     * user id. On success it only posts a delete event on the bus and does not touch the views
     * itself; a failure is ignored.
     */
    private void delAnalysisDetail() {
        RecordApi.RequestDetailBean detailBean = new RecordApi.RequestDetailBean();
        detailBean.setActivityDate(mSportBase.getActivityDate());
        detailBean.setActivityId(mSportBase.getActivityid() + "");
        detailBean.setSetType(mSportBase.getSportType() + "");
        detailBean.setUserId(HYApp.getInstance().getmUserId());
        detailBean.setWatchId(mSportBase.getWatchId());

        SportDetailRecordDataSource.getInstance().delSportDetailRecord(detailBean, new DataSource.DataSourceCallback<String>() {
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().post(new EventPublishSport(EventPublishSport.STATE_DEL));
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * loadData runs before the swim check, so the panels are filled for the checked tab even when
     * the title stays unset. The title and date come from the swim leg, and the date keeps only
     * the first ten characters of its string.
     */
    public void setSport(SportSupportManager.IronSportBean sport) {
        this.sport = sport;
        loadData();
        if (sport.getIronSwim() == null) {
            return;
        }
        mTvTitle.setText(getContext().getString(R.string.hy_sport_train_triathlon));
        mTvTitleStpottime.setText(sport.getIronSwim().getActivityDate().substring(0, 10));

        // Each missing leg hides its own button, so ride and run can both be hidden.
        if (sport.getIronRide() == null) {
            rbRide.setVisibility(View.GONE);
        }
        if (sport.getIronRun() == null) {
            rbRun.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the record straight away, so it must be non-null; call this before setSport.
     */
    public void setSportBase(ItemSportBean ItemSportBean) {
        this.mSportBase = ItemSportBean;
        HYLog.i(TAG, "setSportBase mSportBase = " + mSportBase.toString());
    }

    /**
     * Picks the leg for the checked tab and returns early if that leg is missing, which leaves the
     * previous leg's panels on screen. Each panel is shown only when DetailDataManager returns
     * data for it and is hidden otherwise.
     */
    private void loadData() {
        SportBean item = null;
        if (R.id.rb_swim == radioGroup.getCheckedRadioButtonId()) {
            item = sport.getIronSwim();
            if (item == null) return;
            sportType = item.getSportType();
        } else if (R.id.rb_ride == radioGroup.getCheckedRadioButtonId()) {
            item = sport.getIronRide();
            if (item == null) return;
            sportType = item.getSportType();
        } else if (R.id.rb_run == radioGroup.getCheckedRadioButtonId()) {
            item = sport.getIronRun();
            if (item == null) return;
            sportType = item.getSportType();
        } else {
            item = sport.getIronSwim();
        }
        if (item == null) return;
        // The lap ring uses the leg's active time as its total span.
        LapData lapData = DetailDataManager.getLapData(item, item.getActTime());
        if (lapData != null) {
            circleView.setVisibility(VISIBLE);
            circleView.setLapsData(lapData);
        } else {
            circleView.setVisibility(GONE);
        }
        List<ItemHeartRateAreaBean> heartAreaData = DetailDataManager.getHeartRateDetailEx(item, item.getActTime(), settingHeartRate);
        if (heartAreaData != null) {
            heartAreaView.setVisibility(VISIBLE);
            heartAreaView.setData(heartAreaData);
        } else {
            heartAreaView.setVisibility(GONE);
        }
        LineBean lineBean = DetailDataManager.getPaceData(item);
        if (lineBean != null) {
            viewPace.setVisibility(VISIBLE);
            // Type id 1 is how onMoreClick and the overlay event find this chart; the listener is
            // set again on every load but always carries the same fixed id.
            viewPace.setData(lineBean.getNativeViewBean(), lineBean, 1, null);
            viewPace.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(1);
                }
            });
        } else {
            viewPace.setVisibility(GONE);
        }
        LineBean heartData = DetailDataManager.getHeartData(item);
        if (heartData != null) {
            viewHeart.setVisibility(VISIBLE);
            viewHeart.setData(heartData.getNativeViewBean(), heartData, 2, null);
            viewHeart.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(2);
                }
            });
        } else {
            viewHeart.setVisibility(GONE);
        }
        LineBean frequencyData = DetailDataManager.getFrequencyData(item);
        if (frequencyData != null) {
            viewFrequency.setVisibility(VISIBLE);
            viewFrequency.setData(frequencyData.getNativeViewBean(), frequencyData, 3, null);
            viewFrequency.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(3);
                }
            });
        } else {
            viewFrequency.setVisibility(GONE);
        }

        LineBean heightData = DetailDataManager.getHeightData(item);
        if (heightData != null) {
            viewHeight.setVisibility(VISIBLE);
            viewHeight.setData(heightData.getNativeViewBean(), heightData, 4, null);

            viewHeight.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(4);
                }
            });
        } else {
            viewHeight.setVisibility(GONE);
        }
        // Stride is charted only for sport types 1, 10, 11, 12, 13 and 14; any other leg hides the
        // stride chart even when stride data exists.
        if (item.getSportType() == 1 || item.getSportType() == 10
                || item.getSportType() == 11 || item.getSportType() == 12
                || item.getSportType() == 14 || item.getSportType() == 13) {
            LineBean strideData = DetailDataManager.getStrideData(item);
            if (strideData == null) {
                viewStride.setVisibility(GONE);
            } else {
                viewStride.setVisibility(VISIBLE);
                viewStride.setData(strideData.getNativeViewBean(), strideData, 5, null);

                viewStride.setOnMoreClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMoreClick(5);
                    }
                });
            }
        } else {
            viewStride.setVisibility(GONE);
        }

        mLeftArcView.setProgress(item.getAnaerobic() / 10f * 10);
        mLeftTextView.setText(R.string.hy_sport_result_anaerobic);
        mRightArcView.setProgress(item.getAerobic() / 10f * 10);
        mRightTextView.setText(R.string.hy_sport_result_aerobic);
        mBottomValueTextView.setText(String.valueOf(item.getRecoveryTime() / 60));

        // Stored before the analysis request because reustAnalysisDatas reads this leg's event id.
        mSportBean = item;

        // Every tab switch goes through loadData, so the combined analysis is fetched again on
        // each switch.
        reustAnalysisDatas();
    }

    /**
     * Asks SportSupportManager for the combined triathlon data, keyed by the summary record and
     * the loaded leg's event id. On success the race evaluation is written. The saved note is
     * requested only when the swim tab is checked and a swim leg came back. A failure, or a result
     * without a swim leg, hides the note area.
     */
    private void reustAnalysisDatas() {
        SportSupportManager.getInstance().getAnalysisData(new DataSource.DataSourceCallback<SportSupportManager.AnalysisData>() {
            @Override
            public void onSuccess(SportSupportManager.AnalysisData data) {
                showIronView(data.ironSportBean);
                if (data != null && data.ironSportBean != null && data.ironSportBean.getIronSwim() != null) {
                    mIronSwimBean = data.ironSportBean.getIronSwim();
                    if (R.id.rb_swim == radioGroup.getCheckedRadioButtonId()) {
                        requestRecodeSportDetail();
                    }
                } else {
                    mRecordViewLy.setVisibility(GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mRecordViewLy.setVisibility(GONE);
            }
        }, mSportBase, mSportBean.getSportEventId());
    }

    private List<SportDetailChartView.AnalysisItem> initPaceData(String paceData, int sportTime, int sportType) {
        int[] pace = SportUtil.parseCompsiteStringData(paceData, 0);
        String[] paceArea;
        int[] timeArea;
        if (sportType == 2) {
            paceArea = new String[]{"<10", "10-15", "15-20", "20-25", "25-30", ">30"};
            timeArea = new int[6];
            for (int i = 0; i < pace.length; i++) {
                float paceValue = sportTime / pace[i] * 36 / 10f;
                if (paceValue < 10) {
                    timeArea[0] += sportTime;
                } else if (paceValue >= 10 && paceValue < 15) {
                    timeArea[1] += sportTime;
                } else if (paceValue >= 15 && paceValue < 20) {
                    timeArea[2] += sportTime;
                } else if (paceValue >= 20 && paceValue < 25) {
                    timeArea[3] += sportTime;
                } else if (paceValue >= 25 && paceValue <= 30) {
                    timeArea[4] += sportTime;
                } else if (paceValue > 30) {
                    timeArea[5] += sportTime;
                }
            }
        } else if (sportType == 3) {
            paceArea = new String[]{"<4", "4-5", "5-6", "6-7", "7-8", "8-9", ">9"};
            timeArea = new int[7];
            for (int i = 0; i < pace.length; i++) {
                float paceValue = sportTime / pace[i] * 36 / 10f;
                if (paceValue < 4) {
                    timeArea[0] += sportTime;
                } else if (paceValue >= 4 && paceValue < 5) {
                    timeArea[1] += sportTime;
                } else if (paceValue >= 5 && paceValue < 6) {
                    timeArea[2] += sportTime;
                } else if (paceValue >= 6 && paceValue < 7) {
                    timeArea[3] += sportTime;
                } else if (paceValue >= 7 && paceValue < 8) {
                    timeArea[4] += sportTime;
                } else if (paceValue >= 8 && paceValue <= 9) {
                    timeArea[5] += sportTime;
                } else if (paceValue > 9) {
                    timeArea[6] += sportTime;
                }
            }
        } else {
            paceArea = new String[]{"<4'", "4'-5'", "5'-6'", "6'-7'", "7'-8'", "8'-9'", ">9'"};
            timeArea = new int[7];
            for (int i = 0; i < pace.length; i++) {
                float paceValue = sportType == 4 ? pace[i] * 100 / sportTime : pace[i] * 1000 / sportTime;
                if (paceValue < 4 * 60) {
                    timeArea[0] += sportTime;
                } else if (paceValue >= 4 * 60 && paceValue < 5 * 60) {
                    timeArea[1] += sportTime;
                } else if (paceValue >= 5 * 60 && paceValue < 6 * 60) {
                    timeArea[2] += sportTime;
                } else if (paceValue >= 6 * 60 && paceValue < 7 * 60) {
                    timeArea[3] += sportTime;
                } else if (paceValue >= 7 * 60 && paceValue < 8 * 60) {
                    timeArea[4] += sportTime;
                } else if (paceValue >= 8 * 60 && paceValue <= 9 * 60) {
                    timeArea[5] += sportTime;
                } else if (paceValue > 9 * 60) {
                    timeArea[6] += sportTime;
                }
            }
        }
        int max = 0;
        for (int i = 0; i < timeArea.length; i++) {
            max = Math.max(max, timeArea[i]);
        }

        List<SportDetailChartView.AnalysisItem> itemList = new ArrayList<>();
        for (int i = 0; i < timeArea.length; i++) {
            SportDetailChartView.AnalysisItem sportRecordBean = new SportDetailChartView.AnalysisItem();
            sportRecordBean.curDis = timeArea[i];
            sportRecordBean.maxDis = max;
            sportRecordBean.paceArea = paceArea[i];
            sportRecordBean.distance = timeArea[i] / 100 / 10f + " km";
            itemList.add(sportRecordBean);
        }
        return itemList;
    }


    private ItemHeartRateAreaBean getMaxHrArea(List<ItemHeartRateAreaBean> it, int sportTime) {
        if (it == null) {
            return null;
        }
        ItemHeartRateAreaBean maxTimeHeartArea = it.get(0);
        int maxPercent = 0;
        int allPercent = 0;
        for (int i = 0; i < it.size(); i++) {
            if (maxPercent <= it.get(i).getPercent()) {
                maxPercent = it.get(i).getPercent();
                allPercent += it.get(i).getPercent();
                maxTimeHeartArea = it.get(i);
            }
        }
        if (sportTime > 0) {
            maxTimeHeartArea.setPercent(maxPercent * 100 / sportTime);
        } else if (allPercent > 0) {
            maxTimeHeartArea.setPercent(maxPercent * 100 / allPercent);
        } else {
            maxTimeHeartArea.setPercent(0);
        }
        return maxTimeHeartArea;
    }

    private int getSwolf(SportBean sport) {
        int avgSwolf = sport.getSwolf();
        int[] swolf;
        if (avgSwolf == 0) {
            swolf = SportUtil.parseCompsiteStringData(SportUtil.addSwolfData(sport), 0);
            avgSwolf = Math.round(SportUtil.getAvgValue(swolf));
        }
        return avgSwolf;
    }

    private int getAvgStroke(SportBean sport) {
        int avgStroke = sport.getStroke();
        if (avgStroke == 0) {
            int[] stroke = SportUtil.parseCompsiteStringData(sport.getStrokeData(), 0);
            avgStroke = Math.round(SportUtil.getAvgValue(stroke));
        }
        return avgStroke;
    }

    private int getAvgFrequency(SportBean sport) {
        int avgFrequency = sport.getAvgFrequency();
        if (avgFrequency == 0) {
            avgFrequency = Math.round(SportUtil.getAvgValue(sport.getStepDetail()));
        }
        return avgFrequency;
    }

    private void showNormalEvaluate(SportBean item, SportBean lastItem, boolean isAnalysis) {
        if (item == null) {
            return;
        }

        String evaluate = "";
        int sportType = item.getSportType();
        if (lastItem == null) {
            if (sportType == 1 || sportType == 10 || sportType == 12 || sportType == 11
                    || sportType == 0 || sportType == 8 || sportType == 14 || sportType == 13) {
                evaluate = String.format(getContext().getResources().getString(R.string.hy_analysis_pace_no_last), getPace(getRunPaceValue(item)));
            } else if (sportType == 2) {
                evaluate = String.format(getContext().getResources().getString(R.string.hy_analysis_speed_no_last), (getRideSpeedValue(item) / 10f) + "km/h");
            } else if (sportType == 4) {
                evaluate = String.format(getContext().getResources().getString(R.string.hy_analysis_swim_no_last), getPace(getSwimPaceValue(item)));
            }
            if (isAnalysis) {
                if (sportType == 3 || sportType == 2) {
                    evaluate += getContext().getResources().getString(R.string.hy_analysis_speed_chart_have);
                } else if (sportType == 1 || sportType == 10 || sportType == 12 || sportType == 11
                        || sportType == 0 || sportType == 8 || sportType == 4 || sportType == 14 || sportType == 13) {
                    evaluate += getContext().getResources().getString(R.string.hy_analysis_pace_chart_have);
                }
            }
        } else {
            if (sportType == 1 || sportType == 10 || sportType == 12 || sportType == 11
                    || sportType == 0 || sportType == 8 || sportType == 14 || sportType == 13) {
                int pace = getRunPaceValue(item);
                int lastPace = getRunPaceValue(lastItem);
                int differ = Math.abs(pace - lastPace);
                if (pace < lastPace) {
                    evaluate = getContext().getResources().getString(R.string.hy_analysis_pace_up);
                    evaluate = String.format(evaluate, getPace(pace), getPace(differ));
                } else if (pace > lastPace) {
                    evaluate = getContext().getResources().getString(R.string.hy_analysis_pace_down);
                    evaluate = String.format(evaluate, getPace(pace), getPace(differ));
                } else {
                    evaluate = getContext().getResources().getString(R.string.hy_analysis_pace_fair);
                    evaluate = String.format(evaluate, getPace(pace));
                }
            } else if (sportType == 2) {
                int speed = getRideSpeedValue(item);
                int lastSpeed = getRideSpeedValue(lastItem);
                int differ = Math.abs(speed - lastSpeed);
                if (speed < lastSpeed) {
                    evaluate = getContext().getResources().getString(R.string.hy_analysis_speed_down);
                    evaluate = String.format(evaluate, (speed / 10f) + "km/h", (differ / 10f) + "km/h");
                } else if (speed > lastSpeed) {
                    evaluate = getContext().getResources().getString(R.string.hy_analysis_speed_up);
                    evaluate = String.format(evaluate, (speed / 10f) + "km/h", (differ / 10f) + "km/h");
                } else {
                    evaluate = getContext().getResources().getString(R.string.hy_analysis_speed_fair);
                    evaluate = String.format(evaluate, (speed / 10f) + "km/h");
                }
            } else if (sportType == 4) {
                int pace = getSwimPaceValue(item);
                int lastPace = getSwimPaceValue(lastItem);
                int differ = Math.abs(pace - lastPace);
                if (pace < lastPace) {
                    evaluate = getContext().getResources().getString(R.string.hy_analysis_swim_up);
                    evaluate = String.format(evaluate, getPace(pace), getPace(differ));
                } else if (pace > lastPace) {
                    evaluate = getContext().getResources().getString(R.string.hy_analysis_swim_down);
                    evaluate = String.format(evaluate, getPace(pace), getPace(differ));
                } else {
                    evaluate = getContext().getResources().getString(R.string.hy_analysis_swim_fair);
                    evaluate = String.format(evaluate, getPace(pace));
                }
            }

            if (isAnalysis) {
                if (sportType == 3 || sportType == 2) {
                    evaluate += getContext().getResources().getString(R.string.hy_analysis_speed_chart_have);
                } else if (sportType == 1 || sportType == 10 || sportType == 12 || sportType == 11
                        || sportType == 0 || sportType == 8 || sportType == 4 || sportType == 14 || sportType == 13) {
                    evaluate += getContext().getResources().getString(R.string.hy_analysis_pace_chart_have);
                }
            }
        }
        tvEvaluate.setText(evaluate);
    }

    private int getRideSpeedValue(SportBean item) {
        int ridingSpeed = item.getAvgSpeed();
        if (ridingSpeed == 0) {
            ridingSpeed = getSportTime(item);
            ridingSpeed = ridingSpeed == 0 ? 1 : ridingSpeed;
            ridingSpeed = Math.round(item.getDistance() * 36 / ridingSpeed / 100.0f);
        }
        return ridingSpeed;
    }

    private int getSwimPaceValue(SportBean item) {
        int avgSpeed = item.getAvgSpeed();
        if (avgSpeed == 0 && item.getDistance() != 0) {
            avgSpeed = (int) (getSportTime(item) / (item.getDistance() / 100000.0f));
        }
        return avgSpeed;
    }

    private int getRunPaceValue(SportBean item) {
        int avgSpeed = item.getAvgSpeed();
        if (avgSpeed == 0 && item.getDistance() != 0) {
            avgSpeed = (int) (getSportTime(item) / (item.getDistance() / 100000.0f));
        }
        return avgSpeed;
    }

    private String getPace(int paceValue) {
        return SportUtil.formatPaceTime(paceValue);
    }

    private int getRunPaceValue(ItemSportBean item) {
        int avgSpeed = item.getAvgSpeed();
        if (avgSpeed == 0 && item.getDistance() != 0) {
            avgSpeed = (int) (item.getActivityDuration() / (item.getDistance() / 100000.0f));
        }
        return avgSpeed;
    }

    /**
     * Chooses between the full race evaluation and a one-line reason. The time check and the
     * distance check write the same no-record message, so failing either one hides the evaluation,
     * and a missing leg gives the no-triathlon message instead. The pace recycler is hidden
     * whenever a non-null bean arrives.
     */
    private void showIronView(SportSupportManager.IronSportBean ironSport) {
        if (ironSport == null) {
            return;
        }

        String evaluate = "";
        boolean showAnalysis = true;

        // 三项数据齐全，总时长不少于16分钟，且各项距离达到最低要求，才显示分析
        if (ironSport.getIronSwim() != null && ironSport.getIronRide() != null && ironSport.getIronRun() != null) {
            // Active times of the three legs are summed and compared with 16 * 60 = 960; legs of
            // 300, 400 and 200 add up to 900 and fail the check.
            int totalTromSportTime = getSportTime(ironSport.getIronSwim()) + getSportTime(ironSport.getIronRide())
                    + getSportTime(ironSport.getIronRun());
            if (totalTromSportTime < 16 * 60) {
                evaluate = getContext().getResources().getString(R.string.hy_sport_analysis_no_record);
                showAnalysis = false;
            }

            // Raw distance values are compared with 20000 for swim, 300000 for run and 500000 for
            // ride, and any one leg below its floor fails the check.
            if ((ironSport.getIronSwim().getDistance() < 20000 ||
                    ironSport.getIronRun().getDistance() < 300 * 1000 ||
                    ironSport.getIronRide().getDistance() < 500000)) {
                evaluate = getContext().getResources().getString(R.string.hy_sport_analysis_no_record);
                showAnalysis = false;
            }
        } else {
            showAnalysis = false;
            evaluate = getContext().getResources().getString(R.string.hy_sport_analysis_no_iron_record);
        }

        // On the passing path, tvEvaluate gets the time breakdown and tvAnalysis gets the heart
        // and training-effect text; on the failing path, tvAnalysis carries the reason and
        // tvEvaluate is hidden.
        if (showAnalysis) {
            tvEvaluate.setVisibility(VISIBLE);
            tvEvaluate.setTextColor(getContext().getResources().getColor(R.color.tv_33));
            showIronEvaluate(ironSport);
            showIronAnalysis(ironSport);
        } else {
            tvAnalysis.setText(evaluate);
            tvEvaluate.setVisibility(GONE);
        }
        mAnalysisRecyclerView.setVisibility(GONE);
    }

    /**
     * Builds zones from the merged range counts and picks the zone with the largest percent value;
     * the <= test lets a later zone win a tie. The winner's value is then rescaled against the
     * combined active time, so 1800 over a total of 3600 becomes 1800 * 100 / 3600 = 50. The
     * returned bean is changed in place.
     */
    private ItemHeartRateAreaBean getIronMaxHrArea(int[] heartRateRangeData, int sportTime) {
        List<ItemHeartRateAreaBean> heartAreaData = SportDataUtil.getHeartRateArea(heartRateRangeData, 0, settingHeartRate);
        ItemHeartRateAreaBean maxTimeHeartArea = heartAreaData.get(0);
        int maxPercent = 0;
        for (int i = 0; i < heartAreaData.size(); i++) {
            if (maxPercent <= heartAreaData.get(i).getPercent()) {
                maxPercent = heartAreaData.get(i).getPercent();
                maxTimeHeartArea = heartAreaData.get(i);
            }
        }
        maxTimeHeartArea.setPercent(maxPercent * 100 / sportTime);
        return maxTimeHeartArea;
    }

    /**
     * Writes the heart-rate paragraph and then one training-effect sentence into tvAnalysis. Its
     * only caller is showIronView, which first checks that all three legs are non-null.
     */
    private void showIronAnalysis(SportSupportManager.IronSportBean ironSport) {
        if (ironSport == null || ironSport.getIronSwim() == null || ironSport.getIronSwim() == null || ironSport.getIronSwim() == null) {
            return;
        }
        StringBuffer evaluate = new StringBuffer();
        // 心肺影响/心率分布
        int[] heartRateRangeData = mergeHRRanges(ironSport.getIronRun().getHeartrateRangeData(),
                ironSport.getIronRide().getHeartrateRangeData(), ironSport.getIronSwim().getHeartrateRangeData());
        if (heartRateRangeData != null && heartRateRangeData.length > 0) {
            String analysisHeart = getContext().getResources().getString(R.string.hy_analysis_hr);
            String[] analysisHeartState = getContext().getResources().getStringArray(R.array.hy_analysis_hr_state);
            String[] mHrRateNames = getContext().getResources().getStringArray(R.array.hy_hr_rate_names);
            // The zone percentage is taken against the summed active time of all three legs.
            ItemHeartRateAreaBean maxHeartRateArea = getIronMaxHrArea(heartRateRangeData, (getSportTime(ironSport.getIronRun())
                    + getSportTime(ironSport.getIronRide()) + getSportTime(ironSport.getIronSwim())));
            // Maps the winning zone's name to the state sentence at the same index among the first
            // five names; a name that matches none of them keeps state 0.
            String state = analysisHeartState[0];
            if (maxHeartRateArea.getName().equals(mHrRateNames[0])) {
                state = analysisHeartState[0];
            } else if (maxHeartRateArea.getName().equals(mHrRateNames[1])) {
                state = analysisHeartState[1];
            } else if (maxHeartRateArea.getName().equals(mHrRateNames[2])) {
                state = analysisHeartState[2];
            } else if (maxHeartRateArea.getName().equals(mHrRateNames[3])) {
                state = analysisHeartState[3];
            } else if (maxHeartRateArea.getName().equals(mHrRateNames[4])) {
                state = analysisHeartState[4];
            }
            // A swim average of 0 averages only run and ride, so 140 and 152 give 146; otherwise
            // all three are summed and divided by 3. The maximum works the same way and leaves out
            // a swim maximum of 0.
            evaluate.append(String.format(analysisHeart,
                    // 补充心率数据为0的情况。
                    ironSport.getIronSwim().getAvgHeart() == 0 ?
                            ("" + ((ironSport.getIronRun().getAvgHeart() + ironSport.getIronRide().getAvgHeart()) / 2))
                                    : ("" + ((ironSport.getIronRun().getAvgHeart() + ironSport.getIronRide().getAvgHeart() +
                                    ironSport.getIronSwim().getAvgHeart()) / 3)),
                    ironSport.getIronSwim().getMaxHeart() == 0 ?
                            ("" + Math.max(ironSport.getIronRun().getMaxHeart(), ironSport.getIronRide().getMaxHeart()))
                            : ("" + Math.max(Math.max(ironSport.getIronRun().getMaxHeart(), ironSport.getIronRide().getMaxHeart()),
                            ironSport.getIronSwim().getMaxHeart())), maxHeartRateArea.getPercent() + "%", maxHeartRateArea.getName(), state));
        } else {
            // Without merged range data, two line breaks stand in place of the heart paragraph
            // before the effect sentence.
            evaluate.append("\n\n");
        }

        // 训练效果
        String[] analysisEffect = getContext().getResources().getStringArray(R.array.hy_analysis_effect);
        // Aerobic and anaerobic values are summed over the legs, leaving swim out when its value
        // is 0, then divided by 10 and capped at 10; sums of 60 and 30 give indexes of 6 and 3.
        float aerobicIndex = ironSport.getIronSwim().getAerobic() == 0 ? (ironSport.getIronRun().getAerobic() + ironSport.getIronRide().getAerobic()) / 10 :
                (ironSport.getIronRun().getAerobic() + ironSport.getIronRide().getAerobic() + ironSport.getIronSwim().getAerobic()) / 10;
        float anaerobicIndex = ironSport.getIronSwim().getAnaerobic() == 0 ? (ironSport.getIronRun().getAnaerobic() + ironSport.getIronRide().getAnaerobic()) / 10 :
                (ironSport.getIronRun().getAnaerobic() + ironSport.getIronRide().getAnaerobic() + ironSport.getIronSwim().getAnaerobic()) / 10;
        anaerobicIndex = Math.min(anaerobicIndex, 10);
        aerobicIndex = Math.min(aerobicIndex, 10);
        // The larger index picks the sentence family, and aerobic wins ties: below 5 selects entry
        // 0 or 3, 5 to under 8 selects entry 1 or 4, and 8 to 10 selects entry 2 or 5. With 6 and
        // 3 the text is entry 1.
        if (aerobicIndex >= anaerobicIndex) {
            if (aerobicIndex < 5) {
                evaluate.append(analysisEffect[0]);
            } else if (aerobicIndex >= 5 && aerobicIndex < 8) {
                evaluate.append(analysisEffect[1]);
            } else if (aerobicIndex <= 10) {
                evaluate.append(analysisEffect[2]);
            }
        } else {
            if (anaerobicIndex < 5) {
                evaluate.append(analysisEffect[3]);
            } else if (anaerobicIndex >= 5 && anaerobicIndex < 8) {
                evaluate.append(analysisEffect[4]);
            } else if (anaerobicIndex <= 10) {
                evaluate.append(analysisEffect[5]);
            }
        }
        tvAnalysis.setText(evaluate.toString());
    }

    /**
     * Active time of one leg; every duration summed in the race evaluation and analysis comes
     * through here.
     */
    private int getSportTime(SportBean item) {
        return item.getActTime();
    }

    /**
     * Formats the total time, the per-leg times and the two transition times into the race string;
     * the transition times come from the triathlon part of the bean. Returns without writing
     * anything if any leg is missing.
     */
    private void showIronEvaluate(SportSupportManager.IronSportBean ironSport) {
        if (ironSport == null || ironSport.getIronSwim() == null || ironSport.getIronRide() == null || ironSport.getIronRun() == null) {
            return;
        }

        String evaluate = getContext().getResources().getString(R.string.hy_analysis_iron);
        int swimTime = getSportTime(ironSport.getIronSwim());
        int runTime = getSportTime(ironSport.getIronRun());
        int rideTime = getSportTime(ironSport.getIronRide());
        int turnTimeT1 = ironSport.getTriathlon().getActTimeFirst();
        int turnTimeT2 = ironSport.getTriathlon().getActTimeSecond();

        evaluate = String.format(evaluate, getPaceTime(swimTime + rideTime + runTime), getPaceTime(swimTime)
                , getPaceTime(rideTime), getPaceTime(runTime), getPaceTime(turnTimeT1), getPaceTime(turnTimeT2));
        // 转换时间大于1分30秒
        if (turnTimeT1 > 90 || turnTimeT2 > 90) {
            String[] analysisIronTurnTime = getContext().getResources().getStringArray(R.array.hy_analysis_iron_turn_time);
            String turnTime = getContext().getResources().getString(R.string.hy_analysis_iron2);
            // T1 over 90 alone picks phrase 0, T2 alone picks phrase 1, and both pick phrase 2; T1
            // = 100 with T2 = 60 picks phrase 0.
            if (turnTimeT1 > 90 && turnTimeT2 <= 90) {
                turnTime = String.format(turnTime, analysisIronTurnTime[0]);
            } else if (turnTimeT1 <= 90 && turnTimeT2 > 90) {
                turnTime = String.format(turnTime, analysisIronTurnTime[1]);
            } else if (turnTimeT1 > 90 && turnTimeT2 > 90) {
                turnTime = String.format(turnTime, analysisIronTurnTime[2]);
            }

            evaluate += turnTime;
        }
        tvEvaluate.setText(evaluate);
    }

    private String getPaceTime(int paceValue) {
        return SportUtil.formatTime(paceValue);
    }

    // 合并跑步、骑行、游泳的心率区间数据
    private int[] mergeHRRanges(String leftHR, String rightHR, String randHR) {
        // Run and ride are both required; if either is empty there is no merged data, and the
        // heart paragraph is replaced by line breaks.
        if (TextUtils.isEmpty(leftHR) || TextUtils.isEmpty(rightHR)) {
            return null;
        }

        int[] leftRangeData = SportUtil.parseCompsiteStringData(leftHR, 0);
        int[] rightRangeData = SportUtil.parseCompsiteStringData(rightHR, 0);
        int[] randRangeData;
        // Swim may be empty, in which case run and ride are added element by element, so [10, 20]
        // and [5, 5] give [15, 25].
        if (TextUtils.isEmpty(randHR)) {
            if (leftRangeData.length == rightRangeData.length) {
                randRangeData = new int[leftRangeData.length];
                for (int i = 0; i < leftRangeData.length; i++) {
                    randRangeData[i] = leftRangeData[i] + rightRangeData[i];
                }
                return randRangeData;
            }
        } else {
            randRangeData = SportUtil.parseCompsiteStringData(randHR, 0);
            // All the arrays must have the same length; any mismatch falls through to null instead
            // of adding partial zones.
            if (leftRangeData.length == rightRangeData.length && leftRangeData.length == randRangeData.length) {
                int[] newMergePerRangeData = new int[leftRangeData.length];
                for (int i = 0; i < leftRangeData.length; i++) {
                    newMergePerRangeData[i] = leftRangeData[i] + rightRangeData[i] + randRangeData[i];
                }
                return newMergePerRangeData;
            }
        }
        return null;
    }

    /**
     * Fetches the note saved for this activity, using the fields of mSportBase. A failed request
     * is handled the same as having no note.
     */
    public void requestRecodeSportDetail() {
        RecordApi.RequestDetailBean detailBean = new RecordApi.RequestDetailBean();
        detailBean.setActivityDate(mSportBase.getActivityDate());
        detailBean.setActivityId(mSportBase.getActivityid() + "");
        detailBean.setSetType(mSportBase.getSportType() + "");
        detailBean.setUserId(HYApp.getInstance().getmUserId());
        detailBean.setWatchId(mSportBase.getWatchId());

        SportDetailRecordDataSource.getInstance().getSportDetailRecord(detailBean, new DataSource.DataSourceCallback<RecordApi.DetailResultBean>() {
            @Override
            public void onSuccess(RecordApi.DetailResultBean resultBean) {
                dealRecordResult(resultBean);
            }

            @Override
            public void onFail(int code, String msg) {
                dealRecordResult(null);
            }
        });
    }

    /**
     * The add area becomes visible whatever the result, and only the note body inside it depends
     * on the result. Status 1 counts as a saved note; any other status, or null, clears haveRecord
     * and hides the body, pictures and text.
     */
    private void dealRecordResult(RecordApi.DetailResultBean resultBean) {
        mRecordViewLy.setVisibility(View.VISIBLE);

        // 成功
        if (resultBean != null && resultBean.getStatus() == 1) {
            haveRecord = true;
            // Built fresh from the response so the publish screen receives the latest text and
            // pictures from the server.
            mDetailResultBean = new SportDetailResultBean();
            mDetailResultBean.setContent(resultBean.getContent());
            mDetailResultBean.setPictures(resultBean.getPictures());
            if (TextUtils.isEmpty(resultBean.getContent())) {
                tvRecordContent.setVisibility(View.GONE);
            } else {
                if (llRecord.getVisibility() != View.VISIBLE) {
                    llRecord.setVisibility(VISIBLE);
                }
                tvRecordContent.setText(resultBean.getContent());
                tvRecordContent.setVisibility(View.VISIBLE);
            }
            // Pictures are handled separately so the grid shows even when the text is empty.
            installView(resultBean.getPictures());
        } else {
            haveRecord = false;
            if (llRecord.getVisibility() != View.GONE) {
                llRecord.setVisibility(GONE);
            }
            mRecordImagesGv.setVisibility(View.GONE);
            tvRecordContent.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the comma-separated picture string, so two names joined by a comma give two grid
     * cells, and installs a new adapter. An empty string hides the grid and leaves the container's
     * visibility unchanged.
     */
    public void installView(String pictures) {
        if (TextUtils.isEmpty(pictures)) {
            mRecordImagesGv.setVisibility(View.GONE);
            return;
        }
        String[] imgs = pictures.split(",");
        ArrayList<String> imgList = new ArrayList<>();
        imgList.addAll(Arrays.asList(imgs));
        mRecoedSportAdapter = new RecordSportImagsAdapter(getContext(), imgList);
        mRecordImagesGv.setAdapter(mRecoedSportAdapter);
        mRecordImagesGv.setVisibility(View.VISIBLE);
        if (llRecord.getVisibility() != View.VISIBLE) {
            llRecord.setVisibility(VISIBLE);
        }
    }

    /**
     * 发布记录成功
     */
    public void pushRecordResultSuccess(EventPublishSport event) {
        // dealRecordResult re-evaluates haveRecord from the event's result, so a null result or a
        // status other than 1 turns it back to false.
        haveRecord = true;
        Log.i("dakkk", "22true");
        dealRecordResult(event.param);
    }

    /**
     * 发布记录失败或已删除
     */
    public void pushRecordResultError(boolean isDel) {
        // On delete the cached note is dropped, so the next publish starts without it; on a plain
        // failure the cached note is kept while the body is hidden.
        if (isDel) {
            mDetailResultBean = null;
        }
        haveRecord = false;
        mRecordImagesGv.setVisibility(View.GONE);
        tvRecordContent.setVisibility(View.GONE);
        llRecord.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastTouchY < event.getY()) {
                    if (getScrollY() <= 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_swim:
                rbSwim.setTextAppearance(getContext(), R.style.text_bold);
                rbRide.setTextAppearance(getContext(), R.style.text_normal);
                rbRun.setTextAppearance(getContext(), R.style.text_normal);
                loadData();
                break;
            case R.id.rb_ride:
                rbRide.setTextAppearance(getContext(), R.style.text_bold);
                rbSwim.setTextAppearance(getContext(), R.style.text_normal);
                rbRun.setTextAppearance(getContext(), R.style.text_normal);
                loadData();
                break;
            case R.id.rb_run:
                rbRun.setTextAppearance(getContext(), R.style.text_bold);
                rbRide.setTextAppearance(getContext(), R.style.text_normal);
                rbSwim.setTextAppearance(getContext(), R.style.text_normal);
                loadData();
                break;
        }
    }

    /**
     * Opens the landscape chart screen with the tapped chart's data first, followed by each other
     * chart that is visible and has data, in a fixed order. The left and right show types come
     * from the tapped chart. Landmarks come from the leg of the checked tab, with run as the
     * fallback when neither swim nor ride is checked.
     */
    public void onMoreClick(int type) {
        ArrayList<LineBean> objects = new ArrayList<>();
        LandMarkBean landMarkBean;
        if (R.id.rb_swim == radioGroup.getCheckedRadioButtonId()) {
            landMarkBean = DetailDataManager.getLandMarkBean(sport.getIronSwim());
        } else if (R.id.rb_ride == radioGroup.getCheckedRadioButtonId()) {
            landMarkBean = DetailDataManager.getLandMarkBean(sport.getIronRide());
        } else {
            landMarkBean = DetailDataManager.getLandMarkBean(sport.getIronRun());
        }
        if (type == 1) {
            objects.add(viewPace.getData());
            if ((viewHeart.getData() != null) && (viewHeart.getVisibility() == View.VISIBLE))
                objects.add(viewHeart.getData());
            if ((viewFrequency.getData() != null)&&(viewFrequency.getVisibility() == View.VISIBLE))
                objects.add(viewFrequency.getData());
            if ((viewHeight.getData() != null)&&(viewHeight.getVisibility()==View.VISIBLE))
                objects.add(viewHeight.getData());
            if ((viewStride.getData() != null)&&(viewStride.getVisibility()==View.VISIBLE))
                objects.add(viewStride.getData());
            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class,
                    landMarkBean, objects, viewPace.getShowType().getLeftShowType(), viewPace.getShowType().getRightShowType());
        } else if (type == 2) {
            objects.add(viewHeart.getData());
            if (viewPace.getData() != null && viewPace.getVisibility() == View.VISIBLE) objects.add(viewPace.getData());
            if (viewFrequency.getData() != null && viewFrequency.getVisibility() == View.VISIBLE) objects.add(viewFrequency.getData());
            if (viewHeight.getData() != null && viewHeight.getVisibility() == View.VISIBLE) objects.add(viewHeight.getData());
            if ((viewStride.getData() != null)&&(viewStride.getVisibility()==View.VISIBLE))
                objects.add(viewStride.getData());
            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class,
                    landMarkBean, objects, viewHeart.getShowType().getLeftShowType(), viewHeart.getShowType().getRightShowType());
        } else if (type == 3) {
            objects.add(viewFrequency.getData());
            if (viewPace.getData() != null && viewPace.getVisibility() == View.VISIBLE) objects.add(viewPace.getData());
            if (viewHeart.getData() != null && viewHeart.getVisibility() == View.VISIBLE) objects.add(viewHeart.getData());
            if (viewHeight.getData() != null && viewHeight.getVisibility() == View.VISIBLE) objects.add(viewHeight.getData());
            if (viewStride.getData() != null && viewStride.getVisibility() == View.VISIBLE)
                objects.add(viewStride.getData());
            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, landMarkBean, objects,
                    viewFrequency.getShowType().getLeftShowType(), viewFrequency.getShowType().getRightShowType());
        } else if (type == 4) {
            objects.add(viewHeight.getData());
            if (viewPace.getData() != null && viewPace.getVisibility() == View.VISIBLE) objects.add(viewPace.getData());
            if (viewHeart.getData() != null && viewHeart.getVisibility() == View.VISIBLE) objects.add(viewHeart.getData());
            if (viewFrequency.getData() != null && viewFrequency.getVisibility() == View.VISIBLE)
                objects.add(viewFrequency.getData());
            if (viewStride.getData() != null && viewStride.getVisibility() == View.VISIBLE)
                objects.add(viewStride.getData());
            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, landMarkBean, objects,
                    viewHeight.getShowType().getLeftShowType(), viewHeight.getShowType().getRightShowType());
        } else {
            objects.add(viewStride.getData());
            if (viewPace.getData() != null && viewPace.getVisibility() == View.VISIBLE) objects.add(viewPace.getData());
            if (viewHeart.getData() != null && viewHeart.getVisibility() == View.VISIBLE) objects.add(viewHeart.getData());
            if (viewFrequency.getData() != null && viewFrequency.getVisibility() == View.VISIBLE)
                objects.add(viewFrequency.getData());
            if (viewHeight.getData() != null && viewHeight.getVisibility() == View.VISIBLE) objects.add(viewHeight.getData());
            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, landMarkBean, objects,
                    viewStride.getShowType().getLeftShowType(), viewStride.getShowType().getRightShowType());
        }
    }

    // 这个函数用来处理当前显示数据到屏幕截屏图片。
    public void shareViewShoot(final DataSource.DataSourceCallback<List<SportShare>> callback) {
        // Starts on the swim tab when the tab strip is shown; the check call goes through
        // onCheckedChanged and loadData, so the panels hold swim data before the first capture.
        if (View.GONE != radioGroup.getVisibility()) {
            radioGroup.check(R.id.rb_swim);
        }
        // The ring stays on its screenshot resources until the final consumer calls resetRes.
        circleView.setScreenShootRes();

        doScreenShootPre(1);

        // Each observeOn hop posts the next step to the main thread's queue, so a tab switch and
        // the capture of that leg run in separate messages, in the order swim, ride, run.
        Observable.create(new ObservableOnSubscribe<List<SportShare>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SportShare>> e) throws Exception {
                e.onNext(doScreenShoot(1, false));
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<SportShare>, List<SportShare>>() {
            @Override
            public List<SportShare> apply(List<SportShare> sportShares1) throws Exception {
                if (rbRide.getVisibility() == View.VISIBLE) {
                    radioGroup.check(R.id.rb_ride);
                    doScreenShootPre(2);
                }
                return sportShares1;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<SportShare>>() {
            @Override
            public void accept(List<SportShare> shares) throws Exception {
                if (rbRide.getVisibility() == View.VISIBLE) {
                    // Ride is the last leg only when run is hidden; the last leg's capture also
                    // adds the analysis and note images.
                    boolean isLast = rbRun.getVisibility() != View.VISIBLE;
                    shares.addAll(doScreenShoot(2, isLast));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<SportShare>, List<SportShare>>() {
            @Override
            public List<SportShare> apply(List<SportShare> sportShares1) throws Exception {
                if (rbRun.getVisibility() == View.VISIBLE) {
                    radioGroup.check(R.id.rb_run);
                    doScreenShootPre(3);
                }
                return sportShares1;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<SportShare>>() {
            @Override
            public void accept(List<SportShare> shares) throws Exception {
                if (rbRun.getVisibility() == View.VISIBLE) {
                    shares.addAll(doScreenShoot(3, true));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SportShare>>() {
            @Override
            public void accept(List<SportShare> sportShares) throws Exception {
                // After the callback receives the combined list, the normal look is restored: ring
                // resources reset, share title hidden, tab strip shown again.
                callback.onSuccess(sportShares);
                circleView.resetRes();
                mShareSoprtTitle.setVisibility(View.GONE);
                radioGroup.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Puts the leg name (1 swim, 2 ride, 3 run) into the share title and shows it in place of the
     * tab strip, so the title image in doScreenShoot shows the leg rather than the tabs; any other
     * id keeps the old text.
     */
    public void doScreenShootPre(int sportType) {
        switch (sportType) {
            case 2:
                mShareSoprtTitle.setText(R.string.hy_sport_ride);
                break;
            case 1:
                mShareSoprtTitle.setText(R.string.hy_sport_swim);
                break;
            case 3:
                mShareSoprtTitle.setText(R.string.hy_sport_run);
                break;
        }
        mShareSoprtTitle.setVisibility(View.VISIBLE);
        radioGroup.setVisibility(View.GONE);
    }

    /**
     * Saves sections to images in screen order: first the title with mustShow set to 1, then each
     * visible panel with its title and unit, then the appraisal block. isLast adds the analysis
     * block and, when shown, the note.
     */
    private List<SportShare> doScreenShoot(int sportType, boolean isLast) {
        List<SportShare> urlList = new ArrayList<>();
        String url = ScreenShootUtils.saveViewToBitmap(mShareSoprtTitleLy);
        SportShare share = new SportShare();
        share.setImageUrl(url);
        share.setMustShow(1);
        urlList.add(share);

        if (circleView.getVisibility() == View.VISIBLE) {
            url = ScreenShootUtils.saveViewToBitmap(circleView.getChildView());
            share = new SportShare();
            share.setImageUrl(url);
            share.setTitleName(circleView.getTitleString());
            share.setTitleUnit(circleView.getUnitString());
            urlList.add(share);
        }
        if (viewPace.getVisibility() == View.VISIBLE) {
            url = ScreenShootUtils.saveViewToBitmap(viewPace.getScreenShotView());
            share = new SportShare();
            share.setImageUrl(url);
            share.setTitleName(viewPace.getTitleString());
            share.setTitleUnit(viewPace.getUnitString());
            urlList.add(share);
        }
        if (viewHeart.getVisibility() == View.VISIBLE) {
            url = ScreenShootUtils.saveViewToBitmap(viewHeart.getScreenShotView());
            share = new SportShare();
            share.setImageUrl(url);
            share.setTitleName(viewHeart.getTitleString());
            share.setTitleUnit(viewHeart.getUnitString());
            urlList.add(share);
        }
        if (viewFrequency.getVisibility() == View.VISIBLE) {
            url = ScreenShootUtils.saveViewToBitmap(viewFrequency.getScreenShotView());
            share = new SportShare();
            share.setImageUrl(url);
            share.setTitleName(viewFrequency.getTitleString());
            share.setTitleUnit(viewFrequency.getUnitString());
            urlList.add(share);
        }
        if (viewHeight.getVisibility() == View.VISIBLE) {
            url = ScreenShootUtils.saveViewToBitmap(viewHeight.getScreenShotView());
            share = new SportShare();
            share.setImageUrl(url);
            share.setTitleName(viewHeight.getTitleString());
            share.setTitleUnit(viewHeight.getUnitString());
            urlList.add(share);
        }
        if (viewStride.getVisibility() == View.VISIBLE) {
            url = ScreenShootUtils.saveViewToBitmap(viewStride.getScreenShotView());
            share = new SportShare();
            share.setImageUrl(url);
            share.setTitleName(viewStride.getTitleString());
            share.setTitleUnit(viewStride.getUnitString());
            urlList.add(share);
        }

        if (heartAreaView.getVisibility() == View.VISIBLE) {
            url = ScreenShootUtils.saveViewToBitmap(heartAreaView.getChildView());
            share = new SportShare();
            share.setImageUrl(url);
            share.setTitleName(getContext().getString(R.string.hy_heart_rate_warn));
            share.setTitleUnit("");
            urlList.add(share);
        }

        url = ScreenShootUtils.saveViewToBitmap(rlAppraise);
        share = new SportShare();
        share.setImageUrl(url);
        share.setTitleName(getContext().getString(R.string.hy_sport_title_appraise1));
        share.setTitleUnit("");
        urlList.add(share);

        if (isLast) {
            url = ScreenShootUtils.saveViewToBitmap(mAnalysisLy);
            share = new SportShare();
            share.setImageUrl(url);
            share.setTitleName(getContext().getString(R.string.hy_report_analysis));
            share.setTitleUnit("");
            urlList.add(share);
            if (llRecord.getVisibility() == View.VISIBLE) {
                url = ScreenShootUtils.saveViewToBitmap(llRecord);
                share = new SportShare();
                share.setImageUrl(url);
                share.setTitleName(getContext().getString(R.string.hy_sport_analysis_record));
                share.setTitleUnit("");
                urlList.add(share);
            }
        }
        return urlList;
    }


    @Override
    public void onClick(View v) {
        // Back goes to the listener when one is set; share only posts EventShare(1) and leaves the
        // capture to whoever handles that event.
        switch (v.getId()) {
            case R.id.iv_back_top:
                if (backListener != null) {
                    backListener.onBack();
                }
                break;
            case R.id.iv_share:
                EventBus.getDefault().post(new EventShare(1));
                break;
        }
    }

    /**
     * Rebuilds a dual-axis chart from an overlay event, using the type ids 1 to 5 from loadData.
     * chartShowRight selects the data for the right axis, while chartShowLeft selects both the
     * left data and the chart that draws them; left 2 with right 1 draws heart with pace on
     * viewHeart. An unknown right id leaves that side empty, an unknown left id changes nothing,
     * and a null event is ignored.
     */
    public void refreshTriathDetailChartView(EventCustomChartTypeShow event) {
        if (event == null) return;
        ViewLineChartWrapper.ShowType type = new ViewLineChartWrapper.ShowType();
        type.setLeftShowType(event.chartShowLeft);
        type.setRightShowType(event.chartShowRight);
        LandLineBean leftLandBean = new LandLineBean();
        LandLineBean rightLandBean = new LandLineBean();
        switch (event.chartShowRight) {
            case 1:
                rightLandBean.setDataFromLine(viewPace.getData());
                break;
            case 2:
                rightLandBean.setDataFromLine(viewHeart.getData());
                break;
            case 3:
                rightLandBean.setDataFromLine(viewFrequency.getData());
                break;
            case 4:
                rightLandBean.setDataFromLine(viewHeight.getData());
                break;
            case 5:
                rightLandBean.setDataFromLine(viewStride.getData());
                break;
        }
        switch (event.chartShowLeft) {
            case 1:
                leftLandBean.setDataFromLine(viewPace.getData());
                // sportType is the type of the leg last loaded through a checked tab.
                viewPace.setDoubleData(leftLandBean, rightLandBean, type, sportType, null);
                break;
            case 2:
                leftLandBean.setDataFromLine(viewHeart.getData());
                viewHeart.setDoubleData(leftLandBean, rightLandBean, type, sportType, null);
                break;
            case 3:
                leftLandBean.setDataFromLine(viewFrequency.getData());
                viewFrequency.setDoubleData(leftLandBean, rightLandBean, type, sportType, null);
                break;
            case 4:
                leftLandBean.setDataFromLine(viewHeight.getData());
                viewHeight.setDoubleData(leftLandBean, rightLandBean, type, sportType, null);
                break;
            case 5:
                leftLandBean.setDataFromLine(viewStride.getData());
                viewStride.setDoubleData(leftLandBean, rightLandBean, type, sportType, null);
                break;
        }
    }

    /**
     * Sets the status-bar spacer to the height the host passes in.
     */
    public void setStatusTvHeight(int statusHeight) {
        statusTv.setHeight(statusHeight);
    }
}
