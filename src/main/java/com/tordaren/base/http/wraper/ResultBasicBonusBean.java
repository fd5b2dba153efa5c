package com.tordaren.base.http.wraper;

/**
 * Reply to an action that may earn bonus points: the points earned, as text, and the message to
 * show with them.
 */
public class ResultBasicBonusBean implements ResultBean {

    private String score;

    private String msg;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
