/*
 * One questionnaire question: its id, its text, a list of GtQuestionAnswerBean options and the
 * chosen answer codes. The fastjson annotations keep optionType and isComplete out of serialized
 * JSON, so written output carries only the id, content, options and answerCode.
 */
package com.tordaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GtQuestionnaireBean {

    private int g_id;
    private String content;
    private List<GtQuestionAnswerBean> optionList; //选项列表
    /**
     * serialize = false only affects writing; fastjson can still fill this field when parsing.
     */
    @JSONField(serialize = false)
    private int optionType; //选项类型，1为多选，0为单选
    @JSONField(serialize = false)
    private boolean isComplete;
    /**
     * Several selected option codes are joined with '&' into one string, as the sample value
     * shows.
     */
    private String answerCode; //=10000&10001

    public int getG_id() {
        return g_id;
    }

    public void setG_id(int g_id) {
        this.g_id = g_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<GtQuestionAnswerBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<GtQuestionAnswerBean> optionList) {
        this.optionList = optionList;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public String getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(String answerCode) {
        this.answerCode = answerCode;
    }

    @Override
    public String toString() {
        return "GtQuestionnaireBean{" +
                "g_id=" + g_id +
                ", content='" + content + '\'' +
                ", optionList=" + optionList +
                ", optionType=" + optionType +
                ", isComplete=" + isComplete +
                ", answerCode=" + answerCode +
                '}';
    }
}
