/*
 * Shows the share of time per sport as a ring-shaped pie chart with a two-column legend of name,
 * colour and percentage, plus a total-time label. Three parallel arrays hold the state: times in
 * data, names in stateChar and colours in colorData, always the same length. The constructor
 * inflates the layout and renders ten empty default entries. setSportUseTime replaces the arrays,
 * then rebuilds the legend rows, the slices and the legend columns in that order. The total-time
 * text is set separately through setTotalUseTime and is not derived from the slices.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.widget.CircleShapeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.data.model.stat.SportUseTime;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 饼图控件包装类
 */
public class ViewPieChartWrapper extends LinearLayout {

    /**
     * Context used to inflate the layout, load the font and build views.
     */
    private Context mContext = null;

    private PieChartView pieChartView;

    private TextView tvUseTime;

    private RecyclerView recyclerViewLeft;
    private RecyclerView recyclerViewRight;

    /**
     * Legend rows built from the three arrays; the adapters of both columns hold sub-list views
     * over this list.
     */
    List<PieSportDetail> listData;

    private Adapter adapterLeft;
    private Adapter adapterRight;


    /**
     * Slice values handed to the chart; initChartView appends to this list, so it must be cleared
     * before new data is rendered.
     */
    private List<SliceValue> values = new ArrayList<SliceValue>();
    /**
     * Time per sport, index-aligned with stateChar and colorData; the ten zeros render an empty
     * chart until data arrives.
     */
    private long data[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};


    /**
     * Colours for the ten default entries; setSportUseTime replaces them with a per-sport palette
     * lookup.
     */
    private int colorData[] = {
            Color.parseColor("#FF1514"),
            Color.parseColor("#00B4B4"),
            Color.parseColor("#EE7518"),
            Color.parseColor("#00B400"),
            Color.parseColor("#EEB118"),
            Color.parseColor("#EEB118"),
            Color.parseColor("#BD0100"),
            Color.parseColor("#D22BEA"),
            Color.parseColor("#00B464"),
            Color.parseColor("#800280")};

    /**
     * Names for the ten default entries; setSportUseTime replaces them with names from
     * SportIconNameUtil.
     */
    private String stateChar[] = {
            "跑步",
            "室内跑",
            "健走",
            "马拉松",
            "越野跑",
            "铁人三项",
            "骑行",
            "徒步越野",
            "登山",
            "泳池游泳",
    };

    /**
     * Palette of 24 colours picked by sport type modulo its length, so sport types 0 and 24 share
     * a colour.
     */
    private int[] sportColorDatas = new int[]{
            Color.parseColor("#00A563"),
            Color.parseColor("#FC491A"),
            Color.parseColor("#33A1FF"),
            Color.parseColor("#00A563"),
            Color.parseColor("#33A1FF"),
            Color.parseColor("#33A1FF"),
            Color.parseColor("#33A1FF"),
            Color.parseColor("#D22BEA"),
            Color.parseColor("#00A563"),
            Color.parseColor("#FC491A"),
            Color.parseColor("#FC491A"),
            Color.parseColor("#FC491A"),
            Color.parseColor("#FC491A"),
            Color.parseColor("#A933DB"),
            Color.parseColor("#A933DB"),
            Color.parseColor("#A933DB"),
            Color.parseColor("#A933DB"),
            Color.parseColor("#A933DB"),
            Color.parseColor("#A933DB"),
            Color.parseColor("#A933DB"),
            Color.parseColor("#33A1FF"),
            Color.parseColor("#33A1FF"),
            Color.parseColor("#33A1FF"),
            Color.parseColor("#FC491A")
    };


    public ViewPieChartWrapper(Context context) {
        this(context, null);
    }

