/*
 * Binds four check boxes of a push-settings layout to a MsgPushViewModel. Each box takes its
 * checked state from a boolean getter on the model and its change listener from a public listener
 * field on the model. Setting the model registers it as observed local field 0, sets dirty bit 0x1
 * and requests a rebind. executeBindings later snapshots and clears the bits under this object's
 * lock, reads the model once and pushes the values to the views. The constructor ends with
 * invalidateAll, so the first pass applies everything even when no model has been set.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.MsgPushViewModel;

public class PushStateDataBindingImpl extends PushStateDataBinding  {

    /**
     * No included layouts, so mapBindings has only the root tree to walk.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located through their binding tags need no entry here; this table gives slot 5 to the
     * error text view, which is located by its id instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ntf_service_error_long, 5);
    }
    // views
    private final LinearLayout mboundView0;

    public PushStateDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots (0 to 5) are collected into the array that the private constructor then casts
        // slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PushStateDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves local field id 0 for the model. Slots 1, 2, 4 and 3 feed
        // the call, msg, qq and wechat boxes, in the order the superclass constructor expects.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags used during mapping leaves the views without binding markers once
        // their references are held in fields.
        this.cbCall.setTag(null);
        this.cbMsg.setTag(null);
        this.cbQq.setTag(null);
        this.cbWechat.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, which the 0x3 mask in executeBindings accepts, so the first pass writes
        // every box even while the model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, since 0x2 alone already triggers the
                // full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is queued and has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any variable id other than pushMsgState, so a caller can tell that the
        // value was not applied.
        boolean variableSet = true;
        if (BR.pushMsgState == variableId) {
            setPushMsgState((MsgPushViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPushMsgState(MsgPushViewModel PushMsgState) {
        // Observing the new model under local id 0 before storing it means later property changes
        // reach onFieldChange, and the previous model stops being observed.
        updateRegistration(0, PushMsgState);
        this.mPushMsgState = PushMsgState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pushMsgState);
        // Sets bit 0x1 first, so the scheduled pass re-reads every model value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePushMsgState((MsgPushViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the model dirty. Any other field id returns false, so a
     * change to a single property does not refresh the boxes.
     */
    private boolean onChangePushMsgState(MsgPushViewModel PushMsgState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean pushMsgStateWechatPush = false;
        boolean pushMsgStateQqPush = false;
        android.widget.CompoundButton.OnCheckedChangeListener pushMsgStateListenerQq = null;
        android.widget.CompoundButton.OnCheckedChangeListener pushMsgStateListenerWechat = null;
        com.tordaren.sport.rujun.app.viewmodel.MsgPushViewModel pushMsgState = mPushMsgState;
        android.widget.CompoundButton.OnCheckedChangeListener pushMsgStateListenerIncall = null;
        boolean pushMsgStateIncallPush = false;
        boolean pushMsgStateMsgPush = false;
        android.widget.CompoundButton.OnCheckedChangeListener pushMsgStateListenerMsg = null;

        // 0x3 covers both a replaced model (0x1) and a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the booleans stay false and the listeners stay null, so every
                // box is unchecked and loses its listener.
                if (pushMsgState != null) {
                    // read pushMsgState.wechatPush
                    pushMsgStateWechatPush = pushMsgState.isWechatPush();
                    // read pushMsgState.listenerQq
                    pushMsgStateListenerQq = pushMsgState.listenerQq;
                    // read pushMsgState.listenerWechat
                    pushMsgStateListenerWechat = pushMsgState.listenerWechat;
                    // read pushMsgState.qqPush
                    pushMsgStateQqPush = pushMsgState.isQqPush();
                    // read pushMsgState.listenerIncall
                    pushMsgStateListenerIncall = pushMsgState.listenerIncall;
                    // read pushMsgState.incallPush
                    pushMsgStateIncallPush = pushMsgState.isIncallPush();
                    // read pushMsgState.msgPush
                    pushMsgStateMsgPush = pushMsgState.isMsgPush();
                    // read pushMsgState.listenerMsg
                    pushMsgStateListenerMsg = pushMsgState.listenerMsg;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each box gets its checked value first and its listener second, so while setChecked
            // runs, the listener from the previous pass, if any, is still attached.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbCall, pushMsgStateIncallPush);
            this.cbCall.setOnCheckedChangeListener(pushMsgStateListenerIncall);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMsg, pushMsgStateMsgPush);
            this.cbMsg.setOnCheckedChangeListener(pushMsgStateListenerMsg);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbQq, pushMsgStateQqPush);
            this.cbQq.setOnCheckedChangeListener(pushMsgStateListenerQq);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbWechat, pushMsgStateWechatPush);
            this.cbWechat.setOnCheckedChangeListener(pushMsgStateListenerWechat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pushMsgState
        flag 1 (0x2L): null
    flag mapping end*/
}
