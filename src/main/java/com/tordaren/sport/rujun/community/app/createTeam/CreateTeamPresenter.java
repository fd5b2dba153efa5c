/*
 * Presenter shared by both create-team pages. On the first page it checks phone binding and
 * resolves the user's location; on the second it uploads the cover and creates the team. It
 * registers with EventBus when built and unregisters in onDetach. City choices, picked images,
 * verification codes and account and bind results all arrive on the main thread and reach the view
 * only when it is the matching activity. Location is a chain: runtime permission, then GPS
 * switched on (possibly via system settings and onActivityResult), then model.startLocation into
 * setLocationInfo, and a refusal at the permission or GPS step finishes the activity.
 */
package com.tordaren.sport.rujun.community.app.createTeam;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.tordaren.business.api.AccountApi;
import com.tordaren.business.event.EventBindInfo;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.sport.rujun.community.BaseActivity2;
import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.pick.PickActivity;
import com.tordaren.sport.rujun.community.beans.BaiduLocation;
import com.tordaren.sport.rujun.community.beans.CreateTeamLocal;
import com.tordaren.sport.rujun.community.beans.Location;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MessageWrap;
import com.tordaren.sport.rujun.community.beans.imp.CreateTeamRequest;
import com.tordaren.sport.rujun.community.utils.LocationManager;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;
import com.tordaren.sport.rujun.community.widget.ToastImp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateTeamPresenter extends BasePresenter<BaseActivity2, CreateTeamModel> {
    /**
     * Request code for the system location settings screen, matched in onActivityResult.
     */
    private static final int GPS_REQUEST_CODE = 0x403;
    public CreateTeamPresenter(BaseActivity2 view, CreateTeamModel model) {
        super(view, model);
        // Registering here lets the @Subscribe methods receive events; onDetach undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Only the first page needs bind info and location; the second page skips both.
        if(view instanceof CreateTeamFirstActivity){
            requestBindinfo();
            requestLocation();
        }
    }

    /**
     * Fires the bind-info request for the current user; the answer comes back as an EventBindInfo
     * in handleRequestEvent.
     */
    private void requestBindinfo() {
        AccountApi.RequestBindBean bean=new AccountApi.RequestBindBean(CommunityManager.getCurrentUser().getUserIdByI());
        AccountRepository.getInstance().requestBindInfo(bean);
    }

    /**
     * Copies the draft, the flags and the invite code into a request, then uploads the cover
     * before creating the team, so the request carries the uploaded image URL.
     */
    public void submit(String approveFlg, String clockFlg, String inviteCode, CreateTeamLocal ctl, Material material) {
        CreateTeamRequest createTeamRequest = new CreateTeamRequest();
        createTeamRequest.setTeamName(ctl.getTeamName());
        createTeamRequest.setAddressProvince(ctl.getProvince());
        createTeamRequest.setAddressCity(ctl.getCity());
        createTeamRequest.setPersonalSignature(ctl.getSignature());
        createTeamRequest.setIntroduction(ctl.getSimpleIntroduction());
        createTeamRequest.setApproveFlg(approveFlg);
        createTeamRequest.setClockFlg(clockFlg);
        createTeamRequest.setInviteCode(inviteCode);
        ArrayList<Material> arrayList = new ArrayList<>();
        arrayList.add(material);
        view.startLoading();
        model.compressJpeg(arrayList, new WeakViewCallback<BaseActivity2, List<Material>>((BaseActivity2) view) {
            @Override
            public void onSuccess(BaseActivity2 view, List<Material> data) {
                // An empty list leaves the head image address unset, but the team is still
                // created.
                if(data.size()>0){
                    createTeamRequest.setHeadImageAddress(data.get(0).getUrl());
                }
                startCreateTeam(createTeamRequest);
            }
        });
    }

    /**
     * On success it stops loading, opens the team details only for a positive id (null or 0 skips
     * that), sets RESULT_OK, finishes and toasts. On failure it stops loading and shows the
     * failure toast.
     */
    private void startCreateTeam(CreateTeamRequest createTeamRequest) {
        model.startCreateTeam(createTeamRequest,new WeakViewCallback<BaseActivity2, Long>((BaseActivity2) view) {
            @Override
            public void onSuccess(BaseActivity2 view, Long data) {
                view.stopLoading();
                if(data!=null&&data>0){
                    Tools.jumpCheckTeamDetailsActivity(view,data,true);
                }
                view.setResult(Activity.RESULT_OK);
                view.finish();
                ToastImp.makeText(view, view.getString(R.string.my_team_success)).show();
            }

            @Override
            public void onFailed(BaseActivity2 view, String msg) {
                super.onFailed(view, msg);
                view.stopLoading();
                ToastImp.makeText(view, view.getString(R.string.my_team_failed)).show();
            }
        });
    }

    /**
     * Requests fine and coarse location together; RxPermissions emits a single combined result,
     * and a refusal shows a toast and finishes the activity.
     */
    public void requestLocation(){
        new RxPermissions(((BaseActivity2) view).getActivity())
                .request(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastImp.makeText(((BaseActivity2) view).getActivity(), R.string.setting_permission).show();
                        ((BaseActivity2) view).finish();
                    } else {
                        onLocationPermissionGet();
                    }
                });
    }

    private void onLocationPermissionGet() {
        // With GPS off, a dialog either opens the system location settings (the -1 button),
        // started for a result with GPS_REQUEST_CODE, or finishes the activity.
        if (!Tools.isGpsOpened(((BaseActivity2) view).getActivity())) {
            new SimpleAlertDialog(view.getActivity())
                    .setText(view.getString(R.string.find_team_gps))
                    .setOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (-1 == which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                view.getActivity().startActivityForResult(intent, GPS_REQUEST_CODE);
                            } else {
                                ((BaseActivity2) view).finish();
                            }
                        }
                    })
                    .show();
        } else {
            onGpsGet();
        }
    }

    private void onGpsGet() {
        // Casts the view to CreateTeamFirstActivity, so it must be reached only from the
        // first-page paths that lead here.
        model.startLocation(new WeakViewCallback<CreateTeamFirstActivity, Location>((CreateTeamFirstActivity) view) {
            @Override
            public void onSuccess(CreateTeamFirstActivity view, Location data) {
                // Only province and city are copied into the BaiduLocation passed to the view.
                BaiduLocation baiduLocation = new BaiduLocation();
                baiduLocation.setProvince(data.getProvince());
                baiduLocation.setCity(data.getCity());
                view.setLocationInfo(baiduLocation);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Rechecks GPS after returning from settings; if it is still off, the activity finishes.
        if (GPS_REQUEST_CODE == requestCode) {
            if (Tools.isGpsOpened(((BaseActivity2) view).getActivity())) {
                onGpsGet();
            } else {
                ((BaseActivity2) view).finish();
            }
        }
    }

    public void settingTeamCover() {
        // The cropped image comes back later as an event_pick_img event handled in onEventReceive.
        PickActivity.startActivityByClipImg(view, CreateTeamFirstActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLocation(MessageWrap messageWrap) {
        // event_select_city carries the BaiduLocation chosen in the city popup;
        // EVENT_FIND_TEAM_REFRESH_LOCATION restarts the permission and GPS chain.
        if ("event_select_city".equals(messageWrap.getTag())) {
            BaiduLocation baiduLocation = (BaiduLocation) messageWrap.getObject();
            if(view instanceof CreateTeamFirstActivity){
                ((CreateTeamFirstActivity) view).setLocationInfo(baiduLocation);
            }
        } else if ("EVENT_FIND_TEAM_REFRESH_LOCATION".equals(messageWrap.getTag()) && view instanceof CreateTeamFirstActivity) {
            requestLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceive(MessageWrap messageWrap) {
        if (TextUtils.equals(messageWrap.getTag(), "event_pick_img")) {
            Object obj = messageWrap.getObject();
            // Payloads that are not a Material, or events arriving while another page is the view,
            // are ignored.
            if (obj instanceof Material &&(view instanceof CreateTeamFirstActivity)) {
                ((CreateTeamFirstActivity) view).setTeamCover((Material)obj);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNumber(MessageWrap messageWrap) {
        // Hands the code string to the second page through setVerifyCode.
        if (TextUtils.equals(messageWrap.getTag(), "event_auto_code")) {
            if(view instanceof CreateTeamSecondActivity){
                ((CreateTeamSecondActivity) view).setVerifyCode((String) messageWrap.getObject());
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBindInfo event) {
        LogUtils.i(""+event.mType);
        LogUtils.i(""+event.msg);
        if(event.bindinfo!=null){
            LogUtils.i(""+event.bindinfo.getPhone());
        }
        // 1001 shows or dismisses the phone dialog depending on whether bindinfo has a non-empty
        // phone; 1002 always treats the user as unbound; other types are ignored.
        switch (event.mType){
            case 1001:
                if(view instanceof CreateTeamFirstActivity){
                    if(event!=null&&event.bindinfo!=null&&!TextUtils.isEmpty(event.bindinfo.getPhone())){
                        ((CreateTeamFirstActivity) view).showPhoneDialog(true);
                    }else{
                        ((CreateTeamFirstActivity) view).showPhoneDialog(false);
                    }
                }
                break;
            case 1002:
                if(view instanceof CreateTeamFirstActivity){
                    ((CreateTeamFirstActivity) view).showPhoneDialog(false);
                }
                break;
            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventAccount event) {
        // Only mType 4 with mCode -1 marks the phone as bound, which dismisses the dialog if it is
        // open.
        if(event.mType==4&&event.mCode==-1&&view instanceof CreateTeamFirstActivity){
            ((CreateTeamFirstActivity) view).showPhoneDialog(true);
        }
    }
    @Override
    public void onDetach() {
        // Stops location updates before detaching, then unregisters to pair with the register call
        // in the constructor.
        LocationManager.getInstance().stop();
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
