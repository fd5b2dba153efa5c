/*
 * Settings widget for five heart-rate warning zones, kept as ten numeric strings in HRs: zone n's
 * low bound sits at index 2n and its high at 2n+1. HRs is bound to the layout through data
 * binding, so changes to it appear in the shown values. loadRange fills HRs from
 * HeartRateRepository and runs through the handler right after construction and again when the
 * repository reports an async load. Tapping a zone opens a bottom dialog with two wheels for its
 * bounds. Confirming rewrites that zone and its neighbours in HRs, while saveRange parses, clamps
 * and writes all ten values back to the repository.
 */
package com.tordaren.sport.rujun.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.business.source.HeartRateRepository;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.library.common.widget.loopview.OnItemSelectedListener;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.databinding.HRDataBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeartRateWarnView extends LinearLayout implements View.OnClickListener{

    private Context mContext = null;
    private HeartRateRepository mRepository = null;

    private ObservableArrayList<String> HRs = new ObservableArrayList<>();

    public static final int EVENT_LOAD_COMPLETE = 0;
    /**
     * Created without a looper argument, so loadRange runs on the looper of the thread that built
     * the view, even when the repository's completion callback arrives from another thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int event = msg.what;
            switch (event) {
                case EVENT_LOAD_COMPLETE:
                    loadRange();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Empty or non-numeric entries parse to 0 and are then raised to 40. Every value is clamped to
     * 40..256, so 300 is stored as 256. Returns false when there is no repository or the
     * repository reports failure; the success toast shows only when the save succeeds.
     */
    public boolean saveRange() {
        int[] seconds = new int[10];
        for (int i = 0; i < 10; i++) {
            int time;
            try {
                time = Integer.parseInt(HRs.get(i));
            } catch (Exception e) {
                HYLog.e(getClass().getSimpleName(), e.getMessage());
                time = 0;
            }
            if (time < 40) {
                time = 40;
            }
            if (time > 256) {
                time = 256;
            }
            seconds[i] = time;
        }
        boolean success = false;
        if(mRepository != null) {
            success = mRepository.saveRange(seconds);
            if (success) {
                ToastUtil.toastShow(mContext, mContext.getString(R.string.heart_rate_sync_success));
            }
        }
        return success;
    }

    public void loadRange() {
        if(mRepository == null){
            return;
        }
        // The loaded array is read at indices 1 to 8 and then copied into HRs index by index, so
        // it must hold at least nine and at most ten values.
        int[] settingHeartRate = mRepository.loadRange();
        log("loadRange settingHeartRate = " + Arrays.toString(settingHeartRate));
        // Where a zone's high equals the next zone's low, the high is lowered by one so the two
        // zones don't share a boundary, e.g. 60 and 60 become 59 and 60.
        if(settingHeartRate[1] == settingHeartRate[2]){
            settingHeartRate[1]--;
        }
        if(settingHeartRate[3] == settingHeartRate[4]){
            settingHeartRate[3] --;
        }
        if(settingHeartRate[5] == settingHeartRate[6]){
            settingHeartRate[5]--;
        }
        if(settingHeartRate[7] == settingHeartRate[8]){
            settingHeartRate[7]--;
        }
        onUpdateData(settingHeartRate);
    }

    private void onUpdateData(int[] settingHeartRate) {
        for(int i = 0; i < settingHeartRate.length; i++){
            HRs.set(i, String.valueOf(settingHeartRate[i]));
        }
    }

    public HeartRateWarnView(Context context) {
        super(context);
        loadLayout(context);
    }

    public HeartRateWarnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLayout(context);
    }

    public HeartRateWarnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadLayout(context);
    }

    private void loadLayout(Context context) {
        mContext = context;
        mRepository = new HeartRateRepository(context, new HeartRateRepository.AsyncLoadCompleteListener() {
            @Override
            public void onLoadComplete(int[] heartRateRange) {
                mHandler.sendEmptyMessage(EVENT_LOAD_COMPLETE);
            }
        });
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        HRDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.hy_item_setting_layout_heart_rate_warn, this, true);
        // Seeds the ten entries with 50, 55 … 95 so the binding and the dialog have values before
        // the repository's range arrives.
        if (HRs == null || HRs.size() <= 0) {
            for (int i = 0; i < 10; i++) {
                HRs.add(i * 5 + 50 + "");
            }
        }
        binding.setHrs(HRs);

        findViewById(R.id.heart_rate_leve1_layout).setOnClickListener(this);
        findViewById(R.id.heart_rate_leve2_layout).setOnClickListener(this);
        findViewById(R.id.heart_rate_leve3_layout).setOnClickListener(this);
        findViewById(R.id.heart_rate_leve4_layout).setOnClickListener(this);
        findViewById(R.id.heart_rate_leve5_layout).setOnClickListener(this);

        // Posting rather than calling loadRange directly defers the first load until the current
        // message, and with it the constructor, has finished.
        mHandler.sendEmptyMessage(EVENT_LOAD_COMPLETE);
    }

    @Override
    public void onClick(View view) {
        // The five zone rows map to zone indices 0 to 4.
        switch (view.getId()) {
            case R.id.heart_rate_leve1_layout:
                showWheelDialog(0);
                break;
            case R.id.heart_rate_leve2_layout:
                showWheelDialog(1);
                break;
            case R.id.heart_rate_leve3_layout:
                showWheelDialog(2);
                break;
            case R.id.heart_rate_leve4_layout:
                showWheelDialog(3);
                break;
            case R.id.heart_rate_leve5_layout:
                showWheelDialog(4);
                break;
            default:
                break;
        }
    }
    public void setGenderChange(boolean isMan, int age, int weight){
        onUserInfoChanged(isMan, age, weight);
    }

    public void onUserInfoChanged(boolean isMan, int age, int weight) {

    }

    /**
     * Dialog state shared by showWheelDialog, its wheel listeners, initWheelValueList and
     * onWheelSaveClick; each new dialog overwrites it.
     */
    LoopView wheelViewOne;
    LoopView wheelViewTwo;
    private List<String> itemList1;
    private List<String> itemList2;
    TextView et_time;

    private void showWheelDialog( final int item){
        //  显示对话框
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        //  加载布局
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_filter_time_select);
        //  设置动画
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        //  设置窗口高度为屏幕高度的2/5
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        d.getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // For example, a screen 1920 px tall gives a dialog 768 px high that spans the full width.
        params.height = screenHeight * 2 / 5;
        window.setAttributes(params);

        // 设置数据
        wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        wheelViewTwo = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);
        View wheelViewThree = window.findViewById(R.id.wheelview_sport_setting_three);
        // Only two wheels are used: one for the zone's low bound and one for its high bound.
        wheelViewThree.setVisibility(View.GONE);
        TextView tv_cancel =  (TextView) window.findViewById(R.id.tv_dialog_cancel);
        TextView tv_sure =  (TextView) window.findViewById(R.id.tv_dialog_sure);
        et_time = (TextView) window.findViewById(R.id.et_time);

        // position1 and position2 must be loaded before the wheel lists are built, since they
        // bound those lists.
        initItemValue(item);
        initWheelValueList(item);

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        tv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zone is written into HRs only; nothing reaches the repository until
                // saveRange is called.
                onWheelSaveClick(item);
                dlg.dismiss();
            }
        });

        wheelViewOne.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String itemText) {
                // Picking a value on either wheel rebuilds both lists, so the low wheel always
                // stops below the chosen high and the high wheel starts above the chosen low.
                position1 = Integer.parseInt(itemText);
                initWheelValueList(item);
            }
        });

        wheelViewTwo.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String itemText) {
                position2 = Integer.parseInt(itemText);
                initWheelValueList(item);
            }
        });
    }




    /**
     * Zone n's current low and high come from HRs indices 2n and 2n+1.
     */
    private void initItemValue(int item) {
        position1 = Integer.parseInt(HRs.get(item * 2));
        position2 = Integer.parseInt(HRs.get(item * 2 + 1));
    }

    int position1;
    int position2;

    /**
     * The low wheel lists min1 up to position2 - 1, and the high wheel lists position1 + 1 up to
     * max2 - 1. min1 is the previous zone's low plus 2 (40 for zone 0), and max2 is the next
     * zone's high minus 2 (221 for the last zone). For zone 1 with the seeded values: low 60, high
     * 65, min1 = 50 + 2 = 52 and max2 = 75 - 2 = 73, so the wheels list 52..64 and 61..72.
     */
    private void initWheelValueList(final int item) {
        // Both lists are reused across calls and refilled in place.
        if (itemList1 == null) {
            itemList1 = new ArrayList<>();
        } else {
            itemList1.clear();
        }
        if (itemList2 == null) {
            itemList2 = new ArrayList<>();
        } else {
            itemList2.clear();
        }
        int min1 = 40;
        int max2 = 221;
        if (item != 0) {
            min1 = Integer.parseInt(HRs.get(item * 2 - 2)) + 2;
        }
        if (item < 4) {
            max2 = Integer.parseInt(HRs.get(item * 2 + 3)) - 2;
        }else{
            // The last zone has no upper bound to pick: its wheel is hidden and its high is fixed
            // at 221, so the low wheel runs up to 220.
            wheelViewTwo.setVisibility(GONE);
            position2 = 221;
        }
        for (int i = min1; i < position2; i++) {
            itemList1.add(i + "");
        }
        for (int i = position1 + 1; i < max2; i++) {
            itemList2.add(i + "");
        }
        wheelViewOne.setItems(itemList1);
        wheelViewTwo.setItems(itemList2);
        wheelViewOne.setStrPosition(position1 + "");
        wheelViewTwo.setStrPosition(position2 + "");
        // The preview reads like ≥150 for the last zone and like 60-65 for the others.
        if(item == 4){
            et_time.setText("≥" + position1);
        }else {
            et_time.setText(position1 + "-" + position2);
        }
    }

    /**
     * Besides the zone's own bounds, the previous zone's high becomes the new low minus 1 and the
     * next zone's low becomes the new high plus 1, which keeps the zones contiguous. Choosing
     * 62-70 for zone 1 sets indices 2 and 3 to 62 and 70, index 1 to 61 and index 4 to 71.
     */
    private void onWheelSaveClick(int item) {
        HRs.set(item * 2, position1 + "");
        HRs.set(item * 2 + 1, position2 + "");
        if (item != 0) {
            HRs.set(item * 2 - 1, (position1 - 1) + "");
        }
        if (item < 4) {
            HRs.set(item * 2 + 2, (position2 + 1) + "");
        }
    }



    private void log(String msg) {
        HYLog.d(getClass().getSimpleName(), msg);
    }
}
