/*
 * Plain holder for one questionnaire evaluation result. The questionnaire type, total score and
 * result type are ints, and the description and extra information are strings. The field names
 * match the JSON keys in the class comment, and nothing here derives or validates a value.
 */
package com.tordaren.business.bean;

public class QuestionnaireResultBean {
    /**
     * {"questionnaireType":"问卷的类型","evaluateScore":"总评分","evaluateType":"评估的结果","evaluateMsg":"评估的描述",
     * "evaluateAdditionalInfo":"附加信息"}
     */
    private int questionnaireType;//问卷的类型
    private int evaluateScore;//总评分
    /**
     * The result type is a bare int code; this class has no mapping from it to the evaluateMsg
     * text.
     */
    private int evaluateType;//评估的结果
    private String evaluateMsg;//评估的描述
    private String evaluateAdditionalInfo;//附加信息

    public int getQuestionnaireType() {
        return questionnaireType;
    }

    public void setQuestionnaireType(int questionnaireType) {
        this.questionnaireType = questionnaireType;
    }

    public int getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(int evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public int getEvaluateType() {
        return evaluateType;
    }

    public void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    public String getEvaluateMsg() {
        return evaluateMsg;
    }

    public void setEvaluateMsg(String evaluateMsg) {
        this.evaluateMsg = evaluateMsg;
    }

    public String getEvaluateAdditionalInfo() {
        return evaluateAdditionalInfo;
    }

    public void setEvaluateAdditionalInfo(String evaluateAdditionalInfo) {
        this.evaluateAdditionalInfo = evaluateAdditionalInfo;
    }

    @Override
    public String toString() {
        // Wraps even the int fields in single quotes, so a score of 80 prints as
        // evaluateScore='80'.
        return "QuestionnaireResultBean{" +
                "questionnaireType='" + questionnaireType + '\'' +
                ", evaluateScore='" + evaluateScore + '\'' +
                ", evaluateType='" + evaluateType + '\'' +
                ", evaluateMsg='" + evaluateMsg + '\'' +
                ", evaluateAdditionalInfo='" + evaluateAdditionalInfo + '\'' +
                '}';
    }
}
