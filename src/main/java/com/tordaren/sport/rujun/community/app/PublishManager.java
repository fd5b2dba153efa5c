/*
 * Offers a three-entry bottom menu for starting a post: take with the camera, pick from stored
 * media, or cancel. Each of the first two entries asks PermissionUtil for the matching permission.
 * On success, the camera entry starts CameraActivity with a Bundle of publish settings, and the
 * pick entry hands off to PickActivity. On refusal, an explanation dialog is shown. A null
 * material type is passed on as MaterialType.OTHER in both paths, and the manager holds no state
 * besides its single instance.
 */
package com.tordaren.sport.rujun.community.app;

import android.app.Activity;
import android.os.Bundle;

import com.tordaren.library.common.util.PermissionDialogUtils;
import com.tordaren.library.common.util.PermissionUtil;
import com.tordaren.sport.rujun.community.CameraActivity;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.BottomMenuInfo;
import com.tordaren.sport.rujun.community.app.pick.PickActivity;
import com.tordaren.sport.rujun.community.app.publish.PublishActivity;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.BottomMenuDialog;
import com.tbruyelle.rxpermissions2.Permission;

public class PublishManager {

    private static PublishManager mInstance;

    /**
     * Lazily creates the single instance, checking again inside the class lock so that two threads
     * racing past the first null check do not both create one.
     */
    public static PublishManager getInstance() {
        if (mInstance == null) {
            synchronized (PublishManager.class) {
                if (mInstance == null) {
                    mInstance = new PublishManager();
                }
            }
        }
        return mInstance;
    }

    public void showBottomDialog(Activity activity, int publishType, MaterialType materialType, int listCount) {
        // Entry order sets the which index below: 0 camera, 1 pick, 2 cancel. The camera hint is
        // blank when the material type is IMG.
        BottomMenuInfo[] infos = {
                new BottomMenuInfo(activity.getString(R.string.camera_dialog_item1), MaterialType.IMG.equals(materialType) ? "" : activity.getString(R.string.camera_dialog_item1_tips)),
                new BottomMenuInfo(activity.getString(R.string.camera_dialog_item2)),
                new BottomMenuInfo(activity.getString(R.string.alert_dialog_text_negative)),
        };
        BottomMenuDialog dialog = new BottomMenuDialog(activity, infos);
        // Index 2, cancel, has no branch, so choosing it starts nothing.
        dialog.setOnMenuItemClickListener((menu, which) -> {
            if (which == 0) {
                PermissionUtil.getInstance().getAllPermission(activity, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onSucceed(boolean succeed, Permission permission) {
                        if (succeed) {
                            // The Bundle carries PublishActivity.class as from, the publish type,
                            // the material type, a limitCount fixed by CommunityManager.Config
                            // rather than listCount, and isClipImg set to false.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("from", PublishActivity.class);
                            bundle.putInt("publishType", publishType);
                            bundle.putSerializable("materialType", materialType == null ? MaterialType.OTHER : materialType);
                            bundle.putInt("limitCount", CommunityManager.Config.MAX_PICK_MATERIAL_COUNT);
                            bundle.putBoolean("isClipImg", false);
                            Tools.startActivity(activity, CameraActivity.class, bundle);
                        } else {
                            PermissionDialogUtils.showDialog(activity, activity.getString(R.string.permission_camera_title), activity.getString(R.string.permission_camera_msg));
                        }
                    }
                }, PermissionUtil.getInstance().CAMERA);
            } else if (1 == which) {
                PermissionUtil.getInstance().getAllPermission(activity, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onSucceed(boolean succeed, Permission permission) {
                        if (succeed) {
                            // The picker path passes listCount through, while the camera path uses
                            // the configured maximum instead.
                            PickActivity.startPublishActivity(activity, publishType, materialType == null ? MaterialType.OTHER : materialType, listCount);
                        } else {
                            PermissionDialogUtils.showDialog(activity, activity.getString(R.string.permission_photo_title), activity.getString(R.string.permission_photo_msg));

                        }
                    }
                }, PermissionUtil.getInstance().STORAGE);
            }

        });
        dialog.show();
    }

}
