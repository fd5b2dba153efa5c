/*
 * Concrete binding for the set-height screen. One mapBindings pass collects the root and the eight
 * id-bearing views, and the constructor casts them into the parent's fields. A dirty-flag cycle
 * follows. Since there are no variables or observables, that cycle only sets and clears a single
 * bit. executeBindings writes nothing to any view.
 */
package com.tordaren.sport.rujun.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordaren.sport.rujun.R;

public class SetHeightDataBindingImpl extends SetHeightDataBinding  {

    /**
     * Null: no included layouts are mapped for this screen.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hy_account_titletbar, 1);
        sViewsWithIds.put(R.id.bind_user_data_title, 2);
        sViewsWithIds.put(R.id.bind_data_icon, 3);
        sViewsWithIds.put(R.id.top_et_rl, 4);
        sViewsWithIds.put(R.id.top_et, 5);
        sViewsWithIds.put(R.id.height_unit, 6);
        sViewsWithIds.put(R.id.vertical_scale, 7);
        sViewsWithIds.put(R.id.bind_data_gogo, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Array size 9 is the root plus the eight ids in sViewsWithIds. mapBindings fills each slot
     * while walking root's tree.
     */
    public SetHeightDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Casts by slot number, so these indices must match sViewsWithIds. For example, slot 8 is
     * bind_data_gogo and becomes bindDataGogo, and slot 1 is hy_account_titletbar.
     */
    private SetHeightDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (com.tordaren.library.common.widget.CirImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root layout.
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices with no variables; any non-zero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
