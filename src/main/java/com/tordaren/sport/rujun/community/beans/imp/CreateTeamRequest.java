/*
 * Holds the fields for creating a team: city and province, the approval and sign-in flags, head
 * image, introduction, invite code, signature, name, notice and title. It is a plain getter/setter
 * bean with no defaults, so each field stays null until it is set. Nothing here checks values or
 * required fields.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class CreateTeamRequest {
    //所在城市
    private String addressCity;
    /**
     * addressProvince	|String	|所在省份
     */
    private String addressProvince;
    /**
     * approveFlg Y/N
     * approveFlg	|String	|是否需要审批
     */
    private String approveFlg;
    /**
     * clockFlg	|String	|是否有签到动作
     * Y/N
     */
    private String clockFlg;
    /**
     * headImageAddress	|String	|头像
     */
    private String headImageAddress;
    /**
     * introduction	|String	|团队介绍
     */
    private String introduction;
    /**
     * inviteCode	|String	|邀请码
     */
    private String inviteCode;

    /**
     * personalSignature	|String	|用户个性签名（备注是一样的）
     */
    private String personalSignature;
    /**
     * teamName	|string	|团队名称
     */
    private String teamName;
    /**
     * teamNotice	|string	|公告
     */
    private String teamNotice;
    /**
     * title	|String	|团队头衔
     */
    private String title;


    /**
     * Every getter and setter passes values through unchanged, so null and an empty string stay
     * distinct, and surrounding spaces are kept.
     */
    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getApproveFlg() {
        return approveFlg;
    }

    /**
     * Accepts any string; the Y/N form noted on the field is not enforced here, so callers must
     * supply it themselves.
     */
    public void setApproveFlg(String approveFlg) {
        this.approveFlg = approveFlg;
    }

    public String getClockFlg() {
        return clockFlg;
    }

    /**
     * As with approveFlg, nothing checks that the value is Y or N.
     */
    public void setClockFlg(String clockFlg) {
        this.clockFlg = clockFlg;
    }

    public String getHeadImageAddress() {
        return headImageAddress;
    }

    public void setHeadImageAddress(String headImageAddress) {
        this.headImageAddress = headImageAddress;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * The invite code is stored as given, with no trimming, length check or format check.
     */
    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamNotice() {
        return teamNotice;
    }

    public void setTeamNotice(String teamNotice) {
        this.teamNotice = teamNotice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
