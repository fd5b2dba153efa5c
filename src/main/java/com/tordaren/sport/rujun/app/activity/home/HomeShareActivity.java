/*
 * A screen that builds a shareable card of the signed-in user's sport totals, lets the user pick
 * which figures appear on it and change its background photo, and shares a screenshot of the card
 * through ShareSDK. Choosing a day, week, month or year range calls loadData, which fetches totals
 * from SportRemoteDataSource, keeps them in bean and formats them into the card's text views. The
 * checkboxes show or hide each figure's block, and at least one block always stays checked. A
 * background picked from the image picker is stored in SPfUtils and reloaded on the next visit.
 * Share results arrive both through the PlatformActionListener and as EventShare posts on
 * EventBus.
 */
package com.tordaren.sport.rujun.app.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.SportApi;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.business.sharesdk.ShareSDKCfg;
import com.tordaren.business.utils.ShareUtil;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.Constants;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ImagePickerLoader;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.Utils;
import com.tordaren.library.common.widget.MyRadioGroup;
import com.tordaren.library.common.widget.MyRelativeLayout;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.remote.BonusRemoteDataSource;
import com.tordaren.sport.rujun.event.EventShare;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 分享的界面
 */
public class HomeShareActivity extends CustTitleWhiteActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private String TAG = HomeShareActivity.class.getSimpleName();

    private TextView mTvSteps;
    private TextView mTvHour;
    private TextView mTvMin;
    private TextView mTvMinUnit;
    private TextView mTvValue1;
    private TextView mTvValue2;
    private TextView mTvValue3;
    private TextView mTvUnit1;
    private TextView mTvUnit2;
    private TextView mTvUnit3;
    private TextView mTvHistory;
    private View mRlTimes;
    private View mRlDistance;
    private View mRlEnergy;
    private LinearLayout mLayoutOthers;
    private LinearLayout mRlTime;
    private LinearLayout mRlSteps;
    private TextView sport_time;
    private MyRelativeLayout relativeLayout;
    private CheckBox cb_times, cb_steps, cb_distance, cb_energy, cb_use_time;
    private MyRadioGroup mRgTotal;
    /**
     * Latest totals from gatherStatsSportData; null until the first successful load, and read by
     * getDistance and getCal inside that same callback.
     */
    private SportApi.StatsSportDataResult bean;
    private ImageView share_bg_iv;
    private View viewBg;
    /**
     * Created in onCreate on the main thread, so posted Runnables run on the main thread; onError
     * uses it to show its toast there.
     */
    private Handler mHandler;

    /**
     * The title bar's back icon closes the screen, and its right image opens the background
     * chooser dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_home_share);
        FitStateUI.setImmersionStateMode(this);
        mHandler = new Handler();
        setTitle(R.string.hy_home_sport_unionstat);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        setTitleRightImage(R.mipmap.common_icon_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCropImageWindow();
            }
        });

        // initView must run before loadData(0), because loadData writes into sport_time and the
        // callback fills the text views that initView looks up.
        initImagePicker();
        initView();
        loadData(0);
        // Registration lets handleRequestEvent receive EventShare posts until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the shared ImagePicker singleton for single-image selection with a square
     * rectangular crop. On a screen 1080 pixels wide, the crop frame and the saved output are both
     * 1080 by 1080.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());
        imagePicker.setShowCamera(true); //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setHeader(false);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setMultiMode(false); //设置是否是多选模式
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        int focusWidth = ScreenUtil.getScreenWidth();
        int focusHeight = focusWidth;
        imagePicker.setFocusWidth(focusWidth);   //裁剪框的宽度，单位像素
        imagePicker.setFocusHeight(focusHeight);  //裁剪框的高度，单位像素
        imagePicker.setOutPutX(focusWidth);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(focusHeight);//保存文件的高度。单位像素
    }

    /**
     * Description: 初始化控件
     */
    private void initView() {
        // Each checkbox uses this activity as its listener, so onCheckedChanged handles all five
        // and tells them apart by view id.
        findViewById(R.id.share_btn).setOnClickListener(this);
        cb_times = (CheckBox) findViewById(R.id.cb_times);
        cb_times.setOnCheckedChangeListener(this);
        cb_steps = (CheckBox) findViewById(R.id.cb_steps);
        cb_steps.setOnCheckedChangeListener(this);
        cb_distance = (CheckBox) findViewById(R.id.cb_distance);
        cb_distance.setOnCheckedChangeListener(this);
        cb_energy = (CheckBox) findViewById(R.id.cb_energy);
        cb_energy.setOnCheckedChangeListener(this);
        cb_use_time = (CheckBox) findViewById(R.id.cb_use_time);
        cb_use_time.setOnCheckedChangeListener(this);
        // The avatar and name come from the app's current user, so a user object must already be
        // loaded before this screen opens.
        User user = HYApp.getInstance().getmUser();
        GlideUtils.displayImageBitmap(HomeShareActivity.this, (ImageView) findViewById(R.id.user_iv), user.getUserAvatar());
        TextView user_name = (TextView) findViewById(R.id.user_name);
        user_name.setText(user.getUserName());
        sport_time = (TextView) findViewById(R.id.sport_time);
        sport_time.setText(TimeUtil.getCurrentDay("yyyy/MM/dd"));
        share_bg_iv = (ImageView) findViewById(R.id.share_bg_iv);
        String share_background_path = (String) SPfUtils.getInstance().getValue("home_share_background", "");
        if (!TextUtils.isEmpty(share_background_path)) {
            GlideUtils.displayImageBitmap(HomeShareActivity.this, share_bg_iv, "file://" + share_background_path);
        }
        // Only the numeric views get the medium font; the unit labels keep the layout's default.
        Typeface typeEndoItalic = FontUtil.getFontMedium(mContext);
        mTvSteps = (TextView) findViewById(R.id.tv_steps);
        mTvSteps.setTypeface(typeEndoItalic);
        mTvHour = (TextView) findViewById(R.id.tv_hours);
        mTvHour.setTypeface(typeEndoItalic);
        mTvMin = (TextView) findViewById(R.id.tv_mins);
        mTvMin.setTypeface(typeEndoItalic);
        mTvMinUnit = (TextView) findViewById(R.id.tv_mins_unit);
        mTvValue1 = (TextView) findViewById(R.id.tv_distance);
        mTvValue1.setTypeface(typeEndoItalic);
        mTvValue2 = (TextView) findViewById(R.id.tv_energy);
        mTvValue2.setTypeface(typeEndoItalic);
        mTvValue3 = (TextView) findViewById(R.id.tv_times);
        mTvValue3.setTypeface(typeEndoItalic);
        mTvUnit1 = (TextView) findViewById(R.id.tv_distance_unit);
        mTvUnit2 = (TextView) findViewById(R.id.tv_energy_unit);
        mTvUnit3 = (TextView) findViewById(R.id.tv_times_unit);

        mRlTime = (LinearLayout) findViewById(R.id.ll_time);
        mRlSteps = (LinearLayout) findViewById(R.id.rl_steps);
        mLayoutOthers = (LinearLayout) findViewById(R.id.ll_others);
        mRlEnergy = findViewById(R.id.rl_energy);
        mRlDistance = findViewById(R.id.rl_distance);
        mRlTimes = findViewById(R.id.rl_times);

        // Maps the day, week, month and year buttons to loadData types 0 to 3; an unknown id loads
        // nothing.
        mRgTotal = (MyRadioGroup) findViewById(R.id.rg_total);
        mRgTotal.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_day:
                        loadData(0);
                        break;
                    case R.id.rb_week:
                        loadData(1);
                        break;
                    case R.id.rb_month:
                        loadData(2);
                        break;
                    case R.id.rb_year:
                        loadData(3);
                        break;
                }
            }
        });
        // The view that onClick turns into a bitmap, so whatever is visible inside it when share
        // is tapped is what gets shared.
        relativeLayout = (MyRelativeLayout) findViewById(R.id.sport_ly);
        mTvHistory = (TextView) findViewById(R.id.tv_his_time);
        viewBg = findViewById(R.id.view_bg);
        ImageView ivLogo = (ImageView) findViewById(R.id.home_share_logo);
        ivLogo.setImageResource(R.mipmap.loginpage_icon_logo);
    }

    /**
     * Description: 加载页面的运动数据
     *
     * @param type 日周月年
     */
    private void loadData(int type) {
        // Picks the range start for the period type and sets the caption under the card. Type 0
        // uses today, 1 starts 7 days back, 2 starts 30 days back, and any other value starts at
        // TimeUtil.getLastYear.
        String beginTimeEx, endTimeEx;
        if (type == 0) {
            //今天
            beginTimeEx = TimeUtil.getCurDateTime();
            endTimeEx = TimeUtil.getCurDateTime();
            sport_time.setText(TimeUtil.getCurrentDay("yyyy/MM/dd"));

        } else if (type == 1) {
            //一周内 前7天
            beginTimeEx = TimeUtil.getDataBefore(Constants.TimeForm.YMD_HMS, 7);
            endTimeEx = TimeUtil.getCurDateTime();
            sport_time.setText(getString(R.string.hy_sport_last_week));
        } else if (type == 2) {
            //一月内前30天
            beginTimeEx = TimeUtil.getDataBefore(Constants.TimeForm.YMD_HMS, 30);
            endTimeEx = TimeUtil.getCurDateTime();
            sport_time.setText(getString(R.string.hy_sport_last_month));
        } else {
            //一年内
            beginTimeEx = TimeUtil.getLastYear();
            endTimeEx = TimeUtil.getCurDateTime();
            sport_time.setText(R.string.hy_sport_last_year);
        }

        // Keeps only the first 10 characters (the date part) and pads them to whole days. For
        // example, a week range ending today covers 00:00:00 seven days earlier through 23:59:59
        // today. The time strings must therefore begin with a 10-character date.
        String beginTime = beginTimeEx.substring(0, 10) + " 00:00:00";
        String endTime = endTimeEx.substring(0, 10) + " 23:59:59";
        // The result arrives asynchronously, so a quick switch between periods may let an earlier
        // response overwrite a later one in the views.
        SportRemoteDataSource.getInstance().gatherStatsSportData(beginTime, endTime, new DataSource.DataSourceCallback<SportApi.StatsSportDataResult>() {
            @Override
            public void onSuccess(SportApi.StatsSportDataResult data) {

                if (data != null) {
                    // Stored before getDistance and getCal run, since both read bean rather than
                    // data.
                    bean = data;
                    mTvSteps.setText(String.valueOf(data.getStep()));
                    // With at least one full hour the value shows as hours:minutes, otherwise as
                    // minutes only. For example, 5430 gives hour 1 and 5430 % 3600 / 60 = 30, so
                    // the text is "1:30"; 1790 gives "29". The unit label switches with the
                    // format.
                    long hour = data.getActTime() / 3600;
                    if (hour > 0) {
                        mTvMin.setText(hour + ":" + data.getActTime() % 3600 / 60);
                        mTvMinUnit.setText(R.string.hy_common_time_unit_min_en1);
                    } else {
                        mTvMin.setText(String.valueOf(data.getActTime() / 60));
                        mTvMinUnit.setText(R.string.hy_common_time_unit_min_en);
                    }

                    mTvValue1.setText(getDistance());

                    mTvValue2.setText(getCal());

                    mTvValue3.setText(String.valueOf(data.getSportNumber()));
                    // The history line uses the user's difference from registration up to the
                    // current time, whichever period is selected.
                    mTvHistory.setText(getString(R.string.hy_sport_history_time1, HYApp.getInstance().getmUser().getDifferFromRegister(TimeUtil.getCurDateTime())));
                }
            }

            // On failure nothing is touched, so the figures from the last successful load stay on
            // screen.
            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The screenshot is taken at tap time, so it reflects the current period, the checked
        // figures and the background.
        if (v.getId() == R.id.share_btn) {
            String filePath = ScreenShootUtils.saveViewToBitmap(relativeLayout);
            //分享 到第三方
            ShareUtil.share(mContext, getString(R.string.hy_share_title1), filePath, new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // A null platform leads to the save-success toast instead of a bonus request;
                    // in both cases the screen then finishes.
                    if (platform == null) {
                        ToastUtil.showPositiveToast(mContext, HYApp.getInstance().getString(R.string.hy_track_save_success));
                    } else {
                        // Maps the platform name to the type passed to getBonusForShare: QQ gives
                        // 3, Sina Weibo gives 2, and WeChat or any other name gives 1.
                        int shareType;
                        if (platform.getName().equals(ShareSDKCfg.QQ_NAME)) {
                            shareType = 3;
                        } else if (platform.getName().equals(ShareSDKCfg.WECHAT_NAME)) {
                            shareType = 1;
                        } else if (platform.getName().equals(ShareSDKCfg.SINAWEIBO_NAME)) {
                            shareType = 2;
                        } else {
                            shareType = 1;
                        }
                        BonusRemoteDataSource.getInstance().getBonusForShare(shareType, mContext);
                    }
                    finish();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    // Posting through mHandler puts the failure toast on the main thread, whatever
                    // thread the callback came from.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showNegativeToast(mContext, HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_failed));
                        }
                    });
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    // A cancel toast is shown only when there is no platform or the platform is
                    // Sina Weibo; other cancels are silent here.
                    if (platform == null || ShareSDKCfg.SINAWEIBO_NAME.equals(platform.getName())) {
                        ToastUtil.showNegativeToast(mContext, getString(R.string.hy_ssdk_oks_share_canceled));
                    }
                }
            });
        }
    }

    /**
     * 分享状态回调
     *
     * @param evt 分享事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventShare evt) {
        // State 2 shows the completed toast and closes the screen, state 3 shows the cancel toast,
        // and any other state is ignored.
        if (evt.getStateType() == 2) {
            ToastUtil.showPositiveToast(mContext, HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_completed));
            finish();
        } else if (evt.getStateType() == 3) {
            ToastUtil.showPositiveToast(mContext, getString(R.string.hy_ssdk_oks_share_canceled));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Shows a full-screen, bottom-gravity dialog with a choose-photo button and a close button.
     */
    private void showCropImageWindow() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        // The window is changed after show(), so the custom layout and attributes apply to the
        // dialog now on screen.
        Window window = dlg.getWindow();
        // 设置布局
        window.setContentView(R.layout.hy_select_alert_dialog_homeshare);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);

        // Both dimensions are MATCH_PARENT, so the dialog layout fills the screen.
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // 设置生效
        window.setAttributes(lp);
        window.findViewById(R.id.homeshare_dialog_photograph).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When Utils.isBigThanFiveVersion is false, the picker opens without a runtime
                // check. Otherwise, a missing READ_EXTERNAL_STORAGE grant is requested with code
                // 3, and the picker opens later from onRequestPermissionsResult.
                if (!Utils.isBigThanFiveVersion()) {
                    jumpToSelectPhotoActivty();
                } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                } else {
                    jumpToSelectPhotoActivty();
                }
                // The dialog closes on every branch, including while the permission prompt is
                // pending.
                dlg.dismiss();
            }

        });
        window.findViewById(R.id.homeshare_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    //跳转到照片并进行相应处理
    public void getImageCamera() {
        // Launches the camera with request code 2, writing to a new uniquely named file under
        // C.BASE_PATH.
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //"android.media.action.IMAGE_CAPTURE"
        Uri uri = null;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("share_temp", MODE_PRIVATE);
        // The last temp name kept in the "share_temp" preferences is used to delete the previous
        // capture before a new name is made, so at most one such file is left at a time.
        String filename = sharedPreferences.getString("share_tempName", "");
        //判断是否已经存在拍照文件如果存在则删除之前的缓存文件
        FileTools.deletePhotoAtPathAndName(C.BASE_PATH, filename);

        // A random UUID makes each capture name unique.
        String mTempName = "share_" + UUID.randomUUID() + ".jpg";
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("share_tempName", mTempName);
        // commit() writes synchronously, so the new name is saved before the camera starts.
        editor.commit();

        // From Android N on, file URIs cannot be passed to other apps. The file is created first
        // and shared through the FileProvider authority with read permission granted; older
        // versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                File tempFile = new File(C.BASE_PATH, mTempName);
                tempFile.createNewFile();
            } catch (Exception e) {
            }
            uri = FileProvider.getUriForFile(mContext, "com.tordaren.sport.rujun.fileProvider", new File(C.BASE_PATH, mTempName));
        } else {
            uri = Uri.fromFile(new File(C.BASE_PATH, mTempName));
        }
        // EXTRA_OUTPUT makes the camera write the full image to that URI.
        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ((Activity) mContext).startActivityForResult(cameraintent, 2);
    }

    /**
     * Opens the image picker configured in initImagePicker; the result returns to onActivityResult
     * under code 1001.
     */
    public void jumpToSelectPhotoActivty() {
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        ((Activity) mContext).startActivityForResult(intent, 1001);
    }

    /**
     * Formats bean's distance into four bands. 250000000000 gives 250000000000 / 1000000000 = 250,
     * so "250w". 1500000000 gives 1.50, so "1.50w". 25000000 / 100000 gives "250". 123456 /
     * 100000f gives "1.23". The decimal separator follows the device locale.
     */
    private String getDistance() {
        if (bean.getDistance() >= 100000000000l) {
            return bean.getDistance() / 1000000000 + "w";
        } else if (bean.getDistance() >= 1000000000) {
            return String.format(Locale.getDefault(), "%.2f", bean.getDistance() / 1000000000f) + "w";
        } else if (bean.getDistance() >= 10000000) {
            return String.valueOf(bean.getDistance() / 100000);
        } else {
            return String.format(Locale.getDefault(), "%.2f", bean.getDistance() / 100000f);
        }
    }

    /**
     * Formats bean's calories into three bands. 2000000000 / 10000000 gives "200w". 25000000 /
     * 10000000f gives "2.50w". Anything below 10000000 is whole-number division by 1000, so 456789
     * gives "456".
     */
    private String getCal() {
        if (bean.getCalories() >= 1000000000) {
            return bean.getCalories() / 10000000 + "w";
        } else if (bean.getCalories() >= 10000000) {
            return String.format(Locale.getDefault(), "%.2f", bean.getCalories() / 10000000f) + "w";
        } else {
            return String.valueOf(bean.getCalories() / 1000);
        }
    }

    /**
     * Handles only the answer to the storage request made with code 3 in the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HYLog.i(TAG, "onRequestPermissionsResult requestCode:" + requestCode);
        // The length check guards against an empty result array, which can happen if the request
        // is interrupted.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            jumpToSelectPhotoActivty();
        }
    }

    /**
     * Only picker results (code 1001 with RESULT_CODE_ITEMS) are acted on; a null data intent, as
     * on a back press, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HYLog.i(TAG, "onActivityResult requestCode:" + requestCode + ", resultCode:" + resultCode);
        if (data != null) {

            if (requestCode == 1001) {
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    //有可能选择多张,这里取第一张
                    ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (imageItems != null) {
                        // The picker allows one selection, so the first item is the chosen,
                        // already cropped image.
                        String filePath = imageItems.get(0).path;
                        HYLog.i(TAG, "onActivityResult filePath:" + filePath);
                        if (!TextUtils.isEmpty(filePath)) {
                            // Saved under the same key initView reads, so the choice persists
                            // across visits to this screen.
                            SPfUtils.getInstance().setValue("home_share_background", filePath);

                            GlideUtils.displayImageBitmap(HomeShareActivity.this, share_bg_iv, "file://" + filePath);
                            // The background view is shown only after a new photo is picked here.
                            viewBg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        HYLog.i(TAG, "onActivityResult imageItems is null");
                    }

                }
            }
        }
    }

    /**
     * Keeps at least one figure on the card. After each change, a box that is now the only checked
     * one is made unclickable, and every other box is clickable again. For example, with only
     * steps and energy checked, unchecking energy locks steps until another box is checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (cb_times.isChecked() && !cb_energy.isChecked() && !cb_distance.isChecked() && !cb_steps.isChecked() && !cb_use_time.isChecked()) {
            cb_times.setClickable(false);
        } else {
            cb_times.setClickable(true);
        }

        if (!cb_times.isChecked() && cb_energy.isChecked() && !cb_distance.isChecked() && !cb_steps.isChecked() && !cb_use_time.isChecked()) {
            cb_energy.setClickable(false);
        } else {
            cb_energy.setClickable(true);
        }

        if (!cb_times.isChecked() && !cb_energy.isChecked() && cb_distance.isChecked() && !cb_steps.isChecked() && !cb_use_time.isChecked()) {
            cb_distance.setClickable(false);
        } else {
            cb_distance.setClickable(true);
        }

        if (!cb_times.isChecked() && !cb_energy.isChecked() && !cb_distance.isChecked() && cb_steps.isChecked() && !cb_use_time.isChecked()) {
            cb_steps.setClickable(false);
        } else {
            cb_steps.setClickable(true);
        }

        if (!cb_times.isChecked() && !cb_energy.isChecked() && !cb_distance.isChecked() && !cb_steps.isChecked() && cb_use_time.isChecked()) {
            cb_use_time.setClickable(false);
        } else {
            cb_use_time.setClickable(true);
        }

        // Shows or hides the block for the box that changed and grays its label when unchecked;
        // the screenshot in onClick includes only the visible blocks.
        switch (buttonView.getId()) {
            case R.id.cb_distance:
                mRlDistance.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cb_distance.setTextColor(ContextCompat.getColor(this, isChecked ? R.color.hy_font_leve2_col : R.color.hy_font_leve5_col));
                break;
            case R.id.cb_times:
                mRlTimes.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cb_times.setTextColor(ContextCompat.getColor(this, isChecked ? R.color.hy_font_leve2_col : R.color.hy_font_leve5_col));
                break;
            case R.id.cb_steps:
                mRlSteps.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cb_steps.setTextColor(ContextCompat.getColor(this, isChecked ? R.color.hy_font_leve2_col : R.color.hy_font_leve5_col));
                break;
            case R.id.cb_use_time:
                mRlTime.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cb_use_time.setTextColor(ContextCompat.getColor(this, isChecked ? R.color.hy_font_leve2_col : R.color.hy_font_leve5_col));
                break;
            case R.id.cb_energy:
                mRlEnergy.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cb_energy.setTextColor(ContextCompat.getColor(this, isChecked ? R.color.hy_font_leve2_col : R.color.hy_font_leve5_col));
                break;
        }
    }
}
