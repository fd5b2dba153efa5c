/*
 * Binds a profile-editing layout to three objects: an InfoBean whose user fields fill the text
 * views and the avatar, an InfoTargetBean whose totalShow fills one row and which handles one
 * click, and an InfoViewModel that sets the address row's visibility and receives the other
 * clicks. Setters and observed property changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, and refreshes only the views whose bits are
 * set. Click listeners and the step field's text watcher are attached only on the initial pass,
 * flagged 0x2000. Text typed into the step field flows back into InfoBean through setUserStep.
 */
package com.tordaren.sport.rujun.databinding;

import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.bindingadapter.ImageViewBindingAdapter;
import com.tordaren.sport.rujun.generated.callback.OnClickListener;

/**
 * Implements the click Listener so that every row's listener funnels into _internalCallbackOnClick
 * with its own source id.
 */
public class InfoDataBindingImpl extends InfoDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so null is what mapBindings receives for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the five view ids that carry no binding expression to slots 21–25 of the bindings
        // array; slots 0–20 are located by mapBindings through the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_title, 21);
        sViewsWithIds.put(R.id.tv_title, 22);
        sViewsWithIds.put(R.id.iv_info_modify, 23);
        sViewsWithIds.put(R.id.userinfo_mdf_sigle, 24);
        sViewsWithIds.put(R.id.et_archive_step_unit, 25);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN is the view at index N of the bindings array, since the base class has no
     * public field for it. The TextViews (8, 10, 12, 14, 16, 17, 19) show values, and the
     * RelativeLayouts (7, 9, 11, 13, 15, 18, 20) are clickable rows.
     */
    private final android.widget.TextView mboundView10;
    private final android.widget.RelativeLayout mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.RelativeLayout mboundView13;
    private final android.widget.TextView mboundView14;
    private final android.widget.RelativeLayout mboundView15;
    private final android.widget.TextView mboundView16;
    private final android.widget.TextView mboundView17;
    /**
     * Two-way link for the step field: when mboundView17's text changes, the current text is
     * written into the bound InfoBean. executeBindings attaches it only on the initial pass.
     */
    private android.databinding.InverseBindingListener mboundView17androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.userStep
            //         is info.setUserStep((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView17);
            // localize variables for thread safety
            // info
            com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean info = mInfo;

            // With no InfoBean set, the typed value is not stored anywhere; it stays only in the
            // text view.
            if ((info) != (null)) {
                info.setUserStep(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private final android.widget.RelativeLayout mboundView18;
    private final android.widget.TextView mboundView19;
    private final android.widget.RelativeLayout mboundView20;
    private final android.widget.RelativeLayout mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.RelativeLayout mboundView9;
    /**
     * Eleven click listeners, each pairing this binding with a source id from 1 to 11 that
     * _internalCallbackOnClick switches on. The field number and the id differ: for example,
     * mCallback9 carries id 1 and is set on ivBaseReturn.
     */
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks root and fills a 26-slot array (indices 0–25) with the layout's views,
     * which the private constructor then wires up.
     */
    public InfoDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private InfoDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, namely info, target and viewModel,
        // matching the updateRegistration slots 0, 1 and 2. The views passed here become the base
        // class's public fields.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.tordaren.library.common.widget.RoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            );
        // Tags on bound views are cleared once mapBindings has used them to find the views.
        this.ivBaseReturn.setTag(null);
        this.ivHead.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.RelativeLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rlMainNicknameLy.setTag(null);
        this.rlMainTitle.setTag(null);
        this.tvSave.setTag(null);
        this.tvUsername.setTag(null);
        // Records this binding on root so that DataBindingUtil.getBinding(root) can return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 9);
        mCallback15 = new OnClickListener(this, 7);
        mCallback13 = new OnClickListener(this, 5);
        mCallback11 = new OnClickListener(this, 3);
        mCallback19 = new OnClickListener(this, 11);
        mCallback16 = new OnClickListener(this, 8);
        mCallback14 = new OnClickListener(this, 6);
        mCallback12 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        mCallback18 = new OnClickListener(this, 10);
        // Schedules the first full binding pass; until it runs, the views show only what the
        // layout itself defines.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the initial-binding bit 0x2000 alone. Every mask in
                // executeBindings includes 0x2000, so the next pass refreshes every view and
                // reattaches all listeners.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable by its BR id and returns false for an id this layout does not declare,
        // leaving state unchanged. A value of the wrong type for a known id throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean) variable);
        }
        else if (BR.target == variableId) {
            setTarget((com.tordaren.sport.rujun.app.viewmodel.vo.InfoTargetBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.tordaren.sport.rujun.app.viewmodel.InfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean Info) {
        // updateRegistration moves the observer in slot 0 from the old InfoBean to the new one, or
        // drops it on null. Property changes on the new object then arrive in onFieldChange with
        // localFieldId 0. Bit 0x1 makes every info-derived view refresh on the next pass.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setTarget(com.tordaren.sport.rujun.app.viewmodel.vo.InfoTargetBean Target) {
        // Uses the same pattern with slot 1 and bit 0x2, which refreshes only the totalShow row.
        updateRegistration(1, Target);
        this.mTarget = Target;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.target);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.tordaren.sport.rujun.app.viewmodel.InfoViewModel ViewModel) {
        // Uses slot 2 and bit 0x4; only the address row's visibility depends on this bit.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 for info, 1 for target, 2 for viewModel.
        // Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean) object, fieldId);
            case 1 :
                return onChangeTarget((com.tordaren.sport.rujun.app.viewmodel.vo.InfoTargetBean) object, fieldId);
            case 2 :
                return onChangeViewModel((com.tordaren.sport.rujun.app.viewmodel.InfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean Info, int fieldId) {
        // BR._all means every property may have changed, so it sets the same bit as setInfo. Each
        // named property sets its own bit: for example, a userArea change sets 0x80, so only
        // mboundView12 is rewritten. Properties not listed return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userAvatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showSex) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.userBirthday) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.userArea) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.signature) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.userHW) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.userStep) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTarget(com.tordaren.sport.rujun.app.viewmodel.vo.InfoTargetBean Target, int fieldId) {
        // totalShow maps to 0x800; any other property of the target is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.totalShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.tordaren.sport.rujun.app.viewmodel.InfoViewModel ViewModel, int fieldId) {
        // addressVisibility maps to 0x1000; other view-model properties do not affect this layout.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.addressVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every derived value starts as null or 0 and keeps that value when its source object is
        // null. setText(null) then empties the view, and visibility 0 is View.VISIBLE.
        java.lang.String userHWMap_1 = null;
        java.lang.String ubirthdayMap_0 = null;
        java.lang.String signatureMap = null;
        com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean info = mInfo;
        java.lang.String avatarMap = null;
        java.lang.String uareaMap = null;
        java.lang.String userNameMap = null;
        java.lang.String totalShowMap = null;
        java.lang.String sexMap = null;
        com.tordaren.sport.rujun.app.viewmodel.InfoViewModel viewModel = mViewModel;
        int addressVisibilityMap = 0;
        java.lang.String userStepMap = null;
        com.tordaren.sport.rujun.app.viewmodel.vo.InfoTargetBean target = mTarget;

        // 0x27f9 combines bit 0x1 (info), bits 0x8–0x400 (each info property) and 0x2000
        // (initial); if none of them is set, no InfoBean getter runs. For example, a userName
        // change alone gives 0x10, so only getUserName is called.
        if ((dirtyFlags & 0x27f9L) != 0) {


            // Each read below needs its own property bit, the whole-info bit 0x1 or the initial
            // bit; here 0x2101 is signature, info and initial.
            if (((dirtyFlags & 0x2101L) != 0) && (info != null)) {
                // read info.signature
                signatureMap = info.getSignature();
            }
            // The birthday block runs whenever 0x2041 is set, even with no InfoBean, in which case
            // ubirthdayMap_0 stays null and is passed on as null.
            if (((dirtyFlags & 0x2041L) != 0)) {


                if (info != null) {
                    // read info.userBirthday
                    ubirthdayMap_0 = info.getUserBirthday();
                }

                // A birthday shorter than 10 characters is shown as it is, since substring would throw
                // StringIndexOutOfBoundsException. A 19-character value shows only its first 10.
                if ((ubirthdayMap_0) != (null) && ubirthdayMap_0.length() >= 10) {
                    // read info.userBirthday.substring(0,10)
                    ubirthdayMap_0 = ubirthdayMap_0.substring(0, 10);
                }
            }
            if (((dirtyFlags & 0x2009L) != 0) && (info != null)) {
                // read info.userAvatar
                avatarMap = info.getUserAvatar();
            }
            if (((dirtyFlags & 0x2021L) != 0) && (info != null)) {
                // read info.showSex
                sexMap = info.getShowSex();
            }
            if (((dirtyFlags & 0x2081L) != 0) && (info != null)) {
                // read info.userArea
                uareaMap = info.getUserArea();
            }
            if (((dirtyFlags & 0x2011L) != 0) && (info != null)) {
                // read info.userName
                userNameMap = info.getUserName();
            }
            if (((dirtyFlags & 0x2201L) != 0) && (info != null)) {
                // read info.userHW
                userHWMap_1 = info.getUserHW();
            }
            if (((dirtyFlags & 0x2401L) != 0) && (info != null)) {
                // read info.userStep
                userStepMap = info.getUserStep();
            }
        }

        // 0x2802 combines target 0x2, totalShow 0x800 and initial; without a target, the row's
        // text stays null.
        if (((dirtyFlags & 0x2802L) != 0) && (target != null)) {
            // read target.totalShow
            totalShowMap = target.getTotalShow();
        }
        // 0x3004 combines viewModel 0x4, addressVisibility 0x1000 and initial. With no view model,
        // addressVisibilityMap stays 0, so the address row is shown.
        if (((dirtyFlags & 0x3004L) != 0) && (viewModel != null)) {
            // read viewModel.addressVisibility
            addressVisibilityMap = viewModel.getAddressVisibility();
        }
        // Listeners are set only on the initial pass because they hold no bound object; each click
        // reads mViewModel or mTarget when it happens.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.ivBaseReturn.setOnClickListener(mCallback9);
            this.mboundView11.setOnClickListener(mCallback15);
            this.mboundView13.setOnClickListener(mCallback16);
            this.mboundView15.setOnClickListener(mCallback17);
            // Only mboundView17androidTextAttrChanged is passed, so text changes are reported
            // solely to write the step value back into info.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView17, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView17androidTextAttrChanged);
            this.mboundView18.setOnClickListener(mCallback18);
            this.mboundView20.setOnClickListener(mCallback19);
            this.mboundView7.setOnClickListener(mCallback13);
            this.mboundView9.setOnClickListener(mCallback14);
            this.rlMainNicknameLy.setOnClickListener(mCallback12);
            this.rlMainTitle.setOnClickListener(mCallback11);
            this.tvSave.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            // The avatar string goes to ImageViewBindingAdapter.imageLoader only when the avatar,
            // info or initial bit is set.
            ImageViewBindingAdapter.imageLoader(this.ivHead, avatarMap);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, ubirthdayMap_0);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // The integer from getAddressVisibility is used directly as a View visibility
            // constant.
            this.mboundView11.setVisibility(addressVisibilityMap);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, uareaMap);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, signatureMap);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, userHWMap_1);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            // When the new text differs from the shown text, writing it fires the watcher set
            // above, which passes the same value back to info.setUserStep.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, userStepMap);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, totalShowMap);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, sexMap);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, userNameMap);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Ids 1–10 call the
        // view model and id 11 calls the target, and every case does nothing when its object is
        // not set. Ids 3 and 5 both call showChoiceDialog, with true from rlMainTitle and false
        // from mboundView7.
        switch(sourceId) {
            // Id 9 comes from mCallback17 on the mboundView15 row.
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.tordaren.sport.rujun.app.viewmodel.InfoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSetHeight();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.tordaren.sport.rujun.app.viewmodel.InfoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.noSelectAddress();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.tordaren.sport.rujun.app.viewmodel.InfoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showChoiceDialog(false);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.tordaren.sport.rujun.app.viewmodel.InfoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showChoiceDialog(true);
                }
                break;
            }
            // Id 11, from mboundView20, is the only click routed to InfoTargetBean rather than the
            // view model.
            case 11: {
                // localize variables for thread safety
                // target != null
                boolean targetJavaLangObjectNull = false;
                // target
                com.tordaren.sport.rujun.app.viewmodel.vo.InfoTargetBean target = mTarget;



                targetJavaLangObjectNull = (target) != (null);
                if (targetJavaLangObjectNull) {


                    target.setheartRateRarn();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.tordaren.sport.rujun.app.viewmodel.InfoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignature();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.tordaren.sport.rujun.app.viewmodel.InfoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.noSetBirthDay();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.tordaren.sport.rujun.app.viewmodel.InfoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNicknameClick();
                }
                break;
            }
            // Id 2 comes from tvSave.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.tordaren.sport.rujun.app.viewmodel.InfoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSaveClick();
                }
                break;
            }
            // Id 1 comes from ivBaseReturn.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.tordaren.sport.rujun.app.viewmodel.InfoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBack();
                }
                break;
            }
            // Id 10 comes from the mboundView18 row.
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.tordaren.sport.rujun.app.viewmodel.InfoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSetTarget();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): target
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): info.userAvatar
        flag 4 (0x10L): info.userName
        flag 5 (0x20L): info.showSex
        flag 6 (0x40L): info.userBirthday
        flag 7 (0x80L): info.userArea
        flag 8 (0x100L): info.signature
        flag 9 (0x200L): info.userHW
        flag 10 (0x400L): info.userStep
        flag 11 (0x800L): target.totalShow
        flag 12 (0x1000L): viewModel.addressVisibility
        flag 13 (0x2000L): initial binding
    flag mapping end*/
}
