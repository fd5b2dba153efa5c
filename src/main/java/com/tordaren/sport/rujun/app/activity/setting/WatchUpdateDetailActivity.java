/*
 * Hosts the watch firmware upgrade screen: it takes a Version from the intent, downloads the
 * firmware zip, checks its CRC, unzips it and sends the image to the watch over BLE through
 * HYBlePrivSDK. Control passes from the start dialog to downZipFile, then onFileDownSuccDo, then
 * either upgrade (image pairs under per-type subfolders) or upgradeCosmo7 (one flat pair). From
 * there the SDK reports back through EventBus into handleRequestEvent. The transfer-length fields
 * and mApolloBean are set while packaging and read later by that handler. A two-part upgrade sends
 * BLE first and the stored apollo bean only after the handler's step-10 event.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.BleDfuBean;
import cn.com.vallavo.even.EventBleUpdate;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.Navigator;
import com.tordaren.base.http.download.DownloadHelper;
import com.tordaren.base.http.download.DownloadListener;
import com.tordaren.base.util.CRCUtil;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ZipUtils;
import com.tordaren.business.bean.Version;
import com.tordaren.business.event.EventVersion;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.library.common.widget.RoundProgressBar;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.browser.BrowserActivity;
import com.tordaren.sport.rujun.app.viewmodel.vo.LoadUrlTypeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchUpdateDetailActivity extends CustTitleWhiteActivity implements View.OnClickListener {

    private Button btnUpgradePhone;
    private Button btnUpgradePc;
    private RoundProgressBar mRpbUpgradeProgress;
    private Version version;
    private ProgressDialog pd;
    private TextView mTvProgressTitle;
    private TextView mTvProgressContent;
    /**
     * Sum of the image byte lengths the progress bar measures against; set in genBleDfuBean or
     * genBleDfuBeanCosmo7 before any transfer starts.
     */
    private long totalTransferLength = 0;
    /**
     * Length of the BLE image in a two-part upgrade; added to the SDK's reported offset once the
     * apollo half is under way.
     */
    private long bleTransferLength = 0;
    /**
     * Apollo package held back during a two-part upgrade until the SDK signals step 10 after the
     * BLE transfer.
     */
    private BleDfuBean mApolloBean;
    /**
     * Error codes shown after the update-error-code label in the failure dialog, e.g. a CRC
     * mismatch shows code 20; SDK errors show the event's step number instead.
     */
    private static final int ERROR_CODE_CRC = 20;
    private static final int ERROR_CODE_UNZIP = 21;
    private static final int ERROR_CODE_WRITE_FILE = 22;
    private static final int ERROR_CODE_PACKAGE_ALL = 25;
    private static final int ERROR_CODE_BLE_NULL = 24;
    private static final int ERROR_CODE_APOLLO_NULL = 26;
    private static final int ERROR_CODE_GRADE_INFO = 23;
    private static final int ERROR_CODE_PACKAGE_SINGLE = 27;
    /**
     * Text modes for changeProcessDesOnUpgrade: downloading versus transferring to the watch.
     */
    private static final int UPGRADE_FILE_DOWN = 1;
    private static final int UPGRADE_FILE_TRANSFER = 2;

    /**
     * Upgrade-order entries and folder/file names the unzipped package is expected to contain; the
     * apollo, ble and cosmo7/inracer7 names are matched case-insensitively.
     */
    private static final String APOLLO = "apollo";
    private static final String BLE = "ble";
    private static final String DAT = "dfu.dat";
    private static final String BIN = "dfu.bin";
    private static final String APOLLO_FILE_PATH = "DFU_file";
    private static final String BLE_FILE_PATH = "BLE_DFU_file";
    private static final String COSMO7 = "cosmo7";
    private static final String INRACER7 = "inracer7";

    private static final String NO_UPGRADE_VERSION_5_600 = "V1.1.5B101";
    private static final String NO_UPGRADE_VERSION_5_913 = "V1.0.0B103";
    private static final String NO_UPGRADE_VERSION_5_910 = "V1.0.1B106";
    private static final String NO_UPGRADE_VERSION_5_901 = "V1.1.5B1";
    private static final String NO_UPGRADE_VERSION_5_903 = "V1.1.7B104";
    private static final String NO_UPGRADE_VERSION_5_700 = "V1.0.1B1";
    private static final String NO_UPGRADE_VERSION_5_601 = "V1.1.8B103";


    private static final String TAG = "WatchUpdateDetailActivity";
    /**
     * Becomes true once the apollo half of a two-part upgrade starts, so progress includes the BLE
     * bytes already sent.
     */
    private boolean bleUpgrade = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_watch_update_detail, false);
        FitStateUI.setImmersionStateMode(this);

        setTitle(R.string.hy_watch_update_instruction);
        setTitleLeftIcon("", R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        // Registered here and unregistered in onDestroy so handleRequestEvent receives SDK
        // progress only while the screen exists.
        EventBus.getDefault().register(this);
        version = getIntent().getParcelableExtra("version");
        btnUpgradePhone = findViewById(R.id.btn_upgrade_phone);
        btnUpgradePc = findViewById(R.id.btn_upgrade_pc);
        btnUpgradePhone.setOnClickListener(this);
        btnUpgradePc.setOnClickListener(this);

        TextView tvVersion = findViewById(R.id.tv_version_dec);
        tvVersion.setText(version.getVersionDec());
        if (checkVersion()) {
            changeBtnState(View.VISIBLE);
        }else {
            finish();
        }
        // Opens the start-upgrade confirmation as soon as the screen is created, without waiting
        // for a button press.
        upgradeByPhone();
    }

    @Override
    protected void onDestroy() {
        // Must pair with the registration in onCreate, otherwise EventBus keeps a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_upgrade_pc:
                upgradeByPc();
                break;

            case R.id.btn_upgrade_phone:
                upgradeByPhone();
                break;

            default:
                break;
        }
    }

    /***
     * 是否进行升级
     */
    private boolean checkVersion() {
        if (version == null) {
            return false;
        }
        return true;
    }

    private void showCouldNotUpgradeProcess() {
        String okStr = mContext.getString(R.string.hy_common_sure_txt);
        String title = mContext.getString(R.string.hy_watch_check_title);
        String desc = mContext.getString(R.string.hy_watch_check_content);
        AlertDialogUtil.showHintDialog(mContext, title, desc, okStr, new AlertDialogUtil.OnClickListener() {
            @Override
            public void onClick() {
                btnUpgradePhone.setVisibility(View.GONE);
                btnUpgradePc.setVisibility(View.VISIBLE);
            }
        });
    }

    private void upgradeByPhone() {
        // The phone button stays hidden while the confirmation dialog is open; its Cancel button
        // or any failure dialog shows it again.
        changeBtnState(View.GONE);
        if (TextUtils.isEmpty(version.getDownloadUrl())) {
            HYApp.getInstance().showToast(getString(R.string.hy_download_url_empty));
            return;
        }
        showStartDialog();


    }

    /**
     * Keeps the leading slash: for "a/b/fw.zip" lastIndexOf gives 3 and the result is "/fw.zip",
     * which is then used as the file name under the firmware directory.
     */
    private String getDownFileName(String url) {
        int index = url.lastIndexOf("/");
        return url.substring(index, url.length());
    }

    private void downZipFile(String url) {
        log("Begin to downZipFile,url:" + url);
        final String name = getDownFileName(url);
        // All callbacks report back on this screen: progress moves the round bar, success hands
        // the bytes on, and failure closes the progress dialog and shows the download-timeout
        // message.
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStartDownload() {
                log("downZipFile start!");
            }

            @Override
            public void onProgress(int progress) {
                if(null != mRpbUpgradeProgress) {
                    mRpbUpgradeProgress.setProgress(progress);
                }
            }

            @Override
            public void onFinishDownload(byte[] data) {
                log("zipFile down succ");
                onFileDownSuccDo(name, data);
            }

            @Override
            public void onFail(String errorInfo) {
                log("zipFile down onFailure,errorInfo:" + errorInfo);
                if(null != pd) {
                    pd.dismiss();
                }
                String noticeCount = mContext.getString(R.string.hy_watch_down_timeout);
                String subTitle = mContext.getString(R.string.hy_watch_down_fail_des);
                showNoticeFailDialog(noticeCount, subTitle);

            }
        };

        DownloadHelper downloadHelper = new DownloadHelper(listener);
        downloadHelper.downloadBytes(url);

    }

    /**
     * Switches the progress dialog text between download and transfer and resets the bar to 0, so
     * each phase counts from zero; it does nothing before showProgressDialog has created pd.
     */
    private void changeProcessDesOnUpgrade(int type) {
        if(null == pd) {
            return;
        }
        if(type == UPGRADE_FILE_TRANSFER) {
            mTvProgressTitle.setText(R.string.hy_watch_upgrading);
            mTvProgressContent.setText(R.string.hy_watch_upgrading_des);
        }else {
            mTvProgressTitle.setText(R.string.hy_watch_loading);
            mTvProgressContent.setText(R.string.hy_watch_loading_des);
        }
        mRpbUpgradeProgress.setProgress(0);
    }

    private void onFileDownSuccDo(String name, byte[] data) {
        // Download is done, so the dialog switches to transfer text before the file is written and
        // checked.
        changeProcessDesOnUpgrade(2);
        FileTools fileTools = new FileTools(mContext, C.FIRMWARE_PATH);
        File target = fileTools.write2SDFromInput(name, data);

        // 文件下载成功
        if (target != null && target.exists()) {

            log("File download SUCC! file path : " + target.getAbsolutePath());
            // A CRC mismatch wipes the whole firmware directory, including the zip just written,
            // so a later attempt starts from a fresh download.
            if (!crcCheck(target)) {
                log("CRC check FAIL,Del file!");
                delAllFirewareFileIncludeUnzipFile();
                showErrorCodeAndDismissDialog(ERROR_CODE_CRC);
                return;
            }
            log("CRC check SUCC,Unzip file!");

            // Extracts into the directory holding the zip; the "gen" argument only labels the log
            // lines.
            if (unzipFile(target, "gen")) {
                // Package names cosmo7 and inracer7 (any case) use the flat single-image layout;
                // all others are read through the update order.
                if(TextUtils.equals(COSMO7, version.getPackageName().toLowerCase())||TextUtils.equals(INRACER7, version.getPackageName().toLowerCase())) {
                    upgradeCosmo7();
                }else {
                    upgrade();
                }
            } else {
                delAllUnzipFile();
                showErrorCodeAndDismissDialog(ERROR_CODE_UNZIP);
            }
        } else {
            log("File download FAIL!");
            showErrorCodeAndDismissDialog(ERROR_CODE_WRITE_FILE);
        }
    }

    private String genUpgradFolderName(String packageName) {
        return TextUtils.isEmpty(packageName)? null :packageName;
    }

    /**
     * Chooses the transfer plan from the Version's update order: one entry means a single image,
     * more than one means BLE then apollo. Files are read from C.FIRMWARE_PATH/<packageName>/.
     * Every failure here shows a code and deletes only that unzipped folder.
     */
    private void upgrade() {
        log("upgrade : " + version.toString());
        List<String> list = version.getUpdateOrder();
        if ((list != null) && (list.size() > 0)) {
            final String strParentPath = C.FIRMWARE_PATH + "/"+ genUpgradFolderName(version.getPackageName()) +"/";
            log("upgrade size:" + list.size() + ",parentPath:" + strParentPath);

            if (list.size() == 1) {
                String upgradeType = list.get(0).trim();
                log("upgradeType : " + upgradeType);
                BleDfuBean ble = packageSingleData(strParentPath, upgradeType);
                if (null == ble) {
                    log("Package single error!");
                    showErrorCodeAndDismissDialog(ERROR_CODE_PACKAGE_SINGLE);
                    delAllUnzipFile();
                    return;
                }

                // A single entry that is not "apollo" goes to the BLE request, but
                // packageSingleData has already returned null for any name genNeedUnzipFilePath
                // does not map.
                if (upgradeType.equalsIgnoreCase(APOLLO)) {
                    log("Begin upgrade APOLLO !");
                    if(BleManager.getInstance().getConnectedState()) {
                        HYBlePrivSDK.getInstance().requestDfuApollo(ble);
                    }else {
                        showErrorCodeAndDismissDialog(ERROR_CODE_BLE_NULL);
                        delAllUnzipFile();
                    }
                } else {
                    log("Begin upgrade BLE !");
                    if(BleManager.getInstance().getConnectedState()) {
                        HYBlePrivSDK.getInstance().requestDfuBle(ble);
                    }else {
                        showErrorCodeAndDismissDialog(ERROR_CODE_BLE_NULL);
                        delAllUnzipFile();
                    }
                }
            } else if (list.size() > 1) {
                // With two or more entries the list contents are not read again; packageAllData
                // always builds the BLE bean first and the apollo bean second.
                List<BleDfuBean> blist = packageAllData(strParentPath);

                //先升级蓝牙，主板数据留待之后
                if(blist != null && blist.size() == 2){
                    // Only the BLE part is sent now; the apollo bean waits in the field until
                    // handleRequestEvent gets step 10 with DFU type 3.
                    mApolloBean = blist.get(1);
                    log("Begin upgrade ble !");
                    if(BleManager.getInstance().getConnectedState()) {
                        HYBlePrivSDK.getInstance().requestDfuBle(blist.get(0));
                    }else {
                        showErrorCodeAndDismissDialog(ERROR_CODE_BLE_NULL);
                        delAllUnzipFile();
                    }
                }else {
                    log("PackageAllData error!");
                    showErrorCodeAndDismissDialog(ERROR_CODE_PACKAGE_ALL);
                    delAllUnzipFile();
                }

            }


        }else {
            log("upgrade error , Upgrades is null!");
            showErrorCodeAndDismissDialog(ERROR_CODE_GRADE_INFO);
            delAllUnzipFile();
        }
    }

    /**
     * 打包升级数据(包含apollo和ble)
     */
    private List<BleDfuBean> packageAllData(String parentPath) {

        // 1.全路径
        String outApolloPath = genNeedUnzipFilePath(APOLLO, parentPath);
        if(TextUtils.isEmpty(outApolloPath)) {
            log("Gen need unzip apollo file path fail!");
            return null;
        }
        String outBlePath = genNeedUnzipFilePath(BLE, parentPath);
        if(TextUtils.isEmpty(outBlePath)) {
            log("Gen need unzip ble file path fail!");
            return null;
        }

        // 2.解压zip
        if(!unzipFile(new File(outApolloPath), APOLLO )) {
            return null;
        }
        if(!unzipFile(new File(outBlePath), BLE )) {
            return null;
        }


        // 3.装载bin/dat文件
        BleDfuBean apollo = genBleDfuBean(parentPath, APOLLO_FILE_PATH, 2);
        BleDfuBean ble = genBleDfuBean(parentPath, BLE_FILE_PATH, 3);
        if(apollo == null || ble == null) {
            return null;
        }

        List<BleDfuBean> list = new ArrayList<>();
        list.add(ble);
        list.add(apollo);

        return list;
    }

    /**
     * Unzips the one sub-archive named by upgradeType and loads its dat/bin pair. Apollo gets bean
     * type 2 and anything else type 1, and both set totalTransferLength to that single image's
     * length.
     */
    private BleDfuBean packageSingleData(String parentPath, String upgradeType) {

        // 1.全路径
        String outPath = genNeedUnzipFilePath(upgradeType, parentPath);
        if(TextUtils.isEmpty(outPath)) {
            log("Gen need unzip file path fail!");
            return null;
        }
        log("packageSingleData filePath：" + outPath);
        // 2.解压zip
        boolean unzipRes = unzipFile(new File(outPath), upgradeType );
        if(!unzipRes) {
            log("Unzip upgradeFile fail!");
            return null;
        }

        // 3.返回bin/dat文件
        BleDfuBean bleDfuBean = null;
        if(upgradeType.equalsIgnoreCase(APOLLO)) {
            bleDfuBean = genBleDfuBean(parentPath, APOLLO_FILE_PATH, 2);
        }else {
            bleDfuBean = genBleDfuBean(parentPath, BLE_FILE_PATH, 1);
        }

        return bleDfuBean;
    }

    /**
     * 产生ZIp文件全路径
     */
    private String genNeedUnzipFilePath(String upgradeType, String filePath) {
        String outPath = null;

        if (upgradeType.equalsIgnoreCase(APOLLO)) {
            outPath = filePath + APOLLO_FILE_PATH+"/"+version.getApollo();
        } else if (upgradeType.equalsIgnoreCase(BLE)) {
            outPath = filePath + BLE_FILE_PATH+"/"+version.getBle();
        } else if (upgradeType.equalsIgnoreCase(COSMO7)||upgradeType.equalsIgnoreCase(INRACER7)) {
            outPath = filePath;
        } else {
            log("matches error! type is :"+upgradeType);
        }
        log("genNeedUnzipFilePath outPath:"+outPath);

        return outPath;
    }

    /**
     * @param workPath     当前工作目录
     * @param workSubPath  dfu.dat文件所在子目录
     * @param bleStateType 升级类型
     */
    private BleDfuBean genBleDfuBean(String workPath, String workSubPath, int bleStateType) {
        // Both files are expected side by side in the unpacked subfolder: dfu.dat as the init data
        // and dfu.bin as the image.
        String datFilePath = workPath + workSubPath + "/" + DAT;
        String binFilePath = workPath + workSubPath + "/" + BIN;

        log("genBleDfuBean dataFilePath:"+datFilePath+",binFilePath:"+binFilePath);

        // The bin is read first so the transfer lengths are updated before the dat is loaded; if
        // the dat then fails, the lengths have still been changed.
        byte[] binBytes = FileTools.loadFile(binFilePath);
        if(binBytes == null) {
            log("binBytes is null!");
            return null;
        }
        if(bleStateType == 3) {
            totalTransferLength += binBytes.length;
            bleTransferLength = binBytes.length;
        }else {
            totalTransferLength = binBytes.length;
        }
        log("Type:"+bleStateType+",file length:"+totalTransferLength);
        byte[] datBytes = FileTools.loadFile(datFilePath);
        if(datBytes == null) {
            log("binBytes is null!");
            return null;
        }

        return new BleDfuBean(bleStateType, datBytes, binBytes);
    }

    /**
     * 验证文件CRC校验码
     */
    private boolean crcCheck(File file) {
        // Compares the checksum of the whole downloaded file with the CRC carried by the Version.
        Long crcCode = CRCUtil.doChecksum(file.getAbsolutePath());
        log("crcCheck crcCode:" + crcCode + ",getCrc:" + version.getCrc());
        return (crcCode == version.getCrc());
    }

    private void showStartDialog() {
        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
        bean.title = mContext.getString(R.string.hy_start_upgrade_title);
        bean.content = mContext.getString(R.string.hy_start_upgrade_content);
        bean.leftButtonText = mContext.getString(R.string.hy_update_btn_ok);
        bean.rightButtonText = mContext.getString(R.string.hy_update_btn_cancle);
        // The left button confirms: it clears the firmware directory so stale files from an
        // earlier attempt cannot be picked up, then opens the progress dialog in download mode and
        // starts the download. The right button only restores the phone button.
        AlertDialogUtil.showCustomViewDialog(mContext, bean,
                null, new AlertDialogUtil.BtnClick() {
                    @Override
                    public void onLeftClick(View view) {
                        delAllFirewareFileIncludeUnzipFile();
                        showProgressDialog();
                        changeProcessDesOnUpgrade(1);
                        downZipFile(version.getDownloadUrl());
                    }

                    @Override
                    public void onRightClick(View view) {
                        changeBtnState(View.VISIBLE);
                    }
                });
    }

    /**
     * Extracts into the zip's own parent directory. It returns false when the file is missing or
     * extraction throws, and the exception is only logged.
     */
    private boolean unzipFile(File file, String type) {
        String srcPath = file.getAbsolutePath();
        File parentFile = file.getParentFile();
        String destPath = parentFile.getAbsolutePath();
        log("unzipFile srcPath: " + file.getAbsolutePath() +",destPath:"+destPath);
        log("unzipFile srcFile.exists(): " + file.exists());

        if(!file.exists()) {
            return false;
        }
        try {
            log("unzipFile srcPath: " + srcPath +",dest:"+ destPath);
            ZipUtils.UnZipFolder(srcPath, destPath);
            log("unzipFile type: " + type + " file succ!");
        } catch (Exception e) {
            log("unzipFile type: " + type + " file fail! "+"info:"+e.getMessage());
            return false;
        }

        return true;
    }

    private void showProgressDialog() {
        // Not cancelable, so the user cannot dismiss it mid-transfer; it stays until success, an
        // error, or a download failure closes it.
        pd = new ProgressDialog(this);
        pd.setCancelable(false);
        pd.show();
        Window window = pd.getWindow();
        // The custom layout replaces the dialog's content after show(), and the progress bar and
        // title views are looked up from that window. Those fields stay null until this method has
        // run.
        window.setContentView(R.layout.dialog_firmware_update_progress);
        int sWidth = ScreenUtil.getScreenWidth();
        int sHeight = ScreenUtil.getScreenHeight();

        // Stretches the dialog to the full screen size reported by ScreenUtil.
        WindowManager.LayoutParams attrs = pd.getWindow().getAttributes();
        attrs.width = sWidth;
        attrs.height = sHeight;

        window.setAttributes(attrs);

        mRpbUpgradeProgress = (RoundProgressBar) window.findViewById(R.id.upgrade_progress_bar);
        mTvProgressTitle = (TextView) window.findViewById(R.id.upgrade_progress_title);
        mTvProgressContent = (TextView) window.findViewById(R.id.upgrade_progress_content);

        mRpbUpgradeProgress.setProgress(0);
        mRpbUpgradeProgress.setMax(100);
    }

    private void showNoticeSuccDialog() {
        String title = mContext.getString(R.string.hy_watch_update_succ);
        String ok = mContext.getString(R.string.hy_common_sure_txt);
        AlertDialogUtil.showHintDialog(mContext, title, "", ok, new AlertDialogUtil.OnClickListener() {
                    @Override
                    public void onClick() {
                        // On confirming success it posts an EventVersion, returns RESULT_OK to the
                        // caller and closes the screen.
                        EventBus.getDefault().post(new EventVersion(4, null, 1));
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * The progress dialog is closed before the failure dialog so both are never shown together.
     */
    private void showErrorCodeAndDismissDialog(int state) {
        progressDialogDismiss();
        showNoticeFailDialog(state);
    }

    private void showNoticeFailDialog(int state) {
        String noticeCount = mContext.getString(R.string.hy_watch_update_fail);
        String subTitle = mContext.getString(R.string.hy_watch_update_error_code) + state;
        showNoticeFailDialog(noticeCount, subTitle);
    }

    private void showNoticeFailDialog(String title, String subTitle) {
        String ok = mContext.getString(R.string.hy_ok_txt);
        AlertDialogUtil.showHintDialog(mContext, title, subTitle, ok, new AlertDialogUtil.OnClickListener() {
            @Override
            public void onClick() {
                // Dismissing any failure dialog brings back the phone button so the user can
                // retry.
                changeBtnState(View.VISIBLE);
            }
        });
    }

    private void changeBtnState(int state) {
        btnUpgradePhone.setVisibility(state);
    }

    /**
     * Opens the upgrade guide web page in BrowserActivity for updating the watch from a computer.
     */
    private void upgradeByPc() {
        LoadUrlTypeBean bean = new LoadUrlTypeBean();
        bean.setUrl("http://www.watchmaker.example/download/hy100");
        bean.setTitle(mContext.getString(R.string.hy_upgrade_guide));
        bean.setVisibility(View.VISIBLE);
        Navigator.overlay(mContext, BrowserActivity.class, bean);
    }

    /**
     * Runs on the main thread so it can update the progress bar and dialogs directly. State 1
     * carries transfer steps, state 2 is logged as success and state 3 as error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBleUpdate bean) {
        switch (bean.state) {
            case 1:
                switch (bean.step) {
                    case 6:
                    case 15:
                        //当前传输进度
                        long currProgress = 0L;
                        // Progress is a percentage of the combined length. With BLE 100000 and
                        // apollo 300000 bytes, an offset of 50000 during BLE shows 12%. An apollo
                        // offset of 150000 after the switch gives (150000+100000)*100/400000,
                        // which shows 62%.
                        if(bleUpgrade) {
                            currProgress = bean.process + bleTransferLength;
                        }else {
                            currProgress = bean.process;
                        }
                        long libPro = (currProgress * 100 / totalTransferLength);
                        mRpbUpgradeProgress.setProgress((int) libPro);
                        break;

                    case 10:
                        log("EventBleUpdate DFU_STEP_APOLLO_START");
                        //等蓝牙更新完毕开始更新主板
                        if(1 == HYGblData.getDfuType()) {
                            if (BleManager.getInstance().getConnectedState()) {
                                HYBlePrivSDK.getInstance().requestDfuBleFinish();
                            }else {
                                log(".getBleAL() is null!");
                                showErrorCodeAndDismissDialog(ERROR_CODE_BLE_NULL);
                            }
                        }else if(3 == HYGblData.getDfuType()) {
                            if(null != mApolloBean) {
                                if(BleManager.getInstance().getConnectedState()) {
                                    // Set before the apollo request so the offsets it reports are
                                    // shifted past the BLE bytes already sent.
                                    bleUpgrade = true;
                                    HYBlePrivSDK.getInstance().requestDfuApollo(mApolloBean);
                                }else {
                                    showErrorCodeAndDismissDialog(ERROR_CODE_BLE_NULL);
                                }

                            }else {
                                log("mApolloBean is null!");
                                showErrorCodeAndDismissDialog(ERROR_CODE_APOLLO_NULL);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;

            case 2:
                log("EventBleUpdate DFU_STATE_SUC");
                progressDialogDismiss();
                showNoticeSuccDialog();
                // After success the whole firmware directory is removed, including the downloaded
                // zip.
                if (delAllFirewareFileIncludeUnzipFile()) {
                    log("Del All Fireware File Include Unzip File succ!");
                }else {
                    log("Del All Fireware File Include Unzip File fail!");
                }
                break;

            case 3:
                log("EventBleUpdate DFU_STATE_ERR");
                // The SDK's step value is shown as the error code. Only the unzipped folder is
                // deleted, so the downloaded zip is left on disk.
                showErrorCodeAndDismissDialog(bean.step);
                if (delAllUnzipFile()) {
                    log("Del all unzip file succ!");
                }else {
                    log("Del all unzip file fail!");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Removes C.FIRMWARE_PATH/<packageName>, where the zip is unpacked; it returns true when there
     * is nothing to delete, otherwise whatever FileTools.deleteDir reports.
     */
    private boolean delAllUnzipFile() {
        File unzipFile = new File(C.FIRMWARE_PATH + "/" +version.getPackageName());
        if (unzipFile.exists()) {
            return FileTools.deleteDir(unzipFile);
        }
        return true;
    }

    /**
     * Removes the whole firmware directory, download included; a missing directory counts as
     * success.
     */
    private boolean delAllFirewareFileIncludeUnzipFile() {
        File delF = new File(C.FIRMWARE_PATH);
        if (delF.exists()) {
            return FileTools.deleteDir(delF);
        }
        return true;
    }
    private void progressDialogDismiss() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    private void log(String log) {
        // All of this screen's log lines share one tag and prefix, so a single filter follows the
        // whole upgrade.
        HYLog.i("HY_HTTP", "WATCH_DATE -> " + log);
    }

    /**
     * Handles the flat cosmo7/inracer7 package: the image pair is read straight from
     * C.FIRMWARE_PATH/ and sent with the apollo request, with no second phase.
     */
    private void upgradeCosmo7() {
        log("upgradeCosmo7 : " + version.toString());

        final String strParentPath = C.FIRMWARE_PATH + "/";
        BleDfuBean ble = genBleDfuBeanCosmo7(strParentPath);

        if (null == ble) {
            log("Package single error!");
            showErrorCodeAndDismissDialog(ERROR_CODE_PACKAGE_SINGLE);
            delAllUnzipFile();
            return;
        }
        if(BleManager.getInstance().getConnectedState()) {
            HYBlePrivSDK.getInstance().requestDfuApollo(ble);
        }else {
            showErrorCodeAndDismissDialog(ERROR_CODE_BLE_NULL);
            delAllUnzipFile();
        }

    }

    private BleDfuBean packageSingleDataCosmo7(String parentPath, String upgradeType) {

        // 1.全路径
        String outPath = genNeedUnzipFilePath(upgradeType, parentPath);
        if(TextUtils.isEmpty(outPath)) {
            log("Gen need unzip file path fail!");
            return null;
        }
        log("packageSingleDataCosmo7 filePath：" + outPath);
        // 2.解压zip
        boolean unzipRes = unzipFile(new File(outPath), upgradeType );
        if(!unzipRes) {
            log("Unzip upgradeFile fail!");
            return null;
        }

        // 3.返回bin/dat文件
        return genBleDfuBeanCosmo7(parentPath);
    }

    /**
     * @param workPath     当前工作目录
     */
    private BleDfuBean genBleDfuBeanCosmo7(String workPath) {
        // HeaderInfo.bin stands in the dat slot and cosmo7.bin in the bin slot. The image length
        // becomes the whole progress total, and the bean is built with type 2, the same type as an
        // apollo image.
        String datFilePath = workPath  + "HeaderInfo.bin";
        String binFilePath = workPath  + "cosmo7.bin";

        log("genBleDfuBean dataFilePath:"+datFilePath+",binFilePath:"+binFilePath);

        byte[] binBytes = FileTools.loadFile(binFilePath);
        if(binBytes == null) {
            log("binBytes is null!");
            return null;
        }
        totalTransferLength = binBytes.length;
        byte[] datBytes = FileTools.loadFile(datFilePath);
        if(datBytes == null) {
            log("binBytes is null!");
            return null;
        }

        return new BleDfuBean(2, datBytes, binBytes);
    }
}
