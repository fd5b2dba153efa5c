/*
 * Connects the product support layout to a ProductSupportViewModel: the user guide, feedback and
 * after-sale rows get click listeners that call the matching jump method on the model. The model
 * is observed in slot 0, but a change to it only sets bit 0x1. executeBindings acts only on bit
 * 0x2, which invalidateAll sets, and uses it to attach the listeners. Each click reads mModel when
 * it happens, so swapping the model needs no rebind for clicks to reach the new one.
 */
package com.tordaren.sport.rujun.databinding;

import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class ProductSupportDataBindingImpl extends ProductSupportDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Rows with no binding expression are found by id and placed in slots 4 to 9. Slots 1 to 3
        // hold the clickable rows and slot 0 holds the root scroll view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sys_log_rl, 4);
        sViewsWithIds.put(R.id.item_log_name, 5);
        sViewsWithIds.put(R.id.item_log_state, 6);
        sViewsWithIds.put(R.id.upload_log_rl, 7);
        sViewsWithIds.put(R.id.clearn_cache_rl, 8);
        sViewsWithIds.put(R.id.copy_db_ll, 9);
    }
    // views
    private final android.widget.ScrollView mboundView0;

    // OnClickListener Callbacks
    private final android.view.View.OnClickListener mCallback3;
    /**
     * mCallback1 carries id 1 for the user guide row, mCallback2 carries id 2 for feedback and
     * mCallback3 carries id 3 for after-sale.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    // Dirty Flag
    private  long mDirtyFlags = -1L;
    public ProductSupportDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots, 0 to 9, cover the highest index used in sViewsWithIds and in the
        // constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProductSupportDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field means one observer slot, which setModel uses. The argument order must
        // follow the base constructor; for example, slot 8 is the clear cache row and slot 4 the
        // system log row.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the three clickable rows carry binding tags to clear; the id-found
        // rows are left untouched.
        this.rlAfterSale.setTag(null);
        this.rlFeedback.setTag(null);
        this.rlUserGuide.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags starts with every bit set. invalidateAll narrows it to 0x2 and schedules the
        // first pass, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 74: model
        if (BR.model == variableId) {
            setModel((com.tordaren.sport.rujun.app.viewmodel.ProductSupportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.tordaren.sport.rujun.app.viewmodel.ProductSupportViewModel Model) {
        // Observing the model lets a whole-object change mark bit 0x1 through onChangeModel.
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
                return onChangeModel((com.tordaren.sport.rujun.app.viewmodel.ProductSupportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tordaren.sport.rujun.app.viewmodel.ProductSupportViewModel Model, int fieldId) {
        // 0: whole object changed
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
        // Flags are copied and cleared under the lock, so bits set during this pass carry over to
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordaren.sport.rujun.app.viewmodel.ProductSupportViewModel model = mModel;

        // Runs on the first pass and on any later invalidateAll, but never on a model change
        // alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rlAfterSale.setOnClickListener(mCallback3);
            this.rlFeedback.setOnClickListener(mCallback2);
            this.rlUserGuide.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.ProductSupportViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToUserHelp();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.ProductSupportViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToFeedback();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.ProductSupportViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToAfterSale();
                }
                break;
            }
        }
    }
}
