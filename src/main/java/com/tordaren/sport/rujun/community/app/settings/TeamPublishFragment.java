/*
 * Runs the form for publishing a team event: topic, location, start and stop times, a pin switch,
 * content, and a background image. Taps on the image and on location go to the presenter, which
 * later supplies values through setupBackGroundMaterial and setupLocation. Each edit, time pick or
 * supplied value runs check(), and check() turns the shared right-hand action on or off. getEvents
 * then builds a TeamEvents from the current fields.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.BaiduPoi;
import com.tordaren.sport.rujun.community.beans.IPoi;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.utils.Callback3;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.BottomTimePickerDialog;

public class TeamPublishFragment extends TeamSettingsBaseFragment implements View.OnClickListener, TextWatcher, Callback3<BottomTimePickerDialog, String> {
    private ImageView team_publish_bg;
    private View team_publish_bg_tip;
    private EditText team_publish_topic;
    private TextView team_publish_location;
    private TextView team_publish_time_start_select;
    private TextView team_publish_time_stop_select;
    private Switch team_publish_time_top;
    private EditText team_publish_content;
    /**
     * Stays null until setupBackGroundMaterial runs, and getEvents relies on it being set.
     */
    private Material material;
    private IPoi poi;
    /**
     * Both pickers are created on first use and then reused. Each one reports back through this
     * fragment's callback().
     */
    private BottomTimePickerDialog startTimePickerDialog;
    private BottomTimePickerDialog stopTimePickerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_team_publish, null);
        team_publish_bg = (ImageView) contentView.findViewById(R.id.team_publish_bg);
        team_publish_bg_tip = contentView.findViewById(R.id.team_publish_bg_tip);
        team_publish_topic = (EditText) contentView.findViewById(R.id.team_publish_topic);
        team_publish_location = (TextView) contentView.findViewById(R.id.team_publish_location);
        team_publish_time_start_select = (TextView) contentView.findViewById(R.id.team_publish_time_start_select);
        team_publish_time_stop_select = (TextView) contentView.findViewById(R.id.team_publish_time_stop_select);
        team_publish_time_top = (Switch) contentView.findViewById(R.id.team_publish_time_top);
        team_publish_content = (EditText) contentView.findViewById(R.id.team_publish_content);
        team_publish_bg.setOnClickListener(this);
        team_publish_bg_tip.setOnClickListener(this);
        team_publish_location.setOnClickListener(this);
        team_publish_time_start_select.setOnClickListener(this);
        team_publish_time_stop_select.setOnClickListener(this);
        team_publish_topic.addTextChangedListener(this);
        team_publish_content.addTextChangedListener(this);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            // The form starts empty, so the action starts disabled and grey.
            presenter.setRightText(false, Color.parseColor("#7c7c7c"));
        }
    }

    @Override
    protected String getNavigationRightText() {
        return getString(R.string.preview_done);
    }

    @Override
    protected String getNavigationTitle() {
        return getString(R.string.team_settings_publish);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.team_publish_bg_tip || id == R.id.team_publish_bg) {
            if (presenter != null) {
                // The tip and the image both forward team_publish_bg, so the presenter sees a
                // single id whichever one was tapped.
                presenter.onClick(team_publish_bg);
            }
        } else if (id == R.id.team_publish_location) {
            if (presenter != null) {
                presenter.onClick(v);
            }
        } else if (id == R.id.team_publish_time_start_select) {
            if (startTimePickerDialog == null) {
                startTimePickerDialog = new BottomTimePickerDialog(getContext());
                startTimePickerDialog.setCallback2(this);
            }
            startTimePickerDialog.show();
        } else if (id == R.id.team_publish_time_stop_select) {
            if (stopTimePickerDialog == null) {
                stopTimePickerDialog = new BottomTimePickerDialog(getContext());
                stopTimePickerDialog.setCallback2(this);
            }
            stopTimePickerDialog.show();
        }
    }

    /**
     * Expects a non-null material, because its URL is read at once. Hides the tip once an image is
     * shown.
     */
    public void setupBackGroundMaterial(Material material) {
        this.material = material;
        Tools.displayImage(team_publish_bg, material.getUrl());
        team_publish_bg_tip.setVisibility(View.GONE);
        check();
    }

    public void setupLocation(IPoi poi) {
        this.poi = poi;
        // A null poi clears the text, and the check that follows then disables the action.
        team_publish_location.setText(poi == null ? "" : poi.poiName());
        check();
    }

    private void check() {
        boolean enable = true;
        String topic = team_publish_topic.getText().toString();
        String startTime = team_publish_time_start_select.getText().toString();
        String stopTime = team_publish_time_stop_select.getText().toString();
        String context = team_publish_content.getText().toString();
        // The action is enabled only when topic, both times and content are all non-empty, the
        // content is under 1000 characters, and both an image and a location are set. For example,
        // 999 characters passes and 1000 fails. The pin switch plays no part in this.
        if (TextUtils.isEmpty(topic) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(stopTime) || TextUtils.isEmpty(context) || context.length() >= 1000 || material == null || poi == null) {
            enable = false;
        }
        // This runs on every check, so the toast repeats with each edit while the content stays at
        // 1000 or more characters.
        if (!TextUtils.isEmpty(context) && context.length() >= 1000) {
            ToastUtil.toastShow(getActivity(), getString(R.string.team_publish_content_toast));
        }
        if (presenter != null) {
            // Enabled shows as orange (#FC491A), disabled as grey (#7c7c7c).
            presenter.setRightText(enable, Color.parseColor(enable ? "#FC491A" : "#7c7c7c"));
        }
    }

    /**
     * Dereferences material, so it must be called only after an image is set. check() keeps the
     * action disabled until that happens.
     */
    public TeamEvents getEvents() {
        TeamEvents activity = new TeamEvents();
        activity.setActiveImgAddress(material.getUrl());
        // The address is the displayed location text, meaning the poi name, or an empty string
        // after a null poi.
        activity.setActiveAddress(team_publish_location.getText().toString());
        activity.setActiveDesc(team_publish_content.getText().toString());
        activity.setActiveFromTime(team_publish_time_start_select.getText().toString());
        activity.setActiveEndTime(team_publish_time_stop_select.getText().toString());
        // The pin state is sent as "Y" or "N".
        activity.setIsTop(team_publish_time_top.isChecked() ? "Y" : "N");
        // Coordinates are copied only from a BaiduPoi. Any other IPoi leaves lat and lon unset on
        // the event.
        if (poi instanceof BaiduPoi) {
            activity.setLat(((BaiduPoi) poi).getLat());
            activity.setLon(((BaiduPoi) poi).getLon());
        }
        activity.setSubject(team_publish_topic.getText().toString());
        activity.setTeamId(team.getTeamIdByI());
        return activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        check();
    }

    public Material getMaterial() {
        return material;
    }

    @Override
    public void callback(BottomTimePickerDialog bottomTimePickerDialog, String s) {
        // The dialog that fired is matched against each picker field, so each time value lands in
        // the field its picker was made for.
        if (bottomTimePickerDialog.equals(startTimePickerDialog)) {
            team_publish_time_start_select.setText(s);
        } else if (bottomTimePickerDialog.equals(stopTimePickerDialog)) {
            team_publish_time_stop_select.setText(s);
        }
        check();
    }

    @Override
    public void onDetach() {
        // The pickers are dismissed before detaching, so neither stays shown once the fragment is
        // gone.
        if (startTimePickerDialog != null) {
            startTimePickerDialog.dismiss();
        }
        if (stopTimePickerDialog != null) {
            stopTimePickerDialog.dismiss();
        }
        super.onDetach();
    }
}
