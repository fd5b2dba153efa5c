/*
 * Concrete binding for the set-target screen. One mapBindings pass fills a 12-slot array, and the
 * constructor casts slots into the parent's ten fields. It also keeps the root RelativeLayout and
 * an inner LinearLayout privately. The dirty-flag methods then run an update cycle that only sets
 * and clears one bit, because the screen has no variables or observables.
 */
package com.tordaren.sport.rujun.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordaren.sport.rujun.R;

public class SetTargetDataBindingImpl extends SetTargetDataBinding  {

    /**
     * Null: no included layouts are mapped for this screen.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 2. Slots 0 and 1 hold the root RelativeLayout and an inner
        // LinearLayout that mapBindings finds by binding tag rather than by id.
        sViewsWithIds.put(R.id.hy_account_titletbar, 2);
        sViewsWithIds.put(R.id.bind_user_data_title, 3);
        sViewsWithIds.put(R.id.bind_data_icon, 4);
        sViewsWithIds.put(R.id.top_et, 5);
        sViewsWithIds.put(R.id.weight_unit, 6);
        sViewsWithIds.put(R.id.vertical_scale, 7);
        sViewsWithIds.put(R.id.target_top_et, 8);
        sViewsWithIds.put(R.id.target_weight_unit, 9);
        sViewsWithIds.put(R.id.target_vertical_scale, 10);
        sViewsWithIds.put(R.id.bind_data_gogo, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * 12 slots: the root, the inner LinearLayout and the ten id-mapped views.
     */
    public SetTargetDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Indices must follow sViewsWithIds. For example, slot 10 is target_vertical_scale and becomes
     * targetVerticalScale, while slot 7 is vertical_scale and becomes verticalScale.
     */
    private SetTargetDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (com.tordaren.library.common.widget.CirImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root layout.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Same for the inner LinearLayout.
        this.mboundView1.setTag(null);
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
