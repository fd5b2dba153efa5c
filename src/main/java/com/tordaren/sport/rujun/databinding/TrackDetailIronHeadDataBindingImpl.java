/*
 * Keeps the views of the iron head layout in step with a TrackSportHeadBean, whose nine observable
 * fields each drive a TextView's text or the visibility of one or more views. Setting the bean, or
 * changing any of its observables, only raises bits in mDirtyFlags and asks for a rebind.
 * executeBindings later snapshots and clears those bits, re-reads just the fields whose bits are
 * set, re-registers listeners on them and writes the values into the matching views. Bit 9 (new
 * bean) and bit 10 (full invalidate) belong to every group mask, so either one refreshes all
 * views.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportHeadBean;

public class TrackDetailIronHeadDataBindingImpl extends TrackDetailIronHeadDataBinding  {

    /**
     * Both are null because the layout has no included layouts and no views picked out by id, so
     * mapBindings finds the bound views only by their binding tags, which the constructor then
     * clears.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * Public entry point: mapBindings walks the root's hierarchy and returns an array of 12 views,
     * indices 0 to 11, which the private constructor unpacks.
     */
    public TrackDetailIronHeadDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TrackDetailIronHeadDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local observable fields are declared, matching ids 0 to 8 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[0]
            );
        // Slots 1 to 11 fill the bound views in the order of their name suffix; slot 0 already
        // went to rlRoundStep through super.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Each view's tag is cleared once it is stored, so the binding tags used for mapping do
        // not linger on the views.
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
        this.rlRoundStep.setTag(null);
        // Attaches this binding to the root so it can be found again from the view.
        setRootTag(root);
        // mDirtyFlags starts with every bit set; invalidateAll narrows it to 0x400 and schedules
        // the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with bit 10 alone; every mask in executeBindings includes
                // 0x400, so the next pass re-reads and rewrites every view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Any set bit, from a new bean, an observable change or a full invalidate, means
     * executeBindings still has work to do.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.headBean is accepted; any other id returns false without touching state, and a
        // value of another type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.headBean == variableId) {
            setHeadBean((TrackSportHeadBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeadBean(@Nullable TrackSportHeadBean HeadBean) {
        // Stores the bean before raising bit 9 so the rebind reads the new one; bit 9 is in every
        // group mask, so all nine fields are re-read and their listeners move from the old bean's
        // observables to the new ones, or are dropped when the bean is null.
        this.mHeadBean = HeadBean;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // notifyPropertyChanged tells observers of this binding's headBean property about the
        // change, and requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.headBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id that updateRegistration assigned; the id fixes which
        // observable type is cast and which dirty bit is raised, and an unknown id returns false.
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
        // Only a whole-object notification (BR._all) marks the bit and returns true; any other
        // field id returns false, so no rebind is requested for it. The other eight handlers
        // follow the same pattern with their own bit.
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
    /**
     * Example: CloumnOneName.set("x") notifies with BR._all, onFieldChange(3, ...) lands here and
     * raises 0x8, and the next executeBindings passes only the 0x608 checks, so mboundView3 alone
     * gets the new text.
     */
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
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null for strings and 0 for visibility ints, and these defaults are
        // written to the views when the bean or an observable is null: 0 is View.VISIBLE, so the
        // views stay visible, and null is passed as the text.
        TrackSportHeadBean headBean = null;
        android.databinding.ObservableInt headBeanCloumnTwoDisplay = null;
        int headBeanCloumnTwoDisplayGet = 0;
        android.databinding.ObservableInt headBeanCloumnOneDisplay = null;
        int headBeanCloumnOneDisplayGet = 0;
        android.databinding.ObservableField<java.lang.String> headBeanCloumnThreeVaule = null;
        java.lang.String headBeanCloumnThreeVauleGet = null;
        android.databinding.ObservableField<java.lang.String> headBeanCloumnOneName = null;
        java.lang.String headBeanCloumnOneNameGet = null;
        android.databinding.ObservableField<java.lang.String> headBeanCloumnOneVaule = null;
        java.lang.String headBeanCloumnOneVauleGet = null;
        android.databinding.ObservableInt headBeanCloumnThreeDisplay = null;
        int headBeanCloumnThreeDisplayGet = 0;
        android.databinding.ObservableField<java.lang.String> headBeanCloumnThreeName = null;
        java.lang.String headBeanCloumnThreeNameGet = null;
        android.databinding.ObservableField<java.lang.String> headBeanCloumnTwoName = null;
        java.lang.String headBeanCloumnTwoNameGet = null;
        android.databinding.ObservableField<java.lang.String> headBeanCloumnTwoVaule = null;
        java.lang.String headBeanCloumnTwoVauleGet = null;

        // 0x7ff covers bits 0 to 10; with no bit set nothing is read, and every view write below
        // is skipped as well.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // read headBean
            headBean = mHeadBean;


            // Each group mask is its own field bit plus 0x600 (bean and invalidate bits); e.g.
            // 0x601 runs for a CloumnTwoDisplay change, a new bean or a full invalidate, but not
            // when only CloumnOneName (0x8) changed.
            if (((dirtyFlags & 0x601L) != 0)) {

                    if (headBean != null) {
                        // read headBean.CloumnTwoDisplay
                        headBeanCloumnTwoDisplay = headBean.CloumnTwoDisplay;
                    }
                    // Re-registers local field 0 on the current observable, unhooking the listener
                    // from any previous one; it runs even when the bean is null, so an observable
                    // from a replaced bean stops reporting here.
                    updateRegistration(0, headBeanCloumnTwoDisplay);


                    if (headBeanCloumnTwoDisplay != null) {
                        // read headBean.CloumnTwoDisplay.get()
                        headBeanCloumnTwoDisplayGet = headBeanCloumnTwoDisplay.get();
                    }
            }
            if (((dirtyFlags & 0x602L) != 0)) {

                    if (headBean != null) {
                        // read headBean.CloumnOneDisplay
                        headBeanCloumnOneDisplay = headBean.CloumnOneDisplay;
                    }
                    updateRegistration(1, headBeanCloumnOneDisplay);


                    if (headBeanCloumnOneDisplay != null) {
                        // read headBean.CloumnOneDisplay.get()
                        headBeanCloumnOneDisplayGet = headBeanCloumnOneDisplay.get();
                    }
            }
            if (((dirtyFlags & 0x604L) != 0)) {

                    if (headBean != null) {
                        // read headBean.CloumnThreeVaule
                        headBeanCloumnThreeVaule = headBean.CloumnThreeVaule;
                    }
                    updateRegistration(2, headBeanCloumnThreeVaule);


                    if (headBeanCloumnThreeVaule != null) {
                        // read headBean.CloumnThreeVaule.get()
                        headBeanCloumnThreeVauleGet = headBeanCloumnThreeVaule.get();
                    }
            }
            if (((dirtyFlags & 0x608L) != 0)) {

                    if (headBean != null) {
                        // read headBean.CloumnOneName
                        headBeanCloumnOneName = headBean.CloumnOneName;
                    }
                    updateRegistration(3, headBeanCloumnOneName);


                    if (headBeanCloumnOneName != null) {
                        // read headBean.CloumnOneName.get()
                        headBeanCloumnOneNameGet = headBeanCloumnOneName.get();
                    }
            }
            if (((dirtyFlags & 0x610L) != 0)) {

                    if (headBean != null) {
                        // read headBean.CloumnOneVaule
                        headBeanCloumnOneVaule = headBean.CloumnOneVaule;
                    }
                    updateRegistration(4, headBeanCloumnOneVaule);


                    if (headBeanCloumnOneVaule != null) {
                        // read headBean.CloumnOneVaule.get()
                        headBeanCloumnOneVauleGet = headBeanCloumnOneVaule.get();
                    }
            }
            if (((dirtyFlags & 0x620L) != 0)) {

                    if (headBean != null) {
                        // read headBean.CloumnThreeDisplay
                        headBeanCloumnThreeDisplay = headBean.CloumnThreeDisplay;
                    }
                    updateRegistration(5, headBeanCloumnThreeDisplay);


                    if (headBeanCloumnThreeDisplay != null) {
                        // read headBean.CloumnThreeDisplay.get()
                        headBeanCloumnThreeDisplayGet = headBeanCloumnThreeDisplay.get();
                    }
            }
            if (((dirtyFlags & 0x640L) != 0)) {

                    if (headBean != null) {
                        // read headBean.CloumnThreeName
                        headBeanCloumnThreeName = headBean.CloumnThreeName;
                    }
                    updateRegistration(6, headBeanCloumnThreeName);


                    if (headBeanCloumnThreeName != null) {
                        // read headBean.CloumnThreeName.get()
                        headBeanCloumnThreeNameGet = headBeanCloumnThreeName.get();
                    }
            }
            if (((dirtyFlags & 0x680L) != 0)) {

                    if (headBean != null) {
                        // read headBean.CloumnTwoName
                        headBeanCloumnTwoName = headBean.CloumnTwoName;
                    }
                    updateRegistration(7, headBeanCloumnTwoName);


                    if (headBeanCloumnTwoName != null) {
                        // read headBean.CloumnTwoName.get()
                        headBeanCloumnTwoNameGet = headBeanCloumnTwoName.get();
                    }
            }
            if (((dirtyFlags & 0x700L) != 0)) {

                    if (headBean != null) {
                        // read headBean.CloumnTwoVaule
                        headBeanCloumnTwoVaule = headBean.CloumnTwoVaule;
                    }
                    updateRegistration(8, headBeanCloumnTwoVaule);


                    if (headBeanCloumnTwoVaule != null) {
                        // read headBean.CloumnTwoVaule.get()
                        headBeanCloumnTwoVauleGet = headBeanCloumnTwoVaule.get();
                    }
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when its source was
        // re-read; the int from CloumnOneDisplay goes straight to setVisibility, so it is expected
        // to hold a View visibility constant.
        if ((dirtyFlags & 0x602L) != 0) {

            this.mboundView1.setVisibility(headBeanCloumnOneDisplayGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, headBeanCloumnThreeVauleGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, headBeanCloumnThreeNameGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, headBeanCloumnOneVauleGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, headBeanCloumnOneNameGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // One CloumnTwoDisplay value sets the visibility of both mboundView4 and mboundView5,
            // so this binding keeps the two in the same state; CloumnThreeDisplay likewise drives
            // mboundView8 and mboundView9 below.
            this.mboundView4.setVisibility(headBeanCloumnTwoDisplayGet);
            this.mboundView5.setVisibility(headBeanCloumnTwoDisplayGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, headBeanCloumnTwoVauleGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, headBeanCloumnTwoNameGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.mboundView8.setVisibility(headBeanCloumnThreeDisplayGet);
            this.mboundView9.setVisibility(headBeanCloumnThreeDisplayGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headBean.CloumnTwoDisplay
        flag 1 (0x2L): headBean.CloumnOneDisplay
        flag 2 (0x4L): headBean.CloumnThreeVaule
        flag 3 (0x8L): headBean.CloumnOneName
        flag 4 (0x10L): headBean.CloumnOneVaule
        flag 5 (0x20L): headBean.CloumnThreeDisplay
        flag 6 (0x40L): headBean.CloumnThreeName
        flag 7 (0x80L): headBean.CloumnTwoName
        flag 8 (0x100L): headBean.CloumnTwoVaule
        flag 9 (0x200L): headBean
        flag 10 (0x400L): null
    flag mapping end*/
}
