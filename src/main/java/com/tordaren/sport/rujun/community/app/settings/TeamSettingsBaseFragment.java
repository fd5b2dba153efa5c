/*
 * Base for the team settings screens. A static factory builds a subclass by reflection and injects
 * the shared presenter and team, and that presenter is handed back to the list base class. Once
 * the view exists, the fragment registers itself with the presenter and pushes the subclass's
 * navigation title and right-hand text. Helpers append settings rows, spacer blocks and inset
 * dividers to a caller's container, and every row's clicks go to the presenter.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListFragment;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class TeamSettingsBaseFragment extends RefreshListFragment<IUser, TeamSettingsPresenter> implements ISettingsFragment {

    protected TeamSettingsPresenter presenter;
    protected ITeam team;

    /**
     * cls needs a public no-argument constructor. If reflection throws, the stack trace is printed
     * and null is returned, so the caller gets no fragment. Several fragments built this way can
     * share the same presenter instance.
     */
    public static <F extends TeamSettingsBaseFragment> F newInstance(Class<F> cls, TeamSettingsPresenter presenter, ITeam team)
    {
        try {
            F f = cls.newInstance();
            f.setPresenter(presenter);
            f.setTeam(team);
            return f;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setPresenter(TeamSettingsPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void setTeam(ITeam team) {
        this.team = team;
    }

    @Override
    protected TeamSettingsPresenter newPresenter() {
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d("" + this.getClass().getSimpleName());
        // Without a presenter, registration and navigation text are skipped. The abstract getters
        // are only called here, after the view exists, so subclasses may use getString in them.
        if(this.presenter != null)
        {
            presenter.onFragmentCreated(this);
            presenter.setTitle(getNavigationTitle());
            presenter.setRightText(getNavigationRightText());
        }
    }

    protected abstract String getNavigationTitle();

    protected abstract String getNavigationRightText();

    /**
     * No adapter or refresh layout is provided; TeamSettingsFragment adds its rows straight into a
     * LinearLayout instead.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        return null;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    /**
     * Inflates one row and appends it to container. An empty value hides the value text and an
     * empty key becomes a blank label. An empty icon hides the image; otherwise the icon is loaded
     * with radius argument 5. showLine toggles the row's bottom line. Example: key "Name", value
     * null, icon null, showLine true gives a label-only row with its line shown. Clicks go to the
     * presenter, which is null if none was injected.
     */
    protected View newItem(ViewGroup container, String key, String value, String icon, boolean showLine)
    {
        View item_content = getLayoutInflater().inflate(R.layout.team_settings_item_layout, null);
        TextView team_settings_item_key = (TextView) item_content.findViewById(R.id.team_settings_item_key);
        TextView team_settings_item_value = (TextView) item_content.findViewById(R.id.team_settings_item_value);
        ImageView team_settings_item_img = (ImageView) item_content.findViewById(R.id.team_settings_item_img);
        team_settings_item_value.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        team_settings_item_key.setText(TextUtils.isEmpty(key) ? "" : key);
        team_settings_item_value.setText(TextUtils.isEmpty(value) ? "" : value);
        if(TextUtils.isEmpty(icon))
        {
            team_settings_item_img.setVisibility(View.GONE);
        }else {
            team_settings_item_img.setVisibility(View.VISIBLE);
            Tools.displayImageRound(team_settings_item_img, icon, 5);
        }

        item_content.findViewById(R.id.team_settings_item_line).setVisibility(showLine ? View.VISIBLE : View.GONE);

        container.addView(item_content);
        item_content.setOnClickListener(presenter);

        return item_content;
    }

    protected void newLine(ViewGroup container)
    {
        // Empty, uncoloured full-width block, R.dimen.y10 tall, used as vertical spacing between
        // groups of rows.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        container.addView(frameLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.y10)));
    }

    protected void newLine2(ViewGroup container)
    {
        // Thin coloured divider, R.dimen.y1 tall, inset on both sides by R.dimen.x12 so it does
        // not reach the container edges.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setBackgroundColor(Color.parseColor("#242424"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.y1));
        layoutParams.leftMargin = layoutParams.rightMargin = container.getResources().getDimensionPixelSize(R.dimen.x12);
        container.addView(frameLayout, layoutParams);
    }
}
