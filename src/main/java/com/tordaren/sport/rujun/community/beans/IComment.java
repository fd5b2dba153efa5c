/*
 * A reply that also carries its own counted list of nested replies.
 */
package com.tordaren.sport.rujun.community.beans;

public interface IComment extends IReply {
    IListWithCountReply getReplyList();

}
