/*
 * Shows a paged, pull-to-refresh list of locally stored track sports that can be filtered by a
 * one-month date window and by a sport type, both picked in bottom dialogs opened from a popup
 * menu on the title bar. The fields beginDate, endDate, currentPage and sportType hold the shared
 * query state. Each accepted filter or reset action rewrites them, clears the adapter and calls
 * querySport, which hands them to TrackSportManager and appends the returned page. mBaseHandler
 * also serves as a liveness flag: onDestroy nulls it, and delayed and loader callbacks check it
 * before touching views.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.popupwindow.CommonPopupWindow;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.TrackSportAdapter;
import com.tordaren.sport.rujun.data.manager.TrackSportManager;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;
import com.tordaren.sport.rujun.data.source.SportRepository;
import com.tordaren.sport.rujun.databinding.TrackSportDataBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TrackSportActivity extends CustTitleWhiteActivity {

    TrackSportAdapter adapter;
    PullToRefreshListView listview;
    TextView mEmptyView;
    private SportRepository repository;
    /**
     * Lower bound of the date filter, or null for no bound; onWheelSaveClick sets it together with
     * endDate, and every reset clears both.
     */
    private String beginDate = null;
    private String endDate = null;
    /**
     * Zero-based page index passed to the loader. Pull-up increments it, and an empty or failed
     * load steps it back by one.
     */
    private int currentPage = 0;
    /**
     * Default sport type filter, restored by both resets; otherwise it comes from
     * SportIconNameUtil.getActivityType for the label chosen on the wheel.
     */
    private int sportType = 7;
    CommonPopupWindow popupWindow;
    LoopView wheelViewOne;
    LoopView wheelViewTwo;
    /**
     * Year and month labels for the date wheels, kept between dialog openings and refilled by
     * initWheelValueList.
     */
    private List<String> itemList;
    private List<String> itemListSecond;
    /**
     * Main-looper handler for delayed work; once nulled in onDestroy, every callback that checks
     * it returns without touching views.
     */
    protected Handler mBaseHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_sport, false, true);
        mBaseHandler = new Handler(getMainLooper());
        FitStateUI.setImmersionStateMode(TrackSportActivity.this);
        setTitle(R.string.hy_track_sporttrack);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);

        setTitleRightImage(R.mipmap.trajectory_icon_filter, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreOperate();
            }
        });

        repository = new SportRepository(HYApp.getInstance().getmUser());
        initView();
        // The first load is posted 100 ms later on the main looper, and the null check skips it if
        // onDestroy has already run.
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBaseHandler == null) {
                    return;
                }
                querySport();
            }
        }, 100);
    }

    private void initView() {
        View v = findViewById(R.id.context_ly);
        // getBinding returns null for a view that was not inflated through data binding, so the
        // layout given to super.onCreate must bind context_ly.
        TrackSportDataBinding sportDataBinding = (TrackSportDataBinding) DataBindingUtil.getBinding(v);
        listview = sportDataBinding.sportLy;
        mEmptyView = (TextView) findViewById(R.id.favor_empty_ly);
        adapter = new TrackSportAdapter(this);
        listview.setAdapter(adapter);
        // BOTH enables pull-down, which restarts from the first page, and pull-up, which fetches
        // the next page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets the page and clears the adapter, so the results replace the
                // list instead of being appended to it.
                currentPage = 0;
                adapter.clear();
                querySport();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage++;
                querySport();
            }
        });

    }

    /**
     * Shows progress, then asks TrackSportManager for page currentPage within the optional dates
     * and sportType. The progress and refresh indicators are closed on each outcome: directly when
     * the page is empty or the load fails, or after moveListToPosition's delay when rows arrive.
     */
    private void querySport() {
        showOrDismissProgress(true);
        String begin = beginDate != null ? beginDate : null;
        String end = endDate != null ? endDate : null;
        TrackSportManager.getInstance().loadLocalTrackSport(new DataSource.DataSourceCallback<List<ItemTrackSportBean>>() {
            @Override
            public void onSuccess(List<ItemTrackSportBean> itemTrackSportBeans) {
                if (mBaseHandler == null) {
                    return;
                }
                if (itemTrackSportBeans == null || itemTrackSportBeans.size() == 0) {

                    // Undoes the page step for an empty page: if a pull-up moved from page 1 to 2
                    // and nothing came back, the index returns to 1, so the next pull-up asks for
                    // page 2 again.
                    --currentPage;
                    listview.onRefreshComplete();
                    showOrDismissProgress(false);
                    ToastUtil.toastShow(TrackSportActivity.this, getString(R.string.hy_no_more_data_diff));
                    // The empty view appears only when the adapter holds no rows at all, so an
                    // empty later page leaves the earlier rows on screen.
                    if (adapter.getCount() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);

                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    // The first visible row is read before appending, so the list can be returned
                    // to it once the new rows are laid out.
                    int firstVisiblePosition = listview.getRefreshableView().getFirstVisiblePosition();
                    adapter.addMore(itemTrackSportBeans);
                    moveListToPosition(firstVisiblePosition);
                    mEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (mBaseHandler == null) {
                    return;
                }
                // Same rollback as an empty page, but the empty view is left as it was and the
                // loader's message is shown.
                --currentPage;
                listview.onRefreshComplete();
                showOrDismissProgress(false);
                ToastUtil.toastShow(TrackSportActivity.this, msg);
            }
        }, currentPage, begin, end, sportType);
    }

    /**
     * After 500 ms, ends the refresh and progress indicators and reselects the saved top row. For
     * example, if row 12 was at the top and ten rows were appended, the selection returns to 12. A
     * position of 0 is skipped because the list is already at its start.
     */
    private void moveListToPosition(final int finalLastPosition) {
        if (mBaseHandler != null) {
            mBaseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBaseHandler != null) {
                        listview.onRefreshComplete();
                        showOrDismissProgress(false);
                        if (finalLastPosition > 0)
                            listview.getRefreshableView().setSelection(finalLastPosition);
                    }
                }
            }, 500);
        }
    }

    /**
     * Bottom dialog with year and month wheels. Its cancel button is relabelled and clears the
     * date range, while the sure button applies the selection through onWheelSaveClick.
     */
    public void showWheelDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        // show() comes before setContentView because AlertDialog installs its own layout when it
        // is first shown, which would replace content set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_sport_select);
        window.setWindowAnimations(R.style.PopupAnimation); // 添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);

        WindowManager wm2 = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width1 = wm2.getDefaultDisplay().getWidth(); // 屏幕宽
        int height1 = wm2.getDefaultDisplay().getHeight(); // 屏幕高
        WindowManager.LayoutParams p2 = dlg.getWindow().getAttributes(); // 获取对话框当前的参数值

        p2.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕全宽
        // Height is two fifths of the display height; for a 1920 px screen that is 768 px.
        p2.height = height1 * 2 / 5; // 高度为屏幕高度2/5
        window.setAttributes(p2);

        wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        wheelViewTwo = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);
        TextView textView = (TextView) window.findViewById(R.id.tv_dialog_unit);
        textView.setVisibility(View.GONE);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        TextView tv_save = (TextView) window.findViewById(R.id.tv_dialog_sure);
        tv_cancel.setText(getString(R.string.hy_reset_pwd_btn));
        // Must run after both wheels are found, since it fills their items and initial positions.
        initWheelValueList();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reset clears only the date range; sportType keeps its current value.
                beginDate = null;
                endDate = null;
                currentPage = 0;
                adapter.clear();
                querySport();
                dlg.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWheelSaveClick(wheelViewOne.getSelectedItemData(), wheelViewTwo.getSelectedItemData());
                dlg.dismiss();
            }
        });

    }

    /**
     * The lists are cleared when they already exist, so opening the dialog again does not add the
     * entries twice.
     */
    private void initWheelValueList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        } else {
            itemList.clear();
        }

        if (itemListSecond == null) {
            itemListSecond = new ArrayList<>();
        } else {
            itemListSecond.clear();
        }
        String time = TimeUtil.getCurDateTime();
        Calendar calendar = TimeUtil.getCalendar(time, TimeUtil.FORMAT02);
        int curYear = calendar.get(Calendar.YEAR);
        // For current year Y, the wheel lists Y-4 through Y, five entries, each followed by the
        // year suffix.
        for (int i = curYear - 4; i <= curYear; i++) {
            itemList.add(i + getString(R.string.hy_common_year));
        }
        for (int i = 1; i <= 12; i++) {
            // Months below 10 get a leading zero, so after onWheelSaveClick strips the suffix the
            // month part is always two digits.
            if (i < 10) {
                itemListSecond.add("0" + i + getString(R.string.hy_common_month));
            } else {
                itemListSecond.add(i + getString(R.string.hy_common_month));
            }
        }
        wheelViewOne.setItems(itemList);
        wheelViewTwo.setItems(itemListSecond);
        // Starts on the last entry, which is the current year. Calendar.MONTH is zero-based and
        // index 0 holds "01", so the month wheel opens on the current month.
        wheelViewOne.setInitPosition(itemList.size() - 1);

        wheelViewTwo.setInitPosition(calendar.get(Calendar.MONTH));

    }


    /**
     * Dropping the last character removes the suffix added in initWheelValueList, which works as
     * long as those year and month suffix strings are one character long.
     */
    private void onWheelSaveClick(String oneValue, String twoValue) {
        oneValue = oneValue.substring(0, oneValue.length() - 1);
        twoValue = twoValue.substring(0, twoValue.length() - 1);
        // For year Y and month 03 this builds "Y-03-01 00:00:00", the first instant of the chosen
        // month.
        String tempDate = oneValue + "-" + twoValue + "-01 00:00:00";
        // When compare_date returns true for the month start against the current time, the filter
        // is left unchanged and a toast says the chosen date lies after the current one.
        if (TimeUtil.compare_date(tempDate, TimeUtil.getCurDateTime())) {
            ToastUtil.toastShow(this, getString(R.string.hy_track_select_date_after_current));
            return;
        }
        beginDate = tempDate;
        // The end bound comes from getAfterDateArea for a MONTH span starting at beginDate.
        endDate = TimeUtil.getAfterDateArea(C.DateType.MONTH, beginDate).end;
        currentPage = 0;
        adapter.clear();
        querySport();
    }

    /**
     * Builds a new popup each time it opens. The window is dimmed to 0.25 alpha while the popup
     * shows, and its dismiss listener restores full alpha.
     */
    public void showMoreOperate() {
        View popview = LayoutInflater.from(HYApp.getInstance()).inflate(R.layout.hy_pop_track_sport, null);
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(popview)
                .setWidthAndHeight(DimensionConvert.dip2px(this, 160f), DimensionConvert.dip2px(this, 180f))//设置popupwindow宽高
                .setOutsideTouchable(true)//设置popupwindow是否可以点击外面
                .create();

        setBackgroundAlpha(0.25f);//设置背景暗度
        // A non-null background together with focusable lets outside touches and the back key
        // dismiss a PopupWindow.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // The menu hides the delete entry and shows the reset entry, leaving time, type and reset.
        popview.findViewById(R.id.sport_delete_ly).setVisibility(View.GONE);
        View timeView = popview.findViewById(R.id.sport_time_ly);
        View typeView = popview.findViewById(R.id.sport_type_ly);
        View resetView = popview.findViewById(R.id.sport_reset_ly);
        resetView.setVisibility(View.VISIBLE);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                showWheelDialog();
            }
        });
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onSportTypeSelected();
            }
        });
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // This reset restores the default sport type and also clears the date range.
                sportType = 7;
                beginDate = null;
                endDate = null;
                currentPage = 0;
                adapter.clear();
                querySport();
            }
        });

        // Anchored below the right title icon that opens this menu.
        popupWindow.showAsDropDown(getRightIv());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Lowers the alpha of the activity window itself and sets FLAG_DIM_BEHIND;
        // clearBackgroundAlpha undoes both.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 清除添加屏幕的背景透明度
     */
    public void clearBackgroundAlpha(float bgAlpha) {
        // Callers pass 1f so the window is fully opaque again after the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Reuses the date dialog layout for a single choice: the second wheel, separator and unit are
     * hidden, the title is shown, and the first wheel is widened to full width.
     */
    public void onSportTypeSelected() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_sport_select);
        window.setWindowAnimations(R.style.PopupAnimation); // 添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);

        WindowManager wm2 = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width1 = wm2.getDefaultDisplay().getWidth(); // 屏幕宽
        int height1 = wm2.getDefaultDisplay().getHeight(); // 屏幕高
        WindowManager.LayoutParams p2 = dlg.getWindow().getAttributes(); // 获取对话框当前的参数值

        p2.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕全宽
        p2.height = height1 * 2 / 5; // 高度为屏幕高度2/5
        window.setAttributes(p2);

        final LoopView singleWheel = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        LoopView twoWheel = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);

        TextView split = (TextView) window.findViewById(R.id.tv_dialog_split);
        TextView unit = (TextView) window.findViewById(R.id.tv_dialog_unit);
        TextView cancel = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        TextView save = (TextView) window.findViewById(R.id.tv_dialog_sure);
        View title = window.findViewById(R.id.title_ly);
        title.setVisibility(View.VISIBLE);
        twoWheel.setVisibility(View.GONE);
        split.setVisibility(View.GONE);
        unit.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
        save.setVisibility(View.VISIBLE);
        cancel.setText(getString(R.string.hy_reset_pwd_btn));
        ViewGroup.LayoutParams lp = singleWheel.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        singleWheel.setLayoutParams(lp);

        // Wheel labels come from a string array resource; save maps the chosen label back to a
        // type code.
        singleWheel.setItems(obtainSportTypeList());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reset restores only the default sport type and keeps any date range.
                sportType = 7;
                currentPage = 0;
                adapter.clear();
                querySport();
                dlg.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen label is turned into sportType by SportIconNameUtil, and the list
                // restarts from the first page with that filter.
                sportType = SportIconNameUtil.getActivityType(singleWheel.getSelectedItemData());
                currentPage = 0;
                adapter.clear();
                querySport();
                dlg.dismiss();
            }
        });

    }

    private List<String> obtainSportTypeList() {
        return Arrays.asList(getResources().getStringArray(R.array.hy_selectable_track_sport));
    }

    @Override
    public void onDestroy() {
        if (mBaseHandler != null) {
            // Removes pending posts such as the first query and the selection restore, then nulls
            // the handler so later loader callbacks return early.
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the global tempTrack each time the activity comes to the foreground.
        HYGblData.tempTrack = null;
    }
}
