/*
 * Builds the fixed item lists for the personal page: getHeadData returns the four header entries
 * with icons, and getData returns the six settings rows with icon 0. Each call returns a new
 * ArrayList in display order. Each item is a SettingBean made from a Constants.Setting key, a
 * localized title, an icon resource and four further int arguments, most of them View visibility
 * constants, which the SettingBean constructor interprets.
 */
package com.tordaren.sport.rujun.common;

import android.view.View;

import com.tordaren.library.common.data.Constants;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.setting.SettingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人 相关的设置代码
 */

public class SettingInitUtil {

    /**
     * 获取首页头数据
     *
     * @return
     */
    public static List<SettingBean> getHeadData() {
        List<SettingBean> data = new ArrayList<>();
        SettingBean bean = new SettingBean(Constants.Setting.MY_COIN, HYApp.getInstance().getString(R.string.hy_mine_my_integral), R.mipmap.my_icon_integral, 0, 0, View.GONE, View.GONE);
        data.add(bean);

        bean = new SettingBean(Constants.Setting.COMMUNITY, HYApp.getInstance().getString(R.string.hy_mine_community), R.mipmap.my_icon_community, 0, 0, View.GONE, View.GONE);
        data.add(bean);

        bean = new SettingBean(Constants.Setting.LOC_QUESTIONNAIRE, HYApp.getInstance().getString(R.string.hy_mine_questionnaire), R.mipmap.my_icon_questionnaire, 0, 0, View.GONE, View.GONE);
        data.add(bean);

        // This is the only header entry that differs in the last four arguments: it passes
        // View.GONE (8) in the fifth position and View.VISIBLE (0) in the sixth, where the other
        // three pass 0 and View.GONE.
        bean = new SettingBean(Constants.Setting.WATCH_PAN, HYApp.getInstance().getString(R.string.hy_mine_dial), R.mipmap.my_icon_dial, 0, View.GONE, View.VISIBLE, View.GONE);
        data.add(bean);

        return data;
    }
    public static List<SettingBean> getData() {
        List<SettingBean> data = new ArrayList<>();
        SettingBean bean = new SettingBean(Constants.Setting.LOC_SPORT_SETTING, HYApp.getInstance().getString(R.string.hy_mine_sports), 0, 0, View.VISIBLE, View.GONE, View.GONE);
        data.add(bean);

        // Unlike the neighbouring rows, this one has 0 in the fifth position and View.VISIBLE in
        // the sixth.
        bean = new SettingBean(Constants.Setting.LOC_WATCH_SETTING, HYApp.getInstance().getString(R.string.hy_mine_watch_set), 0, 0, 0, View.VISIBLE, View.GONE);
        data.add(bean);

        bean = new SettingBean(Constants.Setting.LOC_WECHAT, HYApp.getInstance().getString(R.string.hy_mine_wechat), 0, 0, View.VISIBLE,View.GONE, View.GONE);
        data.add(bean);

        bean = new SettingBean(Constants.Setting.LOC_PRODUCT_SUPPORT, HYApp.getInstance().getString(R.string.hy_setting_product_support), 0, 0, View.VISIBLE, View.GONE,View.GONE);
        data.add(bean);

       bean = new SettingBean(Constants.Setting.ABOUT_JTOUR, HYApp.getInstance().getString(R.string.hy_mine_about_heyou), 0, 0, View.VISIBLE, View.GONE, View.GONE);
        data.add(bean);

        // The last row passes View.GONE in all three visibility positions, so it is the only row
        // with no VISIBLE flag.
        bean = new SettingBean(Constants.Setting.LOC_SETTING, HYApp.getInstance().getString(R.string.hy_setting_setting), 0, 0, View.GONE, View.GONE, View.GONE);
        data.add(bean);

        return data;
    }
}
