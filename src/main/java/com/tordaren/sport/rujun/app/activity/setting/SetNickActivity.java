/*
 * Lets the user edit the stored nickname and change the avatar before moving on to the sex-setting
 * screen. The nickname field strips blank characters as the user types, and the confirm button is
 * hidden while the field is empty. Tapping the avatar opens a bottom dialog that offers either the
 * camera or the photo picker, each gated by a runtime permission request on newer versions. The
 * camera path writes to a file under C.BASE_PATH and keeps its name in the "temp"
 * SharedPreferences, so onActivityResult can find the file and pass it to the clip screen. Saving
 * hands the shared HYApp user to AccountRepository, and EventBus events can close the screen or
 * trigger another save.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.SplitUtils;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.Utils;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.photo.ClipImageHeaderActivity;
import com.tordaren.sport.rujun.app.activity.photo.SelectPhotoActivty;

import java.io.File;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 设置昵称
 *
 */
public class SetNickActivity extends CustTitleWhiteActivity implements
        View.OnClickListener {

    private Button binddatagogo;
    private ImageView bind_user_head_iv;
    private EditText set_nick_et;
    private String TAG = getClass().getSimpleName();
    /**
     * Created lazily on the first saveUserInfo call and null until then.
     */
    private AccountRepository mAccountRepository;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_set_nick);
        FitStateUI.setImmersionStateMode(this);
        // Paired with the unregister in onDestroy, so handleRequestEvent only receives events
        // while the activity is alive.
        EventBus.getDefault().register(this);
        initView();
        initListener();
    }

    public void initView() {
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binddatagogo = (Button) findViewById(R.id.bind_data_gogo);
        bind_user_head_iv = (ImageView) findViewById(R.id.bind_user_head_iv);
        set_nick_et = (EditText) findViewById(R.id.set_nick_et);
        // Prefilled with the stored name, and onClick compares the edited text against this same
        // value to decide whether to save.
        set_nick_et.setText(HYApp.getInstance().getmUser().getStoredUserName());
        set_nick_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 去掉输入中的空白字符
                String nick =set_nick_et.getText().toString();
                // If replaceBlank changes the text, setText re-enters this watcher. The second
                // pass sees nick equal to nickspe and falls through to the visibility branch.
                String nickspe = SplitUtils.replaceBlank(nick);
                if (nick.length() > 0 && !nick.equals(nickspe)) {
                    set_nick_et.setText(nickspe);
                    // Needed because setText moves the cursor, so it is put back at the end of the
                    // cleaned text.
                    set_nick_et.setSelection(nickspe.length());
                } else {
                    // Button visibility is only updated once the text is unchanged by cleaning,
                    // and the re-entrant call from setText covers the cleaned case.
                    if (!TextUtils.isEmpty(nick)) {
                        binddatagogo.setVisibility(View.VISIBLE);
                    } else {
                        binddatagogo.setVisibility(View.GONE);
                    }
                }
            }
        });
        initHead();
        // The prefill on the earlier setText happened before the watcher was attached, so the
        // initial button visibility has to be set here by hand.
        if(!TextUtils.isEmpty(set_nick_et.getText().toString())){
            binddatagogo.setVisibility(View.VISIBLE);
        }else{
            binddatagogo.setVisibility(View.GONE);
        }
    }


    public void initListener() {
        binddatagogo.setOnClickListener(this);
        bind_user_head_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHeadWindow();
            }
        });
    }

    private void showHeadWindow() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_select_alert_dialog);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);
        // Width and height are both MATCH_PARENT, and the gravity is BOTTOM, so the dialog window
        // fills the screen with its layout anchored at the bottom.
        WindowManager.LayoutParams wl = dlg.getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        TextView takePhoto = (TextView) window.findViewById(R.id.photograph);
        takePhoto.setText(mContext.getString(R.string.hy_common_take_photo));
        window.findViewById(R.id.photograph_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below the version tested by Utils.isBigThanFiveVersion the camera opens
                // directly. Otherwise CAMERA is checked, and a request uses code 4, which
                // onRequestPermissionsResult maps back to getImageCamera.
                if (!Utils.isBigThanFiveVersion()) {
                    getImageCamera();
                } else {
                    int hasCameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                    if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                        getImageCamera();
                    } else {
                        ActivityCompat.requestPermissions((Activity) mContext,
                                new String[]{Manifest.permission.CAMERA}, 4);
                    }
                }
                // The dialog is dismissed in every branch, including when a permission request is
                // still pending.
                dlg.dismiss();
            }
        });
        TextView selectPhoto = (TextView) window.findViewById(R.id.select_photo);
        selectPhoto.setText(mContext.getString(R.string.hy_common_choice_photo));
        window.findViewById(R.id.select_photo_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scheme as the camera option, but with READ_EXTERNAL_STORAGE and request
                // code 3, which maps back to jumpToSelectPhotoActivty.
                if (!Utils.isBigThanFiveVersion()) {
                    jumpToSelectPhotoActivty();
                } else {
//                      拍照和调用图库权限是危险权限，所以必须动态申请危险权限
                    int hasWriteStoragePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                        jumpToSelectPhotoActivty();
                    } else {
                        ActivityCompat.requestPermissions((Activity) mContext,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                    }
                }
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.close_dialog_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 调用相机拍照
     *
     */
    public void getImageCamera() {
        // Deletes the previous temp photo by the name kept in preferences, stores a fresh UUID
        // name and launches the camera with request code 2 to write into that file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //存储文件名
        SharedPreferences sp = mContext.getSharedPreferences("temp", 0);
        //删除上次文件
        FileTools.deletePhotoAtPathAndName(C.BASE_PATH, sp.getString("tempName", ""));
        String cameraFileName = UUID.randomUUID() + ".jpg";
        //将文件名保存起来
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("tempName", cameraFileName);
        // commit writes synchronously, so the new name is persisted before the camera app starts
        // and onActivityResult can read it back.
        editor.commit();

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                File file = new File(C.BASE_PATH, cameraFileName);
                // The empty file is created up front, and any exception from createNewFile is
                // ignored.
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {

            }
            uri = FileProvider.getUriForFile(mContext, "com.tordaren.sport.rujun.fileProvider", new File(C.BASE_PATH, cameraFileName));
        } else {
            uri = Uri.fromFile(new File(C.BASE_PATH, cameraFileName));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ((Activity) mContext).startActivityForResult(intent, 2);
    }


    public void jumpToSelectPhotoActivty() {
        Intent selectIntent = new Intent(mContext, SelectPhotoActivty.class);
        // Request code 12 is not handled specially in onActivityResult; only the initHead refresh
        // there runs for it.
        selectIntent.putExtra("type", 3);
        ((Activity) mContext).startActivityForResult(selectIntent, 12);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 4 and 3 match the requests made in showHeadWindow. A denial or an empty
        // grantResults array, as on a cancelled request, does nothing.
        switch (requestCode) {
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许权限，有调用拍照功能
                    getImageCamera();
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    jumpToSelectPhotoActivty();
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result (code 2) is handled here. The photo is reopened by the
        // name saved in getImageCamera.
        if (resultCode == Activity.RESULT_OK && (2 == requestCode)) {
            SharedPreferences sp = mContext.getSharedPreferences("temp", 0);
            String imageName = sp.getString("tempName", "");
            if (null != imageName) {
                // Builds the same location as new File(C.BASE_PATH, name) in getImageCamera.
                String path = C.BASE_PATH + "/" + imageName;
                File f = new File(path);
                // If the camera wrote nothing, no file exists and the clip screen is skipped.
                if (f.exists()) {
                    Intent it = new Intent(mContext, ClipImageHeaderActivity.class);
                    it.putExtra("photoPath", path);
                    it.putExtra("select_type", 0);
                    // Clip results come back as code 11 and reach only the initHead call below.
                    startActivityForResult(it, 11);
                }
            }
        }
        // Runs for every result code and outcome, reloading the avatar from the shared user.
        initHead();
    }

    /**
     * 加载头像
     */
    private void initHead() {
        // Loads the shared user's avatar with Glide when it is non-empty, otherwise shows the
        // default avatar icon.
        if (!TextUtils.isEmpty(HYApp.getInstance().getmUser().getUserAvatar())) {
            GlideUtils.displayImage(mContext, bind_user_head_iv, HYApp.getInstance().getmUser().getUserAvatar());
        } else {
            bind_user_head_iv.setImageResource(R.mipmap.loginhome_icon_avatar);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bind_data_gogo) {
            final String nickname = set_nick_et.getEditableText().toString();
            // The button is hidden while the field is empty, so this toast is a guard for the
            // empty case.
            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.toastShow(this, getString(R.string.hy_nickname_not_null));
                return;
            }
            // Saves only when the nickname differs from the stored one, but navigation to
            // SetSexActivity with TypeBean(5) happens either way.
            if (!nickname.equals(HYApp.getInstance().getmUser().getStoredUserName())) {
                HYApp.getInstance().getmUser().setUserName(nickname);
                saveUserInfo();
            }
            Navigator.forward(this,SetSexActivity.class,new TypeBean(5));
        }
    }

    /**
     * Delivered on the main thread. INFO_LATER closes this screen, and
     * C.UserInfoOptCode.INFO_SAVE_SUCCESS triggers saveUserInfo again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo eventInfo) {
        if (eventInfo.getType() == EventInfo.INFO_LATER) {
            finish();
        } else if (eventInfo.getType() == C.UserInfoOptCode.INFO_SAVE_SUCCESS) {
            saveUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sets the shared User's sync state to 0 and passes that same instance to the repository, so
     * the name set in onClick is what gets saved.
     */
    public void saveUserInfo() {
        if (mAccountRepository == null) {
            mAccountRepository = AccountRepository.getInstance();
        }
        User user = HYApp.getInstance().getmUser();
        user.setSyncState(0);
        mAccountRepository.saveUser(user);
    }
}
