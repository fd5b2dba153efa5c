package com.tordaren.business.bean;

/**
 * One option of a GtQuestionnaireBean question. code is its answer code and selector is 1 while the
 * option is chosen.
 */
public class GtQuestionAnswerBean {
    private String code;
    private String content;
    private int selector;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSelector() {
        return selector;
    }

    public void setSelector(int selector) {
        this.selector = selector;
    }
}
