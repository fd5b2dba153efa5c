/*
 * Drives the head layout from a TrackSportHeadBean with three columns, each holding a name string,
 * a value string and an int visibility in observable fields. Dirty bits in mDirtyFlags, guarded by
 * synchronized(this), record what changed. There is one bit per observable field (0x1 to 0x100),
 * plus 0x200 for a new bean and 0x400 for a full invalidation. Setters and onFieldChange handlers
 * only set bits and ask for a rebind. executeBindings snapshots and clears the bits, re-reads each
 * affected field, re-registers its listener, and updates six TextViews and the visibility of five
 * views.
 */
package com.tordaren.sport.rujun.databinding;

import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportHeadBean;

public class TrackDetailHeadDataBindingImpl extends TrackDetailHeadDataBinding {

    /**
     * No included layouts and no id-only views, so mapBindings locates all twelve views through
     * their binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView1;
    /**
     * Column one's value and name go to TextViews 2 and 3, column two's to 6 and 7, column three's
     * to 10 and 11. Visibility of mboundView1 follows CloumnOneDisplay, that of 4 and 5 follows
     * CloumnTwoDisplay, and that of 8 and 9 follows CloumnThreeDisplay.
     */
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.view.View mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.view.View mboundView8;
    private final android.widget.LinearLayout mboundView9;

