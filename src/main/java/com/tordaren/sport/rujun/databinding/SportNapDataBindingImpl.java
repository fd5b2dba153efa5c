/*
 * Shows a nap summary: it copies four strings from a SportNapModelView (sleep hours, sleep
 * minutes, sleep start, sleep end) into four TextViews of the inflated layout. The model is
 * observed through local field slot 0, and its property-change callbacks land in onFieldChange and
 * onChangeModel. Those methods turn each change into a bit in mDirtyFlags. setModel and
 * invalidateAll also set bits and request a rebind. executeBindings later takes the bits, re-reads
 * only the getters whose masks match and updates only those views. All flag access happens under
 * the instance lock, because callbacks and the rebind pass may run at different times.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.SportNapModelView;

public class SportNapDataBindingImpl extends SportNapDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view ids that carry no bound expression to binding-array slots 5 to 16; slots 0
        // to 4 hold the root and the four bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sport_nap_layout, 5);
        sViewsWithIds.put(R.id.sport_nap_time_layout, 6);
        sViewsWithIds.put(R.id.sport_nap_time, 7);
        sViewsWithIds.put(R.id.sport_nap_time_hour_unit, 8);
        sViewsWithIds.put(R.id.sport_nap_time_minute_unit, 9);
        sViewsWithIds.put(R.id.sport_nap_line1, 10);
        sViewsWithIds.put(R.id.sport_nap_line2, 11);
        sViewsWithIds.put(R.id.sport_nap_line3, 12);
        sViewsWithIds.put(R.id.sport_nap_line4, 13);
        sViewsWithIds.put(R.id.sport_nap_tips, 14);
        sViewsWithIds.put(R.id.sport_nap_tips_icon, 15);
        sViewsWithIds.put(R.id.sport_nap_tips_tv, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public SportNapDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 17 covers slots 0 to 16: the root, four bound views and the twelve
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SportNapDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot used by updateRegistration(0,
        // ...) for the model; the array indices must follow the superclass parameter order
        // exactly.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the bound views, once each view has been
        // stored in a field.
        this.mboundView0.setTag(null);
        this.sportNapDateEnd.setTag(null);
        this.sportNapDateStart.setTag(null);
        this.sportNapTimeHour.setTag(null);
        this.sportNapTimeMinute.setTag(null);
        setRootTag(root);
        // Runs the first full pass, so all four texts are set (to null while no model is present).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20) is part of every mask in executeBindings, so this single bit makes
                // the next pass read and set all four values; assigning instead of OR-ing is
                // enough because 0x20 already covers every bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because change callbacks write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 74: model
        if (BR.model == variableId) {
            setModel((SportNapModelView) variable);
        }
        else {
            // Any variable id other than model is not consumed, and false tells the caller so.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable SportNapModelView Model) {
        // Moves observation of slot 0 to the new model, so its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is in every mask, so a new model refreshes all four texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SportNapModelView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(SportNapModelView Model, int fieldId) {
        // BR._all means the whole object changed, so it is mapped to the model bit, which
        // refreshes every view; returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // sleepTimeHour
        else if (fieldId == BR.sleepTimeHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // sleepTimeMinute
        else if (fieldId == BR.sleepTimeMinute) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // sleepStart
        else if (fieldId == BR.sleepStart) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // sleepEnd
        else if (fieldId == BR.sleepEnd) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Properties the layout doesn't display return false and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock; a change that arrives
        // during the pass sets new bits for the next pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelSleepTimeHour = null;
        String modelSleepTimeMinute = null;
        String modelSleepStart = null;
        SportNapModelView model = mModel;
        String modelSleepEnd = null;

        // 0x3f covers bits 0 to 5, that is, any pending flag.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 is model (0x1), sleepTimeHour (0x2) and initial (0x20); if only sleepTimeMinute
            // changed, the flags are 0x4, 0x4 & 0x23 is 0, and the hour getter is skipped while
            // the 0x25 branch runs.
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (model != null) {
                        // read model.sleepTimeHour
                        modelSleepTimeHour = model.getSleepTimeHour();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (model != null) {
                        // read model.sleepTimeMinute
                        modelSleepTimeMinute = model.getSleepTimeMinute();
                    }
            }
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (model != null) {
                        // read model.sleepStart
                        modelSleepStart = model.getSleepStart();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (model != null) {
                        // read model.sleepEnd
                        modelSleepEnd = model.getSleepEnd();
                    }
            }
        }
        // Each view is written only when its own mask matches, with the same mask used for its
        // read above, so the value is never a stale null from a skipped read.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.sportNapDateEnd, modelSleepEnd);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.sportNapDateStart, modelSleepStart);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.sportNapTimeHour, modelSleepTimeHour);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.sportNapTimeMinute, modelSleepTimeMinute);
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.sleepTimeHour
        flag 2 (0x4L): model.sleepTimeMinute
        flag 3 (0x8L): model.sleepStart
        flag 4 (0x10L): model.sleepEnd
        flag 5 (0x20L): null
    flag mapping end*/
}
