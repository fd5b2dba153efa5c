/*
 * Holds the result of a bonus task: its task id, an integer status, the user's score, running
 * totals of score gained and used, and a result message. It has only plain getters and setters,
 * and no field is checked or derived.
 */
package com.tordaren.sport.rujun.data.model.Bonus;

public class BonusResult {
    private String taskId;
    /**
     * Despite the name, statusMsg is an int; the text result is held in resultMsg.
     */
    private int statusMsg;
    private int userScore;
    private int accumulativeGetscore;
    private int accumulativeUsedscore;
    private String resultMsg;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(int statusMsg) {
        this.statusMsg = statusMsg;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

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

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
