/*
 * Lets the user build one manual sport record from five rows (sport type, start time, duration,
 * distance and subjective rating) and submit it. Tapping the type row opens SportTypeActivity for
 * a result. Tapping any other row opens a bottom wheel dialog whose wheels are filled by the init
 * method for that row. Confirming the dialog writes the formatted text into the row and the parsed
 * number into the shared SportBean. Saving through SportSupportManager is allowed only once every
 * row has content, and on success it posts an EventSport and closes. The back key asks before
 * discarding.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.event.EventSport;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.data.Constants;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.library.common.widget.loopview.OnItemSelectedListener;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddRecordActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = AddRecordActivity.class.getSimpleName();

    /**
     * The dialog view fields are reassigned from each new wheel dialog's window, and the wheel
     * listeners and confirm handler read these fields, so they point at the views of the latest
     * dialog.
     */
    private TextView tv_dialog_cancel;

    private TextView tvUnit1;

    private TextView tvUnit2;

    private TextView tv_dialog_sure;

    private HeadView headView;

    private Adapter mAdapter;
    /**
     * The wheels are recreated per dialog like the labels above, and each is filled by one of the
     * init methods before the listeners are attached.
     */
    private LoopView wheelViewOne;
    private LoopView wheelViewTwo;
    private LoopView wheelViewThree;

    /**
     * Backing lists for the three wheels; each init method clears and refills the ones it uses
     * before passing them to setItems.
     */
    private List<String> itemList = new ArrayList<>();
    private List<String> itemListSecond = new ArrayList<>();
    private List<String> itemListThird = new ArrayList<>();
    /**
     * Preview label in the wheel dialog; its text is what gets copied into the row content on
     * confirm.
     */
    private TextView et_sport;
    /**
     * The record being assembled: each confirmed row sets one or two of its fields, and the whole
     * bean is passed to handAddSport when saving.
     */
    private SportBean sportBean;
    /**
     * Stays -1 until a type is returned from SportTypeActivity; while -1 the distance row ignores
     * taps, and the value 4 switches distance to a single metres wheel.
     */
    private int mSportType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_add_record, true);
        FitStateUI.setImmersionStateMode(this);
        initView();
        loadData();
    }

    private void initView() {
        headView = (HeadView) findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        //LinearLayoutManager 为ListView样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Row order is fixed: positions 0 to 4 are type, start time, duration, distance and
        // rating, and onItemClick, showWheelDialog and onActivityResult all address rows by these
        // positions.
        recyclerView.setAdapter(mAdapter = new Adapter(loadData()));
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Creates a fresh empty SportBean and five rows carrying only names; content stays null, so
     * isEmpty reports true until every row has been filled.
     */
    private List<ItemBean> loadData() {
        sportBean = new SportBean();
        List<ItemBean> beans = new ArrayList<>();
        ItemBean item1 = new ItemBean();
        item1.setName(this.getString(R.string.hy_common_sport_type));
        beans.add(item1);
        ItemBean item2 = new ItemBean();
        item2.setName(this.getString(R.string.hy_sport_start_time));
        beans.add(item2);
        ItemBean item3 = new ItemBean();
        item3.setName(this.getString(R.string.hy_sport_edit_duration));
        beans.add(item3);
        ItemBean item4 = new ItemBean();
        item4.setName(this.getString(R.string.hy_sport_edit_distance));
        beans.add(item4);
        ItemBean item5 = new ItemBean();
        item5.setName(this.getString(R.string.hy_sport_title_appraise1));
        beans.add(item5);
        return beans;
    }

    @Override
    public void onTextClick(int type) {
        // Type 1 opens the discard confirmation; any other type is the save action, which is
        // blocked with a toast while any row is empty.
        if (1 == type) {
            showDialog();
        } else {
            if (isEmpty()) {
                ToastUtil.showNegativeToast(mContext, R.string.hy_sport_add_empty);
            } else {
                showOrDismissProgress(true);
                // The progress indicator is hidden in both callbacks; a false result is only
                // logged and leaves the screen open without a toast.
                SportSupportManager.getInstance().handAddSport(sportBean, new DataSource.DataSourceCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        HYLog.i(TAG, "" + data);
                        showOrDismissProgress(false);
                        if (data) {
                            ToastUtil.showPositiveToast(mContext, R.string.hy_track_save_success);
                            // Other EventBus subscribers are told a record was added before the
                            // screen closes.
                            EventBus.getDefault().post(new EventSport(1, 0));
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showOrDismissProgress(false);
                        HYLog.e(TAG, errMsg);
                        ToastUtil.showNegativeToast(mContext, getString(R.string.hy_setting_save_fail));
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes directly; it goes through the same confirmation, and only its right
        // button finishes the activity.
        showDialog();
    }

    private void showDialog() {
        AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
        dialogBean.title = this.getString(R.string.hy_sport_edit_remind);
        // The confirmation has an empty body and an empty left-button callback, so choosing cancel
        // keeps everything entered so far.
        dialogBean.content = "";
        dialogBean.leftButtonText = this.getString(R.string.hy_common_cancel_txt);
        dialogBean.rightButtonText = this.getString(R.string.hy_common_sure_txt);
        AlertDialogUtil.showNormalDialog(mContext, dialogBean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onRightClick(View view) {
                AddRecordActivity.this.finish();
            }

            @Override
            public void onLeftClick(View view) {
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 opens the type picker with request code 0x01, matched in onActivityResult;
        // the distance row does nothing until a type is chosen because its wheels depend on the
        // type; every other position opens a wheel dialog keyed by that position.
        if (position == 0) {
            startActivityForResult(new Intent(mContext, SportTypeActivity.class), 0x01);
        } else if (-1 == mSportType && position == 3) {
            // no operation
        } else {
            showWheelDialog(position);
        }
    }

    /**
     * The type argument is the row position (1 start time, 2 duration, 3 distance, anything else
     * rating) and is also the index of the row updated on confirm.
     */
    public void showWheelDialog(final int type) {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        // The dialog is shown first and its window content set afterwards, then pinned to the
        // bottom at full width and two fifths of the screen height, e.g. 800 px on a 2000 px tall
        // screen.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_wheel_choose);
        window.setWindowAnimations(R.style.PopupAnimation);  //添加动画
        window.setGravity(Gravity.BOTTOM);
        int height = ScreenUtil.getScreenHeight();
        WindowManager.LayoutParams layoutParams = dlg.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = height * 2 / 5;
        window.setAttributes(layoutParams);

        wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        wheelViewTwo = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);
        wheelViewThree = (LoopView) window.findViewById(R.id.wheelview_sport_setting_three);
        tvUnit1 = window.findViewById(R.id.tv_dialog_split);
        tvUnit2 = window.findViewById(R.id.tv_dialog_unit);
        tv_dialog_cancel = window.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_sure = window.findViewById(R.id.tv_dialog_sure);

        // The chosen init method fills the wheels and also sets the separator labels and hides the
        // wheels and labels this row does not use.
        if (1 == type) {
            initTimeList();
        } else if (2 == type) {
            initDurationList();
        } else if (3 == type) {
            initDistanceList();
        } else {
            initAppAppraise();
        }

        et_sport = window.findViewById(R.id.et_sport);
        // Initial preview built from the default positions, joined as wheel one, label one, wheel
        // two, label two, wheel three.
        et_sport.setText(wheelViewOne.getSelectedItemData() + tvUnit1.getText().toString()
                + wheelViewTwo.getSelectedItemData() + tvUnit2.getText().toString() + wheelViewThree.getSelectedItemData());

        wheelViewOne.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                et_sport.setVisibility(View.VISIBLE);
                // For the rating row only the first wheel's text is shown; the other rows rebuild
                // the joined preview.
                if (type == 4) {
                    et_sport.setText(wheelViewOne.getSelectedItemData());
                } else {
                    et_sport.setText(wheelViewOne.getSelectedItemData() + tvUnit1.getText().toString()
                            + wheelViewTwo.getSelectedItemData() + tvUnit2.getText().toString() + wheelViewThree.getSelectedItemData());
                    tv_dialog_sure.setClickable(true);
                }
            }
        });
        wheelViewTwo.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                et_sport.setVisibility(View.VISIBLE);
                et_sport.setText(wheelViewOne.getSelectedItemData() + tvUnit1.getText().toString()
                        + wheelViewTwo.getSelectedItemData() + tvUnit2.getText().toString() + wheelViewThree.getSelectedItemData());
            }
        });
        wheelViewThree.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                et_sport.setVisibility(View.VISIBLE);
                et_sport.setText(wheelViewOne.getSelectedItemData() + tvUnit1.getText().toString()
                        + wheelViewTwo.getSelectedItemData() + tvUnit2.getText().toString() + wheelViewThree.getSelectedItemData());
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止时长与距离非法
                if ((type == 2 || type == 3)
                        && wheelViewOne.getSelectedItem() == 0 && wheelViewTwo.getSelectedItem() == 0) {
                    ToastUtil.showNegativeToast(mContext, getString(R.string.hy_sport_add_record_failed));
                    return;
                }

                dlg.dismiss();
                // The row at index type receives the preview text; value 1 marks rows 1 to 4 as
                // filled, while row 0 keeps the sport type in its value.
                mAdapter.getData().get(type).setContent(et_sport.getText().toString());
                mAdapter.getData().get(type).setValue(1);
                mAdapter.notifyDataSetChanged();
                if (1 == type) {
                    // Activity date is the current date cut to midnight by checkDailyDate; start
                    // date appends the preview text and ":00" to today's date in the YMD form.
                    sportBean.setActivityDate(checkDailyDate(TimeUtil.getCurDateTime()));
                    sportBean.setStartDate(TimeUtil.getCurrentDay(Constants.TimeForm.YMD) + " " + et_sport.getText().toString() + ":00");
                } else if (2 == type) {
                    // Duration in seconds, hours*3600 + minutes*60 + seconds; e.g. wheels 1, 05
                    // and 30 give 3600 + 300 + 30 = 3930.
                    int totalTime = Integer.parseInt(wheelViewOne.getSelectedItemData()) * 60 * 60 +
                            Integer.parseInt(wheelViewTwo.getSelectedItemData()) * 60
                            + Integer.parseInt(wheelViewThree.getSelectedItemData());
                    sportBean.setActTime(totalTime);
                } else if (3 == type) {
                    // Both branches use the same scale of 100 units per metre: the metres wheel
                    // value 75 gives 7500, and km wheels 3 and 5 (3.5 km) give 300000 + 50000 =
                    // 350000.
                    if (mSportType == 4) {
                        sportBean.setDistance(Integer.parseInt(wheelViewOne.getSelectedItemData()) * 100);
                    } else {
                        int distance = Integer.parseInt(wheelViewOne.getSelectedItemData()) * 100000
                                + Integer.parseInt(wheelViewTwo.getSelectedItemData()) * 10000;
                        sportBean.setDistance(distance);
                    }
                } else {
                    //主观评分
                    sportBean.setSubjectiveEvaluation(wheelViewOne.getSelectedItem());
                }
                // Recolours the header's save text after each confirm to show whether every row
                // now has content.
                if (isEmpty()) {
                    headView.setRightTextColor(R.color.hy_font_leve4_col);
                } else {
                    headView.setRightTextColor(R.color.hy_font_assistant_col);
                }
            }
        });
    }

    private void initDistanceList() {
        // Row 0's value holds the chosen type. Type 4 gets one wheel of 0 to 5000 metres in steps
        // of 25 (201 entries). Other types get whole kilometres 0 to 200 plus a tenths wheel 0 to
        // 9 joined by ".".
        if (4 == mAdapter.getData().get(0).getValue()) {
            itemList.clear();
            for (int index = 0; index <= 200; index++) {
                itemList.add("" + index * 25);
            }
            tvUnit1.setText("m");
            tvUnit1.setVisibility(View.GONE);
            wheelViewOne.setItems(itemList);
            wheelViewOne.setInitPosition(0);
            wheelViewTwo.setVisibility(View.GONE);
            tvUnit2.setText("");
            tvUnit2.setVisibility(View.GONE);
        } else {
            itemList.clear();
            itemListSecond.clear();
            for (int index = 0; index <= 200; index++) {
                itemList.add("" + index);
            }
            for (int index = 0; index <= 9; index++) {
                itemListSecond.add("" + index);
            }
            tvUnit1.setText(".");
            tvUnit2.setText("km");
            tvUnit1.setVisibility(View.VISIBLE);
            wheelViewTwo.setVisibility(View.VISIBLE);
            tvUnit2.setVisibility(View.GONE);
            wheelViewOne.setItems(itemList);
            wheelViewTwo.setItems(itemListSecond);
            wheelViewOne.setInitPosition(0);
            wheelViewTwo.setInitPosition(0);
        }
    }

    /**
     * 时长范围在00:00:00 - 47:59:59
     */
    private void initDurationList() {
        // Hours run 0 to 47 unpadded while minutes and seconds are zero-padded; all three wheels
        // start at 0, and the shared lists are cleared first because they are reused across
        // dialogs.
        itemList.clear();
        itemListSecond.clear();
        itemListThird.clear();

        for (int index = 0; index <= 47; index++) {
            itemList.add("" + index);
        }
        tvUnit1.setText(":");
        tvUnit1.setVisibility(View.VISIBLE);
        wheelViewOne.setItems(itemList);
        wheelViewOne.setInitPosition(0);

        for (int index = 0; index <= 59; index++) {
            if (index < 10) {
                itemListSecond.add("0" + index);
            } else {
                itemListSecond.add("" + index);
            }
        }
        wheelViewTwo.setVisibility(View.VISIBLE);
        tvUnit2.setText(":");
        tvUnit2.setVisibility(View.VISIBLE);
        wheelViewTwo.setItems(itemListSecond);
        wheelViewTwo.setInitPosition(0);

        for (int index = 0; index <= 59; index++) {
            if (index < 10) {
                itemListThird.add("0" + index);
            } else {
                itemListThird.add("" + index);
            }
        }
        wheelViewThree.setVisibility(View.VISIBLE);
        wheelViewThree.setItems(itemListThird);
        wheelViewThree.setInitPosition(0);
    }


    /**
     * 初始数据为00：00
     * 1、时间轮盘范围必须在00:00-23:59之间
     */
    private void initTimeList() {
        // Hours and minutes are both zero-padded to two digits; the second label is emptied and
        // hidden so the preview joins them with a single ":".
        itemList.clear();
        itemListSecond.clear();
        itemListThird.clear();
        for (int index = 0; index <= 23; index++) {
            if (index < 10) {
                itemList.add("0" + index);
            } else {
                itemList.add("" + index);
            }
        }
        tvUnit1.setText(":");
        tvUnit1.setVisibility(View.VISIBLE);
        wheelViewOne.setItems(itemList);
        wheelViewOne.setInitPosition(0);

        for (int index = 0; index <= 59; index++) {
            if (index < 10) {
                itemListSecond.add("0" + index);
            } else {
                itemListSecond.add("" + index);
            }
        }
        wheelViewTwo.setVisibility(View.VISIBLE);
        tvUnit2.setText("");
        tvUnit2.setVisibility(View.GONE);
        wheelViewTwo.setItems(itemListSecond);
        wheelViewTwo.setInitPosition(0);
    }

    /**
     * 主观评分
     */
    private void initAppAppraise() {
        // Ratings come from the hy_sport_appraise string array; the wheel starts at index 3, and
        // the value saved is the selected index, not its text.
        itemList.clear();
        itemListSecond.clear();

        String[] appraises = this.getResources().getStringArray(R.array.hy_sport_appraise);
        itemList.addAll(Arrays.asList(appraises));
        tvUnit1.setText("");
        tvUnit2.setText("");
        wheelViewOne.setItems(itemList);
        wheelViewOne.setInitPosition(3);
        wheelViewTwo.setVisibility(View.GONE);
        tvUnit1.setVisibility(View.GONE);
        tvUnit2.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0x01 answered with result code 0x02 and data is used, so a picker closed
        // any other way leaves the rows unchanged.
        if (requestCode == 0x01 && resultCode == 0x02 && data != null) {
            SportType sportType = data.getParcelableExtra("sport_type");
            mSportType = sportType.getType();
            // The adapter keeps its own copy of the type to decide the colour of the distance row
            // label.
            mAdapter.setSportType(sportType.getType());
            //选择完类型之后 运动距离置为初始状态
            mAdapter.getData().get(3).setValue(0);
            mAdapter.getData().get(3).setContent(null);
            mAdapter.getData().get(0).setContent(sportType.getName());
            // Row 0's value stores the type id, which initDistanceList reads to choose metres or
            // kilometres.
            mAdapter.getData().get(0).setValue(sportType.getType());
            mAdapter.notifyDataSetChanged();
            sportBean.setSportType(sportType.getType());
        }
    }

    /**
     * Keeps the first ten characters (the date part) and appends " 00:00:00"; null or empty input
     * is returned unchanged, and anything non-empty but shorter than ten characters yields null.
     */
    private String checkDailyDate(String startDate) {
        String result = startDate;
        if (!TextUtils.isEmpty(startDate)) {
            if (startDate.length() < 10) {
                return null;
            }
            result = startDate.substring(0, 10) + " 00:00:00";
        }
        return result;
    }

    private boolean isEmpty() {
        // True as soon as any row has null or empty content; both the save check and the header
        // colour rely on it.
        for (ItemBean bean : mAdapter.getData()) {
            if (TextUtils.isEmpty(bean.getContent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * List adapter for the five rows; its sportType mirrors mSportType and starts at -1.
     */
    private static class Adapter extends BaseQuickAdapter<ItemBean, ViewHolder> {

        private int sportType = -1;

        public Adapter(List<ItemBean> data) {
            super(R.layout.hy_item_listview_set2, data);
        }

        public void setSportType(int type) {
            sportType = type;
        }

        @Override
        protected void convert(ViewHolder helper, ItemBean item) {
            helper.setVisibility(R.id.item_icon, View.GONE).setText(R.id.tv_item_name, item.getName());
            // The distance row is recognised by its display name; while no type is set its label
            // uses the leve5 colour, otherwise leve2.
            if (-1 == sportType && mContext.getString(R.string.hy_sport_edit_distance).equals(item.getName())) {
                helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.hy_font_leve5_col));
            } else {
                helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.hy_font_leve2_col));
            }
            // Null content shows as an empty subtitle instead of being passed on.
            if (TextUtils.isEmpty(item.getContent())) {
                helper.setText(R.id.tv_item_sub_name, "");
            } else {
                helper.setText(R.id.tv_item_sub_name, item.getContent());
            }
            helper.setVisibility(R.id.tv_item_sub_name, View.VISIBLE);
        }
    }

    /**
     * Row model: name is the label, and content is the text shown on the right and tested for
     * emptiness. Value holds the sport type on row 0 and 0 or 1 on the other rows.
     */
    private static class ItemBean {
        private int id;
        private String name;
        private int value;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
