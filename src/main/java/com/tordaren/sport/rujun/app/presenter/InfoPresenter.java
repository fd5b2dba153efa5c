/*
 * Drives the user info screen. It reads and saves step, distance and calorie targets through
 * SettingRepository, edits the current User from an InfoBean or a date picker and saves it through
 * AccountRepository, and launches the camera or ImagePicker for an avatar. It can also push the
 * normal targets to a connected watch. mContext must be an Activity, because the camera and picker
 * calls cast it to start activities for results with codes 2 and 1001 and to request storage
 * permission with code 3.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.DatePicker;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.BasePresenter;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.business.source.SettingRepository;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.sport.SportSettingData;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.ImagePickerLoader;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.Utils;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.app.presenter.iview.InfoView;
import com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.InfoTargetBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class InfoPresenter extends BasePresenter<InfoView> {

    /**
     * Filled lazily by saveAllInfo from AccountRepository.getInstance().
     */
    private AccountRepository mAccountRepository;
    private SettingRepository mSettingRepository;

    public InfoPresenter(Context context) {
        super(context);
        mSettingRepository=new SettingRepository();
        // ImagePicker is a singleton, so this single-select, crop-enabled setup applies to every
        // later pick made through it.
        initImagePicker();
    }


    public SettingTarget getSettingTargetNormal(){
        return mSettingRepository.getSettingTargetNormal();
    }

    public void getRemoteSetting(){
        mSettingRepository.getRemoteTargets();
    }

    /**
     * 调用相机获取图片
     *
     */
    public void getImageCamera() {
        Intent inCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The last camera file name is kept in the "temp" preferences, so each new capture first
        // deletes the previous file and then records a fresh random UUID name ending in .jpg.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("temp", Context.MODE_PRIVATE);
        String previousTempName = sharedPreferences.getString("tempName", "");
        FileTools.deletePhotoAtPathAndName(C.BASE_PATH, previousTempName);
        String tempName = UUID.randomUUID() + ".jpg";
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("tempName", tempName);
        // commit writes synchronously, so the new name is stored before the camera starts.
        editor.commit();

        Uri fileUri;
        // From Android N a file Uri cannot be handed to another app, so the file is created first
        // and shared through the FileProvider with read permission; older versions pass a plain
        // file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                File file = new File(C.BASE_PATH, tempName);
                file.createNewFile();
            } catch (Exception e) {
            }
            fileUri = FileProvider.getUriForFile(mContext, "com.tordaren.sport.rujun.fileProvider", new File(C.BASE_PATH, tempName));
        } else {
            fileUri = Uri.fromFile(new File(C.BASE_PATH, tempName));
        }
        // The camera writes the photo to this Uri, and the result returns to the Activity's
        // onActivityResult under request code 2.
        inCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        ((Activity) mContext).startActivityForResult(inCamera, 2);
        Log.i("dk_sel_photo", "getImageCamera to");
    }

    /**
     * 打开头像选择界面
     *
     * @param infoBean
     */
    public void openChoiceHeadWindow(final InfoBean infoBean) {
        // When Utils.isBigThanFiveVersion is false, the picker opens at once. Otherwise it opens
        // only if read-storage permission is already granted; if not, permission is requested with
        // code 3 and the picker is not opened here.
        if (!Utils.isBigThanFiveVersion()) {
            jumpToSelectPhotoActivty();
            return;
        } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            jumpToSelectPhotoActivty();
            return;
        }
        ActivityCompat.requestPermissions(((Activity) mContext),
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                3);
    }

    /**
     * 弹出日期选择框，修改本地用户的出生日期
     */

    public void showDatePicker(final InfoBean infoBean) {
        int year, month, day;
        // The dialog starts at the stored birthday only when it parses into exactly three parts.
        // The month becomes zero-based for Calendar and the year is raised to at least 1901.
        // Otherwise it starts on January 1 of the current year minus 24.
        List<String> parseDates = TimeUtil.parseDate(HYApp.getInstance().getmUser().getUserBirthday());
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR) - 24;
        month = 0;
        day = 1;
        if (parseDates.size() == 3) {
            year = ParseUtil.StrToInt(parseDates.get(0));
            month = ParseUtil.StrToInt(parseDates.get(1)) - 1;
            day = ParseUtil.StrToInt(parseDates.get(2));
            if (year < 1901) {
                year = 1901;
            }
        }
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The month is made one-based again without zero padding, so March 5 is
                        // stored as year-3-5. Age is the current year minus the chosen year,
                        // regardless of month and day.
                        String userBirthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        User user = HYApp.getInstance().getmUser();
                        user.setUserBirthday(userBirthday);
                        user.setUserAge(Calendar.getInstance().get(Calendar.YEAR) - year);
                        infoBean.setData(user);
                        // Sync state is set to 0 before the user is saved.
                        user.setSyncState(0);
                        AccountRepository.getInstance().saveUser(user);

                    }

                }, year, month, day);
        DatePicker datePicker = mDatePickerDialog.getDatePicker();
        // The selectable range runs from 1901-01-01 to now, matching the 1901 floor on the start
        // year.
        datePicker.setMaxDate(new Date().getTime());
        datePicker.setMinDate(TimeUtil.getCalendar("1901-01-01").getTimeInMillis());
        mDatePickerDialog.show();
    }

    public void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setHeader(true);
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setMultiMode(false);                      //单选
    }

    /**
     * 在当前页面直接开启选择头像页面
     */
    public void jumpToSelectPhotoActivty() {
        // The picked image returns to the Activity under request code 1001, with options set by
        // initImagePicker.
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        ((Activity) mContext).startActivityForResult(intent, 1001);
    }

    /**
     * 保存所有选择
     *
     * @param infoBean
     * @param target   目标信息
     */
    public void saveAllInfo(InfoBean infoBean, InfoTargetBean target, SettingTarget settingTarget) {
        // Target strings are parsed with ParseUtil.StrToInt and saved before any user field is
        // touched.
        settingTarget.setDistanceTarget(ParseUtil.StrToInt(target.getDistanceTarget()));
        settingTarget.setStepTarget(ParseUtil.StrToInt(target.getStepTarget()));
        settingTarget.setCalorisTarget(ParseUtil.StrToInt(target.getCalorisTarget()));
        mSettingRepository.saveTarget(settingTarget);


        //保存本地用户信息
        if (mAccountRepository == null) {
            mAccountRepository = AccountRepository.getInstance();
        }
        // Fields are copied onto the User from HYApp, with numeric strings parsed by
        // ParseUtil.StrToInt. After saving, the view is asked to save its heart-rate range.
        User userInfo = HYApp.getInstance().getmUser();
        userInfo.setUserAvatar(infoBean.getUserAvatar());
        userInfo.setUserAge(ParseUtil.StrToInt(infoBean.getUserAge()));
        userInfo.setUserBirthday(infoBean.getUserBirthday());
        userInfo.setUserWeight(ParseUtil.StrToInt(infoBean.getUserWeight()));
        userInfo.setUserStep(ParseUtil.StrToInt(infoBean.getUserStep()));
        userInfo.setUserName(infoBean.getUserName());
        userInfo.setUserSex(infoBean.getUserSex());
        userInfo.setUserHeight(ParseUtil.StrToInt(infoBean.getUserHeight()));
        userInfo.setUserEmail(infoBean.getUserEmail());
        userInfo.setUserSignature(infoBean.getSignature());
        userInfo.setUserVo2max(ParseUtil.StrToInt(infoBean.getUserVo2max()));
        mAccountRepository.saveUser(userInfo);
        mView.saveHearRateRange();
    }


    public void syncTargetToWatch() {
        // Skipped when isCosmo7 is true or no device is connected; the payload pairs a null first
        // argument with the normal targets.
        if (!BleManager.getInstance().isCosmo7() && BleManager.getInstance().getConnectedState()) {
            if (mSettingRepository != null) {
                HYBlePrivSDK.getInstance().syncSportParam(new SportSettingData(null,
                        mSettingRepository.getSettingTargetNormal()));
            }
        }
    }


}
