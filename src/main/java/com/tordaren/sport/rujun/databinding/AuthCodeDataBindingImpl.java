/*
 * Binds the auth-code screen's views to an AuthCodeViewModel and routes their clicks back to it. A
 * long bit mask records what changed: bits 0 to 5 stand for the model and five of its observable
 * properties, and bit 6 forces a full refresh. Model property changes arrive in onFieldChange
 * through observation slot 0 and set the matching bit. executeBindings takes and clears the mask
 * under a lock, reads only the properties whose bits are set, and writes them into the edit text,
 * the two buttons, the checkbox and two text views. Five click listeners carry ids 1 to 5 into
 * _internalCallbackOnClick, which calls a model method only when a model is set.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.generated.callback.OnClickListener;

public class AuthCodeDataBindingImpl extends AuthCodeDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so this stays null and is passed as such to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id.authcode_title to bindings slot 8, so that view is found by id even though no
     * expression writes to it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authcode_title, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views with no id of their own, held by their fixed index in the bindings array.
     */
    private final android.widget.RelativeLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback128;
    private final android.view.View.OnClickListener mCallback129;
    private final android.view.View.OnClickListener mCallback131;
    private final android.view.View.OnClickListener mCallback132;
    private final android.view.View.OnClickListener mCallback130;

    public AuthCodeDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 9 slots, indexes 0 to 8, which the private constructor
        // then casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AuthCodeDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the count of observed objects, since only the view model in slot 0 is
        // watched; slots 3, 5, 6, 7 and 8 become the views held by the superclass.
        super(bindingComponent, root, 1
            , (com.tordaren.library.common.widget.MaxLengthEditText) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that mapping used to find these views, so later lookups do not match
        // them again.
        this.authCodeEdittext.setTag(null);
        this.authcodeBtnLogin.setTag(null);
        this.authcodeBtnLogout.setTag(null);
        this.authcodeCheckboxView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback128 = new OnClickListener(this, 1);
        mCallback129 = new OnClickListener(this, 2);
        mCallback131 = new OnClickListener(this, 4);
        mCallback132 = new OnClickListener(this, 5);
        mCallback130 = new OnClickListener(this, 3);
        // Runs last, after every listener field is set, because the first binding pass attaches
        // those listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with bit 6 only; every branch in executeBindings tests bit 6,
                // so this one bit rebinds every view and reattaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bit 6 on its own, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the AuthCodeModel variable id is accepted; any other id leaves the binding
        // unchanged and returns false.
        if (BR.AuthCodeModel == variableId) {
            setAuthCodeModel((com.tordaren.sport.rujun.app.viewmodel.AuthCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthCodeModel(com.tordaren.sport.rujun.app.viewmodel.AuthCodeViewModel AuthCodeModel) {
        // Observes the new model in slot 0 so that its property notifications reach onFieldChange;
        // a null model just stops observing.
        updateRegistration(0, AuthCodeModel);
        this.mAuthCodeModel = AuthCodeModel;
        synchronized(this) {
            // Every property read in executeBindings tests bit 0, so a new model refreshes all
            // model-driven views but leaves the listeners alone, since bit 6 stays clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.AuthCodeModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeAuthCodeModel((com.tordaren.sport.rujun.app.viewmodel.AuthCodeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuthCodeModel(com.tordaren.sport.rujun.app.viewmodel.AuthCodeViewModel AuthCodeModel, int fieldId) {
        // A whole-model notification sets bit 0, which has the same effect as assigning a new
        // model.
        if (fieldId == BR._all) {
            // whole model
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.phoneNumber) {
            // phoneNumber
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.timerTickEnable) {
            // timerTickEnable
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.timerTick) {
            // timerTick
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.btnEnable) {
            // btnEnable
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.check) {
            // check
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Property ids without a bit, such as the auth code value, return false and schedule no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means any change flagged during this pass
        // sets fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy so every read in this pass uses the same model even if a new one is set
        // meanwhile.
        com.tordaren.sport.rujun.app.viewmodel.AuthCodeViewModel AuthCodeModel = mAuthCodeModel;
        java.lang.String AuthCodeModelPhoneNumber = null;
        boolean AuthCodeModelBtnEnable = false;
        TextWatcher AuthCodeModelEditTextWatcher = null;
        java.lang.String AuthCodeModelAuthCodeValue = null;
        int lengthNum = 0;
        boolean AuthCodeModelCheck = false;
        boolean AuthCodeModelTimerTickEnable = false;
        java.lang.String AuthCodeModelTimerTick = null;

        // 0x7f covers bits 0 to 6, so a mask with no bits set skips every read.
        if ((dirtyFlags & 0x7fL) != 0) {
                // authCodeValue and the text watcher have no bit of their own and are read only on
                // a new model or a full refresh; a phoneNumber change (mask 0x2) leaves this block
                // and the edit text untouched.
                if ((dirtyFlags & 0x41L) != 0 && AuthCodeModel != null) {
                    // read AuthCodeModel.authCodeValue
                    AuthCodeModelAuthCodeValue = AuthCodeModel.getAuthCodeValue();
                    // read AuthCodeModel.EditTextWatcher
                    AuthCodeModelEditTextWatcher = AuthCodeModel.EditTextWatcher;
                    // fixed length of the auth code input
                    lengthNum = 4;
                }
                // Each test below combines bit 0, bit 6 and one property bit; for example
                // timerTick alone gives mask 0x8, so only the 0x49 test passes.
                if ((dirtyFlags & 0x61L) != 0 && AuthCodeModel != null) {
                    // read AuthCodeModel.check
                    AuthCodeModelCheck = AuthCodeModel.isCheck();
                }
                if ((dirtyFlags & 0x51L) != 0 && AuthCodeModel != null) {
                    // read AuthCodeModel.btnEnable
                    AuthCodeModelBtnEnable = AuthCodeModel.isBtnEnable();
                }
                if ((dirtyFlags & 0x43L) != 0 && AuthCodeModel != null) {
                    // read AuthCodeModel.phoneNumber
                    AuthCodeModelPhoneNumber = AuthCodeModel.getPhoneNumber();
                }
                if ((dirtyFlags & 0x45L) != 0 && AuthCodeModel != null) {
                    // read AuthCodeModel.timerTickEnable
                    AuthCodeModelTimerTickEnable = AuthCodeModel.isTimerTickEnable();
                }
                if ((dirtyFlags & 0x49L) != 0 && AuthCodeModel != null) {
                    // read AuthCodeModel.timerTick
                    AuthCodeModelTimerTick = AuthCodeModel.getTimerTick();
                }
        }
        // With a null model lengthNum stays 0 and the text null, so the edit text gets zero ems
        // and a maximum length of 0.
        if ((dirtyFlags & 0x41L) != 0) {
            this.authCodeEdittext.setEms(lengthNum);
            android.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.authCodeEdittext, lengthNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authCodeEdittext, AuthCodeModelAuthCodeValue);
            this.authCodeEdittext.addTextChangedListener(AuthCodeModelEditTextWatcher);
        }
        // Both buttons share the btnEnable flag.
        if ((dirtyFlags & 0x51L) != 0) {
            this.authcodeBtnLogin.setEnabled(AuthCodeModelBtnEnable);
            this.authcodeBtnLogout.setEnabled(AuthCodeModelBtnEnable);
        }
        // Listeners are attached only when bit 6 is set; they read mAuthCodeModel at click time,
        // so a model swap needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
            this.authcodeBtnLogin.setOnClickListener(mCallback130);
            this.authcodeBtnLogout.setOnClickListener(mCallback131);
            this.authcodeCheckboxView.setOnClickListener(mCallback132);
            this.mboundView1.setOnClickListener(mCallback128);
            this.mboundView4.setOnClickListener(mCallback129);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.authcodeCheckboxView, AuthCodeModelCheck);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, AuthCodeModelPhoneNumber);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // mboundView4 gets its enabled state from timerTickEnable and its text from timerTick
            // in the next block, and it also triggers retryAuthCode on click.
            this.mboundView4.setEnabled(AuthCodeModelTimerTickEnable);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, AuthCodeModelTimerTick);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids: 1 is mboundView1 and calls onBack, 2 is mboundView4 and calls retryAuthCode,
        // 3 and 4 are the login and logout buttons and both call submitAuthCode, and 5 is the
        // checkbox and calls onCheckBox.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.tordaren.sport.rujun.app.viewmodel.AuthCodeViewModel AuthCodeModel = mAuthCodeModel;
                // AuthCodeModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel = false;
                // AuthCodeModel != null
                androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel = (AuthCodeModel) != (null);
                // A click that arrives while no model is set does nothing.
                if (androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel) {
                    AuthCodeModel.onBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.tordaren.sport.rujun.app.viewmodel.AuthCodeViewModel AuthCodeModel = mAuthCodeModel;
                // AuthCodeModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel = false;
                // AuthCodeModel != null
                androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel = (AuthCodeModel) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel) {
                    AuthCodeModel.retryAuthCode();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.tordaren.sport.rujun.app.viewmodel.AuthCodeViewModel AuthCodeModel = mAuthCodeModel;
                // AuthCodeModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel = false;
                // AuthCodeModel != null
                androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel = (AuthCodeModel) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel) {
                    AuthCodeModel.submitAuthCode();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.tordaren.sport.rujun.app.viewmodel.AuthCodeViewModel AuthCodeModel = mAuthCodeModel;
                // AuthCodeModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel = false;
                // AuthCodeModel != null
                androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel = (AuthCodeModel) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel) {
                    AuthCodeModel.onCheckBox();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.tordaren.sport.rujun.app.viewmodel.AuthCodeViewModel AuthCodeModel = mAuthCodeModel;
                // AuthCodeModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel = false;
                // AuthCodeModel != null
                androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel = (AuthCodeModel) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxAuthCodeModel) {
                    AuthCodeModel.submitAuthCode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AuthCodeModel
        flag 1 (0x2L): AuthCodeModel.phoneNumber
        flag 2 (0x4L): AuthCodeModel.timerTickEnable
        flag 3 (0x8L): AuthCodeModel.timerTick
        flag 4 (0x10L): AuthCodeModel.btnEnable
        flag 5 (0x20L): AuthCodeModel.check
        flag 6 (0x40L): null
    flag mapping end*/
}
