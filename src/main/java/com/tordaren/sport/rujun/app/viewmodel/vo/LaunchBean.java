package com.tordaren.sport.rujun.app.viewmodel.vo;

/**
 * The launch page the server offers: open when status is "y", the picture for Android, the page a
 * tap opens and the version (vid) that tells a new picture from the stored one.
 */
public class LaunchBean {
    private String status;
    private int vid;
    private String androidPicUrl;
    private String targetUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getAndroidPicUrl() {
        return androidPicUrl;
    }

    public void setAndroidPicUrl(String androidPicUrl) {
        this.androidPicUrl = androidPicUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public String toString() {
        return "LaunchBean{" +
                "status='" + status + '\'' +
                ", vid=" + vid +
                ", androidPicUrl='" + androidPicUrl + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                '}';
    }
}
