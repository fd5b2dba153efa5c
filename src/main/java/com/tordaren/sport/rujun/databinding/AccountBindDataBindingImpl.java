/*
 * Binds an account-binding screen to an AccountBindModelView. It fills the bind/unbind labels, the
 * masked phone number, the email field and the row visibilities from the model, and sends row
 * clicks back to model methods. setModel and the model's property-change notifications set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and rewrites only the views whose inputs changed. Email is two-way, because the text
 * watcher listener writes edits back through model.setEmail, and each clickable row has a numbered
 * OnClickListener that calls _internalCallbackOnClick with its id.
 */
package com.tordaren.sport.rujun.databinding;

import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

/**
 * Implements the Listener interface so every numbered click listener created in the constructor
 * routes back to _internalCallbackOnClick on this instance.
 */
public class AccountBindDataBindingImpl extends AccountBindDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding expressions are put in slots 12 to 19 of the bindings
        // array, and the constructor passes them to the base class as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_bond_phone_txt, 12);
        sViewsWithIds.put(R.id.tv_title_phone, 13);
        sViewsWithIds.put(R.id.tv_mdf_pw_txt, 14);
        sViewsWithIds.put(R.id.tv_title_wechat, 15);
        sViewsWithIds.put(R.id.tv_title_qq, 16);
        sViewsWithIds.put(R.id.tv_title_sina, 17);
        sViewsWithIds.put(R.id.rl_more_email, 18);
        sViewsWithIds.put(R.id.tv_email, 19);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView3;
    private final android.widget.RelativeLayout mboundView4;
    /**
     * Each listener carries the id that _internalCallbackOnClick switches on, and the name
     * suffixes do not match those ids: mCallback124 carries 5 and mCallback120 carries 1.
     */
    private final android.view.View.OnClickListener mCallback124;
    private final android.view.View.OnClickListener mCallback120;
    private final android.view.View.OnClickListener mCallback121;
    private final android.view.View.OnClickListener mCallback122;
    private final android.view.View.OnClickListener mCallback123;
    /**
     * executeBindings installs this on etEmail during a full bind (bit 0x10). While no model is
     * set, an edit is dropped rather than stored.
     */
    private android.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // push the edited text of etEmail back into model.email
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.tordaren.sport.rujun.app.viewmodel.AccountBindModelView model = mModel;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Dirty bits are 0x1 for model replaced, 0x2 for bindInfo, 0x4 for visibilityWeiboBtn, 0x8 for
     * email, and 0x10 for a full rebind from invalidateAll. The starting value of all ones is
     * replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private AccountBindDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, slots 1 to 11 are the views whose tags are cleared below, and 12 to
        // 19 are the id-only views. The 1 reserves one observed field, slot 0, which setModel uses
        // for the model.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[11]
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[6]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[15]
        );
        // Clears the tags that marked these views for mapping, once they have been picked up from
        // the bindings array.
        this.etEmail.setTag(null);
        this.ivArrowQqBtn.setTag(null);
        this.ivArrowSinaBtn.setTag(null);
        this.ivArrowWechatBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rlBondPhone.setTag(null);
        this.rlBondQq.setTag(null);
        this.rlBondSina.setTag(null);
        this.rlBondWechat.setTag(null);
        this.tvBondPhone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback124 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 5);
        mCallback120 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        mCallback121 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        mCallback122 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback123 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
        // Sets bit 0x10 so the first rebind writes every view and attaches all five click
        // listeners.
        invalidateAll();
    }

    public AccountBindDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills a 20-slot array, using sViewsWithIds to
        // place the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone matches every mask tested in
                // executeBindings (0x1f, 0x19, 0x13, 0x15, 0x10), so earlier bits would add
                // nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.model is accepted. Any other id returns false and changes nothing, which tells
        // the caller this layout has no such variable.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.tordaren.sport.rujun.app.viewmodel.AccountBindModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.tordaren.sport.rujun.app.viewmodel.AccountBindModelView Model) {
        // Points observed field 0 at the new model, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every model-derived mask, so a new model recomputes email, all
            // bindInfo labels and the rlBondSina visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the model, is observed. Other ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tordaren.sport.rujun.app.viewmodel.AccountBindModelView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tordaren.sport.rujun.app.viewmodel.AccountBindModelView Model, int fieldId) {
        // BR._all is treated like a model replacement (0x1), and each known property maps to its
        // own bit. Returning true asks for a rebind, while any other property id returns false and
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // bindInfo
        else if (fieldId == BR.bindInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // visibilityWeiboBtn
        else if (fieldId == BR.visibilityWeiboBtn) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // email
        else if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them inside the lock, so a change that arrives while
            // views are being updated sets fresh bits for a later pass instead of being lost. The
            // masks combine bits: 0x19 = model|email|all, 0x13 = model|bindInfo|all, 0x15 =
            // model|visibilityWeiboBtn|all.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mModel once into a local, so the whole pass works on one model even if setModel
        // runs meanwhile.
        com.tordaren.sport.rujun.app.viewmodel.AccountBindModelView model = mModel;
        java.lang.String modelEmail = null;
        com.tordaren.business.api.AccountApi.BindInfo modelBindInfo = null;
        java.lang.String wechatBindText = null;
        java.lang.String qqBindText = null;
        java.lang.String phoneBindText = null;
        java.lang.String sinaBindText = null;
        java.lang.String maskedPhone = null;
        int phoneBindVisibility = 0;
        int modelVisibilityWeiboBtn = 0;
        boolean modelBindInfoPhoneEmpty = false;

        // Values are only read when a relevant bit is set and otherwise keep their defaults. Each
        // view is written below under the same mask that computed its value.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.email
                    modelEmail = model.getEmail();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                java.lang.String modelBindInfoWexin = null;
                java.lang.String modelBindInfoQQ = null;
                java.lang.String modelBindInfoPhone = null;
                java.lang.String modelBindInfoWebo = null;

                // A null model or null bindInfo leaves all four strings null, and
                // TextUtils.isEmpty treats null as empty. Every row then shows hy_bind and
                // mboundView4 is hidden.
                if (model != null) {
                    // read model.bindInfo
                    modelBindInfo = model.getBindInfo();
                }
                if (modelBindInfo != null) {
                    modelBindInfoWexin = modelBindInfo.getWexin();
                    modelBindInfoQQ = modelBindInfo.getQQ();
                    modelBindInfoPhone = modelBindInfo.getPhone();
                    modelBindInfoWebo = modelBindInfo.getWebo();
                }

                boolean modelBindInfoWexinEmpty = android.text.TextUtils.isEmpty(modelBindInfoWexin);
                boolean modelBindInfoQQEmpty = android.text.TextUtils.isEmpty(modelBindInfoQQ);
                modelBindInfoPhoneEmpty = android.text.TextUtils.isEmpty(modelBindInfoPhone);
                boolean modelBindInfoWeboEmpty = android.text.TextUtils.isEmpty(modelBindInfoWebo);

                if((dirtyFlags & 0x13L) != 0) {
                    if(modelBindInfoWexinEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(modelBindInfoQQEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Bit 0x8000, set here when the phone is not empty, is what later enables the
                // masking step.
                if((dirtyFlags & 0x13L) != 0) {
                    if(modelBindInfoPhoneEmpty) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(modelBindInfoWeboEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // "bind" when nothing is bound yet, otherwise "unbind"
                wechatBindText = ((modelBindInfoWexinEmpty) ? (ivArrowWechatBtn.getResources().getString(R.string.hy_bind)) : (ivArrowWechatBtn.getResources().getString(R.string.hy_unbind)));
                qqBindText = ((modelBindInfoQQEmpty) ? (ivArrowQqBtn.getResources().getString(R.string.hy_bind)) : (ivArrowQqBtn.getResources().getString(R.string.hy_unbind)));
                // The phone label follows the same rule as the others. phoneBindVisibility shows
                // mboundView4, the target of click id 2 that opens password change, only when a
                // phone is bound.
                phoneBindText = ((modelBindInfoPhoneEmpty) ? (mboundView3.getResources().getString(R.string.hy_bind)) : (mboundView3.getResources().getString(R.string.hy_unbind)));
                sinaBindText = ((modelBindInfoWeboEmpty) ? (ivArrowSinaBtn.getResources().getString(R.string.hy_bind)) : (ivArrowSinaBtn.getResources().getString(R.string.hy_unbind)));
                phoneBindVisibility = ((modelBindInfoPhoneEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (model != null) {
                    // read model.visibilityWeiboBtn
                    modelVisibilityWeiboBtn = model.visibilityWeiboBtn;
                }
            }
        }
        // This runs only when bindInfo was read in this pass and its phone was non-empty, so
        // modelBindInfo is the same object tested above.
        if((dirtyFlags & 0x8000L) != 0) {
                java.lang.String modelBindInfoPhone = null;

                if (modelBindInfo != null) {
                    // read model.bindInfo.phone
                    modelBindInfoPhone = modelBindInfo.getPhone();
                }
                if (modelBindInfoPhone != null) {
                    // hide the middle four digits of the phone number
                    maskedPhone = modelBindInfoPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                }
        }
        // When the bindInfo inputs changed and the phone is empty, the label becomes "". When they
        // did not change, maskedPhone is null but tvBondPhone is not written, because that setText
        // is under the same 0x13 mask.
        if((dirtyFlags & 0x13L) != 0) {
                if(modelBindInfoPhoneEmpty) {
                    maskedPhone = "";
                }
        }
        else {
                maskedPhone = null;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on a model or email change or a full rebind (mask 0x19).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, modelEmail);
        }
        // Listeners are wired only on a full rebind. The ids are: rlBondPhone 1 onPhoneClick,
        // mboundView4 2 onModifyPassword, rlBondWechat 3 onWechatClick, rlBondQq 4 onQQClick,
        // rlBondSina 5 onWeiboClick.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback121);
            this.rlBondPhone.setOnClickListener(mCallback120);
            this.rlBondQq.setOnClickListener(mCallback123);
            this.rlBondSina.setOnClickListener(mCallback124);
            this.rlBondWechat.setOnClickListener(mCallback122);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ivArrowQqBtn, qqBindText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ivArrowSinaBtn, sinaBindText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ivArrowWechatBtn, wechatBindText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, phoneBindText);
            this.mboundView4.setVisibility(phoneBindVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBondPhone, maskedPhone);
        }
        // rlBondSina takes the raw int from model.visibilityWeiboBtn, so that field must hold a
        // View visibility constant. With no model the value stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x15L) != 0) {

            this.rlBondSina.setVisibility(modelVisibilityWeiboBtn);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.tordaren.sport.rujun.app.viewmodel.AccountBindModelView model = mModel;
        // model.bindInfo.phone
        java.lang.String modelBindInfoPhone = null;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // Each case matches one listener id from the constructor, and every case does nothing when
        // no model is set.
        switch(sourceId) {
            case 5: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onWeiboClick();
                }
                break;
            }
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onPhoneClick();
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // Case 2 also needs bindInfo, because it passes the bound phone to
                // onModifyPassword. If bindInfo is null the click is ignored, and the phone passed
                // may still be null or empty.
                if (modelJavaLangObjectNull) {


                    // read model.bindInfo
                    com.tordaren.business.api.AccountApi.BindInfo modelBindInfo = model.getBindInfo();
                    // read model.bindInfo != null
                    boolean modelBindInfoJavaLangObjectNull = (modelBindInfo) != (null);
                    if (modelBindInfoJavaLangObjectNull) {


                        // read model.bindInfo.phone
                        modelBindInfoPhone = modelBindInfo.getPhone();


                        model.onModifyPassword(modelBindInfoPhone);
                    }
                }
                break;
            }
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onWechatClick();
                }
                break;
            }
            case 4: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onQQClick();
                }
                break;
            }
        }
    }
}
