/*
 * A header view for a team detail screen that inflates its layout into itself and fills in the
 * team's icon, name, location with id, creation date, member count and introduction from a
 * BaseTeamInfo. Every constructor calls init, so the child views are bound whichever constructor
 * code or the layout inflater uses, and setData only writes values into them.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.utils.Tools;

public class TeamDetailsHeadView extends LinearLayout {
	private AppCompatImageView team_item_icon;
	private TextView tv_address_hot;
	private TextView tv_found_time;
	private TextView tv_introduce;
	private TextView tv_number;
	private TextView tv_team_name;

	public TeamDetailsHeadView(Context context) {
		super(context);
		init(context);
	}

	public TeamDetailsHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TeamDetailsHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// attachToRoot true adds the layout's views as children of this LinearLayout, which lets
		// the findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.team_details_head_layout, this, true);
		team_item_icon = (AppCompatImageView) findViewById(R.id.team_item_icon);
		tv_team_name = (TextView) findViewById(R.id.tv_team_name);
		tv_address_hot = (TextView) findViewById(R.id.tv_address_hot);
		tv_found_time = (TextView) findViewById(R.id.tv_found_time);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_introduce = (TextView) findViewById(R.id.tv_introduce);
	}


	public void setData(BaseTeamInfo itemData) {
		Tools.displayImage(team_item_icon, itemData.getHeadImageAddress());
		tv_team_name.setText(itemData.getTeamName());
		// Output is the province, a space, the city, then a bar and the team id, e.g. "ProvinceA
		// CityB | 42".
		tv_address_hot.setText(String.format("%s %s | %s", itemData.getAddressProvince(), itemData.getAddressCity(), itemData.getTeamId()));
		tv_found_time.setText(itemData.getCreateDate());
		String str_join_person = getResources().getString(R.string.join_person);
		// The join_person string resource serves as the format pattern and receives the count
		// after Tools.convertCount has converted it.
		tv_number.setText(String.format(str_join_person, Tools.convertCount(itemData.getUserCount())));
		tv_introduce.setText(itemData.getIntroduction());
	}
}
