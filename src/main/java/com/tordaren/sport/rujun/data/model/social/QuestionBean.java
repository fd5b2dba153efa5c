/*
 * Holds one question or answer entry for a social list: the poster, the text, counts, and follow,
 * collection and praise flags, each read and written through plain getters and setters. It can
 * move between Android components as a Parcelable. writeToParcel writes sixteen fields in a fixed
 * order, and CREATOR reads them back in that same order into a new instance. It is also a
 * multi-type list item: getItemType hands the adapter the value that picks this entry's view type.
 * parentAnswerid, collectionNum and isExpand are not part of the parcel, so they do not survive a
 * parcel round trip.
 */
package com.tordaren.sport.rujun.data.model.social;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QuestionBean implements Parcelable, MultiItemEntity {
    private String answerId;             // 问题的回答id
    private String userName;             // 用户昵称
    private String userId;               // 用户id
    private int followFlag;                 // 是否关注 0:没关注， 1：已关注
    private String url;                  // 用户ulr
    private String title;                // 回答标题
    private String content;              // 回答内容
    private int asnumber;                // 该回答收到的回复数
    private int answerObject;               // 回答类型  0:问题通知，1：回答类型，  2：互动类型
    private String label;                // 标签类型
    private int collectionflag;             // 是否收藏 0:没收藏， 1：已收藏
    private String firstImage;           // 回答的titile的封面图片
    private String ctime;                // 回答时间
    private String parentAnswerid;       // 回答的答案id
    private int praiseNumber;               // 本问题的点赞数

    /**
     * Rebuilds an instance by calling the no-argument constructor and then assigning fields
     * straight from the parcel. Parcel stores no field names, so each read must match
     * writeToParcel's sequence exactly, string for string and int for int. One shifted read puts
     * every later value into the wrong field.
     */
    public static Parcelable.Creator<QuestionBean> CREATOR = new Parcelable.Creator<QuestionBean>() {
        @Override
        public QuestionBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, as the Parcelable contract
            // expects.
            return new QuestionBean[size];
        }

        @Override
        public QuestionBean createFromParcel(Parcel parcel) {
            QuestionBean return_data = new QuestionBean();

            return_data.answerId = parcel.readString();
            return_data.userName = parcel.readString();
            return_data.userId = parcel.readString();
            return_data.followFlag = parcel.readInt();
            return_data.url = parcel.readString();
            return_data.title = parcel.readString();
            return_data.content = parcel.readString();
            return_data.asnumber = parcel.readInt();
            return_data.answerObject = parcel.readInt();
            return_data.label = parcel.readString();
            return_data.collectionflag = parcel.readInt();
            return_data.firstImage = parcel.readString();
            return_data.ctime = parcel.readString();
            // The last three reads are praiseNumber, praiseFlag and itemType, which mirror the
            // tail of writeToParcel. Nothing reads parentAnswerid, collectionNum or isExpand, so
            // the rebuilt copy keeps their defaults of null, 0 and false.
            return_data.praiseNumber = parcel.readInt();
            return_data.praiseFlag = parcel.readInt();
            return_data.itemType = parcel.readInt();

            return return_data;
        }


    };
    /**
     * Takes part in the parcel even though it is declared after CREATOR; the collectionNum field
     * below does not.
     */
    private int praiseFlag;
    private int collectionNum;

    /**
     * This is the value the multi-item adapter reads through getItemType to choose a layout. It
     * defaults to 0 and is carried across parcels as the last int.
     */
    private int itemType = 0;               // 是否显示图片

    public QuestionBean() {

    }


    /**
     * Holds view state only: it starts false and is never parceled.
     */
    private boolean isExpand = false;

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(answerId);
        parcel.writeString(userName);
        parcel.writeString(userId);
        parcel.writeInt(followFlag);
        parcel.writeString(url);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeInt(asnumber);
        parcel.writeInt(answerObject);
        parcel.writeString(label);
        parcel.writeInt(collectionflag);
        parcel.writeString(firstImage);
        parcel.writeString(ctime);
        parcel.writeInt(praiseNumber);
        parcel.writeInt(praiseFlag);
        parcel.writeInt(itemType);
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String titile) {
        title = titile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAsnumber() {
        return asnumber;
    }

    public void setAsnumber(int asnumber) {
        this.asnumber = asnumber;
    }

    public int getAnswerObject() {
        return answerObject;
    }

    public void setAnswerObject(int answerObject) {
        this.answerObject = answerObject;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCollectionflag() {
        return collectionflag;
    }

    public void setCollectionflag(int collectionflag) {
        this.collectionflag = collectionflag;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }


    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getParentAnswerid() {
        return parentAnswerid;
    }

    public void setParentAnswerid(String parentAnswerid) {
        this.parentAnswerid = parentAnswerid;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
