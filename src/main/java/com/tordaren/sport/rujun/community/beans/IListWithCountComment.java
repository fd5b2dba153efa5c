/*
 * Counted list type fixed to IComment elements; it adds no methods.
 */
package com.tordaren.sport.rujun.community.beans;

public interface IListWithCountComment extends IListWithCount<IComment> {

}
