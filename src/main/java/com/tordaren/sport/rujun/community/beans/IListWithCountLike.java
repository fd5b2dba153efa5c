/*
 * Counted list type fixed to ILike elements; it adds no methods.
 */
package com.tordaren.sport.rujun.community.beans;

public interface IListWithCountLike extends IListWithCount<ILike> {

}
