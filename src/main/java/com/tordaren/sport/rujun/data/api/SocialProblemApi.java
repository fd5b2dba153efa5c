/*
 * Defines three request bodies for questions and answers, plus reply types with no fields.
 * AddProblemBean describes a new entry with title, content, label, first image and parent id.
 * AnswerInvite and ProblemBase each carry an answerId with loadId and pageSize paging. Every field
 * in the three requests is a String, so no key is ever sent by default, and an instance with
 * nothing set serializes to an empty JSON object.
 */
package com.tordaren.sport.rujun.data.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;

/**
 * Request bodies and replies of the question and answer calls of ApiService. Request bodies are
 * sent as their fastjson output; replies are filled by fastjson through the setters.
 */
public class SocialProblemApi {

    public static class AddProblemBean extends BodyBean {
        private String answerType;
        private String content;
        /**
         * Written as createUserid with a lowercase id, as its getter spells it, and kept as a
         * separate key from userId.
         */
        private String createUserid;
        /**
         * firstImage is a single String, so only one image value is carried.
         */
        private String firstImage;
        private String label;
        /**
         * Omitted when null, so the same type can describe an entry with or without a parent
         * answer id.
         */
        private String parentAnswerId;
        private String title;
        private String userId;

        public String getAnswerType() {
            return answerType;
        }

        public void setAnswerType(String answerType) {
            this.answerType = answerType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateUserid() {
            return createUserid;
        }

        public void setCreateUserid(String createUserid) {
            this.createUserid = createUserid;
        }

        public String getFirstImage() {
            return firstImage;
        }

        public void setFirstImage(String firstImage) {
            this.firstImage = firstImage;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getParentAnswerId() {
            return parentAnswerId;
        }

        public void setParentAnswerId(String parentAnswerId) {
            this.parentAnswerId = parentAnswerId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            // For example, with title "t", content "c" and userId "u" set, the output holds
            // exactly those three keys as strings.
            return JSONObject.toJSONString(this);
        }
    }

    public static class AnswerInfoResult implements ResultBean {
    }

    /**
     * Mixes invite fields with paging fields. Whichever are left null are omitted, so one instance
     * need not fill both groups.
     */
    public static class AnswerInvite extends BodyBean {
        private String answerId;
        private String content;
        private String createUserid;
        /**
         * Written as inviteUserid, matching the lowercase-id spelling of createUserid.
         */
        private String inviteUserid;
        private String loadId;
        private String pageSize;
        private String userId;

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateUserid() {
            return createUserid;
        }

        public void setCreateUserid(String createUserid) {
            this.createUserid = createUserid;
        }

        public String getInviteUserid() {
            return inviteUserid;
        }

        public void setInviteUserid(String inviteUserid) {
            this.inviteUserid = inviteUserid;
        }

        public String getLoadId() {
            return loadId;
        }

        public void setLoadId(String loadId) {
            this.loadId = loadId;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    public static class AnswerInviteInfo implements ResultBean {
    }

    public static class MyQuestionResult implements ResultBean {
    }

    /**
     * Carries eight String fields, and only the non-null ones reach the JSON, so a caller sets
     * just the values a given call needs.
     */
    public static class ProblemBase extends BodyBean {
        private String answerId;
        private String answerType;
        private String createUserid;
        private String loadId;
        /**
         * pageSize is a String, so a size of 20 is set as "20" and sent quoted.
         */
        private String pageSize;
        private String queryType;
        private String userId;
        private String userName;

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getAnswerType() {
            return answerType;
        }

        public void setAnswerType(String answerType) {
            this.answerType = answerType;
        }

        public String getCreateUserid() {
            return createUserid;
        }

        public void setCreateUserid(String createUserid) {
            this.createUserid = createUserid;
        }

        public String getLoadId() {
            return loadId;
        }

        public void setLoadId(String loadId) {
            this.loadId = loadId;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getQueryType() {
            return queryType;
        }

        public void setQueryType(String queryType) {
            this.queryType = queryType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    public static class QuestionResult implements ResultBean {
    }

    public static class ResultQuestionFans implements ResultBean {
    }
}
