/*
 * Provides two-way binding between a registration form and RegisterViewModel. Model values reach
 * the views in executeBindings. Each write there is guarded by a mask that combines its own
 * property bit, the whole-model bit 0x1 and the full-refresh bit 0x100. Text typed into the four
 * edit fields flows back through four InverseBindingListeners that call the matching model
 * setters. Clicks on four views go through generated OnClickListener objects carrying source ids 1
 * to 4 into _internalCallbackOnClick, which calls a model method. Property notifications from the
 * model set per-property bits in onChangeRegisterModel, so only the views tied to a changed
 * property are rewritten.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.RegisterViewModel;

public class RegisterDataBindingImpl extends RegisterDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 18 belong to views that only need a field reference; bound views in slots 0
        // to 8 are located through their binding tags.
        sViewsWithIds.put(R.id.ly_acount_reqister_txt_tip, 9);
        sViewsWithIds.put(R.id.ly_title_acount_reqister, 10);
        sViewsWithIds.put(R.id.rl_choice_area, 11);
        sViewsWithIds.put(R.id.register_email_area_icon, 12);
        sViewsWithIds.put(R.id.rl_code, 13);
        sViewsWithIds.put(R.id.register_send_code_icon, 14);
        sViewsWithIds.put(R.id.tv_send_code_txt, 15);
        sViewsWithIds.put(R.id.register_password_layout, 16);
        sViewsWithIds.put(R.id.register_password_pwd_icon, 17);
        sViewsWithIds.put(R.id.login_pw_txt, 18);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * The numeric suffixes do not match the source ids: callbacks 83, 84, 85 and 86 carry source
     * ids 1, 2, 3 and 4.
     */
    private final android.view.View.OnClickListener mCallback86;
    private final android.view.View.OnClickListener mCallback84;
    private final android.view.View.OnClickListener mCallback85;
    private final android.view.View.OnClickListener mCallback83;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode
            //         is viewModel.setVerifyCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // viewModel
            com.tordaren.sport.rujun.app.viewmodel.RegisterViewModel viewModel = mRegisterModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setVerifyCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same flow as the etCode listener, copying etEmail's text into registerEmail.
     */
    private android.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.registerEmail
            //         is viewModel.setRegisterEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            // viewModel
            com.tordaren.sport.rujun.app.viewmodel.RegisterViewModel viewModel = mRegisterModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setRegisterEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same flow, copying etMobile's text into phoneNum.
     */
    private android.databinding.InverseBindingListener etMobileandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNum
            //         is viewModel.setPhoneNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            // viewModel
            com.tordaren.sport.rujun.app.viewmodel.RegisterViewModel viewModel = mRegisterModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPhoneNum(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same flow, copying etPwd's text into registerPasswd.
     */
    private android.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.registerPasswd
            //         is viewModel.setRegisterPasswd((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // viewModel
            com.tordaren.sport.rujun.app.viewmodel.RegisterViewModel viewModel = mRegisterModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setRegisterPasswd(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public RegisterDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots, 0 to 18, cover the root, the eight bound views and the ten id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RegisterDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout, not the field order. For example, the button is slot 8,
        // etMobile is slot 2 and tvArea is slot 1, while slots 9 to 18 are the id-only views.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (com.tordaren.library.common.widget.MaxLengthEditText) bindings[5]
            , (com.tordaren.library.common.widget.MaxLengthEditText) bindings[3]
            , (com.tordaren.library.common.widget.MaxLengthEditText) bindings[2]
            , (com.tordaren.library.common.widget.MaxLengthEditText) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            );
        // Only bound views carry mapping tags; id-only views need no clearing.
        this.btnRegister.setTag(null);
        this.etCode.setTag(null);
        this.etEmail.setTag(null);
        this.etMobile.setTag(null);
        this.etPwd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.registerHidePswdBtn.setTag(null);
        this.tvArea.setTag(null);
        this.tvSendCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback86 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
        // The int is the source id handed back to _internalCallbackOnClick: 2 for tvSendCode, 3
        // for the hide-password button, 1 for tvArea and 4 for the register button.
        mCallback84 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        mCallback85 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback83 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        // Runs after the callbacks exist, because the first pass attaches them under bit 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit and appears in every mask in executeBindings, so
                // every view is written. It is the only bit that installs the text watchers and
                // click listeners.
                mDirtyFlags = 0x100L;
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
        // Returns false for any other id, leaving the model unchanged.
        if (BR.RegisterModel == variableId) {
            setRegisterModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegisterModel(RegisterViewModel RegisterModel) {
        // Begins observing the new model under local id 0 and stops observing the old one, before
        // the field is replaced.
        updateRegistration(0, RegisterModel);
        this.mRegisterModel = RegisterModel;
        synchronized(this) {
            // Bit 0x1 appears in every property mask, so a new model refreshes every model-driven
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.RegisterModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterModel((RegisterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified property to its own bit, following the flag table at the end of this
     * class. For example, a BR.phoneNum notification sets 0x2; then only the 0x103 mask matches,
     * so only etMobile is re-read and rewritten. Any unknown field id sets nothing and returns
     * false.
     */
    private boolean onChangeRegisterModel(RegisterViewModel RegisterModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.phoneNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.registerEmail) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.sendEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.btnSendTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.verifyCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.registerPasswd) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.registBtnEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps changes that arrive during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String registerModelVerifyCode = null;
        String registerModelRegisterEmail = null;
        String registerModelBtnSendTitle = null;
        java.lang.String registerModelRegisterPasswd = null;
        java.lang.String registerModelPhoneNum = null;
        boolean registerModelSendEnable = false;
        boolean registerModelRegistBtnEnable = false;
        int androidColorColFC491AModelSendEnableColFCColorFont = 0;
        com.tordaren.sport.rujun.app.viewmodel.RegisterViewModel registerModel = mRegisterModel;

        // 0x1ff is the union of bits 0 to 8; when none is set there is nothing to read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x121 equals 0x100, 0x20 and 0x1: a full refresh, a verifyCode change or a replaced
            // model.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (registerModel != null) {
                        // read registerModel.verifyCode
                        registerModelVerifyCode = registerModel.getVerifyCode();
                    }
            }
            // 0x181 adds registBtnEnable (0x80) to the model and refresh bits.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (registerModel != null) {
                        // read registerModel.registBtnEnable
                        registerModelRegistBtnEnable = registerModel.isRegistBtnEnable();
                    }
            }
            // 0x111 adds btnSendTitle (0x10).
            if ((dirtyFlags & 0x111L) != 0) {

                    if (registerModel != null) {
                        // read registerModel.btnSendTitle
                        registerModelBtnSendTitle = registerModel.getBtnSendTitle();
                    }
            }
            // 0x141 adds registerPasswd (0x40).
            if ((dirtyFlags & 0x141L) != 0) {

                    if (registerModel != null) {
                        // read registerModel.registerPasswd
                        registerModelRegisterPasswd = registerModel.getRegisterPasswd();
                    }
            }
            // 0x103 adds phoneNum (0x2).
            if ((dirtyFlags & 0x103L) != 0) {

                    if (registerModel != null) {
                        // read registerModel.phoneNum
                        registerModelPhoneNum = registerModel.getPhoneNum();
                    }
            }
            // 0x109 adds sendEnable (0x8). The send-code text colour is resolved here, in the same
            // step: hy_col_FC491A when sendEnable is true, hy_font_leve4_col otherwise. A null
            // model leaves sendEnable false, so it gets the second colour.
            if ((dirtyFlags & 0x109L) != 0) {

                    if (registerModel != null) {
                        // read registerModel.sendEnable
                        registerModelSendEnable = registerModel.isSendEnable();
                    }
                if((dirtyFlags & 0x109L) != 0) {
                    if(registerModelSendEnable) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // send-code text color follows registerModel.sendEnable
                    androidColorColFC491AModelSendEnableColFCColorFont = getColorFromResource(tvSendCode, registerModelSendEnable ? R.color.hy_col_FC491A : R.color.hy_font_leve4_col);
            }
            // 0x105 adds registerEmail (0x4).
            if ((dirtyFlags & 0x105L) != 0) {

                    if (registerModel != null) {
                        // read registerModel.registerEmail
                        registerModelRegisterEmail = registerModel.getRegisterEmail();
                    }
            }
        }
        // The register button's enabled state follows registBtnEnable, which is false when there
        // is no model.
        if ((dirtyFlags & 0x181L) != 0) {

            this.btnRegister.setEnabled(registerModelRegistBtnEnable);
        }
        // Watchers and click listeners do not depend on model values, because each reads
        // mRegisterModel when its event fires. They are therefore installed only on a full
        // refresh.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnRegister.setOnClickListener(mCallback86);
            // Only the inverse-binding argument is non-null, so each text change just pushes the
            // field's text into the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            this.registerHidePswdBtn.setOnClickListener(mCallback85);
            this.tvArea.setOnClickListener(mCallback83);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // The setText adapter compares the new value with the current text before writing. A
            // value that came back through the inverse listener therefore does not rewrite the
            // field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, registerModelVerifyCode);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, registerModelRegisterEmail);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, registerModelPhoneNum);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, registerModelRegisterPasswd);
        }
        // sendEnable drives three things at once: focusability, the text colour chosen above, and
        // clickability, because setOnClick installs mCallback84 and sets the clickable flag from
        // the same boolean.
        if ((dirtyFlags & 0x109L) != 0) {

            this.tvSendCode.setFocusable(registerModelSendEnable);
            this.tvSendCode.setTextColor(androidColorColFC491AModelSendEnableColFCColorFont);
            ViewBindingAdapter.setOnClick(this.tvSendCode, mCallback84, registerModelSendEnable);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The send-code label text changes only when btnSendTitle, the model or the
            // full-refresh bit is dirty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendCode, registerModelBtnSendTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // registerModel
        com.tordaren.sport.rujun.app.viewmodel.RegisterViewModel registerModel = mRegisterModel;
        // registerModel != null
        boolean registerModelJavaLangObjectNull = false;



        // Each case re-checks the locally read model, so a click while no model is set does
        // nothing.
        switch(sourceId) {
            case 4: {
                // registerModel != null
                registerModelJavaLangObjectNull = (registerModel) != (null);
                // registerModel.onPerformRegister()
                if (registerModelJavaLangObjectNull) {
                    // Source id 4 comes from the register button.
                    registerModel.onPerformRegister();
                }
                break;
            }
            case 2: {
                // registerModel != null
                registerModelJavaLangObjectNull = (registerModel) != (null);
                // registerModel.onSendVerifyCode()
                if (registerModelJavaLangObjectNull) {
                    // Source id 2 comes from tvSendCode, which can only be clicked while
                    // sendEnable is true.
                    registerModel.onSendVerifyCode();
                }
                break;
            }
            case 3: {
                // registerModel != null
                registerModelJavaLangObjectNull = (registerModel) != (null);
                // registerModel.hidePassword()
                if (registerModelJavaLangObjectNull) {
                    // Source id 3 comes from the hide-password image.
                    registerModel.hidePassword();
                }
                break;
            }
            case 1: {
                // registerModel != null
                registerModelJavaLangObjectNull = (registerModel) != (null);
                // registerModel.errorAreaTip()
                if (registerModelJavaLangObjectNull) {
                    // Source id 1 comes from the area text view.
                    registerModel.errorAreaTip();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registerModel
        flag 1 (0x2L): registerModel.phoneNum
        flag 2 (0x4L): registerModel.registerEmail
        flag 3 (0x8L): registerModel.sendEnable
        flag 4 (0x10L): registerModel.btnSendTitle
        flag 5 (0x20L): registerModel.verifyCode
        flag 6 (0x40L): registerModel.registerPasswd
        flag 7 (0x80L): registerModel.registBtnEnable
        flag 8 (0x100L): null
    flag mapping end*/
}
