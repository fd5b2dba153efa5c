/*
 * Pushes one watch face file to the watch through the SDK's dial write and turns the SDK's events
 * into EventSyncProgress posts. The constructor registers the task on the default EventBus, the
 * caller sets the slot with setAddress, and then syncWatch loads the local file and starts the
 * write. Progress and the final result arrive on the main thread as EventUartProgress and
 * EventCode and are filtered to the DIAL type. Each post carries the face's wfId, a percent and a
 * state: 3 while writing, 1 on success, 2 on failure or file error. The task unregisters itself
 * once the file fails to load or the dial write reports its outcome.
 */
package com.tordaren.sport.rujun.common;

import android.util.Log;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.ReqWriteDialBean;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventDefine;
import cn.com.vallavo.even.EventUartProgress;

import com.tordaren.library.common.bean.table.WatchFace;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.sport.rujun.app.event.EventSyncProgress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyncWatchTask {
    private int index;
    private int address;
    /**
     * Last percent posted; it starts at 0, so progress is only posted once it reaches at least 1%.
     */
    private int lastP = 0;
    
    private static final String TAG = SyncWatchTask.class.getSimpleName();
    
    private WatchFace bean;
    
    public SyncWatchTask(WatchFace bean) {
        this.bean = bean;
        EventBus.getDefault().register(this);
    }
    
    /**
     * Must be called before syncWatch; both values pass unchanged into ReqWriteDialBean.
     */
    public void setAddress(int index, int address) {
        this.index = index;
        this.address = address;
    }
    
    public void syncWatch() {
        Log.i(TAG, "syncWatch() index = " + index + ", address = " + address);
        byte[] data = FileTools.loadFile(bean.getLocalPath());
        // With no file, the task posts a failed 100% event flagged as a file error, drops the
        // face's database row and stops listening.
        if (data == null) {
            Log.e(TAG, "file error");
            EventSyncProgress event = new EventSyncProgress(bean.getWfId(), 100, 2);
            event.setFileError(true);
            EventBus.getDefault().post(event);
            WatchFaceDbUtil.deleteWatchFace(bean);
            EventBus.getDefault().unregister(this);
            return;
        }
        HYBlePrivSDK.getInstance().syncWriteDial(new ReqWriteDialBean(index, address, data));
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventUartProgress event) {
        if (EventDefine.SyncDataRequest.DIAL == event.getType()) {
            long total = event.getTotal();
            long current = event.getCurrent();
            // The product is computed in long before the cast, so 512 of 2048 bytes gives 25.
            int p = (int) ((current * 100) / total);
            // Posts only when the integer percent has risen, so repeated events within the same
            // percent are not re-posted.
            if ((p - lastP) >= 1) {
                Log.i(TAG, "onEventMainThread() progress = " + p);
                EventBus.getDefault().post(new EventSyncProgress(bean.getWfId(), p, 3));
                lastP = p;
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCode event) {
        if (EventDefine.SyncDataRequest.DIAL == event.getType()) {
            Log.i(TAG, "onEventMainThread() status = " + event.getStage());
            if (EventCode.STATE_SUCC == event.getStage()) {
                EventBus.getDefault().post(new EventSyncProgress(bean.getWfId(), 100, 1));
                // Marks the face as on the watch and writes that to the database.
                bean.setHasPushed(true);
                WatchFaceDbUtil.updateWatchFace(bean);
            } else {
                EventBus.getDefault().post(new EventSyncProgress(bean.getWfId(), 100, 2));
            }
            // This runs only for the dial write's EventCode and ends this task's event
            // delivery.
            EventBus.getDefault().unregister(this);
        }
    }
    
}
