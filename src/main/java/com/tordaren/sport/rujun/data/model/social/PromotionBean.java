package com.tordaren.sport.rujun.data.model.social;

/**
 * The user's current operation activity: its id for the user (userOpid), whether to show the
 * task dialog (viewTip 1) and the activity itself.
 */
public class PromotionBean {
    private String userOpid;
    private int viewTip;
    private OperationActivity operationActivity;

    public String getUserOpid() {
        return userOpid;
    }

    public void setUserOpid(String userOpid) {
        this.userOpid = userOpid;
    }

    public int getViewTip() {
        return viewTip;
    }

    public void setViewTip(int viewTip) {
        this.viewTip = viewTip;
    }

    public OperationActivity getOperationActivity() {
        return operationActivity;
    }

    public void setOperationActivity(OperationActivity operationActivity) {
        this.operationActivity = operationActivity;
    }

    /**
     * The activity's dialog picture and the address its button opens.
     */
    public static class OperationActivity {
        private String logo;
        private String androidUrl;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
        }
    }
}
