package com.tordaren.library.common.bean.table;

import android.content.ContentValues;

import com.tordaren.library.common.bean.WatchFaceBean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A watch face of the store with its state on this phone: downloaded to localPath, pushed to
 * the watch, and the progress of a running download or sync. Rows are addressed by wfId.
 */
public class WatchFace extends LitePalSupport implements Serializable {

    private String wfId;  // id of the face, numeric text
    private String name;
    private String imgUrl;  // preview picture
    private String downloadUrl;  // the face file
    private String model;  // watch models that can show it, comma separated
    private String version;  // lowest firmware for each model, comma separated
    private String createTime;
    private int praiseCount;
    private int downloadCount;
    private int commentCount;
    private int isPraise;  // 1 when the user liked it
    private int free;  // 1 free, else bought with bonus points
    private int costScore;  // price in bonus points
    private String localPath;  // downloaded file
    private boolean hasDownload;
    private boolean hasPushed;  // on the watch
    private int downloadProgress;  // 0..100
    private int syncProgress;  // 0..100

    public String getWfId() {
        return wfId;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getCostScore() {
        return costScore;
    }

    public void setCostScore(int costScore) {
        this.costScore = costScore;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean getHasDownload() {
        return hasDownload;
    }

    public void setHasDownload(boolean hasDownload) {
        this.hasDownload = hasDownload;
    }

    public boolean getHasPushed() {
        return hasPushed;
    }

    public void setHasPushed(boolean hasPushed) {
        this.hasPushed = hasPushed;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getSyncProgress() {
        return syncProgress;
    }

    public void setSyncProgress(int syncProgress) {
        this.syncProgress = syncProgress;
    }

    /**
     * Takes the store's description of the face; the local state fields are left as they are.
     */
    public void setDataFromBean(WatchFaceBean bean) {
        wfId = String.valueOf(bean.getWid());
        name = bean.getName();
        imgUrl = bean.getImgUrl();
        downloadUrl = bean.getDownloadUrl();
        model = bean.getModel();
        version = bean.getVersion();
        createTime = bean.getCreateTime();
        praiseCount = bean.getPraiseCount();
        downloadCount = bean.getDownloadCount();
        commentCount = bean.getCommentCount();
        isPraise = bean.getIsPraise();
        free = bean.getFree();
        costScore = bean.getCostScore();
    }

    /**
     * The row's columns (LitePal names them after the fields) for an update of the stored face.
     */
    public ContentValues transform() {
        ContentValues values = new ContentValues();
        values.put("wfId", wfId);
        values.put("name", name);
        values.put("imgUrl", imgUrl);
        values.put("downloadUrl", downloadUrl);
        values.put("model", model);
        values.put("version", version);
        values.put("createTime", createTime);
        values.put("praiseCount", praiseCount);
        values.put("downloadCount", downloadCount);
        values.put("commentCount", commentCount);
        values.put("isPraise", isPraise);
        values.put("free", free);
        values.put("costScore", costScore);
        values.put("localPath", localPath);
        values.put("hasDownload", hasDownload);
        values.put("hasPushed", hasPushed);
        values.put("downloadProgress", downloadProgress);
        values.put("syncProgress", syncProgress);
        return values;
    }

    /**
     * Two entries are the same face when their wfId is the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WatchFace)) {
            return false;
        }
        return wfId != null && wfId.equals(((WatchFace) o).wfId);
    }

    @Override
    public int hashCode() {
        return wfId != null ? wfId.hashCode() : 0;
    }
}
