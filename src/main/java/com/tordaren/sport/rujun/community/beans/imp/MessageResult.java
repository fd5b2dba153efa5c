/*
 * Holds four separate counts, one per message category, each 0 until it is set, and sums them on
 * demand without storing the total.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class MessageResult {
    private int readingCallCount;
    private int readingCommentCount;
    private int readingFansCount;
    private int readingUpCount;

    public int getReadingCallCount() {
        return readingCallCount;
    }

    public void setReadingCallCount(int readingCallCount) {
        this.readingCallCount = readingCallCount;
    }

    public int getReadingCommentCount() {
        return readingCommentCount;
    }

    public void setReadingCommentCount(int readingCommentCount) {
        this.readingCommentCount = readingCommentCount;
    }

    public int getReadingFansCount() {
        return readingFansCount;
    }

    public void setReadingFansCount(int readingFansCount) {
        this.readingFansCount = readingFansCount;
    }

    public int getReadingUpCount() {
        return readingUpCount;
    }

    public void setReadingUpCount(int readingUpCount) {
        this.readingUpCount = readingUpCount;
    }

    /**
     * Plain int sum of the four counts; for example, counts of 1, 2, 0 and 4 give 7. Negative
     * values are not filtered and lower the total.
     */
    public int totalCount() {
        return readingCallCount + readingCommentCount + readingFansCount + readingUpCount;
    }
}
