/*
 * Shows one weekly report for a team: a header with the team icon, name and week range, summary
 * figures, check-in and exercise column charts, a sport-type ring chart with a text legend, and a
 * top-ten ranking, each filled by its own public setup method. The sections live in ViewStubs that
 * are inflated on demand: setupDetailsFirst inflates the first, and hideNoDataLayout hides the
 * empty view and inflates the second and bottom ones, whose fields the later setup methods need.
 * Scrolling past the header switches the status and nav bar colors, and the share icon and
 * rank-row taps go to the presenter.
 */
package com.tordaren.sport.rujun.community.app.weekly;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tordaren.sport.rujun.community.BaseActivity2;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.TopTenRankAdapter;
import com.tordaren.sport.rujun.community.adapters.WeeklyColumnAdapter;
import com.tordaren.sport.rujun.community.adapters.WeeklyDetailsTextAdapter;
import com.tordaren.sport.rujun.community.beans.ITeamWeeklyDetails;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.WeeklyColumnItem;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.SportRatio;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.CustomerTagHandler_1;
import com.tordaren.sport.rujun.community.utils.HtmlParser;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.AnnularProgressChartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Acts as its own scroll listener so the bar colors can follow the header's visibility.
 */
public class TeamWeeklyDetailsActivity extends
        BaseActivity2<TeamWeeklyDetailsPresenter, ITeamWeeklyDetails>
        implements NestedScrollView.OnScrollChangeListener {
    private NestedScrollView mRootView;
    private ImageView ivShare;

    /**
     * Packs the keys "WeeklyId", "TeamId" and "team"; onCreate reads "TeamId" back.
     */
    public static void startActivity(long id, long teamId, BaseTeamInfo teamInfo, Context context) {
        Bundle bundle = new Bundle();
        bundle.putLong("WeeklyId", id);
        bundle.putLong("TeamId", teamId);
        bundle.putSerializable("team", teamInfo);
        Tools.startActivity(context, TeamWeeklyDetailsActivity.class, bundle);
    }

    private long teamId;
    /**
     * The header state from the last scroll event, so toggleColor runs only when that state
     * changes.
     */
    private boolean isLastHideHead;

    @Override
    protected TeamWeeklyDetailsPresenter newPresenter() {
        // The presenter gets teamId <= 0, true when no positive team id was passed.
        return new TeamWeeklyDetailsPresenter(this, new TeamWeeklyDetailsModel(), teamId <= 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Set before super.onCreate so newPresenter, if it is run from that call, sees the passed
        // id instead of 0.
        teamId = arguments == null ? 0 : arguments.getLong("TeamId");
        super.onCreate(savedInstanceState);
        ivShare = (ImageView) newNavImageView(R.mipmap.nav_icon_share);
        // The presenter handles share clicks, so it must implement View.OnClickListener.
        ivShare.setOnClickListener(presenter);
        addView2NavMenu(ivShare);
    }

    @Override
    protected View getCustomContentView() {
        mRootView = (NestedScrollView) LayoutInflater.from(this).inflate(R.layout.activity_team_weekly_details, null);
        mRootView.setOnScrollChangeListener(this);
        // Kept as fields because hideNoDataLayout and onScrollChange use them after this method
        // returns.
        no_data = mRootView.findViewById(R.id.no_data);
        weekly_head_layout = mRootView.findViewById(R.id.weekly_head_layout);
        return mRootView;
    }

    private View no_data;
    private View weekly_head_layout;

    private RecyclerView columnChart1;
    private RecyclerView columnChart2;
    private RecyclerView rv_top_ten_rank;
    private AnnularProgressChartView annularProgressChartView;
    private RecyclerView recyclerView;
    private TextView totalHour;

    /**
     * Inflates the second stub; the chart and legend fields are set only in this listener, so
     * setupCheckIn and setupSport do nothing and setupTypePercent cannot work until this has run.
     */
    private void initViewSecond() {
        initViewStub(R.id.team_weekly_details_second, (stub, inflated) -> {
            columnChart1 = (RecyclerView) inflated.findViewById(R.id.columnChart1);
            columnChart2 = (RecyclerView) inflated.findViewById(R.id.columnChart2);
            annularProgressChartView = (AnnularProgressChartView) inflated.findViewById(R.id.annular_progress_chartView);
            annularProgressChartView.setStrokePercentByRadius(0.3f);
            recyclerView = (RecyclerView) inflated.findViewById(R.id.rv_text);
            totalHour = (TextView) inflated.findViewById(R.id.totalHour);
            // Two columns for the sport-type legend entries.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        });
    }

    /**
     * Seven x-axis labels, one per day of the week, indexed 0 to 6.
     */
    private final static String[] xValues = new String[]{"一", "二", "三", "四", "五", "六", "日"};

    /**
     * Builds one column per label, so subcolumnValues needs at least seven lists; the column at
     * index 0 gets label xValues[0] and subcolumnValues.get(0), and a shorter list throws
     * IndexOutOfBoundsException.
     */
    private void setColumnCharData(ColumnChartView chartView, List<List<SubcolumnValue>> subcolumnValues) {
        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < xValues.length; i++) {
            axisValues.add(new AxisValue(i).setLabel(xValues[i]));
            Column column = new Column(subcolumnValues.get(i));
            column.setHasLabels(true);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        data.setValueLabelBackgroundEnabled(false);
        // A fill ratio of 0.3 draws each column at 30% of its slot width.
        data.setFillRatio(0.3f);

        Axis axis = new Axis(axisValues);
        axis.setHasLines(false);
        axis.setHasSeparationLine(false);
        axis.setHasTiltedLabels(false);
        data.setAxisXBottom(axis);
        chartView.setZoomEnabled(false);
        chartView.setColumnChartData(data);
        // Zoom is off and the viewport is set to the maximum one, so the whole week is always in
        // view.
        chartView.setCurrentViewport(chartView.getMaximumViewport());
    }

    /**
     * Inflates the bottom stub; rv_top_ten_rank is set only here, so setupRankList needs this to
     * have run.
     */
    private void initViewBottom() {
        initViewStub(R.id.team_weekly_details_bottom, (stub, inflated) -> {
            rv_top_ten_rank = (RecyclerView) inflated.findViewById(R.id.rv_top_ten_rank);
            rv_top_ten_rank.setLayoutManager(new LinearLayoutManager(this));
            rv_top_ten_rank.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Object item = adapter.getItem(position);
                    // Only UserCommunity rows open a personal page, and only while presenter is
                    // non-null.
                    if (item instanceof UserCommunity) {
                        if (presenter != null) {
                            presenter.jump2Personal((IUser) item);
                        }
                    }
                }
            });
        });
    }

    /**
     * The listener is set before the stub is made visible, because making a ViewStub visible
     * inflates it and calls the listener at that moment. A stub inflates only once, since it
     * leaves the hierarchy when it inflates.
     */
    private void initViewStub(int id, ViewStub.OnInflateListener listener) {
        ViewStub stub = (ViewStub) mRootView.findViewById(id);
        stub.setOnInflateListener(listener);
        stub.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.team_weekly);
    }

    /**
     * Looks up the header views on each call and formats both week bounds with the same date
     * format.
     */
    public void setupTeamInfoSimple(BaseTeamInfo teamInfo) {
        ImageView contentIcon = (ImageView) findViewById(R.id.iv_team_icon);
        TextView contentTitle = (TextView) findViewById(R.id.iv_team_name);
        TextView weekly_start = (TextView) findViewById(R.id.weekly_start);
        TextView weekly_end = (TextView) findViewById(R.id.weekly_end);
        Tools.displayImage(contentIcon, teamInfo.getHeadImageAddress());
        contentTitle.setText(teamInfo.getTeamName());
        weekly_start.setText(Tools.parserDate(teamInfo.getSupportWeekStart(), Tools.simpleDateFormatByWeekDetail));
        weekly_end.setText(Tools.parserDate(teamInfo.getSupportWeekEnd(), Tools.simpleDateFormatByWeekDetail));
    }

    public void setupDetailsFirst(long distanceByWeekly, long durationByWeekly, long kcalByWeekly, String content) {
        // The views are looked up inside the listener, after inflation has put them into the
        // activity's hierarchy.
        initViewStub(R.id.team_weekly_details_first, (stub, inflated) -> {
            TextView weekly_km = (TextView) findViewById(R.id.weekly_km);
            TextView first_text = (TextView) findViewById(R.id.first_text);
            // Empty or null content clears the text; anything else is parsed as HTML with
            // CustomerTagHandler_1.
            if (TextUtils.isEmpty(content)) {
                first_text.setText("");
            } else {
                Spanned spanned = HtmlParser.buildSpannedText(content, new CustomerTagHandler_1());
                first_text.setText(spanned);
            }

            TextView weekly_min = (TextView) findViewById(R.id.weekly_min);
            TextView weekly_kcal = (TextView) findViewById(R.id.weekly_kcal);
            // The "" + prefix turns each converted value into a String, so setText takes it as
            // text and not as a resource id.
            weekly_km.setText("" + Tools.convertDistanceByWeekly(distanceByWeekly));
            weekly_min.setText("" + Tools.convertDurationByWeekly(durationByWeekly));
            weekly_kcal.setText("" + Tools.convertKcalByWeekly(kcalByWeekly));
        });
    }

    public void setupCheckIn(List<WeeklyColumnItem> signInList) {
        // Returns until initViewSecond has inflated the chart.
        if (columnChart1 == null) {
            return;
        }
        if (signInList != null && !signInList.isEmpty()) {
            // The span count equals the item count so every item sits in one row, e.g. 7 items
            // give 7 columns. The empty check keeps the span count above zero, and a null or empty
            // list leaves the chart as it was.
            GridLayoutManager manager = new GridLayoutManager(this, signInList.size());
            columnChart1.setLayoutManager(manager);
            WeeklyColumnAdapter adapter = new WeeklyColumnAdapter(signInList);
            columnChart1.setAdapter(adapter);
        }
    }

    public void setupSport(List<WeeklyColumnItem> exeList, String activityCount) {
        if (columnChart2 == null) {
            return;
        }
        // Same layout rule as setupCheckIn; sport_count is updated only when the list has items.
        if (exeList != null && !exeList.isEmpty()) {
            GridLayoutManager manager = new GridLayoutManager(this, exeList.size());
            columnChart2.setLayoutManager(manager);
            WeeklyColumnAdapter adapter = new WeeklyColumnAdapter(exeList);
            columnChart2.setAdapter(adapter);
            TextView sport_count = (TextView) findViewById(R.id.sport_count);
            sport_count.setText(activityCount);
        }
    }

    /**
     * Needs initViewSecond to have run, since totalHour, annularProgressChartView and recyclerView
     * are used without null checks.
     */
    public void setupTypePercent(ArrayList<SportRatio> weeklySportListTypeRatio, String totalClass) {
        List<SliceValue> values = new ArrayList<>();
        // percentages summed per color, one slice per color
        ArrayMap<Integer, Float> map = new ArrayMap<>();
        for (SportRatio ratio : weeklySportListTypeRatio) {
            Float aFloat = map.get(ratio.getColor());
            if (aFloat == null) {
                aFloat = 0F;
            }
            map.put(ratio.getColor(), aFloat + ratio.getPercent());
        }

        // One slice per distinct color, e.g. (red 20, blue 30, red 10) gives red 30 and blue 30.
        for (Integer color : map.keySet()) {
            SliceValue sliceValue = new SliceValue(map.get(color), color);
            values.add(sliceValue);
        }

        totalHour.setText(totalClass);
        annularProgressChartView.setSliceValues(values);
        // The legend gets the full list without merging, so a color can appear more than once
        // there.
        recyclerView.setAdapter(new WeeklyDetailsTextAdapter(weeklySportListTypeRatio));
    }

    public void setupRankList(ArrayList weeklySportListRank) {
        // Needs rv_top_ten_rank from initViewBottom, so it must come after hideNoDataLayout.
        rv_top_ten_rank.setAdapter(new TopTenRankAdapter(weeklySportListRank, false, true));
    }

    /**
     * Call this before setupCheckIn, setupSport, setupTypePercent and setupRankList, because it
     * inflates the stubs that set their fields.
     */
    public void hideNoDataLayout() {
        no_data.setVisibility(View.GONE);
        // Starts in the header-visible colors, matching isLastHideHead's initial false.
        toggleColor(false);
        weekly_head_layout.setBackgroundColor(Color.parseColor("#441b13"));
        initViewSecond();
        initViewBottom();
    }

    private void toggleColor(boolean isHide_head) {
        int color = Color.parseColor(isHide_head ? "#121212" : "#441b13");
        // Window.setStatusBarColor exists only from API 21, so older devices change only the nav
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
        setNavBackgroundColor(color);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // switch bar colors once the header has scrolled out of view
        boolean isHide_head = false;
        // The header counts as hidden once scrollY passes its height, e.g. with a 300 px header,
        // 299 keeps it shown and 301 hides it.
        if (scrollY > weekly_head_layout.getHeight()) {
            isHide_head = true;
        }
        // Colors change only on a transition, so later scroll events on the same side of the
        // threshold do nothing.
        if (isHide_head != isLastHideHead) {
            toggleColor(isHide_head);
        }
        isLastHideHead = isHide_head;
    }
}
