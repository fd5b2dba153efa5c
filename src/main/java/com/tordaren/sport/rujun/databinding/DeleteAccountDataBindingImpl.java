/*
 * Binds a DeleteAccountViewModel to the delete-account layout. The only live behaviour is the
 * button click: the constructor creates one OnClickListener with source id 1, executeBindings
 * attaches it to logoutBtn on the first full pass, and _internalCallbackOnClick forwards the click
 * to the model's onDeleteAccount. The model is observed as slot 0, but only a whole-object
 * notification (BR._all) marks it dirty, and no view reads model properties, so model changes
 * never alter what is shown. mDirtyFlags is read and written only under synchronized(this).
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.generated.callback.OnClickListener;

public class DeleteAccountDataBindingImpl extends DeleteAccountDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 14 are the views found by id. Slots 0 and 1, the root ConstraintLayout and
     * logoutBtn, are the ones whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logout_icon, 2);
        sViewsWithIds.put(R.id.logout_tv_title, 3);
        sViewsWithIds.put(R.id.logout_tv_title_desc, 4);
        sViewsWithIds.put(R.id.logout_tv_content, 5);
        sViewsWithIds.put(R.id.logout_tv_content_icon1, 6);
        sViewsWithIds.put(R.id.logout_tv_content_desc1, 7);
        sViewsWithIds.put(R.id.logout_tv_content_icon2, 8);
        sViewsWithIds.put(R.id.logout_tv_content_desc2, 9);
        sViewsWithIds.put(R.id.logout_tv_content_icon3, 10);
        sViewsWithIds.put(R.id.logout_tv_content_desc3, 11);
        sViewsWithIds.put(R.id.logout_tv_content_icon4, 12);
        sViewsWithIds.put(R.id.logout_tv_content_desc4, 13);
        sViewsWithIds.put(R.id.logout_btn_desc, 14);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback20;

    public DeleteAccountDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 15 slots, indexes 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DeleteAccountDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.logoutBtn.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        // Runs last so the listener field is set before the first rebind; the flag it sets is the
        // one that attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with flag 1, the only bit executeBindings acts on. Flag 0 is
                // not needed because no view depends on the model.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((com.tordaren.sport.rujun.app.viewmodel.DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tordaren.sport.rujun.app.viewmodel.DeleteAccountViewModel Model) {
        // Registering the model in slot 0 routes its notifications to onChangeModel.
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
                return onChangeModel((com.tordaren.sport.rujun.app.viewmodel.DeleteAccountViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tordaren.sport.rujun.app.viewmodel.DeleteAccountViewModel Model, int fieldId) {
        // Only the whole-object notification sets a bit; notifications for single properties
        // return false and schedule nothing.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordaren.sport.rujun.app.viewmodel.DeleteAccountViewModel model = mModel;
        // Only flag 1 leads to work. After the initial pass, a new model or a model change clears
        // the flags without touching any view.
        if ((dirtyFlags & 0x2L) != 0) {

            this.logoutBtn.setOnClickListener(mCallback20);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.tordaren.sport.rujun.app.viewmodel.DeleteAccountViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // There is a single listener, so sourceId is not examined. mModel is copied to a local and
        // checked for null, so a click while no model is set is ignored.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onDeleteAccount();
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
