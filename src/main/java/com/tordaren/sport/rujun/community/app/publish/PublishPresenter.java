/*
 * Drives the publish screen. publish gathers the text, team event or team id, location, mentioned
 * users, visibility and sport record into one DynamicRequest; if media is attached it is
 * compressed through the model first, then realPublish sends the request and closes the activity
 * on success. The presenter is also the text watcher of the input, so a newly typed @ opens the
 * friend picker, or a hint dialog when the visibility is ONLY. When the sport list loads, the
 * entry matching the sport given to setPublishSport is checked and handed to the view, so
 * setPublishSport must be called before that load to take effect.
 */
package com.tordaren.sport.rujun.community.app.publish;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.app.firend.FriendActivity;
import com.tordaren.sport.rujun.community.beans.BaiduPoi;
import com.tordaren.sport.rujun.community.beans.IPoi;
import com.tordaren.sport.rujun.community.beans.IRefreshListView;
import com.tordaren.sport.rujun.community.beans.ISport;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.WhoCanSeeItem;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.DynamicRequest;
import com.tordaren.sport.rujun.community.beans.imp.ResponseSport;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;
import com.tordaren.sport.rujun.community.widget.ToastImp;

import java.util.ArrayList;
import java.util.List;

public class PublishPresenter extends RefreshListPresenter<PublishActivity, PublishModel, ResponseSport> implements TextWatcher {
    /**
     * Text length seen at the previous afterTextChanged, so only growth of the text counts as
     * typing and a deletion that leaves @ at the end does not reopen the picker.
     */
    int lastLen;
    /**
     * Compared field by field in onInternalSuccessCompat, where it is cast to ResponseSport, so
     * any non-null value set here must be one.
     */
    private ISport publishSport;

    public PublishPresenter(PublishActivity view, PublishModel model) {
        super(view, model);
    }

    /**
     * Builds one DynamicRequest from the inputs. If materials are attached they are compressed
     * first, and the request is sent from that callback. The loading state started here is stopped
     * in realPublish's callbacks, or when compression fails.
     */
    public void publish(int dynamicType, String content, ArrayList<Material> materialList
            , ITeamEvents teamEvents, ISport sport
            , IPoi poi, List<IUser> noticeUsers, WhoCanSeeItem whoCanSeeItem, ArrayList<BaseTeamInfo> checkedTeams) {
        // Stays 0 when there is no TeamEvents and the type is 2 or lower.
        int teamId = 0;
        if (teamEvents instanceof TeamEvents) {
            teamId = (int) ((TeamEvents) teamEvents).getTeamId();
        } else if (dynamicType > 2) {
            // without team events, a type above 2 is taken as the team id and posted as type 2
            teamId = dynamicType;
            dynamicType = 2;
        }

        final DynamicRequest dynamicRequest = new DynamicRequest();
        dynamicRequest.setDynamicType(dynamicType);
        dynamicRequest.setTeamId(new Long(teamId));
        if (teamEvents instanceof TeamEvents) {
            dynamicRequest.setActiveId(((TeamEvents) teamEvents).getTeamActiveId());
        }
        dynamicRequest.setContent(content);
        // The INVISIBLE location and any non-Baidu poi leave all address and coordinate fields
        // unset.
        if (poi instanceof BaiduPoi && !poi.equals(BaiduPoi.INVISIBLE)) {
            BaiduPoi baiduPoi = (BaiduPoi) poi;
            dynamicRequest.setAddressCity(baiduPoi.getAddressCity());
            dynamicRequest.setAddressProvince(baiduPoi.getAddressProvince());
            dynamicRequest.setAddressPlace(baiduPoi.poiName());
            dynamicRequest.setLat(baiduPoi.getLat());
            dynamicRequest.setLon(baiduPoi.getLon());
        }
        if (noticeUsers != null && !noticeUsers.isEmpty()) {
            // Mentioned user ids are joined with @ and the trailing separator is cut, so users 7
            // and 9 give "7@9".
            StringBuilder sb = new StringBuilder();
            for (IUser user : noticeUsers) {
                sb.append(user.getUserIdByI()).append("@");
            }
            if (!TextUtils.isEmpty(sb)) {
                sb.deleteCharAt(sb.length() - 1);
            }
            dynamicRequest.setNoticeUserids(sb.toString());
        }
        // A null visibility is sent as the PUBLIC level.
        dynamicRequest.setViewType(whoCanSeeItem == null ? WhoCanSeeItem.PUBLIC.level() : whoCanSeeItem.level());
        // Team ids are sent only for PART with at least one team; every other level sends no team
        // list.
        if (WhoCanSeeItem.PART.equals(whoCanSeeItem) && checkedTeams != null && !checkedTeams.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (BaseTeamInfo team : checkedTeams) {
                sb.append(team.getTeamIdByI()).append("@");
            }
            if (!TextUtils.isEmpty(sb)) {
                sb.deleteCharAt(sb.length() - 1);
            }
            dynamicRequest.setTeamIds(sb.toString());
        }
        if (sport instanceof ResponseSport) {
            ResponseSport rs = (ResponseSport) sport;
            dynamicRequest.setSportDays(rs.getSportDays());
            dynamicRequest.setSportTime(rs.getSportTime());
            dynamicRequest.setSportDistance(String.valueOf(rs.getSportDistance()));
            dynamicRequest.setSportRecodId(String.valueOf(rs.getSportRecodId()));
            dynamicRequest.setSportTimeTotal(rs.getSportTimeTotal());
            dynamicRequest.setSportType(rs.getSportType());
        }

        // Loading starts before either branch, and each success or failure callback below stops
        // it.
        view.startLoading();
        if (materialList != null && !materialList.isEmpty()) {
            model.compressJpeg(materialList, new WeakViewCallback<PublishActivity, List<Material>>(view) {
                @Override
                public void onSuccess(PublishActivity view, List<Material> materialList) {
                    StringBuilder url = new StringBuilder();
                    StringBuilder sizes = new StringBuilder();
                    // The media type comes from the first material alone, so a mixed list is
                    // labelled by its first item, and an empty callback list would make get(0)
                    // throw.
                    dynamicRequest.setContentMediaType(String.valueOf(materialList.get(0).getMaterialType().type()));
                    for (Material material : materialList) {
                        url.append(material.getUrl()).append("@");
                        // Each size is a "width,height" pair joined by @, so images of 640x480 and
                        // 800x600 give "640,480@800,600".
                        sizes.append(material.getWidth()).append(",")
                                .append(material.getHeight()).append("@");
                    }
                    if (!TextUtils.isEmpty(url)) {
                        url.deleteCharAt(url.length() - 1);
                    }
                    dynamicRequest.setUrls(url.toString());
                    if (!TextUtils.isEmpty(sizes)) {
                        sizes.deleteCharAt(sizes.length() - 1);
                    }
                    dynamicRequest.setMediaSizes(sizes.toString());

                    realPublish(dynamicRequest);
                }

                @Override
                public void onFailed(PublishActivity view, String msg) {
                    super.onFailed(view, msg);
                    view.stopLoading();
                    ToastImp.makeText(view, view.getString(R.string.publish_failed)).show();
                }
            });
        } else {
            realPublish(dynamicRequest);
        }
    }

