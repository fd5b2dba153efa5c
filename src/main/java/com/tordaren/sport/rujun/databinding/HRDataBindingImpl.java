/*
 * Binds a list of heart-rate strings, hrs, to ten edit fields in both directions. executeBindings
 * copies list entries into the fields, and a text listener on each field writes the typed text
 * back into the same list slot. mDirtyFlags links the two sides: setHrs or a list change sets bit
 * 0x1, and invalidateAll sets bit 0x2. requestRebind later runs executeBindings, which takes and
 * clears those bits under the object lock. Levels 1 to 5 each have a low and a high field, and
 * each field's list index is fixed both in executeBindings and in its listener.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class HRDataBindingImpl extends HRDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to bindings slots 11 to 30. Slots 0 to 10
     * hold the root and the ten edit fields, found through their layout tags, so mapBindings is
     * asked for 31 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.heart_rate_leve1_layout, 11);
        sViewsWithIds.put(R.id.et_leve1_icon, 12);
        sViewsWithIds.put(R.id.et_leve1_unit, 13);
        sViewsWithIds.put(R.id.et_leve1_splitor, 14);
        sViewsWithIds.put(R.id.heart_rate_leve2_layout, 15);
        sViewsWithIds.put(R.id.et_leve2_icon, 16);
        sViewsWithIds.put(R.id.et_leve2_unit, 17);
        sViewsWithIds.put(R.id.et_leve2_splitor, 18);
        sViewsWithIds.put(R.id.heart_rate_leve3_layout, 19);
        sViewsWithIds.put(R.id.et_leve3_icon, 20);
        sViewsWithIds.put(R.id.et_leve3_unit, 21);
        sViewsWithIds.put(R.id.et_leve3_splitor, 22);
        sViewsWithIds.put(R.id.heart_rate_leve4_layout, 23);
        sViewsWithIds.put(R.id.et_leve4_icon, 24);
        sViewsWithIds.put(R.id.et_leve4_unit, 25);
        sViewsWithIds.put(R.id.et_leve4_splitor, 26);
        sViewsWithIds.put(R.id.heart_rate_leve5_layout, 27);
        sViewsWithIds.put(R.id.et_leve5_icon, 28);
        sViewsWithIds.put(R.id.et_leve5_unit, 29);
        sViewsWithIds.put(R.id.et_leve5_splitor, 30);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public HRDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and returns an array indexed by slot,
        // which the private constructor casts to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private HRDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 holds hrs for setHrs and
        // onFieldChange. The casts follow the super constructor's parameter order, not slot order,
        // so reordering either side breaks the view assignment.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[25]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[29]
                , (com.tordaren.library.common.widget.HREditText) bindings[1]
                , (com.tordaren.library.common.widget.HREditText) bindings[2]
                , (com.tordaren.library.common.widget.HREditText) bindings[3]
                , (com.tordaren.library.common.widget.HREditText) bindings[4]
                , (com.tordaren.library.common.widget.HREditText) bindings[5]
                , (com.tordaren.library.common.widget.HREditText) bindings[6]
                , (com.tordaren.library.common.widget.HREditText) bindings[7]
                , (com.tordaren.library.common.widget.HREditText) bindings[8]
                , (com.tordaren.library.common.widget.HREditText) bindings[9]
                , (com.tordaren.library.common.widget.HREditText) bindings[10]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[27]
                );
        // Clears the binding tags that mapBindings read to find these views, since the references
        // are now held directly.
        this.etLevel1High.setTag(null);
        this.etLevel1Low.setTag(null);
        this.etLevel2High.setTag(null);
        this.etLevel2Low.setTag(null);
        this.etLevel3High.setTag(null);
        this.etLevel3Low.setTag(null);
        this.etLevel4High.setTag(null);
        this.etLevel4Low.setTag(null);
        this.etLevel5High.setTag(null);
        this.etLevel5Low.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll schedules the first
        // full bind, which also attaches the text watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use; any non-zero value means
        // executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by its BR id. Only BR.hrs is recognised; any other id returns false and
     * changes nothing. A value of the wrong class with the hrs id throws ClassCastException at the
     * cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.hrs == variableId) {
            setHrs((android.databinding.ObservableArrayList<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHrs(android.databinding.ObservableArrayList<String> Hrs) {
        // Moves the slot-0 listener to the new list, so its change notifications reach
        // onFieldChange. Passing null just unregisters, and the next bind then sets every field
        // from null values.
        updateRegistration(0, Hrs);
        this.mHrs = Hrs;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask but not the 0x2 one, so a new list refreshes the
            // texts without attaching the watchers again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hrs);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHrs((android.databinding.ObservableArrayList<String>) object, fieldId);
        }
        return false;
    }
    /**
     * A notification with field id BR._all marks bit 0x1 and returns true, which tells the base
     * class to schedule a rebind; any other id is ignored and causes none.
     */
    private boolean onChangeHrs(android.databinding.ObservableArrayList<String> Hrs, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing mDirtyFlags inside the lock means a change that arrives while views
        // are being updated sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hrsLevel2 = null;
        java.lang.String hrsLevel6 = null;
        java.lang.String hrsLevel0 = null;
        java.lang.String hrsLevel7 = null;
        java.lang.String hrsLevel3 = null;
        java.lang.String hrsLevel1 = null;
        java.lang.String hrsLevel8 = null;
        java.lang.String hrsLevel4 = null;
        java.lang.String hrsLevel9 = null;
        android.databinding.ObservableArrayList<String> hrs = mHrs;
        java.lang.String hrsLevel5 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // getFromList returns null for an index past the end. A list with fewer than ten
                // entries therefore leaves the trailing fields empty; for example, a list of size
                // 4 fills only levels 1 and 2.
                if (hrs != null) {
                    // read hrs[2]
                    hrsLevel2 = getFromList(hrs, 2);
                    // read hrs[6]
                    hrsLevel6 = getFromList(hrs, 6);
                    // read hrs[0]
                    hrsLevel0 = getFromList(hrs, 0);
                    // read hrs[7]
                    hrsLevel7 = getFromList(hrs, 7);
                    // read hrs[3]
                    hrsLevel3 = getFromList(hrs, 3);
                    // read hrs[1]
                    hrsLevel1 = getFromList(hrs, 1);
                    // read hrs[8]
                    hrsLevel8 = getFromList(hrs, 8);
                    // read hrs[4]
                    hrsLevel4 = getFromList(hrs, 4);
                    // read hrs[9]
                    hrsLevel9 = getFromList(hrs, 9);
                    // read hrs[5]
                    hrsLevel5 = getFromList(hrs, 5);
                }
        }
        // Levels 1 to 4 show the even index as low and the next odd index as high; for example,
        // level 3 shows hrs[4] as low and hrs[5] as high. Level 5 shows hrs[8] in its High field
        // and hrs[9] in its Low field, matching what its listeners write back.
        // TextViewBindingAdapter.setText skips a view whose text already matches, so a value that
        // came from that field does not fire its watcher again.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.etLevel1High, hrsLevel1);
            TextViewBindingAdapter.setText(this.etLevel1Low, hrsLevel0);
            TextViewBindingAdapter.setText(this.etLevel2High, hrsLevel3);
            TextViewBindingAdapter.setText(this.etLevel2Low, hrsLevel2);
            TextViewBindingAdapter.setText(this.etLevel3High, hrsLevel5);
            TextViewBindingAdapter.setText(this.etLevel3Low, hrsLevel4);
            TextViewBindingAdapter.setText(this.etLevel4High, hrsLevel7);
            TextViewBindingAdapter.setText(this.etLevel4Low, hrsLevel6);
            TextViewBindingAdapter.setText(this.etLevel5High, hrsLevel8);
            TextViewBindingAdapter.setText(this.etLevel5Low, hrsLevel9);
        }
        // Runs only on a pass with bit 0x2, which invalidateAll sets, so setHrs alone never
        // re-adds watchers. The before, on and after hooks are null, so each watcher only calls
        // its field's InverseBindingListener when the text changes.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etLevel1High, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLevel1HighandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etLevel1Low, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLevel1LowandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etLevel2High, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLevel2HighandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etLevel2Low, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLevel2LowandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etLevel3High, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLevel3HighandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etLevel3Low, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLevel3LowandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etLevel4High, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLevel4HighandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etLevel4Low, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLevel4LowandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etLevel5High, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLevel5HighandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etLevel5Low, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLevel5LowandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // Each listener writes the edited text back into hrs at the field's index
    private InverseBindingListener etLevel1HighandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLevel1High);
            // Index 1 is the same slot that executeBindings shows in etLevel1High. setTo writes
            // nothing when mHrs is null or the index is past its end. Otherwise the set on the
            // observable list comes back through the slot-0 registration and schedules a rebind,
            // in which setText finds the text unchanged.
            setTo(mHrs, 1, callbackArg_0);
        }
    };
    private InverseBindingListener etLevel1LowandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLevel1Low);
            setTo(mHrs, 0, callbackArg_0);
        }
    };
    private InverseBindingListener etLevel2HighandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLevel2High);
            setTo(mHrs, 3, callbackArg_0);
        }
    };
    private InverseBindingListener etLevel2LowandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLevel2Low);
            setTo(mHrs, 2, callbackArg_0);
        }
    };
    private InverseBindingListener etLevel3HighandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLevel3High);
            setTo(mHrs, 5, callbackArg_0);
        }
    };
    private InverseBindingListener etLevel3LowandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLevel3Low);
            setTo(mHrs, 4, callbackArg_0);
        }
    };
    private InverseBindingListener etLevel4HighandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLevel4High);
            setTo(mHrs, 7, callbackArg_0);
        }
    };
    private InverseBindingListener etLevel4LowandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLevel4Low);
            setTo(mHrs, 6, callbackArg_0);
        }
    };
    private InverseBindingListener etLevel5HighandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLevel5High);
            setTo(mHrs, 8, callbackArg_0);
        }
    };
    private InverseBindingListener etLevel5LowandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLevel5Low);
            setTo(mHrs, 9, callbackArg_0);
        }
    };
}