    public ViewPieChartWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are bound before initView draws into them; with the default arrays this shows ten zero
     * slices and ten legend rows reading 0%.
     */
    public ViewPieChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
        initListViewData();
        initView();
    }

    /**
     * 初始化布局
     */
    private void setupView() {
        // Inflates with this layout as parent, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(mContext).inflate(R.layout.hy_view_pie_chart_wrapper_new, this);
        pieChartView = (PieChartView) findViewById(R.id.pcv_wrapper);
        tvUseTime = (TextView) findViewById(R.id.tv_wrapper_total_time);
        recyclerViewLeft = (RecyclerView) findViewById(R.id.recycler_view_pcv_left);
        recyclerViewRight = (RecyclerView) findViewById(R.id.recycler_view_pcv_right);
        tvUseTime.setTypeface(FontUtil.getDINAlternateBoldFont(mContext));
        // Each RecyclerView gets its own layout manager, since one manager cannot be attached to
        // two lists.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager managerRight = new LinearLayoutManager(mContext);
        managerRight.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewLeft.setLayoutManager(manager);
        recyclerViewRight.setLayoutManager(managerRight);
    }

    /**
     * 初始化listView数据
     */
    private void initListViewData() {
        // Clearing keeps the same list object, but any sub-lists taken from it earlier become
        // invalid, so initListView must run afterwards to rebuild the adapters.
        if (listData != null) {
            listData.clear();
        } else {
            listData = new ArrayList<PieSportDetail>();
        }
        String[] percents = getPercents(getTotalTime());
        // One row per entry; indexing colorData and stateChar relies on all three arrays having
        // the same length.
        for (int i = 0; i < data.length; i++) {
            PieSportDetail pieSportDetail = new PieSportDetail();
            pieSportDetail.setColor(colorData[i]);
            pieSportDetail.setPercent(percents[i]);
            pieSportDetail.setSportName(stateChar[i]);
            listData.add(pieSportDetail);
        }
    }

    /**
     * 初始化 listView
     */
    private void initListView() {
        // Leaves both columns untouched when there are no rows.
        if (listData == null || listData.size() <= 0) {
            return;
        }
        int size = listData.size();
        // An even count splits in half: 10 rows give 5 on the left and 5 on the right.
        if (size % 2 == 0) {
            adapterLeft = new Adapter(R.layout.hy_item_pie_sport_left, listData.subList(0, size / 2));
            adapterRight = new Adapter(R.layout.hy_item_pie_sport_right, listData.subList(size / 2, listData.size()));
            recyclerViewLeft.setVisibility(VISIBLE);
            recyclerViewRight.setVisibility(VISIBLE);
            recyclerViewLeft.setAdapter(adapterLeft);
            recyclerViewRight.setAdapter(adapterRight);
        } else if (size == 1) {
            adapterLeft = new Adapter(R.layout.hy_item_pie_sport_left, listData);
            recyclerViewLeft.setVisibility(VISIBLE);
            recyclerViewRight.setVisibility(GONE);
            recyclerViewLeft.setAdapter(adapterLeft);
        } else {
            // Odd counts above one put the extra row on the left: 7 rows give indices 0 to 3 on
            // the left and 4 to 6 on the right.
            adapterLeft = new Adapter(R.layout.hy_item_pie_sport_left, listData.subList(0, size / 2 + 1));
            adapterRight = new Adapter(R.layout.hy_item_pie_sport_right, listData.subList(size / 2 + 1, listData.size()));
            recyclerViewLeft.setVisibility(VISIBLE);
            recyclerViewRight.setVisibility(VISIBLE);
            recyclerViewLeft.setAdapter(adapterLeft);
            recyclerViewRight.setAdapter(adapterRight);
        }

    }


    /**
     * Sums every entry in data; the result is the denominator for the percentages.
     */
    private int getTotalTime() {
        int tempSumTime = 0;
        for (int i = 0; i < data.length; i++) {
            tempSumTime += data[i];
        }
        return tempSumTime;
    }

    /**
     * 获取对应的百分比
     *
     * @param totalTime
     * @return
     */
    private String[] getPercents(int totalTime) {
        String[] percents = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            // A zero total shows 0% for every row instead of dividing by zero.
            if (totalTime == 0) {
                percents[i] = "0%";
            } else {
                // data[i] * 10000 / total is integer division giving hundredths of a percent,
                // truncated; dividing by 10 and rounding gives tenths, and the last division gives
                // a percent with one decimal. Example: 1 of 3 gives 3333, then 333.3, rounded to
                // 333, shown as 33.3%.
                percents[i] = Math.round(data[i] * 100L * 100L / totalTime / 10f) / 10f + "%";
            }
        }
        return percents;
    }

    /**
     * @param datas: 详细运动使用时间[使用数据需要的这个]
     */
    public void setSportUseTime(List<SportUseTime> datas) {
        // Null or empty input leaves the current chart and legend as they are.
        if (datas != null && datas.size() > 0) {
            // All three arrays are reallocated to the new size so they stay index-aligned.
            data = new long[datas.size()];
            stateChar = new String[datas.size()];
            colorData = new int[datas.size()];
            // Old slices are removed because initChartView appends rather than replaces.
            if (values != null) {
                values.clear();
            }
            final int length = sportColorDatas.length;
            for (int i = 0; i < datas.size(); i++) {
                data[i] = datas.get(i).getUseTime();
                stateChar[i] = SportIconNameUtil.getActivityName(datas.get(i).getSportType());
                // The sport type, taken modulo sportColorDatas.length (24 entries), is used as an
                // index into sportColorDatas.
                colorData[i] = sportColorDatas[datas.get(i).getSportType() % length];
            }

            // Rows are rebuilt before the new adapters take sub-lists of them, and the chart then
            // reads the fresh arrays.
            initListViewData();
            initChartView();
            initListView();

        }
    }

    /**
     * @param totalUseTime
     * @return
     */

    private String genUseTimeStr(int totalUseTime) {
        // Values below 36000 are divided by 3600 and kept to one decimal; larger ones are rounded
        // to a whole number. For example, 5400 gives round(15) / 10 = 1.5, and 40000 gives
        // round(11.1) = 11.
        if (totalUseTime / 36000 <= 0) {
            return ((Math.round(totalUseTime / 360f) / 10f) + "");
        }
        return (Math.round(totalUseTime / 3600f) + "");
    }


    /**
     * 设置控件展示的时间
     *
     * @param totalToFormat
     */
    public void setTotalUseTime(String totalToFormat) {
        // The text is shown exactly as passed, so the caller does the formatting.
        if (tvUseTime != null) {
            tvUseTime.setText(totalToFormat);
        }
    }

    /**
     * 初始化控件,默认自动调用
     */
    private void initView() {
        initChartView();
        initListView();
    }

    private void initChartView() {
        // One slice per entry, in the same colour as its legend row.
        for (int i = 0; i < data.length; i++) {
            SliceValue sliceValue = new SliceValue(data[i], colorData[i]);
            values.add(sliceValue);
            CircleShapeView stateCircleView = new CircleShapeView(mContext);
            stateCircleView.setShapeColor(colorData[i]);
            stateCircleView.setText(stateChar[i]);
        }
        PieChartData pieChartData = new PieChartData();

        pieChartData.setHasLabels(false);
        pieChartData.setHasLabelsOnlyForSelected(false);
        pieChartData.setHasLabelsOutside(true);
        // With a white centre circle at half the radius, the pie draws as a ring.
        pieChartData.setHasCenterCircle(true);
        pieChartData.setValues(values);
        pieChartData.setCenterCircleColor(Color.WHITE);
        // Rotation and value selection are off, so the chart only displays values.
        pieChartView.setChartRotationEnabled(false);
        pieChartData.setCenterCircleScale(0.5f);
        pieChartData.setSlicesSpacing(0);
        pieChartView.setPieChartData(pieChartData);
        pieChartView.setValueSelectionEnabled(false);
        pieChartView.setAlpha(0.9f);
        pieChartView.setCircleFillRatio(1f);
    }

    /**
     * 详情类
     */
    private static class PieSportDetail {
        private String sportName;   // 运动名称
        private String percent;    // 占用百分比
        private int color;  // 显示颜色


        public String getSportName() {
            return sportName;
        }

        public void setSportName(String sportName) {
            this.sportName = sportName;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }


    /**
     * Binds one legend row: the sport name, the percentage text and the background colour of the
     * colour swatch.
     */
    private static class Adapter extends BaseQuickAdapter<PieSportDetail, ViewHolder> {

        public Adapter(int layoutId, List<PieSportDetail> data) {
            super(layoutId, data);
        }

        @Override
        protected void convert(ViewHolder helper, PieSportDetail item) {
            helper.setText(R.id.tv_pie_name, item.getSportName());
            helper.setText(R.id.tv_pie_percent, item.getPercent());
            helper.setBackgroundColor(R.id.tv_pie_color, item.getColor());
        }
    }
}
