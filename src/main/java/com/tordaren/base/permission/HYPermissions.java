/*
 * Wraps RxPermissions so an Activity can request runtime permissions and get the result through
 * one callback. Below Android M (API 23) both methods skip the request and report granted with a
 * null name at once, since permissions there are granted at install time. request reports one
 * combined result, while requestEach reports each permission by name. A null callback is allowed
 * and simply receives nothing.
 */
package com.tordaren.base.permission;

import android.app.Activity;
import android.os.Build;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class HYPermissions {
    /**
     * The callback gets a null name and the single Boolean that RxPermissions emits for the whole
     * set, true only when every permission was granted.
     */
    public static void request(Activity activity,  final HYPermissionsCallback callback, String... permission ){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onFinish(null,true);
            }
            return;
        }
        new RxPermissions(activity).request(permission).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if(callback != null){
                    callback.onFinish(null,granted);
                }
            }
        });
    }
    public static void requestEach(Activity activity,  final HYPermissionsCallback callback, String... permission ){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onFinish(null,true);
            }
            return;
        }

        // requestEach emits one Permission per requested name, so onFinish can run several times,
        // once for each permission with its own name and result.
        new RxPermissions(activity).requestEach(permission).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if(callback != null){
                    callback.onFinish(permission.name, permission.granted);
                }
            }
        });
    }




    /**
     * 权限回调
     */
    public interface HYPermissionsCallback {
        /**
         * 权限回调
         * permissionName: 单个权限的名称
         * isPermit: true 表示权限已经授权，false表示权限被拒绝
         */
        void onFinish(String permissionName, boolean isPermit);
    }
}
