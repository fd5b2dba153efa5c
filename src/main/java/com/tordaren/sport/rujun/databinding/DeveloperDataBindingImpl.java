/*
 * Keeps the developer screen's two check boxes in step with one DeveloperViewModel, for both their
 * checked state and their change listeners. Setting the model, or a change event from it, sets
 * bits in mDirtyFlags under a lock and asks for a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose bits are set. Bit 0x1 marks the model itself, 0x2
 * and 0x4 its devEnabled and logEnabled properties, and 0x8 is set by invalidateAll so that
 * everything is refreshed.
 */
package com.tordaren.sport.rujun.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class DeveloperDataBindingImpl extends DeveloperDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_dev_opt, 3);
        sViewsWithIds.put(R.id.tv_version_text, 4);
        sViewsWithIds.put(R.id.tv_version_des, 5);
        sViewsWithIds.put(R.id.rl_log_switch_ly, 6);
        sViewsWithIds.put(R.id.rl_log_report_sensor_ly, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeveloperDataBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array: slot 0 is the root LinearLayout, slots 3 to 7
        // come from the ids in sViewsWithIds, and slots 1 and 2 hold the two check boxes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DeveloperDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlLogSwitchCb.setTag(null);
        this.switchDevOpt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set here, but every mask in executeBindings contains 0x8, so the
                // next pass reads every model value and updates every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than model returns false, so a caller setting variables generically learns
        // that this layout does not use it.
        boolean variableSet = true;
        // 74: id of the "model" variable
        if (BR.model == variableId) {
            setModel((com.tordaren.sport.rujun.app.viewmodel.DeveloperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tordaren.sport.rujun.app.viewmodel.DeveloperViewModel Model) {
        // Moves the observer kept under local slot 0 from the previous model to this one, so
        // events from the old model stop reaching onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only local field, matching the count of 1 given to the base
                // constructor and the slot used in setModel.
                return onChangeModel((com.tordaren.sport.rujun.app.viewmodel.DeveloperViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tordaren.sport.rujun.app.viewmodel.DeveloperViewModel Model, int fieldId) {
        // 0: whole model changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.devEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.logEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change arriving while the views
        // are updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelLogEnabled = false;
        com.tordaren.sport.rujun.app.viewmodel.DeveloperViewModel model = mModel;
        boolean modelDevEnabled = false;
        android.widget.CompoundButton.OnCheckedChangeListener modelListenerLog = null;
        android.widget.CompoundButton.OnCheckedChangeListener modelListenerDev = null;

        // Each mask joins one property bit with 0x1 and 0x8; for example, if only devEnabled
        // changed the flags are 0x2, so 0x2 & 0xd and 0x2 & 0x9 are both 0, and only the
        // devEnabled read and switchDevOpt's checked state run.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                        // With a null model the locals keep false and null, so both boxes end up
                        // unchecked and lose their listeners.
                        if (model != null) {
                            // read model.logEnabled
                            modelLogEnabled = model.isLogEnabled();
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                        if (model != null) {
                            // read model.devEnabled
                            modelDevEnabled = model.isDevEnabled();
                        }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                        if (model != null) {
                            // read model.listenerLog
                            modelListenerLog = model.listenerLog;
                            // read model.listenerDev
                            modelListenerDev = model.listenerDev;
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rlLogSwitchCb, modelLogEnabled);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Listeners are attached after rlLogSwitchCb's checked state is applied above but
            // before switchDevOpt's below, so only switchDevOpt's listener can observe the state
            // change made within this pass.
            this.rlLogSwitchCb.setOnCheckedChangeListener(modelListenerLog);
            this.switchDevOpt.setOnCheckedChangeListener(modelListenerDev);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchDevOpt, modelDevEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.devEnabled
        flag 2 (0x4L): model.logEnabled
        flag 3 (0x8L): null
    flag mapping end*/
}
