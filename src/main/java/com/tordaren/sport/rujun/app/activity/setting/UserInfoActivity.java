/*
 * Shows the signed-in user's profile and normal targets, lets the user pick a new avatar from the
 * gallery or camera, and sends the personal info to the watch when leaving with Back. The view
 * model is filled from the app's global user in createViewModel and again in each onResume. Avatar
 * changes go through a chain of results: a permission grant starts the presenter's picker or
 * camera, the returned image is passed to ClipImageHeaderActivity, and a later EventInfo save
 * success copies the new avatar into the view model.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.PersonalInfoSetting;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.local.HeartRateLocalDataSource;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.PermissionDialogUtils;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.photo.ClipImageHeaderActivity;
import com.tordaren.sport.rujun.app.model.navigation.AiNavigationSource;
import com.tordaren.sport.rujun.app.presenter.InfoPresenter;
import com.tordaren.sport.rujun.app.presenter.iview.InfoView;
import com.tordaren.sport.rujun.app.viewmodel.InfoViewModel;
import com.tordaren.sport.rujun.databinding.InfoDataBinding;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends MvpVMActivityWhite<InfoPresenter, InfoViewModel, InfoDataBinding> implements InfoView
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_user_info, true);
        FitStateUI.setImmersionStateMode(this);
    }


    @Override
    public void showToast(String msg) {
        ToastUtil.toastShow(this, msg);
    }


    /**
     * Binds the global user as the info and the presenter's normal setting target as the target.
     * The binding gets both beans and the view model itself.
     */
    @Override
    protected InfoViewModel createViewModel(InfoPresenter presenter, InfoDataBinding dataBinding) {

        InfoViewModel infoViewModel = new InfoViewModel(this);
        infoViewModel.setPresenter(presenter);

        infoViewModel.setInfo(HYApp.getInstance().getmUser());
        infoViewModel.setTarget(mPresenter.getSettingTargetNormal());
        dataBinding.setInfo(infoViewModel.getInfo());
        dataBinding.setTarget(infoViewModel.getTarget());
        dataBinding.setViewModel(infoViewModel);
        infoViewModel.setAddressVisibility(true);

        return infoViewModel;
    }

    @Override
    protected InfoPresenter createPresenter() {
        InfoPresenter presenter = new InfoPresenter(this);
        presenter.setView(this);
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void saveHearRateRange() {

    }


    @Override
    public void dismissDialog() {

    }

    @Override
    public void setProgressMessage(String message) {

    }

    @Override
    public void showDialog() {

    }

    /**
     * On INFO_SAVE_SUCCESS only the avatar is copied from the global user into the displayed info;
     * other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        if (event.getType() == C.UserInfoOptCode.INFO_SAVE_SUCCESS) {
            mViewModel.getInfo().setUserAvatar(HYApp.getInstance().getmUser().getUserAvatar());
        }

    }

    /**
     * Back first syncs the personal info to the watch, then finishes. Keys other than Back return
     * false, so they are not consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendDataToWatch();
            finish();
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Sends the user, the user's stored heart-rate settings and the sport intensity from
     * AiNavigationSource. It does nothing when Bluetooth is disconnected or when no heart-rate
     * record exists for this user id.
     */
    public void sendDataToWatch() {

        User user = HYApp.getInstance().getmUser();
        if (BleManager.getInstance().getConnectedState()) {
            SettingHeartRate targetHr = HeartRateLocalDataSource.getByUserId(user.getUserId());
            if (targetHr != null) {
                HYBlePrivSDK.getInstance().syncPersonalInfo(new PersonalInfoSetting(user, targetHr, AiNavigationSource.getInstance().getSportIntensity()));
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("dk_sel_photo", "onRequestPermissionsResult requestCode:" + requestCode);
        // Request 3 opens photo selection only if permission is granted, and a denial does
        // nothing. Request 4 opens the camera if granted; if denied, it shows a dialog explaining
        // the camera permission.
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mPresenter != null) {

                        mPresenter.jumpToSelectPhotoActivty();
                    }

                }
                break;


            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mPresenter != null) {
                        mPresenter.getImageCamera();
                    }

                } else {

                    PermissionDialogUtils.showDialog(mContext, getString(R.string.hy_permission_title_tip), getString(R.string.hy_permission_camera_tip, getString(R.string.app_name)));
                }

                break;

            default:
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The image picker reports its result with RESULT_CODE_ITEMS, not RESULT_OK, so the picker
        // result is handled inside this branch; every other non-OK result is ignored.
        if (resultCode != RESULT_OK) {
            // images returned by the image picker
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (requestCode == 1001 && data != null) {


                    // Only the first picked image is used. Its rotation is reset to zero before it
                    // is handed to the clip screen, which is started with request code 11.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null && images.size() != 0) {
                        try {
                            ScreenShootUtils.setPictureDegreeZero(images.get(0).path);
                            Intent intent = new Intent(mContext, ClipImageHeaderActivity.class);
                            intent.putExtra("photoPath", images.get(0).path);
                            intent.putExtra("select_type", 0);
                            startActivityForResult(intent, 11);
                        } catch (Exception e) {

                        }

                    }

                }
            }
            return;
        }

        // Request 2 is the camera capture. The file name is read from the "temp" preferences under
        // "tempName" and resolved under C.BASE_PATH, and the clip screen opens only if that file
        // exists.
        switch (requestCode) {
            case 2:
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("temp", MODE_PRIVATE);
                String cameraPicPathStr = sharedPreferences.getString("tempName", "");

                String tempImage = C.BASE_PATH + "/" + cameraPicPathStr;
                if (cameraPicPathStr != null) {
                    File cameraPicPathFile = new File(tempImage);
                    if (cameraPicPathFile.exists()) {
                        ScreenShootUtils.setPictureDegreeZero(cameraPicPathFile.getPath());
                        Intent intent = new Intent(mContext, ClipImageHeaderActivity.class);
                        intent.putExtra("photoPath", tempImage);
                        intent.putExtra("select_type", 0);
                        startActivityForResult(intent, 11);
                    }
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the global user on every resume so that profile changes made elsewhere, such as
        // in the clip screen, are shown.
        mViewModel.setInfo(HYApp.getInstance().getmUser());
    }
}
