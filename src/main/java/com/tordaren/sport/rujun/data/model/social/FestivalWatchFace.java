package com.tordaren.sport.rujun.data.model.social;

import com.alibaba.fastjson.JSON;
import com.tordaren.library.common.bean.WatchFaceBean;

/**
 * The festival watch face offered by the server, with what this phone did with it: where its
 * file was saved, whether it was downloaded and synced, and to which watch (mac). Stored as JSON
 * in the "auto_watch_face" preference.
 */
public class FestivalWatchFace {
    private int wid;
    private String model;
    private String version;
    private String localPath;
    private String mac;
    private boolean synced;
    private boolean download;

    /**
     * Takes the face's id and its comma-separated watch models and versions from the server's bean.
     */
    public void setFromWatchFaceBean(WatchFaceBean bean) {
        wid = bean.getWid();
        model = bean.getModel();
        version = bean.getVersion();
    }

    public String toJson() {
        return JSON.toJSONString(this);
    }

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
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

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
