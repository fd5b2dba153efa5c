/*
 * Binds the favor layout by view ids only. The static table tells mapBindings which slot receives
 * the list, the empty text and the delete and add rows, and the root view takes slot 0. With no
 * variables or observables the dirty-flag cycle still runs, but executeBindings only clears the
 * flag.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

public class TrackFavorDataBindingImpl extends TrackFavorDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 4; the constructor reads slot 4 as addLy, 0 as contextLy, 3 as
        // deleteLy, 2 as favorEmptyLy and 1 as favorLy.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favor_ly, 1);
        sViewsWithIds.put(R.id.favor_empty_ly, 2);
        sViewsWithIds.put(R.id.delete_ly, 3);
        sViewsWithIds.put(R.id.add_ly, 4);
    }

    public TrackFavorDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TrackFavorDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so no listener is ever registered and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            , (ListView) bindings[1]
            );
        // Only the root carries a binding tag; the other views were found by id and keep their
        // tags.
        this.contextLy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the only flag this binding uses.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write; clearing the flag makes hasPendingBindings return false after
        // the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
