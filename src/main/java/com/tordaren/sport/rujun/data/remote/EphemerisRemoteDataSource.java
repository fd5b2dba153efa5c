/*
 * Fetches ephemeris data from the server for a given source and type, and hands the parsed
 * EphemerisApi.Ephemeris to a callback. One lazily created instance is shared, and it keeps the
 * Context from the first getInstance call. Requests carry no state from one call to the next.
 */
package com.tordaren.sport.rujun.data.remote;

import android.content.Context;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.data.api.EphemerisApi;

public class EphemerisRemoteDataSource {

    private static final String TAG = EphemerisRemoteDataSource.class.getSimpleName();
    private static EphemerisRemoteDataSource ourInstance;
    /**
     * Context captured from whichever caller first reaches getInstance.
     */
    private Context mContext;

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static EphemerisRemoteDataSource getInstance(Context context) {
        if ( null == ourInstance ){
            ourInstance = new EphemerisRemoteDataSource(context);
        }
        return ourInstance;
    }

    private EphemerisRemoteDataSource(Context context) {
        mContext = context;
    }

    /**
     * The callback is a raw DataSourceCallback, so onSuccess receives the Ephemeris as an untyped
     * value that callers must cast themselves.
     */
    public void requestEphemeris(String source, int type, final DataSource.DataSourceCallback callback){
        log("requestEphemeris");
        EphemerisApi.EphemerisRequestBean requestBean = new EphemerisApi.EphemerisRequestBean(source,type);
        RxHttp.getInstance().getHttpServer(ApiService.class).requestEphemeris(requestBean.toJson())
                .compose(RxSchedulers.<EphemerisApi.Ephemeris>observableIO2Main())
                .subscribe(new BaseObserver<EphemerisApi.Ephemeris>() {
                    @Override
                    public void onSuccess(EphemerisApi.Ephemeris ephemeris) {
                        if ( null != callback ){
                            callback.onSuccess(ephemeris);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Failures are logged with TAG at error level before being relayed, and
                        // the log is written even when the callback is null.
                        HYLog.e(TAG,"pushDataToServer() onFailure errorMsg = " + errorMsg);
                        if ( null != callback ){
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    private void log(String text){
        HYLog.d(getClass().getSimpleName(), text);
    }
}
