/*
 * Binds the watch settings layout to a WatchSettingViewModel. It shows the version name and
 * resource tip text, shows or hides icons and rows from the model's boolean getters, and sends
 * clicks on five rows to model actions. The model is the only observable, in slot 0. A notice for
 * one named property sets its own dirty bit, so executeBindings re-reads and updates only the
 * views that depend on it. Bit 0x80 marks a full pass and is the only trigger for attaching click
 * listeners.
 */
package com.tordaren.sport.rujun.databinding;

import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class WatchSettingDataBindingImpl extends WatchSettingDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two version TextViews need id slots, 11 and 12; the views this class binds sit
        // at slots 0 to 10.
        sViewsWithIds.put(R.id.tv_version_app, 11);
        sViewsWithIds.put(R.id.tv_version_resource, 12);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * These bound views have no public field. mboundView10 and mboundView7 take click listeners,
     * and mboundView9 shares mboundView10's find-watch visibility.
     */
    private final android.widget.RelativeLayout mboundView10;
    private final android.widget.RelativeLayout mboundView7;
    private final android.view.View mboundView9;
    // listeners
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;

    public WatchSettingDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 13 slots, covering indexes 0 to 12 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WatchSettingDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable slot, 0, for the model itself. Each cast must match the view
        // type at that layout index.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        this.ivVersionApp.setTag(null);
        this.ivVersionResource.setTag(null);
        this.llVersionApp.setTag(null);
        this.llVersionResource.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.rlHyou.setTag(null);
        this.tvVersionAppDesc.setTag(null);
        this.tvVersionAppResource.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone is enough. Every read mask below (0x85, 0xa1, 0x89, 0xc1, 0x83,
                // 0x91) contains it, and it is the only bit that attaches listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((com.tordaren.sport.rujun.app.viewmodel.WatchSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.tordaren.sport.rujun.app.viewmodel.WatchSettingViewModel Model) {
        // Registers the model in slot 0, so its property notices reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new model refreshes every text and visibility on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tordaren.sport.rujun.app.viewmodel.WatchSettingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tordaren.sport.rujun.app.viewmodel.WatchSettingViewModel Model, int fieldId) {
        // Each named property maps to one bit, and BR._all maps to the whole-model bit 0x1.
        // Example: a notice for BR.versionName sets 0x4, so only the 0x85 mask matches and the
        // next pass updates only tvVersionAppDesc. Ids not listed return false and ask for no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hasNewVersion) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.versionName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.sportResUpload) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.resNewVersion) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.resVersiontip) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.supportFindWatch) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock the setters use, so changes that arrive
            // during this pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelVersionName = null;
        java.lang.String modelResVersiontip = null;
        int modelIsSportResUploadViewVISIBLEViewGONE = 0;
        int modelIsResNewVersionViewVISIBLEViewGONE = 0;
        int modelIsHasNewVersionViewVISIBLEViewGONE = 0;
        boolean modelIsResNewVersion = false;
        boolean modelIsHasNewVersion = false;
        boolean modelIsSportResUpload = false;
        int modelIsSupportFindWatchViewVISIBLEViewGONE = 0;
        com.tordaren.sport.rujun.app.viewmodel.WatchSettingViewModel model = mModel;
        boolean modelIsSupportFindWatch = false;

        // 0xff covers flags 0 to 7, the only bits ever stored in mDirtyFlags apart from its
        // starting value.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0x85 means versionName (0x4), the model (0x1) or a full pass (0x80).
            if ((dirtyFlags & 0x85L) != 0) {
                if (model != null) {
                    // read Model.versionName
                    modelVersionName = model.getVersionName();
                }
            }
            // 0xa1 means resVersiontip (0x20), the model or a full pass.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (model != null) {
                    // read Model.resVersiontip
                    modelResVersiontip = model.getResVersiontip();
                }
            }
            // 0x89 means sportResUpload (0x8), the model or a full pass.
            if ((dirtyFlags & 0x89L) != 0) {

                    // With no model the boolean stays false, so llVersionResource becomes GONE.
                    if (model != null) {
                        // read Model.isSportResUpload()
                        modelIsSportResUpload = model.isSportResUpload();
                    }
                if((dirtyFlags & 0x89L) != 0) {
                    if(modelIsSportResUpload) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read Model.isSportResUpload() ? View.VISIBLE : View.GONE
                modelIsSportResUploadViewVISIBLEViewGONE = ((modelIsSportResUpload) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc1 means supportFindWatch (0x40), the model or a full pass.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read Model.isSupportFindWatch()
                        modelIsSupportFindWatch = model.isSupportFindWatch();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(modelIsSupportFindWatch) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read Model.isSupportFindWatch() ? View.VISIBLE : View.GONE
                    modelIsSupportFindWatchViewVISIBLEViewGONE = ((modelIsSupportFindWatch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x83 means hasNewVersion (0x2), the model or a full pass.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (model != null) {
                        // read Model.isHasNewVersion()
                        modelIsHasNewVersion = model.isHasNewVersion();
                    }
                if((dirtyFlags & 0x83L) != 0) {
                    if(modelIsHasNewVersion) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read Model.isHasNewVersion() ? View.VISIBLE : View.GONE
                    modelIsHasNewVersionViewVISIBLEViewGONE = ((modelIsHasNewVersion) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x91 means resNewVersion (0x10), the model or a full pass.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (model != null) {
                        // read Model.isResNewVersion()
                        modelIsResNewVersion = model.isResNewVersion();
                    }
                if((dirtyFlags & 0x91L) != 0) {
                    if(modelIsResNewVersion) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read Model.isResNewVersion() ? View.VISIBLE : View.GONE
                    modelIsResNewVersionViewVISIBLEViewGONE = ((modelIsResNewVersion) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // Each view is written only when its own mask matched. A local still holding its
            // default of 0 is therefore never applied to a view whose inputs did not change.
            this.ivVersionApp.setVisibility(modelIsHasNewVersionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.ivVersionResource.setVisibility(modelIsResNewVersionViewVISIBLEViewGONE);
        }
        // Listeners are attached only on full passes; model changes never reattach them.
        if ((dirtyFlags & 0x80L) != 0) {
            this.llVersionApp.setOnClickListener(mCallback4);
            this.llVersionResource.setOnClickListener(mCallback5);
            this.mboundView10.setOnClickListener(mCallback8);
            this.mboundView7.setOnClickListener(mCallback6);
            this.rlHyou.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // llVersionResource has both a listener and this visibility, so when it is GONE its
            // downResource action cannot be tapped.
            this.llVersionResource.setVisibility(modelIsSportResUploadViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // One value drives both mboundView10 and mboundView9, so they show or hide together.
            this.mboundView10.setVisibility(modelIsSupportFindWatchViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(modelIsSupportFindWatchViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // A null versionName, or no model at all, leaves the text empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersionAppDesc, modelVersionName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The resource tip text follows the same rule and is written only when 0xa1 matched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersionAppResource, modelResVersiontip);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean modelJavaLangObjectNull = false;
        com.tordaren.sport.rujun.app.viewmodel.WatchSettingViewModel model = mModel;

        // Each case ignores the click when no model is set. Example: a tap on rlHyou arrives as id
        // 4 and calls setMsg on the current model.
        switch(sourceId) {
            case 5: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.findWatch();
                }
                break;
            }
            case 3: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.detaileature();
                }
                break;
            }
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.downApp();
                }
                break;
            }
            case 4: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setMsg();
                }
                break;
            }
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.downResource();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): Model.isHasNewVersion
        flag 2 (0x4L): Model.versionName
        flag 3 (0x8L): Model.isSportResUpload
        flag 4 (0x10L): Model.isResNewVersion
        flag 5 (0x20L): Model.resVersiontip
        flag 6 (0x40L): Model.isSupportFindWatch
        flag 7 (0x80L): null
        flag 8 (0x100L): Model.isResNewVersion ? View.VISIBLE : View.GONE
        flag 9 (0x200L): Model.isResNewVersion ? View.VISIBLE : View.GONE
        flag 10 (0x400L): Model.isSupportFindWatch ? View.VISIBLE : View.GONE
        flag 11 (0x800L): Model.isSupportFindWatch ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): Model.isHasNewVersion ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): Model.isHasNewVersion ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): Model.isSportResUpload ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): Model.isSportResUpload ? View.VISIBLE : View.GONE
    flag mapping end*/
}
