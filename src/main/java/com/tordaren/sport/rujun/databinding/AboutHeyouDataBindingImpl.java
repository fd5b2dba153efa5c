/*
 * Binds an AboutHeyouViewModel to an about screen: a badge's visibility follows the model's
 * hasNewVersion, a description text follows its versionName, and eight clickable rows each call
 * one model action. setModel, onChangeModel and invalidateAll record changes as bits in
 * mDirtyFlags, and each requests a rebind. executeBindings later takes a snapshot of the bits,
 * reads only the model values those bits cover and writes them to the views. Clicks pass from
 * shared callback objects, each tagged with a source id, into _internalCallbackOnClick, which
 * picks the model method by that id.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

/**
 * Implements the generated callback listener so all eight click callbacks can take this binding as
 * their target and report back through _internalCallbackOnClick.
 */
public class AboutHeyouDataBindingImpl extends AboutHeyouDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three view ids to slots 11, 12 and 13 of the bindings array so mapBindings also finds
     * these views; the private constructor then passes them on as TextViews.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_good_app, 11);
        sViewsWithIds.put(R.id.tv_version_app, 12);
        sViewsWithIds.put(R.id.rl_hyou_textview, 13);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final com.tordaren.sport.rujun.generated.callback.OnClickListener mCallback148;
    private final com.tordaren.sport.rujun.generated.callback.OnClickListener mCallback146;
    private final com.tordaren.sport.rujun.generated.callback.OnClickListener mCallback144;
    private final com.tordaren.sport.rujun.generated.callback.OnClickListener mCallback142;
    private final com.tordaren.sport.rujun.generated.callback.OnClickListener mCallback147;
    private final com.tordaren.sport.rujun.generated.callback.OnClickListener mCallback145;
    private final com.tordaren.sport.rujun.generated.callback.OnClickListener mCallback143;
    private final com.tordaren.sport.rujun.generated.callback.OnClickListener mCallback141;

    public AboutHeyouDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 14 slots, indexes 0 to 13, one for each view the layout exposes to this
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AboutHeyouDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields watched; the model is the only one and uses
        // local field id 0, as in setModel and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        // The bound views' tags are reset to null once mapBindings has located them.
        this.ivVersionApp.setTag(null);
        this.llGoodApp.setTag(null);
        this.llVersionApp.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlDetailFeature.setTag(null);
        this.rlDevOpt.setTag(null);
        this.rlHyou.setTag(null);
        this.rlLaw.setTag(null);
        this.rlUserAgreement.setTag(null);
        this.rlUserProtocol.setTag(null);
        this.tvVersionAppDesc.setTag(null);
        setRootTag(root);
        // listeners
        mCallback148 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 8);
        // Each callback carries a source id from 1 to 8; executeBindings attaches them to the rows
        // and a click passes the id to _internalCallbackOnClick, e.g. id 3 on rlDetailFeature ends
        // in jumpToVerHistory.
        mCallback146 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 6);
        mCallback144 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
        mCallback142 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        mCallback147 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 7);
        mCallback145 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 5);
        mCallback143 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback141 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        // Sets the listener bit 0x8, so the first executeBindings attaches all click listeners
        // and, because 0x8 lies inside masks 0xb and 0xd, also reads both model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id leaves the binding untouched and
        // returns false, which tells the caller the variable does not belong to this layout.
        if (BR.model == variableId) {
            setModel((com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel Model) {
        // Registers the new model as the observable for local field 0, so its property change
        // notices reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in both 0xb and 0xd, so a new model refreshes the badge and the text but
            // does not reattach listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is watched; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel Model, int fieldId) {
        // A notice for all properties sets 0x1, which refreshes both views; hasNewVersion sets 0x2
        // for the badge only, and versionName sets 0x4 for the text only. Returning true tells the
        // base class to rebind, while an unknown field id returns false.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits and is applied on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelHasNewVersionViewGoneViewInvisible = 0;
        java.lang.String modelVersionName = null;
        com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel model = mModel;
        boolean modelHasNewVersion = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb covers bits 0x1, 0x2 and 0x8: a new model, a hasNewVersion change or a full
            // refresh. With a null model the flag stays false and the badge becomes GONE.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (model != null) {
                        // read model.hasNewVersion
                        modelHasNewVersion = model.isHasNewVersion();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(modelHasNewVersion) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read model.hasNewVersion ? View.VISIBLE : View.GONE
                    modelHasNewVersionViewGoneViewInvisible = ((modelHasNewVersion) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd covers bits 0x1, 0x4 and 0x8; a null model leaves modelVersionName null, and
            // that null is then passed as the text.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (model != null) {
                        // read model.versionName
                        modelVersionName = model.getVersionName();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.ivVersionApp.setVisibility(modelHasNewVersionViewGoneViewInvisible);
        }
        // Listeners are set only on a full refresh, which invalidateAll in the constructor
        // triggers. They need no resetting when the model changes, because each click reads mModel
        // at that moment.
        if ((dirtyFlags & 0x8L) != 0) {

            // Rows map to source ids as llGoodApp 1, llVersionApp 2, rlDetailFeature 3, rlHyou 4,
            // rlUserProtocol 5, rlUserAgreement 6, rlLaw 7, rlDevOpt 8.
            this.llGoodApp.setOnClickListener(mCallback141);
            this.llVersionApp.setOnClickListener(mCallback142);
            this.rlDetailFeature.setOnClickListener(mCallback143);
            this.rlDevOpt.setOnClickListener(mCallback148);
            this.rlHyou.setOnClickListener(mCallback144);
            this.rlLaw.setOnClickListener(mCallback147);
            this.rlUserAgreement.setOnClickListener(mCallback146);
            this.rlUserProtocol.setOnClickListener(mCallback145);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersionAppDesc, modelVersionName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mModel at click time and calls its action only when it is non-null, so
        // clicks before setModel do nothing. Ids map to actions as 1 appComments, 2 downApp, 3
        // jumpToVerHistory, 4 jumpToHeyou, 5 jumpToPrivacyPolicy, 6 jumpToUserAgreement, 7
        // jumpToBbsStandard, 8 jumpToOpt.
        switch(sourceId) {
            case 8: {
                com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel model = mModel;

                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToOpt();
                }
                break;
            }
            case 6: {
                com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel model = mModel;

                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToUserAgreement();
                }
                break;
            }
            case 4: {
                com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel model = mModel;

                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToHeyou();
                }
                break;
            }
            case 2: {
                com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel model = mModel;

                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.downApp();
                }
                break;
            }
            case 7: {
                com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel model = mModel;

                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToBbsStandard();
                }
                break;
            }
            case 5: {
                com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel model = mModel;

                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToPrivacyPolicy();
                }
                break;
            }
            case 1: {
                com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel model = mModel;

                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.appComments();
                }
                break;
            }
            case 3: {
                com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel model = mModel;

                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToVerHistory();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.hasNewVersion
        flag 2 (0x4L): model.versionName
        flag 3 (0x8L): null
        flag 4 (0x10L): model.hasNewVersion ? View.VISIBLE : View.GONE
        flag 5 (0x20L): model.hasNewVersion ? View.VISIBLE : View.GONE
    flag mapping end*/
}
