/*
 * Collects the results of several Qiniu uploads that share one handler and reports once all of
 * them have succeeded. Each complete call does one of three things: it signals an expired token,
 * it adds DOMAIN plus the returned key to urls, or it signals an error with a toast. When the
 * number of good results reaches the picture count given to the constructor, the sorted list goes
 * to the listener. count and urls only ever grow, so one instance serves one batch.
 */
package com.tordaren.library.common.util;

import android.text.TextUtils;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.R;
import com.tordaren.library.common.bean.QiniuResultBean;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class QiniuImageHandler implements UpCompletionHandler {

    private final String DOMAIN;
    /**
     * Expected number of successful uploads; onComplete fires only when count equals it exactly.
     */
    private final int PIC_CUNT;

    private OnUploadListener mListener;

    private int count;
    private List<String>  urls;

    public interface OnUploadListener {
        void onComplete(List<String> urls);
        void onTokenOverdue();
        void onError();
    }

    public void setOnUploadListener(OnUploadListener listener) {
        this.mListener = listener;
    }

    public QiniuImageHandler(int picCount, String domain) {
        PIC_CUNT = picCount;
        DOMAIN = domain;
        urls = new ArrayList<>();
    }

    @Override
    public synchronized void complete(String key, ResponseInfo responseInfo, JSONObject result) {
        try {
            HYLog.i("QiniuImageHandler", "result = " + result);
            // Expiry is recognised only by these two phrases in the error text; it leads to
            // onTokenOverdue with no toast and no change to count.
            if(!TextUtils.isEmpty(responseInfo.error) && (responseInfo.error.contains("expired token") ||
                    responseInfo.error.contains("token expired"))){
                // token 过期
                if(mListener != null){
                    mListener.onTokenOverdue();
                }
            }else if (result != null) {
                QiniuResultBean resultBean = com.alibaba.fastjson.JSONObject.parseObject(result.toString(), QiniuResultBean.class);
                HYLog.i("QiniuImageHandler", "resultBean.getKey() = " + (resultBean != null ? resultBean.getKey() : "resultBean is null"));
                if(resultBean != null && !TextUtils.isEmpty(resultBean.getKey())){
                    // Counts only results that carry a non-empty key, so a failed file keeps the
                    // batch from reaching PIC_CUNT.
                    count++;
                    urls.add(DOMAIN + resultBean.getKey());
                    if (PIC_CUNT == count){
                        if(mListener != null){
                            // Sorts in place by string order, so with DOMAIN in front the order
                            // follows the keys, not the order in which uploads finished; the
                            // listener gets this handler's own list.
                            Collections.sort(urls);
                            mListener.onComplete(urls);
                        }
                    }
                }else{
                    ToastUtil.toastShow(CommonApp.getInstance(), CommonApp.getInstance().getString(R.string.hy_update_pic_error));
                    if(mListener != null){
                        mListener.onError();
                    }
                }
            } else {
                HYLog.e("QiniuImageHandler", "result == null");
                ToastUtil.toastShow(CommonApp.getInstance(), CommonApp.getInstance().getString(R.string.hy_update_pic_error));
                if(mListener != null){
                    mListener.onError();
                }
            }
        } catch (Exception e) {
            // Any exception above, including a failure to parse the result JSON or an exception
            // thrown from onComplete, ends here as onError.
            e.printStackTrace();
            HYLog.e("QiniuImageHandler", "complete e = " + e.getMessage());
            ToastUtil.toastShow(CommonApp.getInstance(), CommonApp.getInstance().getString(R.string.hy_update_pic_error));
            if(mListener != null){
                mListener.onError();
            }
        }
    }
}
