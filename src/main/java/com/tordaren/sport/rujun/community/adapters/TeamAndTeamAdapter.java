/*
 * Renders team comparison rows: an icon, the name, a count followed by a localised suffix, and
 * three stat cells for kilometres, minutes and kilocalories. Every stat cell is built the same
 * way. Tools.htmlTagConvertStr wraps the value and the unit in two colour tags, with a line break
 * before the unit. Html.fromHtml then turns that markup into styled text, so the value and the
 * unit sit on two lines.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

public class TeamAndTeamAdapter extends BaseQuickAdapter<ITeam, BaseViewHolder> {

    public TeamAndTeamAdapter(List data) {
        super(R.layout.item_team_and_team_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ITeam item) {

        ImageView iconIv = helper.getView(R.id.team_item_icon);
        Tools.displayImage(iconIv, item.getIcon());

        helper.setText(R.id.team_item_name, item.getName());

        // The count goes through Tools.convertCountByW, and the team_and_team_count string is
        // appended directly after it with no separator.
        helper.setText(R.id.team_item_count, Tools.convertCountByW(item.count())+mContext.getString(R.string.team_and_team_count));

        long date2dateKm = item.team2teamKm();
        long date2dateMin = item.team2teamMin();
        long date2dateKcal = item.team2teamKcal();

        TextView team2teamKm = helper.getView(R.id.team2teamKm);
        String teamFromKmTempStr = Tools.htmlTagConvertStr(new Tools.HtmlTag("#dbdbdb", Tools.convertDistanceByWeekly(date2dateKm)),
                new Tools.HtmlTag("#7c7c7c", "<br />km"));
        Spanned team2teamKmHtml = Html.fromHtml(teamFromKmTempStr);
        // This cell is set on the TextView directly; the two cells below go through the helper,
        // which sets the text the same way.
        team2teamKm.setText(team2teamKmHtml);

        String team2teamMinTempStr = Tools.htmlTagConvertStr(new Tools.HtmlTag("#dbdbdb", Tools.convertDurationByWeekly(date2dateMin)),
                new Tools.HtmlTag("#7c7c7c", "<br />min"));
        Spanned team2teamMinHtml = Html.fromHtml(team2teamMinTempStr);
        helper.setText(R.id.team2teamMin, team2teamMinHtml);

        // Kilocalories are shown as the raw long value, while distance and duration go through
        // their weekly converters.
        String team2teamkcalTempStr = Tools.htmlTagConvertStr(new Tools.HtmlTag("#dbdbdb", String.valueOf(date2dateKcal)),
                new Tools.HtmlTag("#7c7c7c", "<br />kcal"));
        Spanned team2teamkcalHtml = Html.fromHtml(team2teamkcalTempStr);
        helper.setText(R.id.team2teamkcal, team2teamkcalHtml);
    }
}
