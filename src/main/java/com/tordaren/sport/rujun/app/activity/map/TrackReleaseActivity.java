/*
 * Lets the user publish a recorded track: shows the track on a map with a title header, takes a
 * remark, snapshots the map, uploads the snapshot through QiniuUtils and sends the track to
 * TrackRemoteDataSource. The publish button drives one chain: shootMap validates and snapshots,
 * updatePhoto picks between fetching a token and uploading, uploadAdatarImage uploads and, on
 * success, calls releaseTrack with the stored domain plus returned key. Upload token, zone and
 * domain are shared through SPfUtils between requestUpdateAvatarToken and uploadAdatarImage.
 * mBaseHandler is shared by posted work and is nulled in onDestroy so late runnables stop.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.tordaren.base.http.wraper.ResultBasicBonusBean;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.QiniuResultBean;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.ClickFilter;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.QiniuUtils;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseTitleBean;
import com.tordaren.sport.rujun.app.widget.TrackReleaseTitle;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.tordaren.sport.rujun.databinding.TrackReleaseDataBinding;
import com.tordaren.sport.rujun.event.EventReleaseResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 轨迹 发布
 */

public class TrackReleaseActivity extends CustTitleWhiteActivity {
    /**
     * Taken from HYGblData.tempTrack through ParcelHelper.copy in onCreate; it feeds both the
     * title header and the map drawing.
     */
    private Track mTrack;
    private ItemTrackSportBean sport;
    private EditText inputEt;
    private TrackReleaseTitle title;
    private TrackMapView mTrackMapView;
    /**
     * Main-looper handler; onDestroy clears its queue and nulls it, and every posted runnable
     * checks for null first.
     */
    private Handler mBaseHandler;
    TrackRemoteDataSource source;
    private String detailPath = "";
    /**
     * Local path of the map snapshot returned by FileTools.writeToFile; uploadAdatarImage uploads
     * this path.
     */
    private String photoUrl;
    private AccountRepository accountRepository;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_release, false,true);
        FitStateUI.setImmersionStateMode(this);
        mBaseHandler = new Handler(getMainLooper());
        // TrackReleaseNameActivity writes HYGblData.tempTrack just before starting this screen, so
        // the name entered there is present here.
        mTrack = (Track) ParcelHelper.copy(HYGblData.tempTrack);

        sport = getIntent().getParcelableExtra("sport");
        detailPath = getIntent().getStringExtra("detailPath");
        source = new TrackRemoteDataSource();
        setTitle(R.string.hy_track_release_title);

        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        setTitleRightButton(R.string.label_publish, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shootMap();
            }
        }, null);

        // Must run before the map checks below because it assigns mTrackMapView; it also calls
        // initTitleBean, which reads mTrack and sport, so those are set above first.
        initView();

        if (mTrackMapView != null) {
            // Receives savedInstanceState so the map can restore what onSaveInstanceState stored.
            mTrackMapView.init(savedInstanceState, false, false);
            mTrackMapView.disableScroll();
            initFirst();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards to the map so its state comes back through the bundle passed to init in
        // onCreate.
        if (mTrackMapView != null)
            mTrackMapView.onSaveInstanceState(outState);
    }

    private void shootMap() {
        // Only a fully empty remark is rejected; the text is not trimmed here.
        if(TextUtils.isEmpty(inputEt.getText().toString())){
            ToastUtil.toastShow(TrackReleaseActivity.this,getString(R.string.hy_track_release_msg_tip_empty));
            return;
        }
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, getResources().getString(R.string.hy_net_set_error));
            return;
        }
        if (mBaseHandler == null) return;
        // Runs on the main handler; the inner null check covers the activity being destroyed
        // between post and run.
        mBaseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBaseHandler == null) return;
                // Progress stays up through the whole chain; every failure path below and the
                // release success path dismiss it.
                showOrDismissProgress(true);
                mTrackMapView.obtainShotMap(new TrackMapView.OnMapShotCallback() {
                    @Override
                    public void onShotMapCompleted(Bitmap bm) {
                        // Writing and uploading go ahead only when ClickFilter.isMore accepts the
                        // map view id with 1000; otherwise this snapshot is dropped.
                        if (ClickFilter.isMore(mTrackMapView.getId(), 1000)) {
                            FileTools tools = new FileTools(mContext);
                            photoUrl = tools.writeToFile(bm);
                            updatePhoto();
                        }
                    }
                });

            }
        });

    }
    /**
     * With no cached "picToken", the token request runs first and calls uploadAdatarImage itself
     * on success, so both branches end in an upload.
     */
    private void updatePhoto() {
        if (TextUtils.isEmpty(SPfUtils.getInstance().getValue("picToken", "").toString())) {
            requestUpdateAvatarToken();
        } else {
            uploadAdatarImage();
        }
    }

    /**
     * Uploads photoUrl with the stored token and zone. An expired-token error fetches a new token,
     * which calls this method again; a JSON reply with a key publishes with picDomain plus key,
     * e.g. domain "D/" and key "k1" give "D/k1"; anything else shows an error and dismisses
     * progress.
     */
    public void uploadAdatarImage(){
        QiniuUtils.upload(SPfUtils.getInstance().getValue("picToken","").toString(), photoUrl, null, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
                try {
                    HYLog.d("qiniu", key + ",\r\n " + responseInfo + ",\r\n " + jsonObject);
                    // Checks both phrasings of the expired-token message.
                    if (!TextUtils.isEmpty(responseInfo.error) &&(responseInfo.error.contains("expired token")||responseInfo.error.contains("token expired"))){
                        requestUpdateAvatarToken();
                    }else if(jsonObject!=null){
                        QiniuResultBean bean = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), QiniuResultBean.class);
                        if (bean==null || TextUtils.isEmpty(bean.getKey())){
                            ToastUtil.toastShow(mContext, R.string.hy_update_pic_error);
                            showOrDismissProgress(false);
                        }else{
                            releaseTrack(SPfUtils.getInstance().getValue("picDomain","").toString()+bean.getKey());
                        }
                    }else{
                        ToastUtil.toastShow(mContext, R.string.hy_update_pic_error);
                        showOrDismissProgress(false);
                    }
                } catch (Exception ex) {
                    // Parsing failures also dismiss progress so the dialog does not stay up.
                    ToastUtil.toastShow(mContext, R.string.hy_update_pic_error);
                    showOrDismissProgress(false);
                }
            }
        }, SPfUtils.getInstance().getValue("picZone","").toString());
    }
    /**
     * 发布运动
     */
    private void releaseTrack(String photoPath) {
        String remark = inputEt.getText().toString();
        // Second guard, keyed on the input view id; when rejected, no request is sent.
        if (!ClickFilter.isMore(inputEt.getId(), 1000)) return;
        // Sends the user id, the constant 1, sport, track, uploaded photo address and remark.
        source.releaseTrack(HYApp.getInstance().getmUserId(), 1, sport, mTrack, photoPath, remark, new DataSource.DataSourceCallback<ResultBasicBonusBean>() {
            @Override
            public void onSuccess(ResultBasicBonusBean param) {
                showOrDismissProgress(false);
                // Subscribers get EventReleaseResult(101) before this screen finishes.
                EventBus.getDefault().post(new EventReleaseResult(101));
                // A score that parses above zero shows the bonus toast, e.g. "5"; "0" or a null
                // param shows the plain success text.
                if (param != null && ParseUtil.StrToInt(param.getScore()) > 0) {
                    ToastUtil.showBonusToast(mContext, param.getScore(), param.getMsg());
                } else {
                    ToastUtil.toastShow(TrackReleaseActivity.this, getString(R.string.hy_track_release_success));
                }
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the screen stays open and the server message is shown as is.
                showOrDismissProgress(false);
                ToastUtil.toastShow(TrackReleaseActivity.this, errMsg);
            }
        });
    }

    /**
     * 请求获取token
     */
    private void requestUpdateAvatarToken() {
        // Repository is fetched once, on the first token request.
        if(accountRepository==null){
            accountRepository = AccountRepository.getInstance();
        }
        accountRepository.uploadPicToken("track", new DataSource.DataSourceCallback<AccountApi.TokenResultBean>() {
            @Override
            public void onSuccess(AccountApi.TokenResultBean param) {
                // All three values are stored before uploading because uploadAdatarImage reads
                // them back from SPfUtils, not from param.
                SPfUtils.getInstance().setValue("picToken",param.getToken());
                SPfUtils.getInstance().setValue("picZone",param.getZone());
                SPfUtils.getInstance().setValue("picDomain",param.getDomain());
                uploadAdatarImage();
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(mContext, R.string.hy_update_pic_error);
            }
        });
    }

    private Map<String, String> generateUploadParams() {
        Map<String, String> params = new HashMap<>();
        // Single entry "x:userId" taken from the current user.
        params.put("x:userId", HYApp.getInstance().getmUser().getUserId());
        return params;
    }

    public void initView() {
        // The binding is read from an already inflated view, whose layout super.onCreate set.
        TrackReleaseDataBinding binding =
                (TrackReleaseDataBinding) DataBindingUtil.getBinding(findViewById(R.id.context_ly));
        inputEt = binding.inputEt;
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        GlideUtils.displayImage(mContext, binding.headLy,
                "file://" + detailPath);
        title = binding.titleLy;
        // Needs title assigned on the line above.
        initTitleBean();
        mTrackMapView = binding.trackMapView;
    }

    private void initTitleBean() {
        TrackReleaseTitleBean bean = new TrackReleaseTitleBean();
        bean.Name.set(mTrack.getName());
        bean.Time.set(TimeUtil.getTimesOutSeconds(TimeUtil.getTime(sport.getStartDate())));
        bean.Nick.set(HYApp.getInstance().getmUser().getUserName());
        bean.Type.set(SportIconNameUtil.getActivityName(sport.getSportType()));
        bean.Description.set(SportUtil.formatDis(sport.getDistance()));
        bean.praiseDisplay.set(View.GONE);
        // Schedule ids of length 3 or more switch the header to a range: "123" shows the start
        // date with a trailing "-" then the end date and hides the single time; "12" or empty
        // shows the single time.
        if (!TextUtils.isEmpty(sport.getSportScheduleIds()) && sport.getSportScheduleIds().length() >= 3) {
            bean.StartTime.set(sport.getStartDate()+ "-");
            bean.EndTime.set(sport.getEndDate());
            bean.timeDisplay.set(View.GONE);
            bean.startTimeDisplay.set(View.VISIBLE);
        } else {
            bean.timeDisplay.set(View.VISIBLE);
            bean.startTimeDisplay.set(View.GONE);
        }
        title.setData(bean, null);
    }

    private void initFirst() {
        if (mBaseHandler != null) {
            // Runs 500 after onCreate on mBaseHandler, so onDestroy's removeCallbacksAndMessages
            // cancels it and the null check stops a late run.
            mBaseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBaseHandler == null) return;
                    // An empty navigation list draws nothing, including centre and markers;
                    // otherwise the route gets the mSportName == 6 flag and four 20dp values.
                    if (mTrack.getNaviPointList().size() > 0) {
                        mTrackMapView.importNavi(mTrack.getNaviPointList(), mTrack.getmSportName() == 6, ScreenUtil.dp2Px(20), ScreenUtil.dp2Px(20), ScreenUtil.dp2Px(20),
                                ScreenUtil.dp2Px(20));
                        mTrackMapView.drawCenter(mTrack.getCenterPointList());
                        mTrackMapView.drawTrackMarker(mTrack.getMarkPointList());
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTrackMapView != null)
            mTrackMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTrackMapView != null)
            mTrackMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Map is torn down before super.onDestroy; the handler queue is cleared and nulled so
        // queued work is removed and running work returns early.
        if (mTrackMapView != null) {
            mTrackMapView.onDestroy();
            mTrackMapView = null;
        }
        if (mBaseHandler != null) {
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }
}
