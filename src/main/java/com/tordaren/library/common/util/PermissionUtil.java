/*
 * Checks Android runtime permissions through RxPermissions and reports one combined yes or no to a
 * PermissionCallback. Callers get the shared instance from getInstance, pass an Activity and one
 * of the permission groups (or any permission names), and getAllPermission answers. If every
 * permission is already held it answers at once; otherwise it asks for the whole set and answers
 * when RxPermissions emits. The callback's Permission argument is always null here, so only the
 * boolean carries the result.
 */
package com.tordaren.library.common.util;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionUtil {

    private static PermissionUtil instance;
    /**
     * Lazily creates the single instance; the second null check inside the class lock stops two
     * threads that both saw null from each building one.
     */
    public static PermissionUtil getInstance() {

        if (instance == null) {
            synchronized (PermissionUtil.class) {
                if (instance == null) {
                    instance = new PermissionUtil();
                }
            }
        }
        return instance;
    }

    private String TAG = PermissionUtil.class.getSimpleName();

    /**
     * The groups are instance fields, reached through getInstance(); LOCATION_BLE holds the same
     * two entries as LOCATION.
     */
    public String[] CAMERA = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public String[] LOCATION = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public String[] LOCATION_BLE = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public String[] STORAGE = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public interface PermissionCallback {
        void onSucceed(boolean isGranted, Permission permission);
    }

    public void getAllPermission(final Activity mContext, final PermissionCallback callback, final String... permissions){

        RxPermissions rxPermissions = new RxPermissions(mContext);

        // Starts true, so an empty permissions list counts as all granted and the callback fires
        // with true without any request.
        boolean isGranted = true;
        for(String permission : permissions){
            HYLog.i(TAG, permission + " : " + rxPermissions.isGranted(permission));
            if(!rxPermissions.isGranted(permission)){
                isGranted = false;
            }
        }

        // Asks only when at least one permission is missing, and the request covers the full list,
        // including ones already held.
        if(!isGranted){
            rxPermissions
                    .request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                                   @Override
                                   public void accept(final Boolean aBoolean) throws Exception {
                                       // RxPermissions' combined request emits true only when
                                       // every requested permission was granted, so one denial
                                       // yields false.
                                       if(aBoolean){
                                           callback.onSucceed(true, null);
                                       }else{
                                           callback.onSucceed(false, null);
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   // A failed request is reported to the callback as a denial
                                   // instead of being passed on.
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       HYLog.i(TAG, "permission failed");
                                       callback.onSucceed(false, null);
                                   }
                               }
                    );
        }else{
            // Reached when every permission was already held; the callback then runs
            // synchronously, before getAllPermission returns.
            callback.onSucceed(true, null);
        }
    }

}
