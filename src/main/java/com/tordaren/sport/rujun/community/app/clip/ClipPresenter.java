/*
 * Drives the clip screen. On view creation it reads the material from the bundle and asks for
 * write-external-storage permission. Only when permission is granted does it set up ClipActivity
 * and start frame extraction in ClipModel, forwarding each frame batch to the view. ClipActivity
 * reports the selected start and length through updateOffset, and the done button clips with the
 * last values; onDetach clears the extracted frames.
 */
package com.tordaren.sport.rujun.community.app.clip;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.pick.PickPresenter;
import com.tordaren.sport.rujun.community.beans.LocalMaterial;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.ToastImp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class ClipPresenter extends BasePresenter<ClipActivity, ClipModel> implements View.OnClickListener {

    private LocalMaterial localMaterial;
    /**
     * The launching bundle, handed on to PickPresenter.jump2Result together with the clipped
     * material.
     */
    private Bundle from;

    private int start;
    private int count;

    public ClipPresenter(ClipActivity view, ClipModel model) {
        super(view, model);
    }

    @Override
    public void onViewCreated(Bundle bundle) {
        from = bundle;
        super.onViewCreated(bundle);
        localMaterial = (LocalMaterial) bundle.getSerializable("material");
        start = 0;
        // Defaults cover the whole window from 0, for when the user clips without touching the
        // range.
        count = CommunityManager.Config.MAX_CLIP_DURATION_MILLISECONDS;
        new RxPermissions(view.getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                onPermissionGet();
            } else {
                // Without permission the screen closes after a toast.
                ToastImp.makeText(view.getActivity(), R.string.setting_permission).show();
                view.finish();
            }
        });
    }

    private void onPermissionGet() {
        view.setup(localMaterial);
        // WeakViewCallback passes the activity into onSuccess, and each batch reaches
        // scanFrameList through that reference.
        model.listenerVideoFrame(localMaterial.getUrl(), new WeakViewCallback<ClipActivity, List<String>>(view) {
            @Override
            public void onSuccess(ClipActivity view, List<String> data) {
                view.scanFrameList(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.clip_cancel == viewId) {
            view.finish();
        } else if (R.id.clip_done == viewId) {
            view.startLoading();
            // start and count are in milliseconds; ClipModel truncates them to whole seconds.
            model.clipVideo(localMaterial.getUrl(), start, count, new WeakViewCallback<ClipActivity, LocalMaterial>(view) {
                @Override
                public void onSuccess(ClipActivity view, LocalMaterial localMaterial) {
                    view.stopLoading();
                    ToastImp.makeText(view, view.getString(R.string.material_save, localMaterial.getUrl())).show();
                    PickPresenter.jump2Result(view,ClipPresenter.this.from,localMaterial);
                }

                @Override
                public void onFailed(String msg) {
                    LogUtils.w(msg);
                    // The failure path uses the presenter's own view reference, not one passed in
                    // by the callback, and hides the loading indicator.
                    ToastImp.makeText(ClipPresenter.this.view, ClipPresenter.this.view.getString(R.string.clip_video_error)).show();
                    ClipPresenter.this.view.stopLoading();
                }
            });
        }
    }

    @Override
    public void onDetach() {
        model.cleanCache();
    }

    public void updateOffset(int start, int count) {
        this.start = start;
        this.count = count;
    }
}
