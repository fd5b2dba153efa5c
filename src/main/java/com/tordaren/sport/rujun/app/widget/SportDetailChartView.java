/*
 * Shows one recorded workout as a scrolling detail page: line charts for pace, heart rate,
 * frequency, height and stride, a lap circle, a heart-rate area view, aerobic and anaerobic arcs,
 * a pace-band analysis list and the user's written record with pictures. The host calls
 * setSportBase first and then setSport, which stores the sport, fills every section through
 * loadData and, when a base item is present, builds the analysis list and requests the saved
 * record from the server. Publishing, deleting and sharing leave through activities, EventBus
 * events and callbacks, and the host passes results back through pushRecordResultSuccess and
 * pushRecordResultError. The two shareViewShoot methods capture the visible sections on an io
 * thread and deliver screenshots or an uploaded merged image on the main thread.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.source.ShareUrlRepository;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.widget.ArcView;
import com.tordaren.library.common.widget.HYGridView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.TermExplainActivity;
import com.tordaren.sport.rujun.app.activity.social.DisplayImageActivity;
import com.tordaren.sport.rujun.app.activity.sports.PublishSportRecordActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportDetailLandscapeActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportMergeDetailActivity;
import com.tordaren.sport.rujun.app.adapter.RecordSportImagsAdapter;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.event.EventCustomChartTypeShow;
import com.tordaren.sport.rujun.app.viewmodel.vo.ItemHeartRateAreaBean;
import com.tordaren.sport.rujun.common.SportDataUtil;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.utils.qiniu.QiNiuManager;
import com.tordaren.sport.rujun.community.utils.qiniu.QiNiuResult;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener only for the back and share buttons wired in init; every other
 * control gets its own anonymous listener in init, loadData or setSport.
 */
public class SportDetailChartView extends RelativeLayout implements View.OnClickListener {
    /**
     * The five line charts share the type codes 1 pace, 2 heart rate, 3 frequency, 4 height and 5
     * stride, which loadData, onMoreClick and refreshSportDetailChartView all use.
     */
    private ViewLineChartWrapper viewPace;
    private ViewLineChartWrapper viewHeart;//心率
    private ViewLineChartWrapper viewFrequency;//步频率
    private ViewLineChartWrapper viewHeight;//高度
    private ViewLineChartWrapper viewStride;//步幅
    /**
     * Shown only when DetailDataManager returns lap data; both share paths switch it to its
     * screenshot resources before capturing and back afterwards.
     */
    private RecordingCircleView circleView;
    private HeartAreaView heartAreaView;

    private TextView statusTv;
    private RelativeLayout ivTermExplain;


    //分析 点评
    private LinearLayout llAnalysis;
    private TextView tvEvaluate;
    private TextView tvAnalysis;
    private RecyclerView mAnalysisRecyclerView;


    /**
     * On ACTION_DOWN the parent is told not to intercept, so this view keeps the gesture. On a
     * move the parent may take it back only when the finger is below the down position and this
     * view's own scroll offset is 0 or less, letting a downward drag at the top reach the parent.
     * The event is always passed on to the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);//父View不拦截事件
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchY is set only on ACTION_DOWN, so each move is compared with the down
                // position, not with the previous move.
                if (lastTouchY < ev.getY() && getScrollY() <= 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private static final String TAG = SportDetailChartView.class.getSimpleName();

    private BackListener backListener;
    private LinearLayout sport_chart_data_view;
    private ScrollView scroll_view;
    private View fullSportTv;
    /**
     * Y of the last ACTION_DOWN, read by dispatchTouchEvent.
     */
    private float lastTouchY = 0;
    private TextView mTvTitle;
    private TextView mTvTitleStpottime;
    private ArcView mLeftArcView;
    private TextView mLeftTextView;
    private ArcView mRightArcView;
    private TextView mRightTextView;
    private TextView mBottomValueTextView;
    private HYGridView mRecordImagesGv;
    /**
     * The list instance is handed to mAnalysisAdapter in init; reustAnalysisDatas clears and
     * refills it in place, so the adapter must keep seeing this same list.
     */
    private List<AnalysisItem> mAnalysisDatas = new ArrayList<>();
    AnalysisAdapter mAnalysisAdapter;
    /**
     * Replaced by every installView call with pictures; the grid's item click reads its list, and
     * such a click can only occur once an adapter has been set on the grid.
     */
    RecordSportImagsAdapter mRecoedSportAdapter;
    private RelativeLayout ivShare;
    /**
     * Optional list item for this sport. When it is null, loadData hides the term-explain, share,
     * analysis and record controls and the record request is never made.
     */
    private ItemSportBean mSportBase;
    private SportBean mSportBean;

    /**
     * Heart-rate setting given to setSport and passed on to
     * DetailDataManager.getHeartRateDetailEx.
     */
    private SettingHeartRate settingHeartRate;

    /**
     * Opens the publish screen with the list item and the current record bean; the bean is null
     * until a record with status 1 arrives or after a delete cleared it, in which case the screen
     * receives no previous content.
     */
    private void gotoPublishSportRecordActivity() {
        Intent intent = new Intent(getContext(), PublishSportRecordActivity.class);
        intent.putExtra("SportBase", mSportBase);
        intent.putExtra("SportDetailResultBean", mDetailResultBean);
        getContext().startActivity(intent);
    }

    /**
     * Chooses the action of the record entry: true opens the edit-or-delete dialog, false goes
     * straight to the publish screen. Set by dealRecordResult and both push methods.
     */
    private boolean haveRecord = false;