    public TrackDetailHeadDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: index 0 is the root handed to the superclass as rlRoundStep, and indexes 1
        // to 11 are the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TrackDetailHeadDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine listener slots, one for each observable field of the bean.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[0]);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // The root's tag is cleared as well once mapBindings has used it.
        this.rlRoundStep.setTag(null);
        setRootTag(root);
        // Forces a first pass even if no bean is ever set; with mHeadBean null, the views get null
        // text and visibility 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 alone is enough because every mask in executeBindings is 0x600 plus
                // one field bit, so the first pass after this call sets all eleven bound views.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from the first bit set until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.headBean is accepted; other ids return false and change nothing.
        if (BR.headBean == variableId) {
            setHeadBean((TrackSportHeadBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeadBean(TrackSportHeadBean HeadBean) {
        this.mHeadBean = HeadBean;
        synchronized(this) {
            // Bit 0x200 is in every mask, so a new bean re-reads all nine fields and moves every
            // listener onto them.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.headBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order does not follow the columns: 0 is CloumnTwoDisplay, 1 CloumnOneDisplay, 2
        // CloumnThreeVaule, 3 CloumnOneName, 4 CloumnOneVaule, 5 CloumnThreeDisplay, 6
        // CloumnThreeName, 7 CloumnTwoName and 8 CloumnTwoVaule. Slot n sets bit 1 << n. Any
        // change must keep updateRegistration, the handler and both masks in agreement.
        switch (localFieldId) {
            case 0 :
                return onChangeHeadBeanCloumnTwoDisplay((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeHeadBeanCloumnOneDisplay((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeHeadBeanCloumnThreeVaule((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeHeadBeanCloumnOneName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeHeadBeanCloumnOneVaule((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeHeadBeanCloumnThreeDisplay((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeHeadBeanCloumnThreeName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeHeadBeanCloumnTwoName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeHeadBeanCloumnTwoVaule((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadBeanCloumnTwoDisplay(android.databinding.ObservableInt HeadBeanCloumnTwoDisplay, int fieldId) {
        // As in every handler here, only BR._all marks the field dirty and returns true; other
        // field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadBeanCloumnOneDisplay(android.databinding.ObservableInt HeadBeanCloumnOneDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadBeanCloumnThreeVaule(android.databinding.ObservableField<java.lang.String> HeadBeanCloumnThreeVaule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadBeanCloumnOneName(android.databinding.ObservableField<java.lang.String> HeadBeanCloumnOneName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadBeanCloumnOneVaule(android.databinding.ObservableField<java.lang.String> HeadBeanCloumnOneVaule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadBeanCloumnThreeDisplay(android.databinding.ObservableInt HeadBeanCloumnThreeDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadBeanCloumnThreeName(android.databinding.ObservableField<java.lang.String> HeadBeanCloumnThreeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadBeanCloumnTwoName(android.databinding.ObservableField<java.lang.String> HeadBeanCloumnTwoName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadBeanCloumnTwoVaule(android.databinding.ObservableField<java.lang.String> HeadBeanCloumnTwoVaule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving during this pass
        // set new bits for a later pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headBeanCloumnThreeVaule = null;
        // The visibility locals stay 0 when the bean or its field is null. 0 is View.VISIBLE, so a
        // missing bean shows the affected columns with null text.
        int headBeanCloumnThreeDisplayGetVisibility = 0;
        int headBeanCloumnOneDisplayGetVisibility = 0;
        java.lang.String headBeanCloumnOneName = null;
        com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportHeadBean headBean = mHeadBean;
        java.lang.String headBeanCloumnThreeName = null;
        android.databinding.ObservableInt headBeanCloumnTwoDisplay = null;
        int headBeanCloumnTwoDisplayGetVisibility = 0;
        java.lang.String headBeanCloumnOneVaule = null;
        java.lang.String headBeanCloumnTwoVaule = null;
        android.databinding.ObservableInt headBeanCloumnOneDisplay = null;
        java.lang.String headBeanCloumnTwoName = null;
        android.databinding.ObservableField<java.lang.String> headBeanCloumnThreeVaule1 = null;
        android.databinding.ObservableField<java.lang.String> headBeanCloumnOneName1 = null;
        android.databinding.ObservableInt headBeanCloumnThreeDisplay = null;
        android.databinding.ObservableField<java.lang.String> headBeanCloumnThreeName1 = null;
        android.databinding.ObservableField<java.lang.String> headBeanCloumnOneVaule1 = null;
        android.databinding.ObservableField<java.lang.String> headBeanCloumnTwoName1 = null;
        android.databinding.ObservableField<java.lang.String> headBeanCloumnTwoVaule1 = null;

        // 0x7ff covers every bit from 0x1 to 0x400; with none set, the method neither reads nor
        // writes anything.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Mask 0x601 is 0x400 | 0x200 | 0x1. If only CloumnTwoDisplay changed, dirtyFlags is
            // 0x1: this branch and the write to mboundView4 and mboundView5 run, and every other
            // branch is skipped.
            if ((dirtyFlags & 0x601L) != 0) {
                    // read HeadBean.CloumnTwoDisplay
                    headBeanCloumnTwoDisplay = (headBean != null) ? headBean.CloumnTwoDisplay : null;
                    // Re-points slot 0 at the current field, which is null when there is no bean,
                    // so later changes arrive as localFieldId 0.
                    updateRegistration(0, headBeanCloumnTwoDisplay);


                    // The int goes unchanged to setVisibility, so the field should hold
                    // View.VISIBLE, View.INVISIBLE or View.GONE.
                    if (headBeanCloumnTwoDisplay != null) {
                        // read HeadBean.CloumnTwoDisplay.get()
                        headBeanCloumnTwoDisplayGetVisibility = headBeanCloumnTwoDisplay.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    // read HeadBean.CloumnOneDisplay
                    headBeanCloumnOneDisplay = (headBean != null) ? headBean.CloumnOneDisplay : null;
                    updateRegistration(1, headBeanCloumnOneDisplay);


                    if (headBeanCloumnOneDisplay != null) {
                        // read HeadBean.CloumnOneDisplay.get()
                        headBeanCloumnOneDisplayGetVisibility = headBeanCloumnOneDisplay.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    // read HeadBean.CloumnThreeVaule
                    headBeanCloumnThreeVaule1 = (headBean != null) ? headBean.CloumnThreeVaule : null;
                    updateRegistration(2, headBeanCloumnThreeVaule1);


                    if (headBeanCloumnThreeVaule1 != null) {
                        // read HeadBean.CloumnThreeVaule.get()
                        headBeanCloumnThreeVaule = headBeanCloumnThreeVaule1.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    // read HeadBean.CloumnOneName
                    headBeanCloumnOneName1 = (headBean != null) ? headBean.CloumnOneName : null;
                    updateRegistration(3, headBeanCloumnOneName1);


                    if (headBeanCloumnOneName1 != null) {
                        // read HeadBean.CloumnOneName.get()
                        headBeanCloumnOneName = headBeanCloumnOneName1.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    // read HeadBean.CloumnOneVaule
                    headBeanCloumnOneVaule1 = (headBean != null) ? headBean.CloumnOneVaule : null;
                    updateRegistration(4, headBeanCloumnOneVaule1);


                    if (headBeanCloumnOneVaule1 != null) {
                        // read HeadBean.CloumnOneVaule.get()
                        headBeanCloumnOneVaule = headBeanCloumnOneVaule1.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    // read HeadBean.CloumnThreeDisplay
                    headBeanCloumnThreeDisplay = (headBean != null) ? headBean.CloumnThreeDisplay : null;
                    updateRegistration(5, headBeanCloumnThreeDisplay);


                    if (headBeanCloumnThreeDisplay != null) {
                        // read HeadBean.CloumnThreeDisplay.get()
                        headBeanCloumnThreeDisplayGetVisibility = headBeanCloumnThreeDisplay.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    // read HeadBean.CloumnThreeName
                    headBeanCloumnThreeName1 = (headBean != null) ? headBean.CloumnThreeName : null;
                    updateRegistration(6, headBeanCloumnThreeName1);


                    if (headBeanCloumnThreeName1 != null) {
                        // read HeadBean.CloumnThreeName.get()
                        headBeanCloumnThreeName = headBeanCloumnThreeName1.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    // read HeadBean.CloumnTwoName
                    headBeanCloumnTwoName1 = (headBean != null) ? headBean.CloumnTwoName : null;
                    updateRegistration(7, headBeanCloumnTwoName1);


                    if (headBeanCloumnTwoName1 != null) {
                        // read HeadBean.CloumnTwoName.get()
                        headBeanCloumnTwoName = headBeanCloumnTwoName1.get();
                    }
            }
            // 0x700 is 0x400 | 0x200 | 0x100, where 0x100 is the CloumnTwoVaule bit from slot 8.
            if ((dirtyFlags & 0x700L) != 0) {
                    // read HeadBean.CloumnTwoVaule
                    headBeanCloumnTwoVaule1 = (headBean != null) ? headBean.CloumnTwoVaule : null;
                    updateRegistration(8, headBeanCloumnTwoVaule1);


                    if (headBeanCloumnTwoVaule1 != null) {
                        // read HeadBean.CloumnTwoVaule.get()
                        headBeanCloumnTwoVaule = headBeanCloumnTwoVaule1.get();
                    }
            }
        }
        // Write masks equal their read masks, so each view is updated only in a pass that has just
        // read its source; otherwise a view would receive the zero or null default.
        if ((dirtyFlags & 0x602L) != 0) {

            // Column one's visibility applies to its LinearLayout mboundView1 alone.
            this.mboundView1.setVisibility(headBeanCloumnOneDisplayGetVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, headBeanCloumnThreeVaule);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, headBeanCloumnThreeName);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, headBeanCloumnOneVaule);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, headBeanCloumnOneName);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Column two's visibility goes to both the plain View mboundView4 and the LinearLayout
            // mboundView5, so the two appear and disappear together.
            this.mboundView4.setVisibility(headBeanCloumnTwoDisplayGetVisibility);
            this.mboundView5.setVisibility(headBeanCloumnTwoDisplayGetVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, headBeanCloumnTwoVaule);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, headBeanCloumnTwoName);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Column three is paired the same way: mboundView8 and mboundView9 share
            // CloumnThreeDisplay.
            this.mboundView8.setVisibility(headBeanCloumnThreeDisplayGetVisibility);
            this.mboundView9.setVisibility(headBeanCloumnThreeDisplayGetVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
