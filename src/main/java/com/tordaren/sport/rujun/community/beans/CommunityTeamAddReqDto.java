/*
 * Serializable holder of text fields for a team request: name, head image, province, city, notice,
 * two flag strings, introduction, title, invite code and signature. It declares no accessors.
 */
package com.tordaren.sport.rujun.community.beans;

import java.io.Serializable;

public class CommunityTeamAddReqDto implements Serializable {
    private String teamName;
    private String headImageAddress;
    private String addressProvince;
    private String addressCity;
    private String teamNotice;
    private String approveFlg;
    private String clockFlg;
    private String introduction;
    private String title;
    private String inviteCode;
    private String personalSignature;

}
