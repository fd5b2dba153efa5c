/*
 * Holds a single score record as mutable fields, each read and written through a plain getter and
 * setter with no checks.
 */
package com.tordaren.sport.rujun.data.model.Bonus;

/**
 * One score record of the user; scoreType 1 is income, 2 an outlay.
 */
public class BonusBillBean {
    /**
     * ctime is kept as the String it was set with; no date parsing happens here.
     */
    private String ctime;
    private String remark;
    private int score;
    /**
     * scoreType is not validated, so a value other than 1 or 2 is stored as given.
     */
    private int scoreType;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }
}
