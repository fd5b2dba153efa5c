/*
 * Connects a LoginByAccountViewModel to the account-login views in both directions. Model changes
 * arrive through onFieldChange, set bits in mDirtyFlags and request a rebind. executeBindings then
 * copies only the dirty values into the three edit texts and the login button's enabled state.
 * Text typed into the three fields flows back through the InverseBindingListener fields into the
 * model's setters. Clicks on five views reach _internalCallbackOnClick, which calls a model action
 * chosen by source id. Each path reads mLoginByAccountModel when it runs, and with a null model
 * clicks and edits do nothing while bound views get null text and a disabled button.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.widget.MaxLengthEditText;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.LoginByAccountViewModel;
import com.tordaren.sport.rujun.generated.callback.OnClickListener;

public class LoginByAccountDataBindingImpl extends LoginByAccountDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but no bound expressions, keyed to their slots in the bindings
        // array. mapBindings fills twelve slots, 0 to 11, so these take the last three.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_password_area_icon, 9);
        sViewsWithIds.put(R.id.login_password_pwd_icon, 10);
        sViewsWithIds.put(R.id.login_pw_txt, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 1 of the bindings array. Its click listener is mCallback21 with source id 1, which ends
     * in onBack.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback22;
    // Inverse Binding Event Handlers
    private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener() {
        // Runs whenever etEmail's text changes, once executeBindings has installed it as the
        // watcher hook, and copies the text into the model. With no model set, the edit is
        // dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.loginEmail
            //         is viewModel.setLoginEmail((java.lang.String) callbackArg_0)
            String loginEmail = TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginByAccountViewModel viewModel = mLoginByAccountModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setLoginEmail(((java.lang.String) (loginEmail)));
            }
        }
    };
    private InverseBindingListener etMobileandroidTextAttrChanged = new InverseBindingListener() {
        // Same flow as the email listener, for etMobile into setPhoneNum.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNum
            //         is viewModel.setPhoneNum((java.lang.String) callbackArg_0)
            String phoneNum = TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginByAccountViewModel viewModel = mLoginByAccountModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPhoneNum(((java.lang.String) (phoneNum)));
            }
        }
    };
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Same flow as the email listener, for etPwd into setPasswd.
        @Override
        public void onChange() {
            // Inverse of viewModel.passwd
            //         is viewModel.setPasswd((java.lang.String) callbackArg_0)
            String passwd = TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginByAccountViewModel viewModel = mLoginByAccountModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPasswd(((java.lang.String) (passwd)));
            }
        }
    };

    /* flag mapping
        flag 0 (0x1L): loginByAccountModel
        flag 1 (0x2L): loginByAccountModel.phoneNum
        flag 2 (0x4L): loginByAccountModel.loginEmail
        flag 3 (0x8L): loginByAccountModel.passwd
        flag 4 (0x10L): loginByAccountModel.loginBtnEnable
        flag 5 (0x20L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and collects its bound and id-listed views into a twelve-slot array
     * indexed as the private constructor expects.
     */
    public LoginByAccountDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slot layout: 0 is the root LinearLayout, 1 the RelativeLayout, 2 tvArea, 3 etMobile, 4
     * etEmail, 5 loginHidePswdBtn, 6 etPwd, 7 btnLogin, 8 tvForgetPwd, and 9 to 11 the id-only
     * views. The 1 passed to super is the single observable slot, used for the model.
     */
    private LoginByAccountDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[7]
            , (MaxLengthEditText) bindings[4]
            , (MaxLengthEditText) bindings[3]
            , (MaxLengthEditText) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            );
        // Tags on the bound views are cleared after mapping. setRootTag then attaches this binding
        // to root so it can be found from the view later.
        this.btnLogin.setTag(null);
        this.etEmail.setTag(null);
        this.etMobile.setTag(null);
        this.etPwd.setTag(null);
        this.loginHidePswdBtn.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvArea.setTag(null);
        this.tvForgetPwd.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 5);
        mCallback23 = new OnClickListener(this, 3);
        mCallback21 = new OnClickListener(this, 1);
        mCallback24 = new OnClickListener(this, 4);
        mCallback22 = new OnClickListener(this, 2);
        // Must come after the callbacks exist. It sets flag 0x20, and the first executeBindings
        // uses that flag to attach them and the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the field's initial -1. Bit 0x20 is
                // part of every mask in executeBindings, so it alone forces every value to be
                // re-read and every listener to be reattached.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a model change or by invalidateAll counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.LoginByAccountModel is handled. Any other id returns false without touching
        // state, and an object of the wrong type fails at the cast.
        boolean variableSet = true;
        // 3: loginByAccountModel
        if (BR.LoginByAccountModel == variableId) {
            setLoginByAccountModel((LoginByAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginByAccountModel(@Nullable LoginByAccountViewModel LoginByAccountModel) {
        // Registers the model in observable slot 0, so its property changes call onFieldChange
        // with localFieldId 0. Passing a different object moves the registration to it.
        updateRegistration(0, LoginByAccountModel);
        this.mLoginByAccountModel = LoginByAccountModel;
        synchronized(this) {
            // Bit 0x1 makes executeBindings re-read all four model values, because every read mask
            // contains it.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding see the model change. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.LoginByAccountModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginByAccountModel((LoginByAccountViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginByAccountModel(LoginByAccountViewModel LoginByAccountModel, int fieldId) {
        // BR._all means any property may have changed, and 0x1 is used because it selects all four
        // reads. Each other known property sets only its own bit. An unknown id returns false, so
        // no rebind is requested.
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
        else if (fieldId == BR.loginEmail) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.passwd) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.loginBtnEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock. A change arriving during this pass then
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets bound when the model is null: every text becomes null and
        // the login button is disabled.
        boolean btnLoginEnable = false;
        LoginByAccountViewModel loginByAccountModel = mLoginByAccountModel;
        java.lang.String loginByAccountModelPasswd = null;
        java.lang.String loginByAccountModelLoginEmail = null;
        java.lang.String loginByAccountModelPhoneNum = null;

        // 0x3f covers all six flags. Example: a passwd change alone leaves 0x8, which matches only
        // mask 0x29, so only getPasswd is called and only etPwd is updated.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is the property's own bit plus 0x1 (model replaced) and 0x20 (full
            // invalidation). For example, 0x31 = 0x10 | 0x1 | 0x20.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (loginByAccountModel != null) {
                        // read loginByAccountModel.loginBtnEnable
                        btnLoginEnable = loginByAccountModel.isLoginBtnEnable();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (loginByAccountModel != null) {
                        // read loginByAccountModel.loginEmail
                        loginByAccountModelLoginEmail = loginByAccountModel.getLoginEmail();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (loginByAccountModel != null) {
                        // read loginByAccountModel.phoneNum
                        loginByAccountModelPhoneNum = loginByAccountModel.getPhoneNum();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (loginByAccountModel != null) {
                        // read loginByAccountModel.passwd
                        loginByAccountModelPasswd = loginByAccountModel.getPasswd();
                    }
            }
        }
        // View writes use the same masks as the reads above, so a view is touched only when its
        // value was read in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            this.btnLogin.setEnabled(btnLoginEnable);
        }
        // Listeners are attached only on a full invalidation. Replacing the model (0x1) does not
        // reattach them, and that works because each listener reads mLoginByAccountModel when it
        // fires.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnLogin.setOnClickListener(mCallback24);
            // The inverse listener is passed as the watcher's change hook, so typing into etEmail
            // calls etEmailandroidTextAttrChanged.onChange.
            TextViewBindingAdapter.setTextWatcher(this.etEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etMobile, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            this.loginHidePswdBtn.setOnClickListener(mCallback23);
            this.mboundView1.setOnClickListener(mCallback21);
            this.tvArea.setOnClickListener(mCallback22);
            this.tvForgetPwd.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.etEmail, loginByAccountModelLoginEmail);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.etMobile, loginByAccountModelPhoneNum);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.etPwd, loginByAccountModelPasswd);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId comes from the OnClickListener instances built in the constructor, and ids
        // outside 1 to 5 do nothing. Each case skips its call when no model is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                LoginByAccountViewModel viewModel = mLoginByAccountModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // Source 1, a click on mboundView1.
                    viewModel.onBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                LoginByAccountViewModel viewModel = mLoginByAccountModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // Source 2, a click on tvArea.
                    viewModel.errorAreaTip();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                LoginByAccountViewModel viewModel = mLoginByAccountModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // Source 3, a click on loginHidePswdBtn.
                    viewModel.hidePassword();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                LoginByAccountViewModel viewModel = mLoginByAccountModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // Source 4, a click on btnLogin.
                    viewModel.onLoginByPhone();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                LoginByAccountViewModel viewModel = mLoginByAccountModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // Source 5, a click on tvForgetPwd.
                    viewModel.onForgetPasswd();
                }
                break;
            }
        }
    }
}
