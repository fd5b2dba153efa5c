/*
 * Fills the single name text view of a version-list item with the dec string. setDec stores the
 * string, sets bit 0x1 and requests a rebind. executeBindings then writes the string to
 * tvItemExpandName when that bit or the initial bit 0x2 is set. No observable object is
 * registered, so field changes never trigger a rebind.
 */
package com.tordaren.sport.rujun.databinding;

import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class ItemVerHisDataBindingImpl extends ItemVerHisDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The arrow and time views have ids but no expressions and land in slots 2 and 3; slot 1,
        // the name view, is found by its binding tag.
        sViewsWithIds.put(R.id.iv_item_expand_arrow, 2);
        sViewsWithIds.put(R.id.tv_item_expand_time, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ItemVerHisDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVerHisDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, since dec is a plain String.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemExpandName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit 0x2, which the 0x3 mask in executeBindings includes,
                // so the name text is rewritten.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, and a non-String value for BR.dec throws ClassCastException.
        if (BR.dec == variableId) {
            setDec((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDec(String Dec) {
        // There is no updateRegistration here because a String cannot be observed, so each new
        // value needs another setDec call.
        this.mDec = Dec;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dec);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no local field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared together, so a setDec during this pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dec = mDec;

        // 0x3 is dec 0x1 or initial 0x2. For example, after setDec(null) the name view is emptied.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemExpandName, dec);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dec
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
