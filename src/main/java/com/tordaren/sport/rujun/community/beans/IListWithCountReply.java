/*
 * Counted list type fixed to IReply elements; it adds no methods.
 */
package com.tordaren.sport.rujun.community.beans;

public interface IListWithCountReply extends IListWithCount<IReply> {

}
