package com.tordaren.sport.rujun.data.model.Bonus;

/**
 * Whether the user has score to collect (receiveFlag 1) and the score held.
 */
public class BonusFlag {
    private int receiveFlag;
    private int userScore;

    public int getReceiveFlag() {
        return receiveFlag;
    }

    public void setReceiveFlag(int receiveFlag) {
        this.receiveFlag = receiveFlag;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }
}
