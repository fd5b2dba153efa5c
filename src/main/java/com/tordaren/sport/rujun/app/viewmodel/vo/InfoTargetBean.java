/*
 * Observable bean for the user's daily targets. It holds the step, distance and calorie goals as
 * text plus a summary line, and setData fills them from a SettingTarget. It also has two click
 * handlers: one opens HeartRateActivity with profile values read from the InfoBean, and the other
 * opens BrowserActivity on a per-user question page. Both handlers and setData use the context and
 * InfoBean from the two-argument constructor, which the empty constructor leaves null.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.tordaren.base.Navigator;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.data.C;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.browser.BrowserActivity;
import com.tordaren.sport.rujun.app.activity.setting.HeartRateActivity;

import java.util.ArrayList;

/**
 * 基础信息及目标
 */

public class InfoTargetBean extends BaseObservable {

    private Context context;
    private InfoBean infoBean;

    /**
     * 步数目标
     */
    private String stepTarget;
    /**
     * 距离目标
     */
    private String distanceTarget;
    /**
     * 卡路里目标
     */
    private String calorisTarget;
    /**
     * 总的显示
     */
    private String totalShow;




    public InfoTargetBean(){

    }
    public InfoTargetBean(Context context, InfoBean infoBean){
        this.context=context;
        this.infoBean=infoBean;
    }

    @Bindable
    public String getCalorisTarget() {
        return calorisTarget;
    }

    public void setCalorisTarget(String calorisTarget) {
        this.calorisTarget = calorisTarget;
        notifyPropertyChanged(BR.calorisTarget);
    }
    @Bindable
    public String getStepTarget() {
        return stepTarget;
    }

    public void setStepTarget(String stepTarget) {
        this.stepTarget = stepTarget;
        notifyPropertyChanged(BR.stepTarget);
    }
    @Bindable
    public String getDistanceTarget() {
        return distanceTarget;
    }

    public void setDistanceTarget(String distanceTarget) {
        this.distanceTarget = distanceTarget;
        notifyPropertyChanged(BR.distanceTarget);
    }
    @Bindable
    public String getTotalShow() {
        return totalShow;
    }

    public void setTotalShow(String totalShow) {
        this.totalShow = totalShow;
        notifyPropertyChanged(BR.totalShow);
    }

    public void setheartRateRarn() {
        // The values go under the "HEART_RATE" key as a three-item list in the fixed order age,
        // sex code, weight. Only their position tells them apart.
        Intent intent=new Intent(context, HeartRateActivity.class);
        ArrayList<String> args=new ArrayList<>();
        args.add(infoBean.getUserAge());
        args.add(infoBean.getUserSex()+"");
        args.add(infoBean.getUserWeight());
        intent.putStringArrayListExtra("HEART_RATE",args);
        context.startActivity(intent);
    }

    public void onQuestionInquiry() {
        LoadUrlTypeBean loadUrlTypeBean = new LoadUrlTypeBean();
        // The address is the fixed prefix from C followed directly by the current user id, with no
        // separator added.
        loadUrlTypeBean.setUrl(C.LOAD_QUESTION_INQUIRY_URL + HYApp.getInstance().getmUserId());
        loadUrlTypeBean.setTitle("");
        // The empty title and the GONE visibility travel with the URL in the bean given to
        // Navigator.overlay.
        loadUrlTypeBean.setVisibility(View.GONE);
        Navigator.overlay(context, BrowserActivity.class, loadUrlTypeBean);
    }

    public void setData(SettingTarget target) {
        setDistanceTarget(target.getDistanceTarget()+"");
        setCalorisTarget(target.getCalorisTarget()+"");
        setStepTarget(target.getStepTarget()+"");

        // The summary joins the step goal and its unit, a comma, and the calorie goal and its
        // unit. Goals of 8000 and 300 give "8000", the step unit, ",", "300" and the calorie unit.
        // The distance goal is not part of it.
        String showStep= target.getStepTarget()+context.getString(R.string.hy_setting_steps_number_unit1);
        setTotalShow(showStep+","+target.getCalorisTarget()+context.getString(R.string.hy_setting_quantity_unit));
    }

}
