/*
 * Keeps three text views of the footer layout in step with the three observable string fields of a
 * TrackSportFooterBean. State lives in the long mDirtyFlags, guarded by synchronized(this). Bits
 * 0x1, 0x2 and 0x4 mark changes to CloumnLastVaule, CloumnLastName and CloumnName; 0x8 marks a
 * replaced bean and 0x10 a full invalidation. setFooterBean, invalidateAll and the onFieldChange
 * handlers only set bits and ask for a rebind. executeBindings later takes and clears the bits,
 * re-reads the affected fields, re-registers listeners on them and writes the texts.
 */
package com.tordaren.sport.rujun.databinding;

import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportFooterBean;

public class TrackDetailFooterDataBindingImpl extends TrackDetailFooterDataBinding {

    /**
     * Both are null because the layout has no included layouts and no views reached only by id, so
     * mapBindings finds the four views through their binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 shows CloumnName, mboundView2 shows CloumnLastName and mboundView3 shows
     * CloumnLastVaule, as the writes in executeBindings show.
     */
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    public TrackDetailFooterDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 is the root LinearLayout and indexes 1 to 3 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TrackDetailFooterDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three listener slots, one per observable field; the slot numbers are the localFieldId
        // values that later arrive in onFieldChange.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view, leaving the tag free once the
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all three texts, even before any bean is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x10 alone selects every branch: each of the
                // masks 0x19, 0x1a and 0x1c contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or field change sets a bit until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false, telling the caller
        // the id does not belong to this layout.
        if (BR.footerBean == variableId) {
            setFooterBean((com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportFooterBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFooterBean(TrackSportFooterBean FooterBean) {
        this.mFooterBean = FooterBean;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so swapping the bean re-reads every field and moves
            // every listener to the new bean's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.footerBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration slots in executeBindings: 0 is CloumnLastVaule, 1
        // is CloumnLastName and 2 is CloumnName. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFooterBeanCloumnLastVaule((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFooterBeanCloumnLastName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFooterBeanCloumnName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterBeanCloumnLastVaule(android.databinding.ObservableField<java.lang.String> FooterBeanCloumnLastVaule, int fieldId) {
        // Only the whole-object id BR._all marks the field dirty; the return value tells the
        // caller whether a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterBeanCloumnLastName(android.databinding.ObservableField<java.lang.String> FooterBeanCloumnLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterBeanCloumnName(android.databinding.ObservableField<java.lang.String> FooterBeanCloumnName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and is handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String footerBeanCloumnLastVaule = null;
        com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportFooterBean footerBean = mFooterBean;
        java.lang.String footerBeanCloumnLastName = null;
        java.lang.String footerBeanCloumnName = null;
        android.databinding.ObservableField<java.lang.String> footerBeanCloumnLastVaule1 = null;
        android.databinding.ObservableField<java.lang.String> footerBeanCloumnLastName1 = null;
        android.databinding.ObservableField<java.lang.String> footerBeanCloumnName1 = null;

        // 0x1f is the union of all five bits; with none set, nothing is read, and every write
        // below is skipped because its mask lies inside 0x1f.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1, so the last value is re-read after a full invalidation, a
            // new bean or a change to CloumnLastVaule. With dirtyFlags 0x2, only the
            // CloumnLastName branch runs.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read FooterBean.CloumnLastVaule
                    footerBeanCloumnLastVaule1 = (footerBean != null) ? footerBean.CloumnLastVaule : null;
                    // Points listener slot 0 at the field just read, so later changes to it reach
                    // onFieldChange as localFieldId 0; with no bean the field is null.
                    updateRegistration(0, footerBeanCloumnLastVaule1);


                    // With a null bean or null field the string stays null, and the text view is
                    // given null.
                    if (footerBeanCloumnLastVaule1 != null) {
                        // read FooterBean.CloumnLastVaule.get()
                        footerBeanCloumnLastVaule = footerBeanCloumnLastVaule1.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read FooterBean.CloumnLastName
                    footerBeanCloumnLastName1 = (footerBean != null) ? footerBean.CloumnLastName : null;
                    updateRegistration(1, footerBeanCloumnLastName1);


                    if (footerBeanCloumnLastName1 != null) {
                        // read FooterBean.CloumnLastName.get()
                        footerBeanCloumnLastName = footerBeanCloumnLastName1.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read FooterBean.CloumnName
                    footerBeanCloumnName1 = (footerBean != null) ? footerBean.CloumnName : null;
                    updateRegistration(2, footerBeanCloumnName1);


                    if (footerBeanCloumnName1 != null) {
                        // read FooterBean.CloumnName.get()
                        footerBeanCloumnName = footerBeanCloumnName1.get();
                    }
            }
        }
        // Each write uses the same mask as its read, so a text is set only in a pass that has just
        // computed it; a looser mask would overwrite the text with the null default.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, footerBeanCloumnName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, footerBeanCloumnLastName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, footerBeanCloumnLastVaule);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
