/*
 * Runs the product-support screen, which holds a log switch, a deep clean that wipes local data,
 * and an upload of zipped logs. The log switch is stored in preferences as 1 or 0 and binds or
 * unbinds the log service. The same switch, together with the debug configuration flag, decides
 * whether the database-copy row is shown. The clean and the upload each do their file work on an
 * IO thread through an Observable that emits one item, then handle the result on the main thread.
 * The upload is a chain: the zip path is kept in uploadFilePath, an upload token is requested for
 * the "log" bucket, the file is sent, and this activity receives the outcome as the upload
 * listener. A progress indicator is shown when each flow starts and dismissed in each of the
 * result callbacks shown here.
 */
package com.tordaren.sport.rujun.app.activity.about;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.tordaren.base.AppManager;
import com.tordaren.base.BasePresenter;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FileCacheUtils;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ZipUtils;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.MarathonTimeForecast;
import com.tordaren.library.common.bean.table.PreScore;
import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.bean.table.SettingDevice;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.bean.table.SportAssistBean;
import com.tordaren.library.common.bean.table.SportMainBean;
import com.tordaren.library.common.bean.table.TrainPlan;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.TrainPlanGradeSchedule;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.bean.table.UserHistoryPlan;
import com.tordaren.library.common.bean.table.UserInfo;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.bean.table.UserTrainPlanGradeSchedule;
import com.tordaren.library.common.bean.table.WatchFace;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.BaseDBHelper;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.QiniuImageHandler;
import com.tordaren.library.common.util.QiniuUtils;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.AboutHeyouPresenter;
import com.tordaren.sport.rujun.app.viewmodel.ProductSupportViewModel;
import com.tordaren.sport.rujun.databinding.ProductSupportDataBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ProductSupportActivity extends MvpVMActivityWhite<BasePresenter, ProductSupportViewModel, ProductSupportDataBinding> implements QiniuImageHandler.OnUploadListener {

    private String TAG = ProductSupportActivity.class.getSimpleName();

    /**
     * Bucket name passed with the upload token request.
     */
    private static final String BUCKET = "log";
    private AccountRepository mAccountRepository;
    /**
     * 待上传的压缩包路径
     */
    private String uploadFilePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_product_support, false);
        FitStateUI.setImmersionStateMode(this);
        setupTitle();
        // A stored 0 means off, and 0 is also the default when nothing is stored; any other stored
        // int means on.
        boolean isOpenLog = (int) SPfUtils.getInstance().getValue("SYS_LOG_SWITCH", 0) == 0 ? false : true;
        mDataBinding.itemLogState.setChecked(isOpenLog);
        // The copy row is visible only when logging is on and the debug configuration flag is set.
        if (isOpenLog && HYGblData.CONFIG_DEBUG) {
            mDataBinding.copyDbLl.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.copyDbLl.setVisibility(View.GONE);
        }
        mDataBinding.itemLogState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {//日志开关打开
                    SPfUtils.getInstance().setValue("SYS_LOG_SWITCH", 1);
                    HYApp.getInstance().bindLogServer();
                    // Turning logging on shows the copy row only in debug configuration, while
                    // turning it off hides the row in every case.
                    if (HYGblData.CONFIG_DEBUG) {
                        mDataBinding.copyDbLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    SPfUtils.getInstance().setValue("SYS_LOG_SWITCH", 0);
                    HYApp.unbindLogService();
                    mDataBinding.copyDbLl.setVisibility(View.GONE);
                }
            }
        });
        mDataBinding.clearnCacheRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deepClean();

            }
        });

        mDataBinding.copyDbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mDataBinding.uploadLogRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadLogTip();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void setupTitle() {
        setTitleLeftIcon(0, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        setTitle(R.string.hy_setting_product_support);
    }

    @Override
    protected ProductSupportViewModel createViewModel(BasePresenter presenter, ProductSupportDataBinding dataBinding) {
        ProductSupportViewModel viewModel = new ProductSupportViewModel(mContext);
        dataBinding.setModel(viewModel);
        return viewModel;
    }

    @Override
    protected AboutHeyouPresenter createPresenter() {
        return new AboutHeyouPresenter(mContext);
    }


    /**
     * Asks for confirmation first. Cancel does nothing; only the confirm button starts clearCache.
     */
    public void deepClean() {
        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
        bean.title = getString(R.string.hy_product_deep_clean);
        bean.content = getString(R.string.hy_product_deep_clean_tip);
        bean.leftButtonText = getString(R.string.hy_common_cancel_txt);
        bean.rightButtonText = getString(R.string.hy_common_sure_txt);
        AlertDialogUtil.showNormalDialog(this, bean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                clearCache();
            }
        }, false);
    }


    /**
     * On an IO thread this deletes every listed table, the image, cache, ephemeris and share
     * folders, all stored preferences and the external cache. Back on the main thread it ends the
     * process. The process ends both when the work emits and when it throws, so the app does not
     * keep running on data that may be only partly wiped.
     */
    public void clearCache() {
        showOrDismissProgress(true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                //先删除所有的数据表,然后删除所有的文件
                LitePal.deleteAll(User.class);
                LitePal.deleteAll(DayActivity.class);
                LitePal.deleteAll(SportMainBean.class);
                LitePal.deleteAll(SportAssistBean.class);
                LitePal.deleteAll(PreScore.class);
                LitePal.deleteAll(SettingHeartRate.class);
                LitePal.deleteAll(SettingDevice.class);
                LitePal.deleteAll(SettingTarget.class);
                LitePal.deleteAll(SettingActivity.class);
                LitePal.deleteAll(UserInfo.class);

                LitePal.deleteAll(MarathonTimeForecast.class);
                LitePal.deleteAll(TrainPlan.class);
                LitePal.deleteAll(TrainPlanGradeSchedule.class);
                LitePal.deleteAll(TrainPlanGrade.class);
                LitePal.deleteAll(UserTrainPlan.class);
                LitePal.deleteAll(UserTrainPlanGradeSchedule.class);
                LitePal.deleteAll(UserHistoryPlan.class);
                LitePal.deleteAll(WatchFace.class);

                //删除相关文件
                FileTools.deleteDir(new File(C.IMAGE_PATH));
                FileTools.deleteDir(new File(C.CACHE_DIRECTORY_PATH));
                FileTools.deleteDir(new File(C.BASE_PATH + "/ephemeris"));
                FileTools.deleteDir(new File(C.BASE_PATH + "/share"));
                //删除所有的SharedPrefences内容
                SPfUtils.getInstance().clear();

                //清除系统缓存
                FileCacheUtils.cleanExternalCache(mContext);

                // Emitting this single item is what triggers the exit in onNext; the emitter never
                // signals completion, and onComplete does nothing.
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String dailyData) {
                        showOrDismissProgress(false);
                        //退出应用
                        AppManager.getAppManager().appExit();
                        finish();
                        // finish only closes this screen, so System.exit with status 10 is what
                        // ends the process itself.
                        System.exit(10);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showOrDismissProgress(false);
                        //退出应用
                        AppManager.getAppManager().appExit();
                        finish();
                        System.exit(10);

                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * 拷贝数据库
     */
    public void copyDb() {
        showOrDismissProgress(true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Runs on an IO thread; the progress indicator is hidden whether the copy succeeds
                // or throws.
                new BaseDBHelper().copyDBFile(mContext);
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String dailyData) {
                        showOrDismissProgress(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        showOrDismissProgress(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Here the left button starts the upload and the right one cancels, the reverse of the
     * deep-clean dialog.
     */
    private void uploadLogTip() {
        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
        bean.title = getString(R.string.hy_product_upload_log);
        bean.content = getString(R.string.hy_product_upload_log_tip);
        bean.leftButtonText = getString(R.string.hy_product_upload);
        bean.rightButtonText = getString(R.string.hy_common_cancel_txt);
        AlertDialogUtil.showNormalDialog(this, bean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {

                uploadLog();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * Builds the archive on an IO thread, then asks for an upload token on the main thread. The
     * progress indicator stays visible across both steps and is dismissed by the error handler
     * here or by the token and upload callbacks.
     */
    public void uploadLog() {
        showOrDismissProgress(true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Cleared first so that, if zipping throws, no path from an earlier run remains;
                // the error branch then reports failure without uploading.
                uploadFilePath = "";
                // The database is copied before the archive is built, and the list below includes
                // sport.rujun.db from the same base folder.
                new BaseDBHelper().copyDBFile(mContext);
                // The name is "Hyou_", the user id, "_", today's date in FORMAT06, and ".zip". For
                // user id 42 it reads Hyou_42_, then that date string, then .zip.
                String fileName = "Hyou_" + HYApp.getInstance().getmUserId() + "_" + TimeUtil.getCurrentDay(TimeUtil.FORMAT06) + ".zip";
                FileTools fileTools = new FileTools(mContext, C.BASE_PATH);
                File file = fileTools.createSDFile(fileName);
                List<String> filesPathList = new ArrayList<>();
                filesPathList.add(C.BASE_PATH + "/log");
                filesPathList.add(C.BASE_PATH + "/log_s");
                filesPathList.add(C.BASE_PATH + "/log_sys");
                filesPathList.add(C.BASE_PATH + "/sport.rujun.db");
                // The three log folders and the database file go into one archive, written at the
                // created file's absolute path.
                ZipUtils.zipLogFolder(file.getAbsolutePath(), filesPathList);
                // Set only after zipping returns, so a non-empty path means the archive was
                // written without an exception.
                uploadFilePath = file.getAbsolutePath();
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String dailyData) {
                        // Progress is not dismissed here; the token request and upload callbacks
                        // do that.
                        requestUpdateLogToken();
                    }

                    @Override
                    public void onError(Throwable e) {

                        showOrDismissProgress(false);
                        ToastUtil.showNegativeToast(mContext, R.string.hy_product_upload_log_failed);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 请求七牛上传token
     */
    private void requestUpdateLogToken() {
        // The repository singleton is fetched on the first upload and kept for later ones.
        if (null == mAccountRepository) {
            mAccountRepository = AccountRepository.getInstance();
        }
        mAccountRepository.uploadPicToken(BUCKET, new DataSource.DataSourceCallback<AccountApi.TokenResultBean>() {
            @Override
            public void onSuccess(AccountApi.TokenResultBean param) {
                // A null result is treated as a failure even though the request itself reported
                // success.
                if (null == param) {
                    HYLog.i(TAG, "uploadPicToken param = null");
                    ToastUtil.showNegativeToast(mContext, R.string.hy_product_upload_log_failed);
                    showOrDismissProgress(false);
                } else {
                    HYLog.i(TAG, "uploadPicToken domain = " + param.getDomain() + ", zone = " + param.getZone());
                    // The token, domain and zone from the same response are all passed on to the
                    // upload.
                    uploadImages(param.getToken(), param.getDomain(), param.getZone());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showNegativeToast(mContext, R.string.hy_product_upload_log_failed);
                showOrDismissProgress(false);
            }
        });
    }

    /**
     * Uploads the archive at uploadFilePath with the given token and zone. This activity is the
     * listener, so the result arrives in onComplete, onError or onTokenOverdue.
     */
    private void uploadImages(String token, String domain, String zoneName) {
        QiniuImageHandler handler = new QiniuImageHandler(1, domain);
        handler.setOnUploadListener(this);
        // The remote key is today's date in FORMAT11, "_", the user id and "_android.zip", so it
        // differs from the local file name built in uploadLog.
        String key = TimeUtil.getCurrentDay(TimeUtil.FORMAT11) + "_" + HYApp.getInstance().getmUserId() + "_android.zip";
        HYLog.d("uploadImages qiniu key", key);
        QiniuUtils.upload(token, uploadFilePath, key, handler, zoneName, false);
    }

    @Override
    public void onComplete(List<String> urls) {
        showOrDismissProgress(false);
        ToastUtil.showPositiveToast(mContext, R.string.hy_product_upload_log_suc);
        // Reads index 0 of the list, so this relies on at least one URL being delivered.
        HYLog.d("log_qiniu", urls.get(0));
    }

    @Override
    public void onError() {
        showOrDismissProgress(false);
        ToastUtil.showNegativeToast(mContext, R.string.hy_product_upload_log_failed);
    }

    @Override
    public void onTokenOverdue() {
        // An expired token is reported as an ordinary upload failure, and the upload is not
        // retried.
        showOrDismissProgress(false);
        ToastUtil.showNegativeToast(mContext, R.string.hy_product_upload_log_failed);
    }
}
