/*
 * Extends LocationModel with a pipeline that compresses image materials to JPEG in a cache folder
 * and uploads each one through QiNiuManager, replacing its url with BASE_URL plus the returned
 * key. The constructor prepares the folder. compressJpeg runs the work on the io scheduler and
 * reports once through the Callback, with either the whole list or the first error.
 */
package com.tordaren.sport.rujun.community.app.createTeam;

import android.content.Context;

import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.app.location.LocationModel;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.qiniu.QiNiuManager;
import com.tordaren.sport.rujun.community.utils.qiniu.QiNiuResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateTeamModel extends LocationModel {
    /**
     * "compress" folder under the external cache dir; created here if absent and reused for every
     * output file.
     */
    private final File compressDir;

    public CreateTeamModel(Context context){
        compressDir=new File(context.getExternalCacheDir(),"compress");
        if(!compressDir.exists()){
            compressDir.mkdirs();
        }
    }

    /**
     * concatMap compresses materials one at a time in input order, then each one is uploaded. A
     * failed upload becomes an error that ends the stream and calls onFailed with its message
     * instead of onSuccess.
     */
    public void compressJpeg(ArrayList<Material> datas, Callback<List<Material>> callback) {
        Observable.fromIterable(datas)
                .observeOn(Schedulers.io())
                .concatMap(new Function<Material, ObservableSource<Material>>() {
                    @Override
                    public ObservableSource<Material> apply(Material material) throws Exception {
                        // Only images not flagged isNotCompress are compressed; every other
                        // material goes to upload unchanged.
                        if (!material.isNotCompress() && MaterialType.IMG.equals(material.getMaterialType())) {
                            String filename = new File(material.getUrl()).getName();
                            // Cuts the name at the first dot, e.g. "photo.v2.png" becomes "photo"
                            // and then "photo_COMPRESS.jpg"; a name without a dot is used whole.
                            int dot = filename.indexOf(".");
                            String tempNname = dot < 0 ? filename : filename.substring(0, dot);
                            File dest = new File(compressDir, tempNname + "_COMPRESS.jpg");
                            LogUtils.d("compressJpeg : " + filename + " > " + dest.getAbsolutePath());
                            return Observable.just(Tools.compressJpeg(new File(material.getUrl()),
                                    dest,
                                    CommunityManager.Config.IMAGE_COMPRESS_QUALITY));
                        }
                        return Observable.just(material);
                    }
                })
                .flatMap(new Function<Material, ObservableSource<Material>>() {
                    @Override
                    public ObservableSource<Material> apply(Material material) throws Exception {
                        // Upload runs synchronously on the io thread and is tagged with the
                        // current user's id; a null result counts as failure.
                        QiNiuResult qiNiuResult = QiNiuManager.uploadSync(material, CommunityManager.getCurrentUser().getUserIdByI());
                        if (qiNiuResult != null) {
                            LogUtils.d("upload success: " + qiNiuResult.getKey());
                            // The url now points to the uploaded copy: BASE_URL followed by the
                            // key.
                            material.setUrl(CommunityManager.Config.Niu7.BASE_URL+qiNiuResult.getKey());
                            return Observable.just(material);
                        }
                        return Observable.error(new RuntimeException("upload failed: " + material.getUrl()));
                    }
                })
                .toList()
                .subscribe(materials -> callback.onSuccess(materials), e -> {
                    e.printStackTrace();
                    callback.onFailed(e.getMessage());
                });
    }
}
