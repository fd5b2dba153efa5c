/*
 * Keeps a local database copy of red-dot tips in step with the server. requestAllRedTip fetches
 * the full list, and on success saveAllRedTip runs on an RxJava io thread, deleting every stored
 * RedTip row and then saving the new list recursively. After that, an empty RedTipBean is posted
 * on the EventBus from the main thread so screens can refresh. Status lookups and deletions go
 * through LitePal, filtered by the current user id and the tip id. cancelRedTip only tells the
 * server and leaves the local row in place.
 */
package com.tordaren.sport.rujun.common;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.table.RedTip;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.data.model.social.RedTipBean;
import com.tordaren.sport.rujun.data.remote.SocialInfoDataSource;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 红点提示工具类
 */

public class RedTipUtil {

    private static final String TAG = "RedTipUtil";

    /**
     * 请求所有的红点提示
     */
    public static void requestAllRedTip() {
        SocialInfoDataSource apiDataSource = new SocialInfoDataSource();
        apiDataSource.queryAllRedTip(new DataSource.DataSourceCallback<List<RedTipBean>>() {

            @Override
            public void onSuccess(List<RedTipBean> param) {
                HYLog.i(TAG, "requestAllRedTip() onSuccess " + (param != null ? "param[" + param.size() + "]=" + param.toString() : ""));
                // On failure nothing is saved, so the previously stored tips stay as they were.
                saveAllRedTip(param);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                HYLog.e(TAG, "requestAllRedTip() onFail errMsgc = " + errMsg);
            }

        });
    }

    private static void saveAllRedTip(final List<RedTipBean> tipList) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                HYLog.d(TAG, "saveAllRedTip bean");
                // 清空红点提示
                LitePal.deleteAll(RedTip.class);
                // 保存红点提示到数据库
                saveTipList(tipList);
                // The single empty item only triggers onNext; if deleting or saving throws,
                // onError logs it and no refresh event is posted.
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String dailyData) {
                HYLog.d(TAG, "saveAllRedTip onNext");
                // 通知界面刷新
                RedTipBean bean = new RedTipBean();
                // The bean carries no data; its arrival alone tells subscribers to re-read tip
                // status.
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "saveAllRedTip onError:" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 保存红点提示
     *
     * @param tipList
     */
    private static void saveTipList(List<RedTipBean> tipList) {
        if (null != tipList && tipList.size() > 0) {
            int size = tipList.size();
            for (int i = 0; i < size; i++) {
                RedTipBean bean = tipList.get(i);
                if (null != bean) {
                    // A tip is stored only when both status and redTip are 1; for example status 1
                    // with redTip 0 is skipped.
                    if (bean.getStatus() == 1 && bean.getRedTip() == 1) {// 有效并且有红点提示
                        RedTip tip = bean.parseRedTip();
                        tip.save();
                    }
                }
                // Children are visited whatever the parent's flags, so a skipped parent can still
                // have its children saved.
                if (null != bean && null != bean.getChildrens()) {
                    saveTipList(bean.getChildrens());
                }
            }
        }
    }

    /**
     * 查询指定id红点提示的状态，1显示红点，0不显示红点
     */
    public static int getRedTipStatus(long rid) {
        int status = 0;
        // The rid is turned into a string because LitePal's where arguments are strings; findFirst
        // gives null when no row matches.
        RedTip tip = LitePal.where(" userid = ? and rid = ? ", HYApp.getInstance().getmUserId(), rid + "").findFirst(RedTip.class);
        if (null != tip) {
            // Only the presence of a row is checked, because only tips flagged for display are
            // ever saved.
            status = 1;
        }
        HYLog.i("RedTipStatus", "getRedTipStatus rid:" + rid + ",status:" + status);
        return status;
    }

    /**
     * 删除指定id的红点
     *
     * @param rid
     */
    public static void deleteRedTip(long rid) {
        HYLog.i("RedTipStatus", "deleteRedTip rid:" + rid);
        RedTip tip = LitePal.where(" userid = ? and rid = ? ", HYApp.getInstance().getmUserId(), rid + "").findFirst(RedTip.class);
        if (null != tip) {
            tip.delete();
        }
    }

    /**
     * 关闭指定id的红点
     *
     * @param rid
     */
    public static void cancelRedTip(long rid) {
        SocialInfoDataSource apiDataSource = new SocialInfoDataSource();
        // Passes no callback, so the server's answer is ignored; the local row is removed only by
        // deleteRedTip.
        apiDataSource.closeRedTip(rid, null);
    }

}
