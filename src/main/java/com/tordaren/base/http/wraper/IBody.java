/*
 * Contract for request bodies; Request.toString prints whatever toJson returns.
 */
package com.tordaren.base.http.wraper;

public interface IBody {
    String toJson();
}
