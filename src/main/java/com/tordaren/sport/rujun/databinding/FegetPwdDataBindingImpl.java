/*
 * Binds a forgot-password screen's views to a ForgetPwdViewModel and sends user input and clicks
 * back to it. Four text fields (verify code, email, phone, password) are two-way: model values are
 * written into the fields, and each edit is pushed back through an inverse listener. The register
 * button's enabled state follows the model, and the send-code label's text, colour, focusability
 * and clickability follow it too. All pending work is held in the mDirtyFlags bitmask: 0x1 means
 * the whole model, 0x2 to 0x80 mean single properties, and 0x100 means the one-time setup of
 * listeners. onChangeRegisterModel and setRegisterModel set these bits, and executeBindings reads
 * them and clears them. The constructor ends with invalidateAll, so the first bind both attaches
 * the listeners and writes every value.
 */
package com.tordaren.sport.rujun.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.ForgetPwdViewModel;
import com.tordaren.sport.rujun.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that each of the four click wrappers built in the
 * constructor calls _internalCallbackOnClick with its own id, from 1 to 4.
 */
public class FegetPwdDataBindingImpl extends FegetPwdDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that have no bindings to slots 9 to 19 of the bindings
        // array, which mapBindings fills. Slots 0 to 8 hold the bound views that the constructor
        // casts and untags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hy_account_titletbar, 9);
        sViewsWithIds.put(R.id.ly_acount_reqister_txt_tip, 10);
        sViewsWithIds.put(R.id.ly_title_acount_reqister, 11);
        sViewsWithIds.put(R.id.rl_choice_area, 12);
        sViewsWithIds.put(R.id.find_pwd_email_area_icon, 13);
        sViewsWithIds.put(R.id.rl_code, 14);
        sViewsWithIds.put(R.id.find_pwd_send_code_icon, 15);
        sViewsWithIds.put(R.id.tv_send_code_txt, 16);
        sViewsWithIds.put(R.id.et_pwd_rl, 17);
        sViewsWithIds.put(R.id.find_pwd_pwd_icon, 18);
        sViewsWithIds.put(R.id.et_pwd_txt, 19);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback114;
    @NonNull
    private final android.view.View.OnClickListener mCallback112;
    @NonNull
    private final android.view.View.OnClickListener mCallback113;
    @NonNull
    private final android.view.View.OnClickListener mCallback111;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on every edit of etCode and copies the field's current text into the model's
        // verifyCode.
        @Override
        public void onChange() {
            // Inverse of model.verifyCode.get()
            //         is model.setVerifyCode((java.lang.String) diff)
            java.lang.String diff = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // model
            ForgetPwdViewModel RegisterModeldefaultVerifyCodeget = mRegisterModel;
            // The flag becomes true only when a model is set, so any text typed before
            // setRegisterModel is not stored anywhere.
            boolean verifyCodeenableset = false;
            if (RegisterModeldefaultVerifyCodeget != null) {
                verifyCodeenableset = true;
            }
            if (verifyCodeenableset) {
                RegisterModeldefaultVerifyCodeget.setVerifyCode(((java.lang.String) diff));
            }
        }
    };
    private android.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on every edit of etEmail and copies its text into the model's findEmail; nothing is
        // stored while no model is set.
        @Override
        public void onChange() {
            // Inverse of model.findEmail.get()
            //         is model.setFindEmail((java.lang.String) diff)
            java.lang.String diff = android.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // model
            ForgetPwdViewModel RegisterModeldefaultFindEmailget = mRegisterModel;
            boolean FindEmailenableset = false;
            if (RegisterModeldefaultFindEmailget != null) {
                FindEmailenableset = true;
            }
            if (FindEmailenableset) {
                RegisterModeldefaultFindEmailget.setFindEmail(((java.lang.String) diff));
            }
        }
    };
    private android.databinding.InverseBindingListener etMobileandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on every edit of etMobile and copies its text into the model's phoneNum; nothing is
        // stored while no model is set.
        @Override
        public void onChange() {
            // Inverse of model.phoneNum.get()
            //         is model.setPhoneNum((java.lang.String) diff)
            java.lang.String diff = android.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // model
            ForgetPwdViewModel RegisterModeldefaultPhoneNumget = mRegisterModel;
            boolean phoneNumenableset = false;
            if (RegisterModeldefaultPhoneNumget != null) {
                phoneNumenableset = true;
            }
            if (phoneNumenableset) {
                RegisterModeldefaultPhoneNumget.setPhoneNum(((java.lang.String) diff));
            }
        }
    };
    private android.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on every edit of etPwd and copies its text into the model's passwd; nothing is
        // stored while no model is set.
        @Override
        public void onChange() {
            // Inverse of model.passwd.get()
            //         is model.setPasswd((java.lang.String) diff)
            java.lang.String diff = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // model
            ForgetPwdViewModel RegisterModeldefaultPasswdget = mRegisterModel;
            boolean passwdenableset = false;
            if (RegisterModeldefaultPasswdget != null) {
                passwdenableset = true;
            }
            if (passwdenableset) {
                RegisterModeldefaultPasswdget.setPasswd(((java.lang.String) diff));
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;
    /**
     * The count of 20 is the size of the bindings array, slots 0 to 19, that mapBindings fills
     * from the root view.
     */
    public FegetPwdDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FegetPwdDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, which is registered
        // as field 0. The casts must match the parent's parameter order slot by slot, or the wrong
        // view lands in the wrong field.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (com.tordaren.library.common.widget.MaxLengthEditText) bindings[5]
            , (com.tordaren.library.common.widget.MaxLengthEditText) bindings[3]
            , (com.tordaren.library.common.widget.MaxLengthEditText) bindings[2]
            , (com.tordaren.library.common.widget.MaxLengthEditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags on the bound views after they are located, leaving them as plain views.
        this.btnRegister.setTag(null);
        this.etCode.setTag(null);
        this.etEmail.setTag(null);
        this.etMobile.setTag(null);
        this.etPwd.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.registHidePswdBtn.setTag(null);
        this.tvArea.setTag(null);
        this.tvSendCode.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // listeners
        mCallback114 = new OnClickListener(this, 4);
        mCallback112 = new OnClickListener(this, 2);
        mCallback113 = new OnClickListener(this, 3);
        mCallback111 = new OnClickListener(this, 1);
        // Must come after the callbacks are assigned, because the first executeBindings attaches
        // mCallback111 to mCallback114 to their views.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x100 alone. Every property mask in executeBindings includes
     * 0x100 (for example 0x121), so this one bit forces a full re-read as well as the listener
     * setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. The bits are cleared at the start of
     * executeBindings, not at its end.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.RegisterModel. Any other id leaves the binding unchanged and returns false.
     * A value that is not a ForgetPwdViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: RegisterModel
        if (BR.RegisterModel == variableId) {
            setRegisterModel((com.tordaren.sport.rujun.app.viewmodel.ForgetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves observation to the new model, so its property changes reach
     * onFieldChange as local field 0. Setting 0x1 matches every mask, so all values are rebound. A
     * null model clears the fields and disables the button.
     */
    @Override
    public void setRegisterModel(@Nullable com.tordaren.sport.rujun.app.viewmodel.ForgetPwdViewModel RegisterModel) {
        updateRegistration(0, RegisterModel);
        this.mRegisterModel = RegisterModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.RegisterModel);
        super.requestRebind();
    }

    /**
     * Field 0 is the only registered local field; changes to anything else are ignored and
     * schedule no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterModel((com.tordaren.sport.rujun.app.viewmodel.ForgetPwdViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into its dirty bit and returns true, which lets the base class schedule
     * a rebind. An id that is not listed returns false.
     */
    private boolean onChangeRegisterModel(com.tordaren.sport.rujun.app.viewmodel.ForgetPwdViewModel RegisterModel, int fieldId) {
        // whole model
        if (fieldId == BR._all) {
            // A change to the whole model (BR._all) uses the same bit as replacing the model, so
            // every value is re-read.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // phoneNum
        if (fieldId == BR.phoneNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // findEmail
        if (fieldId == BR.findEmail) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // sendEnable
        if (fieldId == BR.sendEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // btnSendTitle
        if (fieldId == BR.btnSendTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // verifyCode
        if (fieldId == BR.verifyCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // passwd
        if (fieldId == BR.passwd) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // registBtnEnable
        if (fieldId == BR.registBtnEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change during binding sets new bits and
     * causes another pass. Each block's mask is its own bit plus 0x1 plus 0x100. For example, a
     * phoneNum change sets 0x2, and 0x2 & 0x103 is nonzero, so etMobile is updated, while 0x2 &
     * 0x121 is zero, so etCode is left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String verifyCodeJavaLangStringVerifyCode = null;
        boolean registBtnEnableRegisterModel = false;
        java.lang.String findEmailJavaLangStringFindEmail = null;
        java.lang.String btnSendTitleJavaLangStringBtnSendTitle = null;
        boolean sendEnableRegisterModelIsSendEnable = false;
        int tvSendCodeAndroidColorGreen = 0;
        java.lang.String passwdJavaLangStringPasswd = null;
        com.tordaren.sport.rujun.app.viewmodel.ForgetPwdViewModel RegisterModel = mRegisterModel;
        java.lang.String phoneNumJavaLangStringPhoneNum = null;

        // 0x181 is 0x100 | 0x80 | 0x1: initial bind, registBtnEnable, or whole model.
        if ((dirtyFlags & 0x181L) != 0) {
                // With no model the value stays false, so the register button is disabled.
                if (RegisterModel != null) {
                    // read model.registBtnEnable
                    registBtnEnableRegisterModel = RegisterModel.isRegistBtnEnable();
                }
        }
        if ((dirtyFlags & 0x121L) != 0) {
                if (RegisterModel != null) {
                    // read model.verifyCode
                    verifyCodeJavaLangStringVerifyCode = RegisterModel.getVerifyCode();
                }
        }
        if ((dirtyFlags & 0x105L) != 0) {
                if (RegisterModel != null) {
                    // read model.findEmail
                    findEmailJavaLangStringFindEmail = RegisterModel.getFindEmail();
                }
        }
        // 0x109 covers sendEnable (0x8), so this one read drives the focusability, colour and
        // clickability of the send-code label.
        if ((dirtyFlags & 0x109L) != 0) {
                if (RegisterModel != null) {
                    // read model.sendEnable
                    sendEnableRegisterModelIsSendEnable = RegisterModel.isSendEnable();
                }
            if((dirtyFlags & 0x109L) != 0) {
                if(sendEnableRegisterModelIsSendEnable) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // The colour is chosen from sendEnable: hy_font_assistant_col when it is true,
                // hy_font_leve4_col otherwise. It is resolved again on every sendEnable change.
                tvSendCodeAndroidColorGreen = getColorFromResource(tvSendCode, sendEnableRegisterModelIsSendEnable ? R.color.hy_font_assistant_col : R.color.hy_font_leve4_col);
        }
        if ((dirtyFlags & 0x111L) != 0) {
                if (RegisterModel != null) {
                    // read model.btnSendTitle
                    btnSendTitleJavaLangStringBtnSendTitle = RegisterModel.getBtnSendTitle();
                }
        }
        if ((dirtyFlags & 0x141L) != 0) {
                if (RegisterModel != null) {
                    // read model.passwd
                    passwdJavaLangStringPasswd = RegisterModel.getPasswd();
                }
        }
        if ((dirtyFlags & 0x103L) != 0) {
                if (RegisterModel != null) {
                    // read model.phoneNum
                    phoneNumJavaLangStringPhoneNum = RegisterModel.getPhoneNum();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {

            this.btnRegister.setEnabled(registBtnEnableRegisterModel);
        }
        // Runs only after invalidateAll sets 0x100. setRegisterModel sets only 0x1, so swapping
        // the model does not attach the listeners a second time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnRegister.setOnClickListener(mCallback114);
            // Only the inverse listener is passed; the before, on and after callbacks are null.
            // Each edit therefore just runs the matching onChange above.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            this.registHidePswdBtn.setOnClickListener(mCallback113);
            this.tvArea.setOnClickListener(mCallback111);
        }
        // Writes the model's verifyCode into etCode. When no model is set, the text is null.
        if ((dirtyFlags & 0x121L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, verifyCodeJavaLangStringVerifyCode);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, findEmailJavaLangStringFindEmail);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.tvSendCode.setFocusable(sendEnableRegisterModelIsSendEnable);
            this.tvSendCode.setTextColor(tvSendCodeAndroidColorGreen);
            // Attaches mCallback112 and sets the view's clickability to sendEnable in the same
            // call, so while sending is disabled, taps on tvSendCode do nothing.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvSendCode, mCallback112, sendEnableRegisterModelIsSendEnable);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // Label text comes straight from btnSendTitle and is updated on its own bit, 0x10,
            // apart from the colour and clickability.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendCode, btnSendTitleJavaLangStringBtnSendTitle);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, passwdJavaLangStringPasswd);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, phoneNumJavaLangStringPhoneNum);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // RegisterModel
        com.tordaren.sport.rujun.app.viewmodel.ForgetPwdViewModel RegisterModel = mRegisterModel;

        // sourceId is the id given to each OnClickListener in the constructor. Every case does
        // nothing when no model is set.
        switch(sourceId) {
            case 1: {
                // RegisterModel
                boolean RegisterModelJavaLangObjectNull = false;

                RegisterModelJavaLangObjectNull = (RegisterModel) != (null);
                if (RegisterModelJavaLangObjectNull) {




                    // Triggered by a tap on tvArea.
                    RegisterModel.errorAreaTip();
                }
                break;
            }
            case 2: {
                // RegisterModel
                boolean RegisterModelJavaLangObjectNull = false;

                RegisterModelJavaLangObjectNull = (RegisterModel) != (null);
                if (RegisterModelJavaLangObjectNull) {



                    // Triggered by a tap on tvSendCode, which can only be clicked while sendEnable
                    // is true.
                    RegisterModel.onSendVerifyCode();
                }
                break;
            }
            case 3: {
                // RegisterModel
                boolean RegisterModelJavaLangObjectNull = false;

                RegisterModelJavaLangObjectNull = (RegisterModel) != (null);
                if (RegisterModelJavaLangObjectNull) {



                    // Triggered by a tap on registHidePswdBtn; the argument is always 1.
                    RegisterModel.hidePassword(1);
                }
                break;
            }
            case 4: {
                // RegisterModel
                boolean RegisterModelJavaLangObjectNull = false;

                RegisterModelJavaLangObjectNull = (RegisterModel) != (null);
                if (RegisterModelJavaLangObjectNull) {


                    // Triggered by a tap on btnRegister, which is enabled only while
                    // registBtnEnable is true.
                    RegisterModel.resetAndLogin();
                }
                break;
            }
        }
    }
}
