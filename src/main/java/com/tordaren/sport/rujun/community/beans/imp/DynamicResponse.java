/*
 * Post detail model that turns the raw DynamicBase strings into what list views consume through
 * IDynamic and IHot. It adds server counters for likes, comments, collects and complaints, state
 * flags held as strings compared against "Y", the author's UserCommunity and the team event.
 * Derived values are computed on every call and never cached: media items come from splitting the
 * URL string, the publish time from parsing createDate, and the sport summary from the sport
 * fields. Identity for equals and hashCode is userDynamicId alone, so a refreshed copy of the same
 * post compares equal to the old one.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import android.graphics.Point;
import android.text.TextUtils;

import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.IHot;
import com.tordaren.sport.rujun.community.beans.ISport;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 动态详情
 */
public class DynamicResponse extends DynamicBase implements IDynamic, IHot {
    /**
     * Starts at -2, and only updateLastFollowActionTime changes it.
     */
    private long lastFollowActionTime = -2; // 点关注的时间
    private String userId;
    private String headImageAddress;
    private TeamEvents infoDto;
    private long userDynamicId;
    private UserCommunity userInfo;
    private String teamName;
    /**
     * DynamicBase has no noticeUserids, so this class keeps its own field, independent of the one
     * in DynamicRequest.
     */
    private String noticeUserids;
    private long commentCount;
    private long collectCount;
    private String createDate;
    private long complaintCount;
    private int followStatus;
    /**
     * isUp and isCollect count as set only when they are exactly "Y"; null, "N" or a lower-case
     * "y" all read as false.
     */
    private String isUp;
    private String isCollect;
    private String isComplaint;
    private long upCount;
    private String userIdByFollow;
    private String userIdByCollect;
    /**
     * Per-instance parser for createDate; because no time zone is given, it reads times in the
     * device default zone.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private int index;
    private List<String> noticeUserNameArr;
    private boolean isHot;
    private boolean isAssociation;

    public TeamEvents getInfoDto() {
        return infoDto;
    }

    public void setInfoDto(TeamEvents infoDto) {
        this.infoDto = infoDto;
    }

    public DynamicResponse() {
    }

    @Override
    public void setIndex(int i) {
        this.index = i;
    }

    @Override
    public int getIndex() {
        return index;
    }

    public String getHeadImageAddress() {
        return this.headImageAddress;
    }

    public void setHeadImageAddress(String headImageAddress) {
        this.headImageAddress = headImageAddress;
    }

    public List<String> getNoticeUserNameArr() {
        return this.noticeUserNameArr;
    }

    public void setNoticeUserNameArr(List<String> noticeUserNameArr) {
        this.noticeUserNameArr = noticeUserNameArr;
    }

    public String getNoticeUserids() {
        return this.noticeUserids;
    }

    public void setNoticeUserids(String noticeUserids) {
        this.noticeUserids = noticeUserids;
    }

    public long getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public long getUserDynamicId() {
        return userDynamicId;
    }

    public void setUserDynamicId(long userDynamicId) {
        this.userDynamicId = userDynamicId;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getComplaintCount() {
        return complaintCount;
    }

    public void setComplaintCount(long complaintCount) {
        this.complaintCount = complaintCount;
    }

    public long getUpCount() {
        return upCount;
    }

    public void setUpCount(long upCount) {
        this.upCount = upCount;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String status) {
        this.isUp = status;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String status) {
        this.isCollect = status;
    }

    public String getIsComplaint() {
        return isComplaint;
    }

    public void setIsComplaint(String status) {
        this.isComplaint = status;
    }

    @Override
    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserCommunity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserCommunity userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public IUser getUser() {

        return userInfo;
    }

    @Override
    public long getLikeCount() {

        return upCount;
    }

    @Override
    public long getCommentCountByI() {
        return commentCount;
    }

    @Override
    public boolean isLiked() {
        return "Y".equals(isUp);
    }

    /**
     * Writes back the string form so that isLiked and the stored isUp stay in step; the like
     * counter is separate and changes only through likeCountIncrement and likeCountDecrement.
     */
    @Override
    public void setLiked(boolean isLiked) {
        isUp = isLiked ? "Y" : "N";
    }

    @Override
    public long byId() {
        return getUserDynamicId();
    }

    @Override
    public void likeCountDecrement() {
        // Floors the count at zero: with upCount at 0 the call returns early and the count stays
        // 0, while 3 becomes 2. Increment has no upper check.
        if (upCount - 1 < 0) return;
        upCount--;
    }

    @Override
    public void likeCountIncrement() {
        upCount++;
    }

