/*
 * Builds the team settings page as a vertical list of rows whose content depends on the viewer's
 * level in the team. onCreateView inflates the root and keeps its LinearLayout. setup clears that
 * layout and picks one of three builders, each stacking rows, spacers, dividers and action texts
 * through the base class helpers. Rows built from a string resource take that resource id as their
 * view id, which is how updateValue and updateIcon find them again later.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ILocation;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.Level;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.utils.Tools;

public class TeamSettingsFragment extends TeamSettingsBaseFragment {

    private View contentView;
    private LinearLayout team_settings_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The layout reference kept here is what every builder appends
        // to, so setup must not run before onCreateView.
        contentView = getLayoutInflater().inflate(R.layout.fragment_team_settings, null);
        team_settings_layout = (LinearLayout) contentView.findViewById(R.id.team_settings_layout);
        return contentView;
    }

    public void setup(ITeam mTeam)
    {
        // Clearing first lets setup run again with fresh team data without duplicating rows. Only
        // HEAD and COACH are matched; any other level, including null, gets the member layout.
        team_settings_layout.removeAllViews();
        Level level = mTeam.getLevel();
        if(Level.HEAD.equals(level))
        {
            setupHeadView(mTeam);

        }else if(Level.COACH.equals(level))
        {
            setupCoachView(mTeam);
        }else {
            setupMemberView(mTeam);
        }
    }

    public void setupHeadView(ITeam mTeam)
    {
        // This is the full editable list for the head, in four groups. The first group has the
        // icon, name, region, signature and description. The second has the notice, publish,
        // verification and invite rows, and the third has manage and remove. The last holds the
        // exit and dissolve texts, separated by an inset divider.
        String num = mTeam.getNum();
        ILocation location = mTeam.getLocation();
        // The number row is built from an already formatted string, so it gets no automatic id.
        // Its id is set by hand and its entry view is hidden. It is created with showLine false.
        View item = newItem(getString(R.string.team_settings_num, num));
        item.findViewById(R.id.team_settings_item_entry).setVisibility(View.GONE);
        item.setId(R.string.team_settings_num);
        newLine();
        newIconItem(R.string.team_settings_icon, mTeam.getIcon());
        newItem(R.string.team_settings_name, mTeam.getName());
        // Province and city are joined with no separator, so "Zhejiang" and "Hangzhou" give
        // "ZhejiangHangzhou". location must not be null.
        newItem(R.string.team_settings_region, location.getProvince() + location.getCity());
        newItem(R.string.team_settings_signature, mTeam.getSignature());
        newItem(R.string.team_settings_description, mTeam.getDescription());
        newLine();
        newItem(R.string.team_settings_notice, mTeam.getNotice());
        newItem(R.string.team_settings_publish);
        newItem(R.string.team_settings_verification, mTeam.getVerification());
        newItem(R.string.team_settings_invite, false);
        newLine();
        newItem(R.string.team_settings_manage);
        newItem(R.string.team_settings_remove);
        newLine();
        newText(R.string.team_settings_exit);
        newLine2(team_settings_layout);
        newText(R.string.team_settings_dissolve_exit);
    }

    public void setupCoachView(ITeam mTeam)
    {
        // Coaches see the read-only header, then the invite, remove-member and exit entries, each
        // in its own group with its line hidden.
        setupMemberHead(mTeam);
        newLine();
        newItem(R.string.team_settings_invite, false);
        newLine();
        newItem(R.string.team_settings_remove, false);
        newLine();
        newText(R.string.team_settings_exit);
    }

    public void setupMemberView(ITeam mTeam)
    {
        // Members get the same header and groups as coaches, without the remove row.
        setupMemberHead(mTeam);
        newLine();
        newItem(R.string.team_settings_invite, false);
        newLine();
        newText(R.string.team_settings_exit);
    }

    private void setupMemberHead(ITeam mTeam)
    {
        // Read-only header card with name, formatted number, signature and round icon; an empty
        // name or signature shows as blank text. Unlike newItem rows, it gets no id and no click
        // listener.
        View content = getLayoutInflater().inflate(R.layout.team_settings_member_head, null);
        TextView team_settings_member_head_name = (TextView) content.findViewById(R.id.team_settings_member_head_name);
        TextView team_settings_member_head_num = (TextView) content.findViewById(R.id.team_settings_member_head_num);
        TextView team_settings_member_head_signature = (TextView) content.findViewById(R.id.team_settings_member_head_signature);
        ImageView team_settings_member_head_icon = (ImageView) content.findViewById(R.id.team_settings_member_head_icon);
        String name = mTeam.getName();
        String num = mTeam.getNum();
        String signature = mTeam.getSignature();
        team_settings_member_head_name.setText(TextUtils.isEmpty(name) ? "" : name);
        team_settings_member_head_num.setText(getString(R.string.team_settings_num, num));
        team_settings_member_head_signature.setText(TextUtils.isEmpty(signature) ? "" : signature);
        Tools.displayImageRound(team_settings_member_head_icon, mTeam.getIcon(), getResources().getDimensionPixelSize(R.dimen.x5));
        team_settings_layout.addView(content);
    }

    /**
     * Overload defaults: the String form gives no line and no id, while the int forms show the
     * line unless told otherwise.
     */
    private View newItem(String key)
    {
        return newItem(key, null, null, false);
    }

    private View newItem(int key)
    {
        return newItem(key, null, null, true);
    }

    private View newItem(int key, boolean showLine)
    {
        return newItem(key, null, null, showLine);
    }

    private View newItem(int key, String value)
    {
        return newItem(key, value, null, true);
    }

    private View newIconItem(int key, String icon)
    {
        return newItem(key, null, icon, true);
    }

    private View newItem(int key, String value, String icon, boolean showLine)
    {
        // Uses the string resource id as the view id, so later lookups by the same R.string
        // constant reach this row.
        View v = newItem(getString(key), value, icon, showLine);
        v.setId(key);
        return v;
    }

    private View newItem(String key, String value, String icon, boolean showLine)
    {
        return newItem(team_settings_layout, key, value, icon, showLine);
    }

    private void newLine()
    {
        newLine(team_settings_layout);
    }


    private void newText(int key)
    {
        // Full-width, centred action text at the standard row height, with fixed text and
        // background colours. Like newItem rows, its id is its string resource and its clicks go
        // to the presenter.
        TextView textView = new TextView(getActivity());
        textView.setText(key);
        textView.setTextColor(Color.parseColor("#FC491A"));
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.parseColor("#121212"));
        team_settings_layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.team_settings_item_layout_height)));
        textView.setId(key);
        textView.setOnClickListener(presenter);
    }

    public void updateValue(int key, String value)
    {
        // The row with id key must already exist inside contentView, or findViewById returns null
        // here. The name and region rows are built only by setupHeadView. The same rule as newItem
        // applies: an empty value hides the text.
        TextView v = (TextView) contentView.findViewById(key).findViewById(R.id.team_settings_item_value);
        v.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        v.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    public void updateTeamName(String name)
    {
        updateValue(R.string.team_settings_name, name);
    }

    public void updateRegion(String region)
    {
        updateValue(R.string.team_settings_region, region);
    }

    @Override
    protected String getNavigationTitle() {
        return getString(R.string.team_settings);
    }

    @Override
    protected String getNavigationRightText() {
        // Returns null, so no right-hand navigation text is supplied.
        return null;
    }

    public void updateIcon(Material material) {
        // Reloads only the icon row, which only setupHeadView builds. It uses the material's URL,
        // such as the one set by TeamSettingsModel.uploadFile, with the same radius argument 5 as
        // newItem.
        ImageView v = (ImageView) contentView.findViewById(R.string.team_settings_icon).findViewById(R.id.team_settings_item_img);
        Tools.displayImageRound(v, material.getUrl(), 5);
    }
}
