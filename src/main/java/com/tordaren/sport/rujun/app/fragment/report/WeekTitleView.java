/*
 * Header of a weekly report screen: it shows the signed-in user's avatar and name, the week's
 * start and end dates, and the week's total duration and distance taken from a WeekDetailBean. The
 * view-more text forwards taps to a BottomTouchListener, and the left button closes the hosting
 * activity. onShare hides both controls and captures the parent layout to an image on an IO
 * thread. Then, on the main thread, it shows the controls again and passes the image path to the
 * callback set with setShareCallBack.
 */
package com.tordaren.sport.rujun.app.fragment.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
import com.tordaren.sport.rujun.data.model.sport.WeekDetailBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WeekTitleView extends RelativeLayout {
    private ImageView leftButton;
    private ImageView userIcon;
    private TextView userName;
    private TextView beginTime;
    private TextView endTime;
    private TextView sportDuration;
    private TextView sportDistance;
    private TextView viewMore;
    private WeekDetailBean detailBean;
    private BottomTouchListener listener;
    /**
     * Unit labels next to the duration and distance numbers; setData sets the distance label to
     * "km".
     */
    TextView durationUnit;
    TextView distanceUnit;
    /**
     * Root layout that onShare captures as the shared image.
     */
    private View llParent;
    /**
     * Stored as a raw type; setShareCallBack accepts a callback typed for ArrayList, and onShare
     * hands it the ArrayList it builds.
     */
    private DataSource.DataSourceCallback shareCallBack;
    private Handler mHandler;
    public WeekTitleView(Context context) {
        super(context);
        init(context);
    }

    public WeekTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeekTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attachToRoot true, so the layout's views become children of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.hy_fragment_week_title, this,true);
        mHandler = new Handler(getContext().getMainLooper());
        initView(view);
    }

    private void initView(View view) {
        Typeface typeface=FontUtil.getDINAlternateBoldFont(getContext());
        llParent=view.findViewById(R.id.ll_parent);
        leftButton = (ImageView) view.findViewById(R.id.titlebar_left_button);
        userIcon = (ImageView) view.findViewById(R.id.user_icon);
        userName = (TextView) view.findViewById(R.id.user_name);
        beginTime = (TextView) view.findViewById(R.id.begin_time);
        endTime = (TextView) view.findViewById(R.id.end_time);
        sportDuration = (TextView) view.findViewById(R.id.sport_duration);
        sportDistance = (TextView) view.findViewById(R.id.sport_distance);
        viewMore = (TextView) view.findViewById(R.id.view_more);
        durationUnit = (TextView) view.findViewById(R.id.sport_duration_unit);
        distanceUnit = (TextView) view.findViewById(R.id.sport_distance_unit);
        // The user is read once, at construction; with no user, the avatar and name keep their
        // layout defaults.
        User user = HYApp.getInstance().getmUser();
        if (user != null) {
            GlideUtils.displayImageRound(getContext(), userIcon, user.getUserAvatar());
            userName.setText(user.getUserName());
        }
        beginTime.setTypeface(typeface);
        endTime.setTypeface(typeface);
        sportDuration.setTypeface(typeface);
        sportDistance.setTypeface(typeface);
        viewMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onTouch();
                }
            }
        });
        // The handler casts the context to Activity, so this view has to be created with an
        // activity context or the tap throws ClassCastException.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).finish();
            }
        });
    }

    /**
     * A null bean is stored, but no text changes.
     */
    public void setData(WeekDetailBean detailBean) {
        this.detailBean = detailBean;
        if (detailBean != null) {
            beginTime.setText(TimeUtil.CustomFormat(detailBean.getStartDate(), TimeUtil.FORMAT06, TimeUtil.FORMAT16));
            endTime.setText(TimeUtil.CustomFormat(detailBean.getEndDate(), TimeUtil.FORMAT06, TimeUtil.FORMAT16));
            // Duration is shown divided by 60.
            sportDuration.setText("" + detailBean.getActivityDuration() / 60);
            // This text is replaced below in both branches.
            sportDistance.setText("" + detailBean.getActivityDistance());
            long activityDistance = detailBean.getActivityDistance();
            // At 10,000,000 and above the value is divided by 100000 as a whole number, e.g.
            // 12,345,678 shows 123; below that it shows two decimals, e.g. 123,456 shows 1.23.
            if (activityDistance >= 10000000) {
                sportDistance.setText(String.valueOf(activityDistance / 100000));
                distanceUnit.setText("km");
            } else {
                sportDistance.setText(String.format(Locale.getDefault(), "%.2f", activityDistance / 100000f));
                distanceUnit.setText("km");
            }

        }
    }

    public void setOnBottomTouchListener(BottomTouchListener listener) {
        this.listener = listener;
    }

    public void onShare() {
        // INVISIBLE rather than GONE keeps the layout unchanged while the two controls are left
        // out of the capture.
        leftButton.setVisibility(INVISIBLE);
        viewMore.setVisibility(INVISIBLE);
        Observable.create(new ObservableOnSubscribe<List<SportShare>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SportShare>> e) throws Exception {
                List<SportShare> dataList = new ArrayList<>();
                // Runs on an IO thread; the emitted list always holds a single entry with empty
                // title and unit.
                String path = ScreenShootUtils.saveViewToBitmap(llParent);
                SportShare sportShare = new SportShare();
                sportShare.setImageUrl(path);
                sportShare.setTitleName("");
                sportShare.setTitleUnit("");
                dataList.add(sportShare);
                e.onNext(dataList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SportShare>>() {
            @Override
            public void accept(List<SportShare> sportShares) throws Exception {
                leftButton.setVisibility(VISIBLE);
                viewMore.setVisibility(VISIBLE);
                // The callback is optional; without one, the controls are still restored but the
                // image path goes nowhere.
                if (shareCallBack != null) shareCallBack.onSuccess(sportShares);
            }
        });
    }

    public interface BottomTouchListener {
        void onTouch();
    }

  public void setShareCallBack(DataSource.DataSourceCallback<ArrayList<SportShare>> callBack){
    shareCallBack=callBack;
  }

}
