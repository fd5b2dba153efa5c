/*
 * Holds three separate score counts, each with a plain getter and setter.
 */
package com.tordaren.sport.rujun.data.model.Bonus;

/**
 * Score summary of the user: held, earned in all and used in all.
 */
public class BonusIntegral {
    /**
     * The three counts are stored separately and never reconciled, so userScore need not equal
     * accumulativeGetscore minus accumulativeUsedscore; each is an unchecked int.
     */
    private int accumulativeGetscore;
    private int accumulativeUsedscore;
    private int userScore;

    public int getAccumulativeGetscore() {
        return accumulativeGetscore;
    }

    public void setAccumulativeGetscore(int accumulativeGetscore) {
        this.accumulativeGetscore = accumulativeGetscore;
    }

    public int getAccumulativeUsedscore() {
        return accumulativeUsedscore;
    }

    public void setAccumulativeUsedscore(int accumulativeUsedscore) {
        this.accumulativeUsedscore = accumulativeUsedscore;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }
}
