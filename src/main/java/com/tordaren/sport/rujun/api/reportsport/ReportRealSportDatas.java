/*
 * Declares a Retrofit POST to monitorData/insert that sends an already serialized string body and
 * emits the wrapped response as an RxJava Observable.
 */
package com.tordaren.sport.rujun.api.reportsport;

import com.tordaren.base.http.Response;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportRealSportDatas {

    @POST("monitorData/insert")
    Observable<Response<RelustSportReportBean>> reportSportReal(
            @Body String bean
    );

}