    /**
     * Item 0 of the bottom dialog opens the publish screen with the current record, item 1 deletes
     * the record; any other position does nothing.
     */
    private void showTipDialog() {
        AlertDialogUtil.showBottomSelectedDialog(getContext(), null, new AlertDialogUtil.ItemClick() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    gotoPublishSportRecordActivity();
                } else if (position == 1) {
                    delAnalysisDetail();
                }
            }
        });
    }

    /**
     * Sends the same identifying fields as getAnalysisDetail, without the sport event id. On
     * success it only posts a STATE_DEL EventPublishSport; no view state is changed in this
     * method, and a failure is ignored.
     */
    private void delAnalysisDetail() {
        RecordApi.RequestDetailBean bean = new RecordApi.RequestDetailBean();
        bean.setActivityDate(mSportBean.getActivityDate());
        // Activity id and sport type are sent as their decimal strings.
        bean.setActivityId(mSportBean.getActivityId() + "");
        bean.setSetType(mSportBean.getSportType() + "");
        bean.setUserId(HYApp.getInstance().getmUserId());
        bean.setWatchId(mSportBean.getWatchId());
        SportDetailRecordDataSource.getInstance().delSportDetailRecord(bean, new DataSource.DataSourceCallback<String>() {
            @Override
            public void onSuccess(String param) {
                EventBus.getDefault().post(new EventPublishSport(EventPublishSport.STATE_DEL));
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

    }

    /**
     * Fills the analysis section from the sport's lap data, then always requests the saved record.
     * Lap data is used only when the string is non-empty and the lap distance is non-zero, which
     * also keeps initPaceData from dividing by a zero distance. Without it the analysis text shows
     * the no-record string and the evaluation and pace list are hidden. Requires mSportBean to be
     * set.
     */
    private void reustAnalysisDatas() {
        boolean ret = !TextUtils.isEmpty(mSportBean.getLapsData()) && mSportBean.getLapsDistance() != 0;
        if (ret) {
            tvEvaluate.setText(String.valueOf(mSportBean.getSubjectiveEvaluation()));
            // The list is cleared before adding so repeated calls replace the bands rather than
            // append to them.
            mAnalysisDatas.clear();
            mAnalysisDatas.addAll(initPaceData(mSportBean.getLapsData(), mSportBean.getLapsDistance(), mSportBean.getSportType()));
            mAnalysisAdapter.notifyDataSetChanged();
            tvAnalysis.setText(mSportBean.getReportInfo());
        } else {
            tvAnalysis.setText(R.string.hy_sport_analysis_no_record);
            tvEvaluate.setVisibility(GONE);
            mAnalysisRecyclerView.setVisibility(GONE);
        }

        getAnalysisDetail();
    }

    /**
     * Record content and pictures handed to the publish screen; rebuilt on every successful record
     * result and cleared only by pushRecordResultError(true).
     */
    private SportDetailResultBean mDetailResultBean;

    /**
     * Builds the record request from the current sport and the logged-in user id, and sends both
     * the success and the failure result to dealRecordResult.
     */
    private void getAnalysisDetail() {
        RecordApi.RequestDetailBean bean = new RecordApi.RequestDetailBean();
        bean.setActivityDate(mSportBean.getActivityDate());
        bean.setActivityId(mSportBean.getActivityId() + "");
        bean.setSetType(mSportBean.getSportType() + "");
        bean.setUserId(HYApp.getInstance().getmUserId());
        bean.setWatchId(mSportBean.getWatchId());
        // The event id is attached only when present, so ordinary sports send the request without
        // it.
        if (!TextUtils.isEmpty(mSportBean.getSportEventId())) {
            bean.setSportEventId(mSportBean.getSportEventId());
        }
        SportDetailRecordDataSource.getInstance().getSportDetailRecord(bean, new DataSource.DataSourceCallback<RecordApi.DetailResultBean>() {
            @Override
            public void onSuccess(RecordApi.DetailResultBean param) {
                dealRecordResult(param);

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed request is handled as null, which takes the no-record branch and hides
                // the record area.
                dealRecordResult(null);
            }
        });
    }

    /**
     * A record counts as present only when the result is non-null and its status is 1. Then the
     * content text and the pictures are shown separately, so a record with pictures but empty
     * content still shows the record area through installView. Any other result hides the area,
     * the text and the grid and sets haveRecord to false.
     */
    private void dealRecordResult(RecordApi.DetailResultBean param) {
        if (param != null && param.getStatus() == 1) {
            haveRecord = true;
            mDetailResultBean = new SportDetailResultBean();
            mDetailResultBean.setContent(param.getContent());
            mDetailResultBean.setPictures(param.getPictures());
            // Empty content hides only the text; the record area's visibility is left to
            // installView.
            if (TextUtils.isEmpty(param.getContent())) {
                tvRecordContent.setVisibility(GONE);
            } else {
                if (llRecord.getVisibility() != VISIBLE)
                    llRecord.setVisibility(VISIBLE);
                tvRecordContent.setVisibility(VISIBLE);
                tvRecordContent.setText(param.getContent());
            }
            installView(param.getPictures());
        } else {
            haveRecord = false;
            if (llRecord.getVisibility() != GONE)
                llRecord.setVisibility(GONE);
            mRecordImagesGv.setVisibility(GONE);
            tvRecordContent.setVisibility(GONE);
        }
    }

    /**
     * Splits the comma-separated picture list into grid items, so "a,b" gives two images. An empty
     * or null string hides the grid and leaves the record area as it was. Non-empty input builds a
     * new adapter, shows the grid and the record area, and scrolls the page to the bottom.
     */
    public void installView(String pictures) {
        if (TextUtils.isEmpty(pictures)) {
            mRecordImagesGv.setVisibility(View.GONE);
            return;
        }
        // Each piece between commas becomes an item as it stands, including empty pieces between
        // two commas.
        String[] imgs = pictures.split(",");
        ArrayList<String> data = new ArrayList<>();
        data.addAll(Arrays.asList(imgs));
        mRecoedSportAdapter = new RecordSportImagsAdapter(getContext(), data);
        mRecordImagesGv.setAdapter(mRecoedSportAdapter);
        mRecordImagesGv.setVisibility(View.VISIBLE);
        if (llRecord.getVisibility() != VISIBLE) {
            llRecord.setVisibility(VISIBLE);
        }
        // Scrolling to the end brings the freshly shown record pictures, the last section, into
        // view.
        scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Entry point for a successful publish: the event's result goes through the same path as a
     * server fetch, so it must carry status 1 for the record to show.
     */
    public void pushRecordResultSuccess(EventPublishSport event) {
        haveRecord = true;
        Log.i("dakkk", "22true");
        RecordApi.DetailResultBean param = event.param;
        dealRecordResult(param);
    }

    /**
     * Hides the record text, grid and area and marks that no record exists; only with delete true
     * is the stored record bean dropped, so the next publish starts without the old content.
     */
    public void pushRecordResultError(boolean delete) {
        if (delete) {
            mDetailResultBean = null;
        }
        haveRecord = false;
        mRecordImagesGv.setVisibility(View.GONE);
        tvRecordContent.setVisibility(View.GONE);
        if (llRecord.getVisibility() != GONE)
            llRecord.setVisibility(GONE);

    }

    /**
     * Counts distance per pace band: every lap adds lapsDistance to exactly one band, so a band's
     * total is its lap count times lapsDistance. Type 2 and type 3 compute a speed per lap, every
     * other type computes seconds per 100 or per 1000 distance units. Returns one item per band
     * with its label, its total, the largest total and a km text. lapsDistance must be non-zero,
     * which reustAnalysisDatas checks.
     */
    private List<AnalysisItem> initPaceData(String lapsData, int lapsDistance, int sportType) {
        List<AnalysisItem> paceDatasTime = new ArrayList<>();
        // Parses the composite lap string into one int per lap, the second argument being passed
        // as 0.
        int[] lapsDataArray = SportUtil.parseCompsiteStringData(lapsData, 0);
        // keeps the previous lap's value when a lap cannot be computed
        float lapsPace = 0;
        String[] paceAreas;
        int[] paceNum;
        // Largest band total, later used as every progress bar's maximum.
        int max = 0;
        // The speed is lapsDistance over the lap value, scaled by 3.6, in float arithmetic.
        // lapsDistance 1000 and a lap value of 300 give 1000 * 36 / 10.0 / 300 = 12, which falls
        // in "10-15". A lap value of 0 is skipped, and the lap is banded with the previous lap's
        // pace, or 0 for the first lap.
        if (sportType == 2) {
            paceAreas = new String[]{"<10", "10-15", "15-20", "20-25", "25-30", ">30"};
            paceNum = new int[6];
            for (int i = 0; i < lapsDataArray.length; i++) {
                try {
                    if (lapsDataArray[i] != 0) lapsPace = lapsDistance * 36 / 10.0f / lapsDataArray[i];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Lower bounds are inclusive and only the 30 boundary is closed on both sides, so
                // exactly 30 falls into "25-30" and 30.1 into ">30".
                if (lapsPace < 10f) {
                    paceNum[0] = paceNum[0] + lapsDistance;
                } else if (lapsPace < 15f) {
                    paceNum[1] = paceNum[1] + lapsDistance;
                } else if (lapsPace < 20f) {
                    paceNum[2] = paceNum[2] + lapsDistance;
                } else if (lapsPace < 25f) {
                    paceNum[3] = paceNum[3] + lapsDistance;
                } else if (lapsPace <= 30f) {
                    paceNum[4] = paceNum[4] + lapsDistance;
                } else {
                    paceNum[5] = paceNum[5] + lapsDistance;
                }
            }
        } else if (sportType == 3) {
            // Uses the same speed formula as type 2. lapsDistance 1000 and a lap value of 600 give
            // 1000 * 36 / 10.0 / 600 = 6, which lands in "5-6"'s neighbour "6-7" because each
            // lower bound is inclusive. As with type 2, a zero lap value keeps the previous lap's
            // speed.
            paceAreas = new String[]{"<4", "4-5", "5-6", "6-7", "7-8", "8-9", ">9"};
            paceNum = new int[7];
            for (int i = 0; i < lapsDataArray.length; i++) {
                try {
                    if (lapsDataArray[i] != 0) lapsPace = lapsDistance * 36 / 10.0f / lapsDataArray[i];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (lapsPace < 4f) {
                    paceNum[0] = paceNum[0] + lapsDistance;
                } else if (lapsPace < 5f) {
                    paceNum[1] = paceNum[1] + lapsDistance;
                } else if (lapsPace < 6f) {
                    paceNum[2] = paceNum[2] + lapsDistance;
                } else if (lapsPace < 7f) {
                    paceNum[3] = paceNum[3] + lapsDistance;
                } else if (lapsPace < 8f) {
                    paceNum[4] = paceNum[4] + lapsDistance;
                } else if (lapsPace <= 9f) {
                    paceNum[5] = paceNum[5] + lapsDistance;
                } else {
                    paceNum[6] = paceNum[6] + lapsDistance;
                }
            }
        } else {
            paceAreas = new String[]{"<4'", "4'-5'", "5'-6'", "6'-7'", "7'-8'", "8'-9'", ">9'"};
            paceNum = new int[7];
            for (int i = 0; i < lapsDataArray.length; i++) {
                // Type 4 scales each lap to 100 units and other types to 1000. The multiply and
                // divide are int arithmetic, so the result is truncated before it is stored:
                // lapsDistance 1000 with lap value 330 gives 330, which is under 6 * 60 and lands
                // in "5'-6'"; type 4 with lapsDistance 50 and lap value 60 gives 120, landing in
                // "<4'".
                if (sportType == 4) {
                    lapsPace = lapsDataArray[i] * 100 / lapsDistance;
                } else {
                    lapsPace = lapsDataArray[i] * 1000 / lapsDistance;
                }


                // Bands are whole minutes in seconds: 240, 300, 360, 420, 480 and 540, with 540
                // itself still counted in "8'-9'".
                if (lapsPace < (4 * 60)) {
                    paceNum[0] = paceNum[0] + lapsDistance;
                } else if (lapsPace < (5 * 60)) {
                    paceNum[1] = paceNum[1] + lapsDistance;
                } else if (lapsPace < (6 * 60)) {
                    paceNum[2] = paceNum[2] + lapsDistance;
                } else if (lapsPace < (7 * 60)) {
                    paceNum[3] = paceNum[3] + lapsDistance;

                } else if (lapsPace < (8 * 60)) {
                    paceNum[4] = paceNum[4] + lapsDistance;

                } else if (lapsPace <= (9 * 60)) {
                    paceNum[5] = paceNum[5] + lapsDistance;
                } else {
                    paceNum[6] = paceNum[6] + lapsDistance;
                }
            }
        }
        // With no laps every band is 0, so max stays 0 and each bar gets a maximum of 0.
        for (int i = 0; i < paceNum.length; i++) {
            max = Math.max(max, paceNum[i]);
        }

        for (int i = 0; i < paceNum.length; i++) {
            AnalysisItem item = new AnalysisItem();
            item.curDis = paceNum[i];
            item.maxDis = max;
            item.paceArea = paceAreas[i];
            // Integer division by 100 drops the last two digits before dividing by 10.0f, giving
            // one decimal: 2550 becomes 25 and then "2.5 km".
            item.distance = paceNum[i] / 100 / 10.0f + " km";
            paceDatasTime.add(item);
        }
        return paceDatasTime;
    }

    /**
     * All three constructors inflate the same layout through init, whether the view is built in
     * code or from XML.
     */
    public SportDetailChartView(Context context) {
        super(context);
        init(context);
    }

    public SportDetailChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SportDetailChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must be called before setSport, because setSport fills a blank watch id on this item and
     * loadData decides from it whether the analysis and record sections exist.
     */
    public void setSportBase(ItemSportBean base) {
        mSportBase = base;
    }

    /**
     * Called when the back button is clicked; with no listener set the click does nothing.
     */
    public void setOnBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Logo block added to the merged share image; hidden in init and shown only between the two
     * setItemBg calls of a share.
     */
    private ConstraintLayout hy_share_logo_layout;
    private TextView hy_share_tips;

    /**
     * Inflates the layout into this view and looks up every child, wires the image grid, record
     * entry, back, share and term-explain clicks, and attaches the analysis adapter to
     * mAnalysisDatas. Must finish before setSport, which writes to all these views.
     */
    private void init(Context context) {
        // Attaching to this view means findViewById on this and on itemView reach the same
        // children, which the later lookups rely on.
        View itemView = LayoutInflater.from(context).inflate(R.layout.hy_sport_chart_view, this, true);
        hy_share_logo_layout = itemView.findViewById(R.id.hy_share_logo_layout);
        hy_share_tips = itemView.findViewById(R.id.hy_share_tips);
        hy_share_logo_layout.setVisibility(View.GONE);
        sport_chart_data_view = itemView.findViewById(R.id.sport_chart_data_view);
        scroll_view = itemView.findViewById(R.id.scroll_view);
        viewPace = itemView.findViewById(R.id.view_pace);
        viewHeart = itemView.findViewById(R.id.view_heart_rate);
        viewFrequency = itemView.findViewById(R.id.view_frequency);
        viewHeight = itemView.findViewById(R.id.view_height);
        viewStride = itemView.findViewById(R.id.view_stride);
        circleView = itemView.findViewById(R.id.circle_view);
        heartAreaView = itemView.findViewById(R.id.heart_area_view);
        rlAppraiseLayout = itemView.findViewById(R.id.rl_appraise_layout);
        rlAppraise = itemView.findViewById(R.id.rl_appraise);
        fullSportTv = itemView.findViewById(R.id.full_sport_tv);

        // The image click reads mRecoedSportAdapter, which is set by installView.
        mRecordImagesGv = findViewById(R.id.ll_record_images_gv);
        mRecordImagesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), DisplayImageActivity.class);
                intent.putExtra("image_data", mRecoedSportAdapter.getList());
                intent.putExtra("position", position);
                getContext().startActivity(intent);
            }
        });
        itemView.findViewById(R.id.ll_jump_record_ly).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depends on haveRecord from the last record result or push call.
                if (haveRecord) {
                    showTipDialog();
                } else {
                    gotoPublishSportRecordActivity();
                }
            }
        });
        RelativeLayout ivBack = (RelativeLayout) itemView.findViewById(R.id.iv_back_top);
        ivShare = (RelativeLayout) itemView.findViewById(R.id.iv_share);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivTermExplain = (RelativeLayout) itemView.findViewById(R.id.iv_term_explain);
        ivTermExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until setSport has stored a sport.
                if (mSportBean != null) {
                    TermExplainActivity.startTermExplain(context, SportDataUtil.getSportTermExplainName(mSportBean.getSportType()));
                }
            }
        });
        statusTv = (TextView) itemView.findViewById(R.id.sport_chart_status);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvTitleStpottime = (TextView) itemView.findViewById(R.id.tv_title_stpottime);
        mLeftArcView = itemView.findViewById(R.id.letf_progress);
        mLeftTextView = itemView.findViewById(R.id.letf_textview);
        // Both arcs are on a 0 to 100 scale; loadData sets their progress.
        mLeftArcView.setMaxProgress(100);
        mRightArcView = itemView.findViewById(R.id.right_progress);
        mRightArcView.setMaxProgress(100);
        mRightTextView = itemView.findViewById(R.id.right_textview);
        mBottomValueTextView = itemView.findViewById(R.id.bottom_value_textview);
        analysisLayout = findViewById(R.id.ll_analysis_ly);
        tvEvaluate = findViewById(R.id.tv_evaluate);
        tvAnalysis = findViewById(R.id.tv_analysis);
        mAnalysisRecyclerView = findViewById(R.id.rv_pace);

        // Vertical list of pace bands, one row per AnalysisItem.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAnalysisRecyclerView.setLayoutManager(manager);
        mAnalysisAdapter = new AnalysisAdapter(mAnalysisDatas);
        mAnalysisRecyclerView.setAdapter(mAnalysisAdapter);

        llAnalysis = findViewById(R.id.ll_analysis);
        // recordLayout and llRecordLayout hold the same view: loadData hides it through the first,
        // the map share adds it through the second.
        recordLayout = findViewById(R.id.ll_jump_record_icon_ly);
        llRecordLayout = findViewById(R.id.ll_jump_record_icon_ly);
        llRecord = findViewById(R.id.ll_record);
        tvRecordContent = findViewById(R.id.tv_record_content);
    }

    private LinearLayout analysisLayout;
    private View llRecordLayout;
    private TextView tvRecordContent;

    /**
     * One pace band row: curDis is the band's total, maxDis the largest total of all bands,
     * paceArea the label and distance the km text.
     */
    public static class AnalysisItem {
        public int curDis;
        public int maxDis;
        public String paceArea;
        public String distance;
    }

    /**
     * Binds each band to a label, a km text and a progress bar filled curDis out of maxDis, so the
     * band with the most distance shows a full bar.
     */
    public static class AnalysisAdapter extends BaseQuickAdapter<AnalysisItem, ViewHolder> {

        public AnalysisAdapter(List<AnalysisItem> data) {
            super(R.layout.hy_item_sport_detail_analysis, data);
        }

        @Override
        protected void convert(ViewHolder helper, AnalysisItem item) {
            helper.setText(R.id.tv_pace, item.paceArea);
            helper.setText(R.id.tv_distance, item.distance);
            ProgressBar progress_view = helper.getView(R.id.progress_view);
            progress_view.setMax(item.maxDis);
            progress_view.setProgress(item.curDis);
        }
    }

    /**
     * Stores the sport and heart-rate setting and calls loadData, which needs both, then sets the
     * title and date and decides whether to offer the merged-sport screen. sport must be non-null.
     */
    public void setSport(final SportBean sport, SettingHeartRate settingHeartRate) {
        // A list item with a null or empty watch id takes the sport's watch id, so later screens
        // receive a filled one.
        if (mSportBase != null && (mSportBase.getWatchId() == null || mSportBase.getWatchId().isEmpty())) {
            mSportBase.setWatchId(sport.getWatchId());
        }
        this.mSportBean = sport;
        this.settingHeartRate = settingHeartRate;
        loadData();

        String time = SportIconNameUtil.getActivityName(sport.getSportType());
        // For types 4 and 5 the title is the swimming-stroke name instead of the activity name.
        if (4 == sport.getSportType() || 5 == sport.getSportType()) {
            time = SportIconNameUtil.getSwimSubName(sport.getSwimmingStroke());
        }
        mTvTitle.setText(time);
        // Takes the first ten characters of the activity date; a shorter or null string throws.
        mTvTitleStpottime.setText(sport.getActivityDate().substring(0, 10));

        // The merge button is shown only for types 11 and 0 with a non-empty event id, and only
        // when more than one sport is stored under that event for this user and watch. It is never
        // hidden here, so its visibility otherwise comes from the layout.
        if (!TextUtils.isEmpty(sport.getSportEventId()) && (sport.getSportType() == 11 || sport.getSportType() == 0)) {
            if (SportSupportManager.getInstance().queryMergeSportCount(HYApp.getInstance().getmUserId(), sport.getWatchId(), sport.getSportEventId(), sport.getSportType()) > 1) {
                fullSportTv.setVisibility(VISIBLE);
                fullSportTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), SportMergeDetailActivity.class);
                        intent.putExtra("extra_data", sport.getSportEventId());
                        intent.putExtra("watchid", sport.getWatchId());
                        intent.putExtra("sporttype", sport.getSportType());
                        getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    private LinearLayout recordLayout;

    private View llRecord;

    private LinearLayout rlAppraise;
    private LinearLayout rlAppraiseLayout;

    /**
     * Fills each section from mSportBean, hiding any whose DetailDataManager result is null, and
     * gives each visible chart a more listener with its own type code. It then sets the arcs and
     * recovery value, and either builds the analysis through reustAnalysisDatas or hides the
     * controls that need mSportBase.
     */
    private void loadData() {

        HYLog.i(TAG, "maxStride = " + mSportBean.getMaxStride() + "， avgStride = " + mSportBean.getAvgStride() + "，" + "" +
                "maxFrequency = " + mSportBean.getMaxFrequency() + "， avgFrequency = " + mSportBean.getAvgFrequency());

        // The actual time is passed so the lap circle and the heart-rate areas are computed over
        // the same span.
        LapData data = DetailDataManager.getLapData(mSportBean, mSportBean.getActTime());
        if (data != null) {
            circleView.setVisibility(VISIBLE);
            circleView.setLapsData(data);
        } else {
            circleView.setVisibility(GONE);
        }

        List<ItemHeartRateAreaBean> heartAreaData = DetailDataManager.getHeartRateDetailEx(mSportBean, mSportBean.getActTime(), settingHeartRate);
        if (heartAreaData != null) {
            heartAreaView.setVisibility(VISIBLE);
            heartAreaView.setData(heartAreaData);
        } else {
            heartAreaView.setVisibility(GONE);
        }

        final LineBean paceLineBean = DetailDataManager.getPaceData(mSportBean);
        if (paceLineBean != null) {
            viewPace.setVisibility(VISIBLE);
            // Type code 1 is passed to the chart and reused by its more listener.
            viewPace.setData(paceLineBean.getNativeViewBean(), paceLineBean, 1, null);
            viewPace.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(1);
                }
            });
        } else {
            viewPace.setVisibility(GONE);
        }

        final LineBean heartRateBean = DetailDataManager.getHeartData(mSportBean);
        if (heartRateBean != null) {
            viewHeart.setVisibility(VISIBLE);
            viewHeart.setData(heartRateBean.getNativeViewBean(), heartRateBean, 2, null);
            viewHeart.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(2);
                }
            });
        } else {
            viewHeart.setVisibility(GONE);
        }

        final LineBean frequencyBean = DetailDataManager.getFrequencyData(mSportBean);
        if (frequencyBean != null) {

            viewFrequency.setVisibility(VISIBLE);
            viewFrequency.setData(frequencyBean.getNativeViewBean(), frequencyBean, 3, null);
            viewFrequency.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(3);
                }
            });
        } else {
            viewFrequency.setVisibility(GONE);
        }

        final LineBean heightBean = DetailDataManager.getHeightData(mSportBean);
        if (heightBean != null) {
            viewHeight.setVisibility(VISIBLE);
            viewHeight.setData(heightBean.getNativeViewBean(), heightBean, 4, null);
            viewHeight.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(4);
                }
            });
        } else {
            viewHeight.setVisibility(GONE);
        }

        final LineBean strideBean = DetailDataManager.getStrideData(mSportBean);
        // Same pattern as the other charts with the branches swapped: null data hides the stride
        // chart.
        if (strideBean == null) {
            viewStride.setVisibility(GONE);
        } else {
            viewStride.setVisibility(VISIBLE);
            viewStride.setData(strideBean.getNativeViewBean(), strideBean, 5, null);
            viewStride.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(5);
                }
            });
        }
        // Dividing by 10 and multiplying by 10 returns the value as a float, so 35 gives progress
        // 35 on the 0 to 100 arc.
        mLeftArcView.setProgress(mSportBean.getAnaerobic() / 10f * 10f);
        mLeftTextView.setText(R.string.hy_sport_result_anaerobic);
        mRightArcView.setProgress(mSportBean.getAerobic() / 10f * 10f);
        mRightTextView.setText(R.string.hy_sport_result_aerobic);
        // Integer division by 60 drops the remainder: 150 shows as 2.
        mBottomValueTextView.setText(String.valueOf(mSportBean.getRecoveryTime() / 60));

        // Without a list item there is no analysis or record request, and the term-explain, share,
        // analysis and record controls are hidden.
        if (mSportBase != null) {
            reustAnalysisDatas();
        } else {
            ivTermExplain.setVisibility(GONE);
            ivShare.setVisibility(GONE);
            analysisLayout.setVisibility(GONE);
            recordLayout.setVisibility(GONE);

        }


    }

    /**
     * Handles only the back and share buttons registered in init; other ids fall through.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_top:
                if (backListener != null) {
                    backListener.onBack();
                }
                break;
            case R.id.iv_share:
                // Sharing is not done here; EventShare(1) is posted for whichever subscriber
                // handles it.
                EventBus.getDefault().post(new EventShare(1));

                break;
        }
    }

    /**
     * Opens the landscape chart screen with the clicked chart's data first, followed by the other
     * charts in the fixed order pace, heart rate, frequency, height, stride, skipping the clicked
     * chart and any null data. The clicked chart's left and right show types and the land mark
     * bean go along. Codes outside 1 to 5 do nothing.
     */
    public void onMoreClick(final int clickPos) {
        ArrayList<LineBean> datas = new ArrayList<>();
        LandMarkBean landMarkBean = DetailDataManager.getLandMarkBean(mSportBean);

        if (clickPos == 1) {
            // The clicked chart is added without a null check; its listener exists only when
            // loadData gave it data.
            datas.add(viewPace.getData());

            if (viewHeart.getData() != null) {

                datas.add(viewHeart.getData());
            }

            if (viewFrequency.getData() != null) {
                datas.add(viewFrequency.getData());
            }
            if (viewHeight.getData() != null) {
                datas.add(viewHeight.getData());
            }
            if (viewStride.getData() != null) {
                datas.add(viewStride.getData());
            }
            // The clicked chart's left show type goes into the variable passed first and its right
            // show type into the second.
            int chartShowRight = viewPace.getShowType().getLeftShowType();
            int chartShowLeft = viewPace.getShowType().getRightShowType();

            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, landMarkBean, datas, chartShowRight, chartShowLeft);
        } else if (clickPos == 2) {
            datas.add(viewHeart.getData());

            if (viewPace.getData() != null) {
                datas.add(viewPace.getData());
            }
            if (viewFrequency.getData() != null) {
                datas.add(viewFrequency.getData());
            }
            if (viewHeight.getData() != null) {
                datas.add(viewHeight.getData());
            }
            if (viewStride.getData() != null) {
                datas.add(viewStride.getData());
            }
            int chartShowRight = viewHeart.getShowType().getLeftShowType();
            int chartShowLeft = viewHeart.getShowType().getRightShowType();

            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, landMarkBean, datas, chartShowRight, chartShowLeft);
        } else if (clickPos == 3) {
            datas.add(viewFrequency.getData());
            if (viewPace.getData() != null) {
                datas.add(viewPace.getData());
            }

            if (viewHeart.getData() != null) {

                datas.add(viewHeart.getData());
            }


            if (viewHeight.getData() != null) {
                datas.add(viewHeight.getData());
            }
            if (viewStride.getData() != null) {
                datas.add(viewStride.getData());
            }
            int chartShowRight = viewFrequency.getShowType().getLeftShowType();
            int chartShowLeft = viewFrequency.getShowType().getRightShowType();

            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, landMarkBean, datas, chartShowRight, chartShowLeft);
        } else if (clickPos == 4) {
            datas.add(viewHeight.getData());
            if (viewPace.getData() != null) {
                datas.add(viewPace.getData());
            }

            if (viewHeart.getData() != null) {
                datas.add(viewHeart.getData());
            }

            if (viewFrequency.getData() != null) {
                datas.add(viewFrequency.getData());
            }
            if (viewStride.getData() != null) {
                datas.add(viewStride.getData());
            }
            int chartShowRight = viewHeight.getShowType().getLeftShowType();
            int chartShowLeft = viewHeight.getShowType().getRightShowType();

            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, landMarkBean, datas, chartShowRight, chartShowLeft);
        } else if (clickPos == 5) {
            datas.add(viewStride.getData());
            if (viewPace.getData() != null) {
                datas.add(viewPace.getData());
            }

            if (viewHeart.getData() != null) {
                datas.add(viewHeart.getData());
            }

            if (viewFrequency.getData() != null) {
                datas.add(viewFrequency.getData());
            }
            if (viewHeight.getData() != null) {
                datas.add(viewHeight.getData());
            }
            int chartShowRight = viewStride.getShowType().getLeftShowType();
            int chartShowLeft = viewStride.getShowType().getRightShowType();

            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, landMarkBean, datas, chartShowRight, chartShowLeft);
        }
    }

    /**
     * Runs on an io thread and saves one bitmap per visible chart, lap circle and heart-rate area,
     * then always the appraise and analysis sections, then the record section if visible, each
     * with a title and unit. The list is delivered to callback.onSuccess on the main thread after
     * the circle is reset. Only onNext is emitted.
     */
    public void shareViewShoot(final DataSource.DataSourceCallback<List<SportShare>> callback) {
        // The circle switches to its screenshot resources before capture; the consumer below
        // switches it back.
        circleView.setScreenShootRes();

        Observable.create(new ObservableOnSubscribe<List<SportShare>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SportShare>> emitter) throws Exception {
                List<SportShare> results = new ArrayList<>();
                if (circleView.getVisibility() == VISIBLE) {
                    String filePath = ScreenShootUtils.saveViewToBitmap(circleView.getChildView());  //圆圈
                    SportShare bean = new SportShare();
                    bean.setImageUrl(filePath);
                    bean.setTitleName(circleView.getTitleString());
                    bean.setTitleUnit(circleView.getUnitString());
                    results.add(bean);
                }

                if (viewPace.getVisibility() == VISIBLE) {
                    String filePath = ScreenShootUtils.saveViewToBitmap(viewPace.getScreenShotView());  //配速
                    SportShare bean = new SportShare();
                    bean.setImageUrl(filePath);

                    bean.setTitleName(viewPace.getTitleString());
                    bean.setTitleUnit(viewPace.getUnitString());
                    results.add(bean);
                }

                if (viewHeart.getVisibility() == VISIBLE) {
                    String filePath = ScreenShootUtils.saveViewToBitmap(viewHeart.getScreenShotView());  //心率
                    SportShare bean = new SportShare();
                    bean.setImageUrl(filePath);
                    bean.setTitleName(viewHeart.getTitleString());
                    bean.setTitleUnit(viewHeart.getUnitString());
                    results.add(bean);
                }

                if (viewFrequency.getVisibility() == VISIBLE) {       //步频
                    String filePath = ScreenShootUtils.saveViewToBitmap(viewFrequency.getScreenShotView());
                    SportShare bean = new SportShare();
                    bean.setImageUrl(filePath);
                    bean.setTitleName(viewFrequency.getTitleString());
                    bean.setTitleUnit(viewFrequency.getUnitString());
                    results.add(bean);
                }

                if (viewHeight.getVisibility() == VISIBLE) {       //高度
                    String filePath = ScreenShootUtils.saveViewToBitmap(viewHeight.getScreenShotView());
                    SportShare bean = new SportShare();
                    bean.setImageUrl(filePath);
                    bean.setTitleName(viewHeight.getTitleString());
                    bean.setTitleUnit(viewHeight.getUnitString());
                    results.add(bean);
                }

                if (viewStride.getVisibility() == VISIBLE) {       //步幅
                    String filePath = ScreenShootUtils.saveViewToBitmap(viewStride.getScreenShotView());
                    SportShare bean = new SportShare();
                    bean.setImageUrl(filePath);
                    bean.setTitleName(viewStride.getTitleString());
                    bean.setTitleUnit(viewStride.getUnitString());
                    results.add(bean);
                }

                if (heartAreaView.getVisibility() == View.VISIBLE) {  //心率区间
                    String filePath = ScreenShootUtils.saveViewToBitmap(heartAreaView.getChildView());
                    SportShare bean = new SportShare();
                    bean.setImageUrl(filePath);
                    bean.setTitleName(getContext().getString(R.string.hy_heart_rate_warn));
                    bean.setTitleUnit("");
                    results.add(bean);
                }

                // Appraise and analysis are captured even when hidden, unlike the sections above.
                String file1Path = ScreenShootUtils.saveViewToBitmap(rlAppraise); //体验
                SportShare bean = new SportShare();

                bean.setImageUrl(file1Path);
                bean.setTitleName(getContext().getString(R.string.hy_sport_title_appraise1));
                bean.setTitleUnit("");
                results.add(bean);

                String file2Path = ScreenShootUtils.saveViewToBitmap(llAnalysis);//分析
                SportShare bean2 = new SportShare();
                bean2.setImageUrl(file2Path);

                bean2.setTitleName(getContext().getString(R.string.hy_report_analysis));
                bean2.setTitleUnit("");
                results.add(bean2);

                if (llRecord.getVisibility() == VISIBLE) {
                    String file3Path = ScreenShootUtils.saveViewToBitmap(llRecord);//记录
                    SportShare bean3 = new SportShare();
                    bean3.setImageUrl(file3Path);

                    bean3.setTitleName(getContext().getString(R.string.hy_sport_analysis_record));
                    bean3.setTitleUnit("");
                    results.add(bean3);
                }
                emitter.onNext(results);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SportShare>>() {
            @Override
            public void accept(List<SportShare> sportShares) throws Exception {
                HYLog.i(TAG, "result = sportShares = " + sportShares.toString());
                // Reset before the callback so the view is back to normal when the caller receives
                // the result.
                circleView.resetRes();

                callback.onSuccess(sportShares);

            }
        });
    }

    /**
     * Shows the logo and switches chart controls through setItemBg, then on an io thread merges
     * the visible sections with the map bitmap into one image and uploads it synchronously. A
     * successful upload gets a share link; the finished material goes to callback.onSuccess on the
     * main thread after setItemBg(false). The material's fields depend on which step failed.
     */
    public void shareViewShoot(final String mapUrl, final DataSource.DataSourceCallback<Material> callback) {
        HYLog.d(TAG, "onShare begin");
        // Called on the calling thread before the io work starts, so the logo is already visible
        // when the check further down reads it.
        setItemBg(true);
        Observable.create(new ObservableOnSubscribe<Material>() {
            @Override
            public void subscribe(ObservableEmitter<Material> emitter) throws Exception {
                List<View> shareViewList = new ArrayList<>();
                if (circleView.getVisibility() == VISIBLE) {
                    shareViewList.add(circleView);
                }
                if (viewPace.getVisibility() == VISIBLE) {
                    shareViewList.add(viewPace);
                }

                if (viewHeart.getVisibility() == VISIBLE) {
                    shareViewList.add(viewHeart);
                }

                if (viewFrequency.getVisibility() == VISIBLE) {
                    shareViewList.add(viewFrequency);
                }

                if (viewHeight.getVisibility() == VISIBLE) {
                    shareViewList.add(viewHeight);
                }

                if (viewStride.getVisibility() == VISIBLE) {
                    shareViewList.add(viewStride);
                }

                if (heartAreaView.getVisibility() == View.VISIBLE) {
                    shareViewList.add(heartAreaView);
                }

                // The appraise and analysis layouts are always part of the image, like in the
                // other share method.
                shareViewList.add(rlAppraiseLayout);
                shareViewList.add(analysisLayout);

                if (llRecord.getVisibility() == VISIBLE) {
                    shareViewList.add(llRecordLayout);
                }

                if (hy_share_logo_layout.getVisibility() == View.VISIBLE) {
                    shareViewList.add(hy_share_logo_layout);
                }
                HYLog.d(TAG, "onShare begin shareImagePath");
                // The map at mapUrl is decoded and merged with the collected views in list order
                // over the given background colour.
                final String shareImagePath = ScreenShootUtils.mergeBitmap(BitmapFactory.decodeFile(mapUrl),
                        shareViewList, ContextCompat.getColor(getContext(), R.color.hy_col_121212));
                HYLog.d(TAG, "onShare end shareImagePath");
                // Square image from the same map file, used as the material's url once a share
                // link is obtained.
                final String iconPath = ScreenShootUtils.saveToSquareBitmap(mapUrl);

                final Material material = new Material(shareImagePath, MaterialType.IMG);
                // The upload blocks this io thread; a null result skips the share link and emits a
                // material without a remote url.
                QiNiuResult qiNiuResult = QiNiuManager.uploadSync(material, CommunityManager.getCurrentUser().getUserIdByI());
                if (qiNiuResult != null) {
                    HYLog.d(TAG, "onShare qiniu uploadSync");
                    // Remote address is the configured base URL plus the upload key, and it is
                    // what the share link is requested for.
                    material.setRealUrl(CommunityManager.Config.Niu7.BASE_URL + qiNiuResult.getKey());

                    ShareUrlRepository.getInstance().getShareUrl(material.getRealUrl(), new DataSource.DataSourceCallback<String>() {
                        @Override
                        public void onSuccess(String shareUrl) {
                            // On success the material carries the square icon as url, the local
                            // merged file as realUrl and the share link as description.
                            material.setUrl(iconPath);
                            material.setRealUrl(shareImagePath);
                            material.setDescription(shareUrl);
                            emitter.onNext(material);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // On failure the remote realUrl from the upload stays and the
                            // description is empty.
                            HYLog.d(TAG, "getShareUrl onFail errMsg: " + errMsg);
                            material.setDescription("");
                            emitter.onNext(material);
                        }
                    });
                } else {
                    material.setDescription("");
                    emitter.onNext(material);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Material>() {
            @Override
            public void accept(final Material material) throws Exception {
                // Restores the circle, hides the logo and switches the chart controls back before
                // handing over the result.
                setItemBg(false);
                callback.onSuccess(material);
            }
        });
    }

    /**
     * Switches the view between normal and capture appearance: true sets the circle's screenshot
     * resources and shows the logo, false restores the circle and hides the logo. Every chart's
     * more control is set with the same flag.
     */
    private void setItemBg(boolean show) {
        if (show) {
            circleView.setScreenShootRes();
            hy_share_logo_layout.setVisibility(View.VISIBLE);
        } else {
            circleView.resetRes();
            hy_share_logo_layout.setVisibility(View.GONE);
        }
        viewPace.setOnMoreView(show);

        viewHeart.setOnMoreView(show);

        viewFrequency.setOnMoreView(show);

        viewHeight.setOnMoreView(show);

        viewStride.setOnMoreView(show);
    }

    /**
     * Redraws one chart as a two-line chart from a chart-type event: the right line comes from the
     * chart whose code is chartShowRight, the left line and the target chart from chartShowLeft. A
     * null event does nothing, an unknown right code leaves the right line empty, and an unknown
     * left code draws nothing.
     */
    public void refreshSportDetailChartView(EventCustomChartTypeShow eventCustomChartTypeShow) {
        if (eventCustomChartTypeShow == null) {
            return;
        }
        ViewLineChartWrapper.ShowType showType = new ViewLineChartWrapper.ShowType();
        showType.setLeftShowType(eventCustomChartTypeShow.chartShowLeft);
        showType.setRightShowType(eventCustomChartTypeShow.chartShowRight);
        LandLineBean leftData = new LandLineBean();
        LandLineBean rightData = new LandLineBean();
        // The right data is filled first because every left case passes it to setDoubleData.
        int chartType = eventCustomChartTypeShow.chartShowRight;

        switch (chartType) {
            case 1:
                rightData.setDataFromLine(viewPace.getData());
                break;
            case 2:
                rightData.setDataFromLine(viewHeart.getData());
                break;
            case 3:
                rightData.setDataFromLine(viewFrequency.getData());
                break;
            case 4:
                rightData.setDataFromLine(viewHeight.getData());
                break;
            case 5:
                rightData.setDataFromLine(viewStride.getData());
                break;
        }
        // Sport type 0 is used when no sport has been set.
        int sportType = 0;
        if (mSportBean != null) {
            sportType = mSportBean.getSportType();
        }
        int chartLeftType = eventCustomChartTypeShow.chartShowLeft;
        switch (chartLeftType) {
            case 1:
                leftData.setDataFromLine(viewPace.getData());
                viewPace.setDoubleData(leftData, rightData, showType, sportType, null);
                break;
            case 2:
                leftData.setDataFromLine(viewHeart.getData());
                viewHeart.setDoubleData(leftData, rightData, showType, sportType, null);
                break;
            case 3:
                leftData.setDataFromLine(viewFrequency.getData());
                viewFrequency.setDoubleData(leftData, rightData, showType, sportType, null);
                break;
            case 4:
                leftData.setDataFromLine(viewHeight.getData());
                viewHeight.setDoubleData(leftData, rightData, showType, sportType, null);
                break;
            case 5:
                leftData.setDataFromLine(viewStride.getData());
                viewStride.setDoubleData(leftData, rightData, showType, sportType, null);
                break;
        }
    }

    /**
     * Sets the status text view's height in pixels through TextView.setHeight.
     */
    public void setStatusTvHeight(int height) {
        statusTv.setHeight(height);
    }

}
