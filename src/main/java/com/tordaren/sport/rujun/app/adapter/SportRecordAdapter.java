/*
 * Binds sport records into one of three row layouts chosen by iconType, and deletes a record first
 * on the server and then in the local database. convert attaches a click handler that opens a
 * detail screen chosen by sport type, then shows exactly one of the three layout containers and
 * fills it through the matching setItemLayout method. requestDelSportItem sends the delete
 * request, and only its success path calls update2db. update2db flags matching local rows as
 * deleted on an IO thread, then posts an event and shows a toast on the main thread. setContext
 * must be called before rows bind or a delete is requested, since mContext feeds fonts, navigation
 * and toasts.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.Navigator;
import com.tordaren.base.http.RxSchedulers;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.bean.HourMinute;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.data.Constants;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.sport.ItemSportDataSource;
import com.tordaren.library.common.util.ClickFilter;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.app.activity.sports.IronSportDetailActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportDetailActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportNapActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportSleepActivity;
import com.tordaren.sport.rujun.app.bean.ReqDelSportDatasBean;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SportRecordAdapter extends BaseQuickAdapter<ItemSportBean, ViewHolder> {

    /**
     * Activity used for fonts, screen navigation and toasts; it stays null until one of the
     * setContext methods is called.
     */
    private Activity mContext;
    /**
     * Selects the row layout: 0 for the item_ll_sport row, 1 for the item_home_ll_sport row, 2 for
     * the item_myday_synopsis_ll_sport row. Any other value makes convert set no container
     * visibility and bind no data, leaving only the click handler attached.
     */
    private  int iconType = 0;

    public SportRecordAdapter(List<ItemSportBean> data) {
        super(R.layout.hy_item_sport_layout, data);
    }

    /**
     * 设置上下文
     *
     * @param mContext 上下文
     */
    public void setContext(Activity mContext) {
        this.mContext = mContext;
    }
    /**
     * Sets both the context and the layout selector; set it before the list binds so every row
     * uses the same layout.
     */
    public void setContext(Activity mContext,int iconType) {
        this.mContext = mContext;
         this.iconType = iconType;
    }
    @Override
    protected void convert(ViewHolder baseViewHolder, final ItemSportBean item) {

        baseViewHolder.getView(R.id.item_sport_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that ClickFilter.isMore rejects, given this view id and 1000, are dropped
                // before any navigation.
                if (!ClickFilter.isMore(view.getId(), 1000)) {
                    return;
                }

                // Only records with handAdd 0 open a detail screen; for any other value the row
                // does nothing on tap. Iron, nap and sleep each have their own screen, every other
                // type goes to the generic detail screen, and all of them receive the item itself.
                if (item.getHandAdd() == 0) {
                    if (item.getSportType() == C.SportType.IRON) {
                        Navigator.overlay(mContext, IronSportDetailActivity.class, item);
                    } else if (item.getSportType() == C.SportType.NAP) {
                        Navigator.overlay(mContext, SportNapActivity.class, item);
                    } else if (item.getSportType() == C.SportType.SLEEP) {
                        Navigator.overlay(mContext, SportSleepActivity.class, item);
                    } else {
                        Navigator.overlay(mContext, SportDetailActivity.class, item);
                    }
                }
            }
        });

        // The three iconType checks are mutually exclusive, so at most one branch runs per bind.
        if (iconType == 0) {
            baseViewHolder.setVisibility(R.id.item_ll_sport, View.VISIBLE);
            baseViewHolder.setVisibility(R.id.item_home_ll_sport, View.GONE);
            baseViewHolder.setVisibility(R.id.item_myday_synopsis_ll_sport, View.GONE);
            setItemLayout(baseViewHolder, item);
        }

        if (iconType == 1) {
            baseViewHolder.setVisibility(R.id.item_ll_sport, View.GONE);
            baseViewHolder.setVisibility(R.id.item_home_ll_sport, View.VISIBLE);
            baseViewHolder.setVisibility(R.id.item_myday_synopsis_ll_sport, View.GONE);
            setItemLayoutHome(baseViewHolder, item);
        }

        if (iconType == 2) {
            baseViewHolder.setVisibility(R.id.item_ll_sport, View.GONE);
            baseViewHolder.setVisibility(R.id.item_home_ll_sport, View.GONE);
            baseViewHolder.setVisibility(R.id.item_myday_synopsis_ll_sport, View.VISIBLE);
            setItemLayoutMyday(baseViewHolder, item);
        }
    }

    /**
     * Fills the item_ll_sport row: icon, distance, duration, date, appraisal, city label and the
     * forward arrow.
     */
    private void setItemLayout(ViewHolder baseViewHolder, final ItemSportBean item) {

        Typeface mTypeface = FontUtil.getFontSemiBold(mContext);

        //运动类型
        baseViewHolder.setImageResource(R.id.item_iv_sport_type, SportIconNameUtil.getSportIcon(item.getSportType()));

        //距离数据处理
        int mDistance = item.getDistance();
        // The distance is divided by 100000 for the km figure. At 10,000,000 and above the integer
        // quotient is shown, e.g. 12,345,678 gives "123"; below it two decimals are shown, e.g.
        // 1,234,567 gives "12.35". Locale.getDefault may render the decimal separator as a comma.
        if (mDistance >= 10000 * 1000) {
            baseViewHolder.setText(R.id.item_tv_distance, String.valueOf(mDistance / (100000)));
        } else {
            baseViewHolder.setText(R.id.item_tv_distance,
                    String.format(Locale.getDefault(), "%.2f", (float) mDistance / 100000));
        }
        baseViewHolder.setText(R.id.item_tv_distance_unit, "km")
                .setTypeface(R.id.item_tv_distance, mTypeface)
                .setTypeface(R.id.item_tv_distance_unit, mTypeface)

                //运动时长
                .setText(R.id.item_tv_total_time, TimeUtil.getHMSTime((long) item.getActivityDuration()))
                .setTypeface(R.id.item_tv_total_time, mTypeface)

                //运动日期
                .setTypeface(R.id.item_tv_date, mTypeface)

                //运动评价
                .setText(R.id.item_tv_appraise, SportIconNameUtil.getSportAppraise(item.getSubjectiveEvaluation()));

        // startDate is parsed with the YMD_HMS pattern into epoch milliseconds, which feed both
        // the year check and the formatted date.
        long mTimeMils = TimeUtil.dateToMiles(item.getStartDate(), Constants.TimeForm.YMD_HMS);
        //运动日期计算 如果是今年不显示，如果是往年则显示
        Calendar mTargetCalendar = Calendar.getInstance();
        mTargetCalendar.setTimeInMillis(mTimeMils);
        Calendar mToday = Calendar.getInstance();

        // Records from an earlier calendar year show year, month and day; records from the current
        // year, or a later one, show only month and day.
        if (mTargetCalendar.get(Calendar.YEAR) < mToday.get(Calendar.YEAR)) {
            baseViewHolder.setText(R.id.item_tv_date, TimeUtil.getTimeYMD(mTimeMils));
        } else {
            baseViewHolder.setText(R.id.item_tv_date, TimeUtil.getTimeMD(mTimeMils));
        }

        // A null or empty city hides the label with GONE, so the row collapses instead of leaving
        // an empty gap.
        if (TextUtils.isEmpty(item.getCity())) {
            baseViewHolder.setVisibility(R.id.item_tv_city_local, View.GONE);
        } else {
            baseViewHolder.setVisibility(R.id.item_tv_city_local, View.VISIBLE)
                    .setText(R.id.item_tv_city_local, item.getCity());
        }
        //手动添加
        if (item.getHandAdd() == 0) {
            // The arrow is visible only for records with handAdd 0, the same records the click
            // handler navigates from. Hand-added rows use INVISIBLE, so the arrow keeps its space
            // in the layout.
            if (this.iconType == 0) {
                baseViewHolder.setVisibility(R.id.item_tv_go_icon, View.VISIBLE);
            } else if (this.iconType == 1) {
                baseViewHolder.setVisibility(R.id.item_home_tv_go_icon, View.VISIBLE);
            }

        } else {
            if (this.iconType == 0) {
                baseViewHolder.setVisibility(R.id.item_tv_go_icon, View.INVISIBLE);
            } else if (this.iconType == 1) {
                baseViewHolder.setVisibility(R.id.item_home_tv_go_icon, View.INVISIBLE);
            }
        }
    }

    /**
     * Fills the item_home_ll_sport row with icon, duration, date and appraisal only; it shows no
     * distance, city or arrow.
     */
    private void setItemLayoutHome(ViewHolder baseViewHolder, final ItemSportBean item) {

        Typeface mTypeface = FontUtil.getFontSemiBold(mContext);

        //运动类型
        baseViewHolder.setImageResource(R.id.item_home_iv_sport_type, SportIconNameUtil.getHomeIcon(item.getSportType()));
        baseViewHolder.setText(R.id.item_home_tv_total_time, TimeUtil.getHMSTime((long) item.getActivityDuration()))
                .setTypeface(R.id.item_home_tv_total_time, mTypeface)
                //运动日期
                .setTypeface(R.id.item_home_tv_date, mTypeface)

                //运动评价
                .setText(R.id.item_home_tv_appraise, SportIconNameUtil.getSportAppraise(item.getSubjectiveEvaluation()));

        // Same date rule as the full row: the year appears only for records from earlier years.
        long mTimeMils = TimeUtil.dateToMiles(item.getStartDate(), Constants.TimeForm.YMD_HMS);
        //运动日期计算 如果是今年不显示，如果是往年则显示
        Calendar mTargetCalendar = Calendar.getInstance();
        mTargetCalendar.setTimeInMillis(mTimeMils);
        Calendar mToday = Calendar.getInstance();

        if (mTargetCalendar.get(Calendar.YEAR) < mToday.get(Calendar.YEAR)) {
            baseViewHolder.setText(R.id.item_home_tv_date, TimeUtil.getTimeYMD(mTimeMils));
        } else {
            baseViewHolder.setText(R.id.item_home_tv_date, TimeUtil.getTimeMD(mTimeMils));
        }
    }

    /**
     * Fills the day-summary row like the full row, except that the date label holds start and end
     * clock times instead of a calendar date, and a divider is shown or hidden per position.
     */
    private void setItemLayoutMyday(ViewHolder baseViewHolder, final ItemSportBean item) {
        Typeface mTypeface = FontUtil.getFontSemiBold(mContext);

        //运动类型
        baseViewHolder.setImageResource(R.id.item_myday_synopsis_iv_sport_type, SportIconNameUtil.getSportIcon(item.getSportType()));

        //距离数据处理
        int mDistance = item.getDistance();
        // Same distance scaling and 10,000,000 threshold as in setItemLayout.
        if (mDistance >= 10000 * 1000) {
            baseViewHolder.setText(R.id.item_myday_synopsis_tv_distance, String.valueOf(mDistance / (100000)));
        } else {
            baseViewHolder.setText(R.id.item_myday_synopsis_tv_distance,
                    String.format(Locale.getDefault(), "%.2f", (float) mDistance / 100000));
        }
        baseViewHolder.setText(R.id.item_myday_synopsis_tv_distance_unit, "km")
                .setTypeface(R.id.item_myday_synopsis_tv_distance, mTypeface)
                .setTypeface(R.id.item_myday_synopsis_tv_distance_unit, mTypeface)

                //运动时长
                .setText(R.id.item_myday_synopsis_tv_total_time, TimeUtil.getHMSTime((long) item.getActivityDuration()))
                .setTypeface(R.id.item_myday_synopsis_tv_total_time, mTypeface)

                //运动日期
                .setTypeface(R.id.item_myday_synopsis_tv_date, mTypeface)

                //运动评价
                .setText(R.id.item_myday_synopsis_tv_appraise, SportIconNameUtil.getSportAppraise(item.getSubjectiveEvaluation()));
        //运动日期

        HourMinute mStartHm = TimeUtil.getTimesHour(item.getStartDate());
        // Hours and minutes come from getTimesHour on startDate and endDate. Each part passes
        // through displayTime, and the result reads hour:minute-hour:minute.
        HourMinute mEndHm = TimeUtil.getTimesHour(item.getEndDate());
        baseViewHolder.setText(R.id.item_myday_synopsis_tv_date, String.format("%s:%s-%s:%s", TimeUtil.displayTime(mStartHm.getHour()),
                TimeUtil.displayTime(mStartHm.getMinute()),
                TimeUtil.displayTime(mEndHm.getHour()),
                TimeUtil.displayTime(mEndHm.getMinute())));

        if (TextUtils.isEmpty(item.getCity())) {
            baseViewHolder.setVisibility(R.id.item_myday_synopsis_tv_city_local, View.GONE);
        } else {
            baseViewHolder.setVisibility(R.id.item_myday_synopsis_tv_city_local, View.VISIBLE)
                    .setText(R.id.item_myday_synopsis_tv_city_local, item.getCity());
        }

        // Hides the divider on the holder at the last adapter position and shows it everywhere
        // else. Both branches are needed because a recycled holder keeps its previous visibility.
        if (baseViewHolder.getAdapterPosition()==getItemCount()-1){
            baseViewHolder.setVisibility(R.id.item_myday_synopsis_line, View.GONE);
        }else {
            baseViewHolder.setVisibility(R.id.item_myday_synopsis_line, View.VISIBLE);
        }
    }

    /**
     * 删除手表对应记录
     *
     * @param item
     */
    public void requestDelSportItem(final ItemSportBean item) {
        HYLog.i("SportRecordAdapter", "requestDelSportItem startDate:" + item.getStartDate() + ",sportType:"
                + item.getSportType() + ",activityid:" + item.getActivityid());
        // The request carries the record's start date, watch id, sport type and activity id, plus
        // the current user id from HYApp. update2db reuses this same bean to find the local rows.
        ReqDelSportDatasBean localBean = new ReqDelSportDatasBean();
        localBean.setStartDate(item.getStartDate());
        localBean.setUserId(HYApp.getInstance().getmUserId());
        localBean.setWatchId(item.getWatchId());
        localBean.setSportType(item.getSportType());
        localBean.setActivityId(item.getActivityid());
        // Local data changes only after the server reports success. On failure the database is
        // left untouched and an error toast is shown.
        RxHttp.getInstance().getHttpServer(ApiService.class).requestAbandonedSportAdd(localBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        //更新本地数据库
                        update2db(localBean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        HYLog.i("SportRecordAdapter", "requestAbandonedSportAdd -> onFailure errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        //删除失败
                        ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_has_delete_err));
                    }
                });
    }

    /**
     * 更新到本地数据库
     *
     * @param localBean
     */
    private void update2db(final ReqDelSportDatasBean localBean) {
        HYLog.i("SportRecordAdapter", "update2db userId:" + localBean.getUserId() + ",watchId:" + localBean.getWatchId()
                + ",startDate:" + localBean.getStartDate());
        // The lookup and save run in subscribe on an IO thread, and the result is observed on the
        // main thread, where the event and toast are issued.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                int sportType = localBean.getSportType();
                // Sport type 6 is matched by user, watch and activity id and may return several
                // rows, each of which gets delFlag 1. Every other type is matched by user, start
                // date and watch id to at most one row.
                if (6 == sportType) {
                    List<SportBean> sport = ItemSportDataSource.getSport(localBean.getUserId(), localBean.getWatchId(), localBean.getActivityId());
                    if (sport != null && sport.size() > 0) {
                        for (SportBean dbBean : sport) {
                            dbBean.setDelFlag(1);
                            ItemSportDataSource.saveSingleSportBean(dbBean);
                        }
                        // Each path that does not throw emits one value, even when no row matched,
                        // so onNext shows the success toast after any successful server delete.
                        e.onNext("");
                    } else {
                        e.onNext("");
                    }
                } else {
                    SportBean dbBean = ItemSportDataSource.getSport(localBean.getUserId(), localBean.getStartDate(), localBean.getWatchId());
                    if (dbBean == null) {
                        HYLog.i("SportRecordAdapter", "update2db dbBean == null ");
                        e.onNext("");
                        return;
                    }
                    // The row is flagged and saved rather than removed, so the local record
                    // remains with delFlag 1.
                    dbBean.setDelFlag(1);
                    ItemSportDataSource.saveSingleSportBean(dbBean);
                    e.onNext("");
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        HYLog.i("SportRecordAdapter", "update2db -> onSubscribe");
                    }

                    @Override
                    public void onNext(String value) {
                        HYLog.i("SportRecordAdapter", "update2db -> onNext ");
                        //更新
                        EventBus.getDefault().post(new ReqDelSportDatasBean());
                        //删除成功
                        ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_has_delete_suc));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Database errors are only logged and no toast appears, even though the
                        // server delete has already succeeded at this point.
                        HYLog.i("SportRecordAdapter", "update2db -> onError info:" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        HYLog.i("SportRecordAdapter", "update2db -> onComplete");
                    }
                });
    }
}
