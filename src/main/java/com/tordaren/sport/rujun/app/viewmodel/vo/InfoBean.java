/*
 * Observable profile bean for user-info screens. Each property has a bindable getter and a setter
 * that stores the value and fires that property's change event, so bound views refresh one field
 * at a time. setData fills every property from a User record. It turns numbers into display
 * strings and derives the sex label, the combined height-weight text, the step length and the
 * VO2max text. showBirthday and showStep are formatting helpers that read only their arguments and
 * the app's string resources.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.tordaren.library.common.bean.table.User;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

public class InfoBean extends BaseObservable {
    /**
     * 上下文
     */
    private Context context ;

    /**
     * 姓名
     */
    private String userName;
    /**
     * 头像
     */
    private String userAvatar;
    /**
     *性别
     */
    private int userSex;
    /**
     *显示性别
     */
    private String showSex;
    /**
     * 个性签名
     */
    private String signature;
    /**
     * 年龄
     */
    private String userAge;
    /**
     * 地区
     */
    private String userArea;
    /**
     * 出生日期
     */
    private String userBirthday;
    /**
     * 邮箱
     */
    private String userEmail;
    /**
     * 身高
     */
    private String userHeight;
    /**
     * 身高体重
     */
    private String userHW;
    /**
     * 步长
     */
    private String userStep;
    /**
     * 体重
     */
    private String userWeight;
    /**
     * 最大摄氧量
     */
    private String userVo2max;


    /**
     * setData reads the height and weight unit strings from this context, so it must be non-null
     * before setData is called.
     */
    public InfoBean(Context c){
        context =c;
    }
    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }

    @Bindable
    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        notifyPropertyChanged(BR.userAvatar);
    }

    @Bindable
    public int getUserSex() {
        return userSex;
    }

    /**
     * This stores only the code. showSex is a separate property, so changing the code alone does
     * not update the label.
     */
    public void setUserSex(int userSex) {
        this.userSex = userSex;
        notifyPropertyChanged(BR.userSex);
    }
    @Bindable
    public String getShowSex() {
        return showSex;
    }
    /**
     * 设置显示性别
     * @param showSex
     */
    public void setShowSex(String showSex) {
        this.showSex = showSex;
        notifyPropertyChanged(BR.showSex);
    }
    @Bindable
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
        notifyPropertyChanged(BR.signature);
    }

    @Bindable
    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
        notifyPropertyChanged(BR.userAge);
    }

    @Bindable
    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        notifyPropertyChanged(BR.userEmail);
    }

    @Bindable
    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
        notifyPropertyChanged(BR.userHeight);
    }

    @Bindable
    public String getUserHW() {
        return userHW;
    }

    public void setUserHW(String userHW) {
        this.userHW = userHW;
        notifyPropertyChanged(BR.userHW);
    }

    @Bindable
    public String getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(String userWeight) {
        this.userWeight = userWeight;
        notifyPropertyChanged(BR.userWeight);
    }

    @Bindable
    public String getUserStep() {
        return userStep;
    }

    public void setUserStep(String userStep) {
        this.userStep = userStep;
        notifyPropertyChanged(BR.userStep);
    }

    @Bindable
    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
        notifyPropertyChanged(BR.userBirthday);
    }

    @Bindable
    public String getUserVo2max() {
        return userVo2max;
    }

    public void setUserVo2max(String userVo2max) {
        this.userVo2max = userVo2max;
        notifyPropertyChanged(BR.userVo2max);
    }

    @Bindable
    public String getUserArea() {
        return userArea;
    }

    public void setUserArea(String userArea) {
        this.userArea = userArea;
        notifyPropertyChanged(BR.userArea);
    }


    public void setData(User user) {
        // Numbers become text by string concatenation, so a height of 170 becomes "170".
        setUserAge(""+user.getUserAge());
        setUserBirthday(user.getUserBirthday());
        setUserAvatar(user.getUserAvatar());
        setUserEmail(user.getUserEmail());
        setUserHeight(user.getUserHeight()+"");
        setUserSex(user.getUserSex());
        // A sex code of 1 picks the male label and every other code the female one. The label
        // comes from the application context, not the stored one.
        setShowSex(HYApp.getContext().getString(user.getUserSex() == 1 ? R.string.hy_setting_gender_m5 : R.string.hy_setting_gender_f5));
        // A stored step length of 0 is replaced by an estimate from height, as showStep describes.
        setUserStep(showStep(user.getUserStep(),user.getUserHeight()));
        setUserName(""+user.getUserName());
        setUserWeight(""+ user.getUserWeight());
        setSignature(user.getUserSignature());
        // This must run after setUserHeight and setUserWeight because it reads both back through
        // their getters. Height 170 and weight 65 give "170", the height unit, a comma, "65" and
        // the weight unit.
        setUserHW(getUserHeight()+context.getString(R.string.hy_setting_height_unit)+","+getUserWeight()+context.getString(R.string.hy_setting_unit_weight));
        // A VO2max of 0 shows as "--", and any other value as its number.
        setUserVo2max(user.getUserVo2max()==0?"--":user.getUserVo2max()+"");
        setUserArea(user.getUserArea());
    }

    /**
     * show birthday by unit
     */
    public String showBirthday(String serverBirthday){
        // Null or empty input returns an empty string.
        if (TextUtils.isEmpty(serverBirthday))return "";
        String[] sp=serverBirthday.split("-");
        // Only a value with exactly three dash-separated parts is rewritten, so "a-b-c" becomes a
        // plus the year unit, b plus the month unit and c plus the day unit. Any other shape is
        // returned unchanged.
        if (sp!=null&&3==sp.length)
            serverBirthday=sp[0] + HYApp.getContext().getString(R.string.hy_common_year)+sp[1]
                    + HYApp.getContext().getString(R.string.hy_common_month)+sp[2]+ HYApp.getContext().getString(R.string.hy_common_day);
        return serverBirthday;
    }

    /**
     * show step
     */
    public String showStep(int userStep,int userHeight){
        String stepStr=userStep+"";
        // Only 0 triggers the estimate of 0.45 times the height, rounded. A height of 170 gives
        // 76.5, which rounds to "77". Any other value, including a negative one, is returned as
        // is.
        if (userStep==0)//没有值 估算
            stepStr=Math.round(userHeight * 0.45f)+"";
        return stepStr;
    }
}