    @Override
    public long getPublishTime() {
        // A missing date gives 0, and so does one that fails to parse; text after the pattern's
        // end is ignored because DateFormat.parse(String) needs only a leading match.
        if (createDate == null) return 0;
        try {
            Date date = simpleDateFormat.parse(createDate);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getCountOfCollected() {
        return collectCount;
    }

    @Override
    public boolean isCollected() {
        return "Y".equals(isCollect);
    }

    @Override
    public String getLocation() {
        String city = getAddressCity();
        String place = getAddressPlace();
        // Null only when both parts are empty. Equal parts are shown once, otherwise they are
        // joined with a middle dot, e.g. "A·B". An empty city gives the place alone.
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(place)) return null;
        if (TextUtils.isEmpty(city)) return place;
        return city.equals(place) ? city : city + "·" + place;

    }

    /**
     * Compares the stored string with String.valueOf(type()) for each constant in declaration
     * order; an empty value or no exact match gives OTHER. For example, a constant whose type() is
     * 2 is chosen only by "2", not by " 2" or "02".
     */
    public MaterialType getMaterialType() {
        String mediaType = getContentMediaType();
        if (TextUtils.isEmpty(mediaType)) return MaterialType.OTHER;
        for (MaterialType materialType : MaterialType.values()) {
            if (mediaType.equals(String.valueOf(materialType.type())))
                return materialType;
        }
        return MaterialType.OTHER;
    }

    @Override
    public ArrayList<Material> getMaterialList() {
        String urls = getUrls();
        // No URLs returns null, not an empty list.
        if (TextUtils.isEmpty(urls)) return null;
        ArrayList<Material> list = new ArrayList<>();
        MaterialType materialType = getMaterialType();
        // One size is parsed for the whole post and copied onto every item, so all items report
        // the same width and height.
        Point convertSize = Tools.convertSize(getMediaSizes());
        if (urls.contains("@")) {
            // String.split drops trailing empty pieces but keeps leading ones: "a@b@" gives a and
            // b, "@a" gives an empty URL and then a, and "@" alone gives no pieces, so the
            // returned list is empty.
            String[] split = urls.split("@");
            if (split != null && split.length > 0) {
                for (String url : split) {
                    Material material = new Material(url, materialType);
                    // For VDO items, VDO_COVER_FORMAT is appended to the visible URL, and the
                    // unmodified URL is kept as the real URL.
                    if (MaterialType.VDO.equals(materialType)) {
                        material.setUrl(url + CommunityManager.Config.Niu7.VDO_COVER_FORMAT);
                        material.setRealUrl(url);
                    }
                    material.setWidth(convertSize.x);
                    material.setHeight(convertSize.y);
                    list.add(material);
                }
            }
        } else {
            Material material = new Material(urls, materialType);
            if (MaterialType.VDO.equals(materialType)) {
                material.setUrl(urls + CommunityManager.Config.Niu7.VDO_COVER_FORMAT);
                material.setRealUrl(urls);
            }
            material.setWidth(convertSize.x);
            material.setHeight(convertSize.y);
            list.add(material);
        }
        return list;
    }

    @Override
    public ISport getSportItem() {
        // Returns no sport item only when days, distance and total time are all unset; if any one
        // of them is present, an item is built and the others are copied as they are.
        if (getSportDays() == 0
                && TextUtils.isEmpty(getSportDistance())
                && getSportTimeTotal() == 0)
            return null;
        ResponseSport sportItem = new ResponseSport();
        sportItem.setSportDays(getSportDays());
        sportItem.setSportTime(getSportTime());
        try {
            // Long.parseLong rejects null, empty, "1.5" and " 12"; the catch then leaves the
            // distance unset while the remaining fields are still copied.
            sportItem.setSportDistance(Long.parseLong(getSportDistance()));
        } catch (NumberFormatException e) {

        }
        sportItem.setSportType(getSportType());
        sportItem.setSportRecodId(getSportRecodId());
        // Narrowing cast: a total above Integer.MAX_VALUE wraps around instead of being clamped.
        sportItem.setSportTimeTotal((int) getSportTimeTotal());
        return sportItem;
    }

    @Override
    public int hashCode() {
        // The hash comes from userDynamicId alone, matching equals, so other fields can change
        // while the object sits in a HashSet without it being lost.
        return new Long(userDynamicId).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // DynamicResponse, even with the same id.
        if (obj == null || getClass() != obj.getClass()) return false;
        DynamicResponse dynamicResponse = (DynamicResponse) obj;
        return userDynamicId == dynamicResponse.userDynamicId;
    }

    @Override
    public boolean isDynamic() {
        return true;
    }

    public String getUserIdByFollow() {
        return userIdByFollow;
    }

    public void setUserIdByFollow(String userIdByFollow) {
        this.userIdByFollow = userIdByFollow;
    }

    public String getUserIdByCollect() {
        return userIdByCollect;
    }

    public void setUserIdByCollect(String userIdByCollect) {
        this.userIdByCollect = userIdByCollect;
    }

    public boolean isHot() {
        return this.isHot;
    }

    public void setHot(boolean hot) {
        this.isHot = hot;
    }

    public boolean isAssociation() {
        return this.isAssociation;
    }

    public void setAssociation(boolean association) {
        this.isAssociation = association;
    }

    public void updateLastFollowActionTime(long lastFollowActionTime) {
        this.lastFollowActionTime = lastFollowActionTime;
    }

    public long getLastFollowActionTime() {
        return lastFollowActionTime;
    }

    /**
     * Returns the same object as getInfoDto; both read infoDto.
     */
    public TeamEvents getTeamEvents() {
        return infoDto;
    }

    @Override
    public int getItemType() {
        // Returns the fixed item type 11 for every post, whatever its media, hot or association
        // flags.
        return 11;

    }
}
