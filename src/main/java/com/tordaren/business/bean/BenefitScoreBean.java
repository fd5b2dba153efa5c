/*
 * Keeps one benefit score series and turns its raw score strings into chart data. setScores parses
 * each entry, which is a plain number or a number followed by '&' and a seconds timestamp, into a
 * value array and an index array in one pass. getDataDetailXStr builds the label array again from
 * the stored strings on every call and formats timestamps through TimeUtil. The float getters
 * return null until setScores has been given a non-null array, while the labels depend only on the
 * scores field.
 */
package com.tordaren.business.bean;

import android.text.TextUtils;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;

import java.io.Serializable;
import java.util.Arrays;

public class BenefitScoreBean implements Serializable {

    private int id;                     //单条数据ID
    private int type;                   //1效果测量 2效果练习
    private String title;               //标题，如效果测量、效果练习
    private String unit;                //单位 分钟、小时、步数、K卡、HP、公里等
    private int minScore;               //最低分
    private int maxScore;               //最高分
    private int avgScore;               //平均值
    private String[] scores;            //分数集合，格式为 分数 或 分数&秒级时间戳

    private String highestScoreStr;
    private String lowestScoreStr;
    private String averageScoreStr;

    /**
     * Only setScores fills this, and only when its argument is non-null; a null argument empties
     * scores but leaves this array and dataDetailX as they were.
     */
    private float[] dataDetail = null;   //被解析(分数)
    private float[] dataDetailX = null; //横坐标序号
    /**
     * Rebuilt on every getDataDetailXStr call, so toString shows it as null until that method has
     * run once.
     */
    private String[] dataDetailXStr = null; //被解析(time)


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getMinScore() {
        return minScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public String[] getScores() {
        return scores;
    }

    /**
     * Null becomes an empty array and returns before parsing, so no arrays are resized. Otherwise
     * both arrays take the input length and every slot is written, so dataDetailX always holds 0,
     * 1, 2 and so on.
     */
    public void setScores(String[] scores) {
        if (null == scores) {
            this.scores = new String[0];
            return;
        }
        this.scores = scores;

        int length = scores.length;
        dataDetail = new float[length];
        dataDetailX = new float[length];
        for (int i = 0; i < length; i++) {
            String scoreStr = scores[i];
            float score = 0;
            dataDetailX[i] = i;
            // Only the part before the first '&' is parsed as the value: "72.5&1234" gives 72.5
            // and "90" gives 90.
            if (!TextUtils.isEmpty(scoreStr) && scoreStr.contains("&")) {
                String[] scoreSplit = scoreStr.split("&", -1);
                try {
                    score = Float.parseFloat(scoreSplit[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // An entry that does not parse, including a null or empty one, is logged and keeps
                // the value 0, so the arrays never lose a slot.
                try {
                    score = Float.parseFloat(scoreStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dataDetail[i] = score;
        }
    }

    public String getHighestScoreStr() {
        return highestScoreStr;
    }

    public void setHighestScoreStr(String highestScoreStr) {
        this.highestScoreStr = highestScoreStr;
    }

    public String getLowestScoreStr() {
        return lowestScoreStr;
    }

    public void setLowestScoreStr(String lowestScoreStr) {
        this.lowestScoreStr = lowestScoreStr;
    }

    public String getAverageScoreStr() {
        return averageScoreStr;
    }

    public void setAverageScoreStr(String averageScoreStr) {
        this.averageScoreStr = averageScoreStr;
    }

    public float[] getDataDetail() {
        return dataDetail;
    }

    public float[] getDataDetailX() {
        return dataDetailX;
    }

    /**
     * Walks the scores in order and carries the last timestamp it has seen forward. With no
     * earlier timestamp, an entry without '&' is labelled by its index, so ["5", "6"] gives the
     * labels "0" and "1". After a timestamp, such an entry gets a time one second past it. Because
     * lastTime is not moved in that branch, several plain entries in a row share the same label.
     */
    public String[] getDataDetailXStr() {
        int length = null == scores ? 0 : scores.length;
        dataDetailXStr = new String[length];

        long lastTime = 0;//上一个时间点
        for (int i = 0; i < length; i++) {
            String scoreStr = scores[i];

            if (!TextUtils.isEmpty(scoreStr) && scoreStr.contains("&")) {
                String[] scoreSplit = scoreStr.split("&", -1);
                // Appending three zeros turns the seconds text into milliseconds, so "1234"
                // becomes 1234000. A second part that is not digits makes parseLong throw, and
                // nothing here catches it.
                String dateStr = scoreSplit[1] + "000";
                long now = Long.parseLong(dateStr);
                dataDetailXStr[i] = TimeUtil.getTime(now, TimeUtil.FORMAT25);
                lastTime = now;
            } else {
                HYLog.e("", "lastTime = " + lastTime);
                if (lastTime == 0) {
                    dataDetailXStr[i] = String.valueOf(i);
                    continue;
                }
                dataDetailXStr[i] = TimeUtil.getTime(lastTime + 1000, TimeUtil.FORMAT25);
            }
        }

        HYLog.e("", "dataDetailXStr = " + (null == dataDetail ? 0 : dataDetail.length) + " -- "
                + (null == dataDetailX ? 0 : dataDetailX.length) + " -- "
                + dataDetailXStr.length + " -- " + Arrays.toString(dataDetailXStr));
        return dataDetailXStr;
    }


    @Override
    public String toString() {
        return "BenefitScoreBean{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", unit='" + unit + '\'' +
                ", minScore=" + minScore +
                ", maxScore=" + maxScore +
                ", avgScore=" + avgScore +
                ", scores=" + scores +
                ", highestScoreStr='" + highestScoreStr + '\'' +
                ", lowestScoreStr='" + lowestScoreStr + '\'' +
                ", averageScoreStr='" + averageScoreStr + '\'' +
                ", dataDetail=" + Arrays.toString(dataDetail) +
                ", dataDetailX=" + Arrays.toString(dataDetailX) +
                ", dataDetailXStr=" + Arrays.toString(dataDetailXStr) +
                '}';
    }
}
