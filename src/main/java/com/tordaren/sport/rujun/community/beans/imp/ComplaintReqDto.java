package com.tordaren.sport.rujun.community.beans.imp;

/**
 * A report of a dynamic or a team activity: type is "dynamic" or "active" and says what kind of id
 * objectId is; complaintType is the decimal key of the chosen Complaint.
 */
public class ComplaintReqDto {
    private String content;
    private long objectId;
    private String complaintType;
    private String type;

    public ComplaintReqDto(String content, long objectId, String complaintType, String type) {
        this.content = content;
        this.objectId = objectId;
        this.complaintType = complaintType;
        this.type = type;
    }
}
