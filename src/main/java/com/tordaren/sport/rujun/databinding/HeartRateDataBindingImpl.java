/*
 * Feeds an InfoBean's sex, age and weight into the heart-rate warning view through
 * HeartRateWarnViewBindingAdapter.setData. setInfo registers the bean in observable slot 0, so
 * later property changes arrive through onFieldChange. Each kind of change sets its own bit in
 * mDirtyFlags. requestRebind leads to executeBindings, which takes and clears the bits and makes
 * one setData call with all three values.
 */
package com.tordaren.sport.rujun.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean;

public class HeartRateDataBindingImpl extends HeartRateDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No untagged views are mapped, so the two slots, the root and the warning view, come from
     * layout tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;

    public HeartRateDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HeartRateDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.tordaren.sport.rujun.app.widget.HeartRateWarnView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userinfoactHrv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit and lies within the 0x1f mask, so the first pass
                // reads the bean and calls setData once.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.info is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.info == variableId) {
            setInfo((InfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(InfoBean Info) {
        // Moves the slot-0 listener to the new bean; a null bean only unregisters the old one.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((InfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(InfoBean Info, int fieldId) {
        // Bits are 0x1 for a whole-bean change, 0x2 for userAge, 0x4 for userSex and 0x8 for
        // userWeight. Each matched branch returns true so a rebind is scheduled; an unknown
        // property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userAge) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.userSex) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.userWeight) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int infoUserSex = 0;
        java.lang.String infoUserAge = null;
        java.lang.String infoUserWeight = null;
        com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean info = mInfo;

        // The 0x1f mask covers all five bits, so a single property change still re-reads all three
        // getters. For example, a userAge notification sets 0x2, 0x2 & 0x1f is non-zero, and
        // setData receives fresh age, sex and weight.
        if ((dirtyFlags & 0x1fL) != 0) {



                // With no bean, setData gets sex 0 and null age and weight.
                if (info != null) {
                    // read info.userSex
                    infoUserSex = info.getUserSex();
                    // read info.userAge
                    infoUserAge = info.getUserAge();
                    // read info.userWeight
                    infoUserWeight = info.getUserWeight();
                }
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            com.tordaren.sport.rujun.app.viewmodel.bindingadapter.HeartRateWarnViewBindingAdapter.setData(this.userinfoactHrv, infoUserSex, infoUserAge, infoUserWeight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
