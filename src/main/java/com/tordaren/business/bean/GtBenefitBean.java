/*
 * Holds one benefit score series from a list of "value&label" strings and splits it into chart
 * arrays in a single pass inside setScoreData. Unlike BenefitScoreBean, it keeps the label as the
 * raw text after '&' and does no timestamp formatting, so the three getters only return what that
 * pass stored. All three arrays stay null until setScoreData receives a non-null list.
 */
package com.tordaren.business.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GtBenefitBean implements Serializable {

    private int id;                     //单条数据ID
    private int type;                   //1效果测量 2效果练习
    private String title;               //标题，如效果测量、效果练习
    private String unit;                //单位 分钟、小时、步数、K卡、HP、公里等

    private int lowestScore;            //最低分
    private int highestScore;            //最高分
    private int averageScore;           //平均值
    private List<String> scoreData;     //分数集合，格式为 分数&时间

    private String highestScoreStr;
    private String lowestScoreStr;
    private String averageScoreStr;

    private float[] dataDetail = null;   //被解析(分数)
    private float[] dataDetailX = null; //横坐标序号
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

    public int getLowestScore() {
        return lowestScore;
    }

    public void setLowestScore(int lowestScore) {
        this.lowestScore = lowestScore;
    }

    public int getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(int highestScore) {
        this.highestScore = highestScore;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    public List<String> getScoreData() {
        return scoreData;
    }

    /**
     * A null list is replaced by an empty ArrayList, and the method returns before any array is
     * allocated, leaving earlier parse results in place.
     */
    public void setScoreData(List<String> scoreData) {
        if (scoreData == null) {
            this.scoreData = new ArrayList<String>();
            return;
        }
        this.scoreData = scoreData;

        int size = scoreData.size();
        dataDetail = new float[size];
        dataDetailX = new float[size];
        dataDetailXStr = new String[size];
        for (int i = 0; i < size; i++) {
            String scoreStr = scoreData.get(i);
            // Entries that are empty or lack '&' keep the array defaults: value 0, x 0 rather than
            // the index, and label null. For ["3&a", "x", "7&b"] the result is values [3, 0, 7], x
            // [0, 0, 2] and labels ["a", null, "b"].
            if (TextUtils.isEmpty(scoreStr) || !scoreStr.contains("&")) {
                continue;
            }

            // The -1 limit keeps empty trailing parts, so "5&" still yields a second element and
            // its label becomes an empty string. With "1&2&3" only "1" and "2" are used.
            String[] scoreSplit = scoreStr.split("&", -1);
            float score = 0;
            dataDetailX[i] = i;
            dataDetailXStr[i] = scoreSplit[1];
            // A value that fails to parse is logged and stored as 0, while its x and label are
            // still set.
            try {
                score = Float.parseFloat(scoreSplit[0]);
            } catch (Exception e) {
                e.printStackTrace();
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

    public String[] getDataDetailXStr() {
        return dataDetailXStr;
    }
}
