/*
 * Callback for passing client status and sport status messages as plain strings.
 */
package com.tordaren.sport.rujun.app.model.training;

public interface IGetMessageCallBack {
    void postClientStatusMsg(String msg);
    void postSportStatusMsg(String msg);
}