    private void realPublish(DynamicRequest dynamicRequest) {
        model.dynamicPublish(dynamicRequest, new WeakViewCallback<PublishActivity, Object>(view) {
            @Override
            public void onSuccess(PublishActivity view, Object o) {
                view.stopLoading();
                // The screen is closed on success; the toast still uses the finishing activity as
                // its context.
                view.finish();
                ToastImp.makeText(view, view.getString(R.string.publish_success)).show();
            }

            @Override
            public void onFailed(PublishActivity view, String msg) {
                super.onFailed(view, msg);
                view.stopLoading();
                ToastImp.makeText(view, view.getString(R.string.publish_failed)).show();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int sLen = s.length();
        // Only growth is checked and only the last character is read, so an @ typed in the middle
        // of the text or pasted with other text does not open the picker.
        if (sLen > 0 && sLen > lastLen) {
            // a newly typed @ opens the friend picker
            char lastC = s.charAt(s.length() - 1);
            if ('@' == lastC) {
                // needBackspace is true here so the typed @ can be removed when mentioning is
                // refused or handled by the picker.
                checkAnd2FriendActivity(view.getWhoCanSee(), true);
            }
        }
        lastLen = sLen;
    }

    public void checkAnd2FriendActivity(WhoCanSeeItem whoCanSee) {
        checkAnd2FriendActivity(whoCanSee, false);
    }

    public void checkAnd2FriendActivity(WhoCanSeeItem whoCanSee, boolean needBackspace) {
        // With ONLY visibility no one can be mentioned, so a hint dialog is shown instead of the
        // picker and a typed @ is deleted at once.
        if (WhoCanSeeItem.ONLY.equals(whoCanSee)) {
            SimpleAlertDialog simpleAlertDialog = new SimpleAlertDialog(view);
            simpleAlertDialog.setTitle(view.getString(R.string.alert_dialog_hint));
            simpleAlertDialog.setText(view.getString(R.string.publish_secret_who_can_see));
            simpleAlertDialog.ignoreNegativeBtn();
            simpleAlertDialog.show();
            if (needBackspace) {
                view.backspace();
            }
        } else {
            Bundle bundle = new Bundle();
            // The flag travels to FriendActivity, which is started with request code 103, so the
            // result handler can tell whether an @ was typed.
            bundle.putBoolean("needBackspace", needBackspace);
            Tools.startActivityForResult(view, FriendActivity.class, 103, bundle);
        }
    }

    @Override
    public void onInternalSuccessCompat(IRefreshListView refreshListView, List data, boolean isLoadMore) {
        if (publishSport != null) {
            // The first entry with the same sport type, total time and distance is checked and
            // sent to the view, and the loop stops there.
            for (int i = 0; i < data.size(); i++) {
                Object item = data.get(i);
                if (item instanceof ResponseSport) {
                    if (((ResponseSport) publishSport).getSportType() == ((ResponseSport) item).getSportType() &&
                            ((ResponseSport) publishSport).getSportTimeTotal() == ((ResponseSport) item).getSportTimeTotal() &&
                            ((ResponseSport) publishSport).getSportDistance() == ((ResponseSport) item).getSportDistance()) {
                        ISport sport = (ISport) item;
                        sport.setChecked(true);
                        view.onSportNoteSetup(sport);
                        break;
                    }
                }
            }
        }
        // Runs after the marking so the list handed on already carries the checked entry.
        super.onInternalSuccessCompat(refreshListView, data, isLoadMore);
    }

    public void setPublishSport(ISport sport) {
        this.publishSport = sport;
    }
}
