/*
 * Backs the publish screen with two jobs: it pages the sport list for the refresh-list base
 * through sportList, and it prepares materials for a post. In compressJpeg, each image not marked
 * isNotCompress is first recompressed into a "compress" folder under the external cache. Every
 * material is then uploaded synchronously, and its url is replaced with the remote address. The
 * callback gets either the whole list or the first failure.
 */
package com.tordaren.sport.rujun.community.app.publish;

import android.content.Context;
import android.os.Bundle;

import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.qiniu.QiNiuManager;
import com.tordaren.sport.rujun.community.utils.qiniu.QiNiuResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishModel extends RefreshListModel {

    private final File compressDir;

    private Context context;

    public PublishModel(Context context) {
        super();
        this.context = context;

        // Created once here so each compression can write into it without checking.
        compressDir = new File(context.getExternalCacheDir(), "compress");
        if (!compressDir.exists())
            compressDir.mkdirs();
    }

    @Override
    public void requestListWithCount(boolean isLocal, int pageIndex, int pageSize, Bundle refreshArguments, Callback callback) {
        // refreshArguments is ignored; paging values go straight to sportList.
        sportList(isLocal, pageIndex, pageSize, callback);
    }

    /**
     * observeOn(io) moves all compression and upload work off the caller's thread. Because
     * subscribe has no scheduler of its own, both callbacks also run on an io thread. concatMap
     * compresses one material at a time, in input order.
     */
    public void compressJpeg(ArrayList<Material> origins, Callback<List<Material>> callback) {

        Observable.fromIterable(origins)
                .observeOn(Schedulers.io())

                .concatMap(new Function<Material, ObservableSource<Material>>() {
                    @Override
                    public ObservableSource<Material> apply(Material material) throws Exception {
                        if (!material.isNotCompress() && MaterialType.IMG.equals(material.getMaterialType())) {
                            String name = new File(material.getUrl()).getName();
                            // Takes the name up to its first dot: "IMG_01.png" becomes
                            // "IMG_01_COMPRESS.jpg", and "a.b.jpg" becomes "a_COMPRESS.jpg".
                            String prefix = name.indexOf(".") < 0 ? name : name.substring(0, name.indexOf("."));
                            File out = new File(compressDir, prefix + "_COMPRESS.jpg");
                            LogUtils.d("compressJpeg : " + name + " > " + out.getAbsolutePath());
                            return Observable.just(Tools.compressJpeg(new File(material.getUrl()), out, CommunityManager.Config.IMAGE_COMPRESS_QUALITY));
                        }
                        return Observable.just(material);
                    }
                })

                .flatMap(new Function<Material, ObservableSource<Material>>() {
                    @Override
                    public ObservableSource<Material> apply(Material material) throws Exception {
                        // A null result turns into an error that ends the stream. toList then
                        // never emits, and onFailed receives "upload failed: " plus the local url.
                        QiNiuResult niuResult = QiNiuManager.uploadSync(material, CommunityManager.getCurrentUser().getUserIdByI());
                        if (null != niuResult) {
                            LogUtils.d("upload success: " + niuResult.getKey());
                            // The remote key is appended to the configured base url and written
                            // back into the same Material that is passed downstream.
                            material.setUrl(CommunityManager.Config.Niu7.BASE_URL + niuResult.getKey());
                            return Observable.just(material);
                        }
                        return Observable.error(new RuntimeException("upload failed: " + material.getUrl()));
                    }
                })
                .toList()
                .subscribe(new Consumer<List<Material>>() {
                    @Override
                    public void accept(List<Material> materials) throws Exception {
                        callback.onSuccess(materials);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        callback.onFailed(throwable.getMessage());
                    }
                })
        ;
    }
}
