/*
 * Keeps the login screen's views in step with a LoginViewModel and sends the screen's clicks and
 * phone-number edits back to it. Property changes on the observed model set bits in mDirtyFlags
 * through onFieldChange and onChangeLoginModel. executeBindings later takes those bits, reads only
 * the model values they cover and pushes them into the views. Twelve click wrappers each carry a
 * source id and all lead into _internalCallbackOnClick, while the etMobile text watcher writes
 * edits into the model, so data flows both ways. The model can be swapped at any time through
 * setLoginModel; clicks and edits are ignored while it is null.
 */
package com.tordaren.sport.rujun.databinding;

import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

/**
 * Implements the click Listener interface so each shared OnClickListener wrapper can call back
 * into this binding with its own source id instead of needing a separate anonymous class.
 */
public class LoginDataBindingImpl extends LoginDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    /**
     * Null because the login layout includes no nested binding layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no bound expressions, giving them array slots 16 to 22 so
     * mapBindings can still hand them to the base constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_logo, 16);
        sViewsWithIds.put(R.id.login_isdebug, 17);
        sViewsWithIds.put(R.id.rl_choice_area, 18);
        sViewsWithIds.put(R.id.login_other_layout, 19);
        sViewsWithIds.put(R.id.rl_other_login, 20);
        sViewsWithIds.put(R.id.login_google_logo, 21);
        sViewsWithIds.put(R.id.login_google_isdebug, 22);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Each wrapper is built once in the constructor; the number in the field name minus 70 is its
     * source id, so mCallback74 reports id 4 to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback82;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback71;
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback80;
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnClickListener mCallback73;
    private final android.view.View.OnClickListener mCallback81;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etMobileandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when etMobile's text changes, through the watcher installed in executeBindings on a
        // full rebind.
        @Override
        public void onChange() {
            // writes the edited text back to loginModel.phoneNum
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // Reads the field once so the null check and the setter use the same model even if
            // setLoginModel runs in between; with no model the edit is dropped.
            com.tordaren.sport.rujun.app.viewmodel.LoginViewModel loginModel = mLoginModel;
            if (loginModel != null) {
                loginModel.setPhoneNum(callbackArg_0);
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 23-slot array: tagged views land in slots 0
     * to 15 and the id-only views from sViewsWithIds in 16 to 22.
     */
    public LoginDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LoginDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the LoginViewModel registered in
        // setLoginModel. The casts must match the view types at each slot in the layout, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.tordaren.library.common.widget.MaxLengthEditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.support.constraint.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags on slots 0 to 15 once they have been found, so the views keep no
        // lookup markers.
        this.btnLogin.setTag(null);
        this.btnLoginByPasswd.setTag(null);
        this.etMobile.setTag(null);
        this.etMobileDel.setTag(null);
        this.ivLoginFacebook.setTag(null);
        this.ivLoginQq.setTag(null);
        this.ivLoginSina.setTag(null);
        this.ivLoginWechat.setTag(null);
        this.loginCheckboxView.setTag(null);
        this.loginGoogleBtnLayout.setTag(null);
        this.loginGoogleBtnLogin.setTag(null);
        this.loginGoogleBtnRegister.setTag(null);
        this.loginLayoutBg.setTag(null);
        this.loginLayoutRoozym.setTag(null);
        this.loginProtocolText.setTag(null);
        this.tvArea.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback79 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 9);
        mCallback74 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
        mCallback82 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 12);
        mCallback76 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 6);
        mCallback75 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 5);
        mCallback71 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        mCallback77 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 7);
        mCallback72 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        mCallback80 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 10);
        mCallback78 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 8);
        mCallback73 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback81 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 11);
        // Schedules the first full pass, so listeners and initial values are applied even if no
        // model is ever set.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with bit 11 alone; because every mask in executeBindings includes
     * 0x800, that single bit refreshes every view and reattaches all listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, pending work means only a nonzero dirty mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the LoginModel variable is known; any other id leaves state untouched and returns
        // false.
        boolean variableSet = true;
        // 4: loginModel
        if (BR.LoginModel == variableId) {
            setLoginModel((com.tordaren.sport.rujun.app.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginModel(com.tordaren.sport.rujun.app.viewmodel.LoginViewModel LoginModel) {
        // Moves observation to the new model under local field id 0, so its property changes reach
        // onFieldChange; passing null only stops observation.
        updateRegistration(0, LoginModel);
        this.mLoginModel = LoginModel;
        synchronized(this) {
            // Bit 0 makes the next pass re-read every model value; it does not reattach listeners,
            // since those read mLoginModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.LoginModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only slot registered, so any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginModel((com.tordaren.sport.rujun.app.viewmodel.LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginModel(com.tordaren.sport.rujun.app.viewmodel.LoginViewModel LoginModel, int fieldId) {
        // BR._all sets bit 0, which forces a re-read of every model-backed view rather than one
        // property; unknown field ids set no bit and return false.
        if (fieldId == BR._all) {
            // loginModel
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visibilityRoozym) {
            // loginModel.visibilityRoozym
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.phoneDelVisible) {
            // loginModel.phoneDelVisible
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.phoneNum) {
            // loginModel.phoneNum
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.loginBtnEnable) {
            // loginModel.loginBtnEnable
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.visibilityWechatBtn) {
            // loginModel.visibilityWechatBtn
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.visibilityQQBtn) {
            // loginModel.visibilityQQBtn
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.visibilityWeiboBtn) {
            // loginModel.visibilityWeiboBtn
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.visibilityFacebookBtn) {
            // loginModel.visibilityFacebookBtn
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.check) {
            // loginModel.check
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.visibilityRoozymGoogle) {
            // loginModel.visibilityRoozymGoogle
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so changes that arrive during this pass set
        // fresh bits and get their own later pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringGetPhoneNum = null;
        boolean loginModelIsLoginBtnEnable = false;
        int loginModelPhoneDelVisible = 0;
        int loginModelNumMaxMobile = 0;
        int loginModelVisibilityWeiboBtn = 0;
        int loginModelVisibilityFacebookBtn = 0;
        int loginModelVisibilityQQBtn = 0;
        int loginModelVisibilityWechatBtn = 0;
        boolean loginModelCheck = false;
        int loginModelVisibilityRoozymGoogle = 0;
        int loginModelVisibilityRoozym = 0;
        com.tordaren.sport.rujun.app.viewmodel.LoginViewModel loginModel = mLoginModel;

        // 0xfff covers all twelve flag bits; when none is set, no model value is read.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each read mask is the property's own bit plus bit 0 (model replaced) and bit 11
            // (full refresh). Example: a phoneNum change sets 0x8, so 0x809 matches and
            // getPhoneNum is read, while 0x805 & 0x8 is 0 and phoneDelVisible is skipped.
            if (((dirtyFlags & 0x805L) != 0) && (loginModel != null)) {
                    // read loginModel.phoneDelVisible
                loginModelPhoneDelVisible = loginModel.getPhoneDelVisible();
            }
            if (((dirtyFlags & 0x821L) != 0) && (loginModel != null)) {
                    // read loginModel.visibilityWechatBtn
                loginModelVisibilityWechatBtn = loginModel.visibilityWechatBtn;
            }
            if (((dirtyFlags & 0x811L) != 0) && (loginModel != null)) {
                    // read loginModel.loginBtnEnable
                loginModelIsLoginBtnEnable = loginModel.isLoginBtnEnable();
            }
            if (((dirtyFlags & 0xa01L) != 0) && (loginModel != null)) {
                    // read loginModel.check
                loginModelCheck = loginModel.isCheck();
            }
            if (((dirtyFlags & 0xc01L) != 0) && (loginModel != null)) {
                    // read loginModel.visibilityRoozymGoogle
                loginModelVisibilityRoozymGoogle = loginModel.visibilityRoozymGoogle;
            }
            if (((dirtyFlags & 0x809L) != 0) && (loginModel != null)) {
                    // read loginModel.phoneNum
                javaLangStringGetPhoneNum = loginModel.getPhoneNum();
            }
            if (((dirtyFlags & 0x803L) != 0) && (loginModel != null)) {
                    // read loginModel.visibilityRoozym
                loginModelVisibilityRoozym = loginModel.visibilityRoozym;
            }
            if (((dirtyFlags & 0x841L) != 0) && (loginModel != null)) {
                    // read loginModel.visibilityQQBtn
                loginModelVisibilityQQBtn = loginModel.visibilityQQBtn;
            }
            // A constant rather than a model field, so it is refreshed only when bit 0 or bit 11
            // is set.
            if (((dirtyFlags & 0x801L) != 0) && (loginModel != null)) {
                    // fixed maximum length of the mobile number
                loginModelNumMaxMobile = 11;
            }
            if (((dirtyFlags & 0x881L) != 0) && (loginModel != null)) {
                    // read loginModel.visibilityWeiboBtn
                loginModelVisibilityWeiboBtn = loginModel.visibilityWeiboBtn;
            }
            if (((dirtyFlags & 0x901L) != 0) && (loginModel != null)) {
                    // read loginModel.visibilityFacebookBtn
                loginModelVisibilityFacebookBtn = loginModel.visibilityFacebookBtn;
            }
        }
        // The write masks repeat the read masks, so a view is updated exactly when its value was
        // just read; with a null model the defaults (false, 0, null) are applied.
        if ((dirtyFlags & 0x811L) != 0) {

            this.btnLogin.setEnabled(loginModelIsLoginBtnEnable);
        }
        // Listeners never change, so they are attached only on a full refresh (bit 11) and not on
        // every property change.
        if ((dirtyFlags & 0x800L) != 0) {

            this.btnLogin.setOnClickListener(mCallback73);
            this.btnLoginByPasswd.setOnClickListener(mCallback74);
            // Installs only the inverse listener, with no before, on or after text hooks, so
            // etMobile edits reach the model through etMobileandroidTextAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextAttrChanged);
            this.etMobileDel.setOnClickListener(mCallback72);
            this.ivLoginFacebook.setOnClickListener(mCallback78);
            this.ivLoginQq.setOnClickListener(mCallback76);
            this.ivLoginSina.setOnClickListener(mCallback77);
            this.ivLoginWechat.setOnClickListener(mCallback75);
            this.loginCheckboxView.setOnClickListener(mCallback79);
            this.loginGoogleBtnLogin.setOnClickListener(mCallback82);
            this.loginGoogleBtnRegister.setOnClickListener(mCallback81);
            this.loginProtocolText.setOnClickListener(mCallback80);
            this.tvArea.setOnClickListener(mCallback71);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            this.etMobile.setEms(loginModelNumMaxMobile);
            android.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etMobile, loginModelNumMaxMobile);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            // Runs after the max-length write above, so the limit is already in place when the
            // model's text is applied.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, javaLangStringGetPhoneNum);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            this.etMobileDel.setVisibility(loginModelPhoneDelVisible);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            this.ivLoginFacebook.setVisibility(loginModelVisibilityFacebookBtn);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.ivLoginQq.setVisibility(loginModelVisibilityQQBtn);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            this.ivLoginSina.setVisibility(loginModelVisibilityWeiboBtn);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.ivLoginWechat.setVisibility(loginModelVisibilityWechatBtn);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // The checkbox shows model.check, while its click goes through id 9 to onCheckBox, so
            // its state follows the model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.loginCheckboxView, loginModelCheck);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.loginGoogleBtnLayout.setVisibility(loginModelVisibilityRoozymGoogle);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            this.loginLayoutRoozym.setVisibility(loginModelVisibilityRoozym);
        }
    }
    /**
     * sourceId is the id given to each wrapper in the constructor. Example: tapping
     * loginGoogleBtnRegister fires mCallback81 with id 11, which calls onRegisterByEmail. The
     * model is read once into a local; when it is null the click does nothing, and an unknown id
     * matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean loginModelJavaLangObjectNull = false;
        // loginModel
        com.tordaren.sport.rujun.app.viewmodel.LoginViewModel loginModel = mLoginModel;
        boolean loginModelJavaLangObjectNull1 = false;
        boolean loginModelJavaLangObjectNull2 = false;
        boolean loginModelJavaLangObjectNull3 = false;
        boolean loginModelJavaLangObjectNull4 = false;
        boolean loginModelJavaLangObjectNull5 = false;
        boolean loginModelJavaLangObjectNull7 = false;
        boolean loginModelJavaLangObjectNull8 = false;
        boolean loginModelJavaLangObjectNull12 = false;
        boolean loginModelJavaLangObjectNull13 = false;
        boolean loginModelJavaLangObjectNull14 = false;
        boolean loginModelJavaLangObjectNull18 = false;



        switch(sourceId) {
            case 1: {
                loginModelJavaLangObjectNull8 = (loginModel) != (null);
                if (loginModelJavaLangObjectNull8) {
                    loginModel.errorAreaTip();
                }
                break;
            }
            case 2: {
                loginModelJavaLangObjectNull = (loginModel) != (null);
                if (loginModelJavaLangObjectNull) {
                    loginModel.clearPhoneNum();
                }
                break;
            }
            case 3: {
                loginModelJavaLangObjectNull18 = (loginModel) != (null);
                if (loginModelJavaLangObjectNull18) {
                    loginModel.onLoginByAuthCode();
                }
                break;
            }
            case 4: {
                loginModelJavaLangObjectNull14 = (loginModel) != (null);
                if (loginModelJavaLangObjectNull14) {
                    loginModel.onLoginByPasswd();
                }
                break;
            }
            case 5: {
                loginModelJavaLangObjectNull5 = (loginModel) != (null);
                if (loginModelJavaLangObjectNull5) {
                    loginModel.onLoginByMM();
                }
                break;
            }
            case 6: {
                loginModelJavaLangObjectNull2 = (loginModel) != (null);
                if (loginModelJavaLangObjectNull2) {
                    loginModel.onLoginByQQ();
                }
                break;
            }
            case 7: {
                loginModelJavaLangObjectNull3 = (loginModel) != (null);
                if (loginModelJavaLangObjectNull3) {
                    loginModel.onLoginByWeibo();
                }
                break;
            }
            case 8: {
                loginModelJavaLangObjectNull4 = (loginModel) != (null);
                if (loginModelJavaLangObjectNull4) {
                    loginModel.onLoginByFacebook();
                }
                break;
            }
            case 9: {
                loginModelJavaLangObjectNull1 = (loginModel) != (null);
                if (loginModelJavaLangObjectNull1) {
                    loginModel.onCheckBox();
                }
                break;
            }
            case 10: {
                loginModelJavaLangObjectNull13 = (loginModel) != (null);
                if (loginModelJavaLangObjectNull13) {
                    loginModel.jumpToPrivacyPolicy();
                }
                break;
            }
            case 11: {
                loginModelJavaLangObjectNull7 = (loginModel) != (null);
                if (loginModelJavaLangObjectNull7) {
                    loginModel.onRegisterByEmail();
                }
                break;
            }
            // Id 12 comes from loginGoogleBtnLogin and calls the same model method as id 4 from
            // btnLoginByPasswd.
            case 12: {
                loginModelJavaLangObjectNull12 = (loginModel) != (null);
                if (loginModelJavaLangObjectNull12) {
                    loginModel.onLoginByPasswd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginModel
        flag 1 (0x2L): loginModel.visibilityRoozym
        flag 2 (0x4L): loginModel.phoneDelVisible
        flag 3 (0x8L): loginModel.phoneNum
        flag 4 (0x10L): loginModel.loginBtnEnable
        flag 5 (0x20L): loginModel.visibilityWechatBtn
        flag 6 (0x40L): loginModel.visibilityQQBtn
        flag 7 (0x80L): loginModel.visibilityWeiboBtn
        flag 8 (0x100L): loginModel.visibilityFacebookBtn
        flag 9 (0x200L): loginModel.check
        flag 10 (0x400L): loginModel.visibilityRoozymGoogle
        flag 11 (0x800L): null
    flag mapping end*/
}
