/*
 * Binds a CoachSleepViewModel to a sleep-coaching screen: a checkbox, start and end time rows,
 * hour and minute texts, two tip texts and three radio buttons. setModel registers the model as
 * observed field 0. Property changes from the model arrive through onFieldChange and
 * onChangeModel, which only set bits in mDirtyFlags; the binding library later runs
 * executeBindings, which reads the getters whose bits are set and writes the matching views.
 * Clicks on the two time rows and the three radio buttons reach _internalCallbackOnClick through
 * five OnClickListener objects, and that method forwards them to showWheelDialog or
 * setSleepPercent on the model. Every read and write of mDirtyFlags is synchronized on this.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that each listener built in the constructor calls back
 * into _internalCallbackOnClick with its own source id.
 */
public class CoachSleepDataBindingImpl extends CoachSleepDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots 14 to 19 in the bindings
     * array, so mapBindings can find them by id; slots 0 to 13 hold the views that do take part in
     * binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coach_sleep_need, 14);
        sViewsWithIds.put(R.id.coach_sleep_need_time, 15);
        sViewsWithIds.put(R.id.coach_sleep_need_hour_unit, 16);
        sViewsWithIds.put(R.id.coach_sleep_need_minute_unit, 17);
        sViewsWithIds.put(R.id.coach_sleep_need_img, 18);
        sViewsWithIds.put(R.id.coach_sleep_tips3, 19);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.RadioButton mboundView11;
    @NonNull
    private final android.widget.RadioButton mboundView12;
    @NonNull
    private final android.widget.RadioButton mboundView13;
    // listeners
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback41;

    /**
     * mapBindings walks the inflated view tree and returns 20 slots, indexes 0 to 19; the private
     * constructor then casts each slot to its view type.
     */
    public CoachSleepDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CoachSleepDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the model, watched as slot 0 (see
        // onFieldChange). The views are passed by position, so their order must match the
        // parameter order of the superclass constructor.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            );
        // Clearing each bound view's tag, which mapBindings used to locate it, leaves the tag free
        // for other uses.
        this.cbCall.setTag(null);
        this.coachSleepEndTime.setTag(null);
        this.coachSleepEndTimeLy.setTag(null);
        this.coachSleepNeedHour.setTag(null);
        this.coachSleepNeedMinute.setTag(null);
        this.coachSleepStartTime.setTag(null);
        this.coachSleepStartTimeLy.setTag(null);
        this.coachSleepTips1.setTag(null);
        this.coachSleepTips2.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RadioButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RadioButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RadioButton) bindings[13];
        this.mboundView13.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // listeners
        mCallback43 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
        // These five listeners carry source ids 1 to 5, which _internalCallbackOnClick switches
        // on; the field names do not follow the ids, for example mCallback43 carries 4 and
        // mCallback40 carries 1.
        mCallback42 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback40 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 5);
        mCallback41 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        // Runs last so that every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the initial all-ones value and any pending
                // bits with exactly flag 9. Every mask in executeBindings includes 0x200, so this
                // one bit refreshes all views and attaches the click listeners.
                mDirtyFlags = 0x200L;
        }
        // requestRebind schedules executeBindings for a later pass rather than binding
        // immediately; executePendingBindings forces that pass to run at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the flag 9 left by invalidateAll;
            // executeBindings resets the field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id returns false and changes nothing, and a value
        // of the wrong type fails the cast with ClassCastException.
        if (BR.model == variableId) {
            setModel((com.tordaren.sport.rujun.app.viewmodel.CoachSleepViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tordaren.sport.rujun.app.viewmodel.CoachSleepViewModel Model) {
        // Moves observation in slot 0 to the new model, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Flag 0 alone dirties every block, because each mask in executeBindings includes 0x1;
            // a new model means all of its properties must be read again.
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so this tells listeners of the binding that its model
        // variable changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tordaren.sport.rujun.app.viewmodel.CoachSleepViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property id to its own dirty bit, following the flag mapping at the end of
     * the class, and returns true so the library schedules a rebind. BR._all, sent when the whole
     * model notifies, marks flag 0, which re-reads every property. Unknown property ids return
     * false and update nothing.
     */
    private boolean onChangeModel(com.tordaren.sport.rujun.app.viewmodel.CoachSleepViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.coachTips1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.coachTips2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.sleepTimeHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.sleepTimeMinute) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.sleepStart) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.sleepEnd) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.sleepClock) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.sleepPercent) {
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
        // The flags are copied and zeroed in one synchronized step. A change that arrives while
        // views are being written sets fresh bits and gets its own later pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at defaults, so with a null model every text becomes null, the percent is 0
        // (the first radio button is checked) and sleepClock is false.
        int colorSleepClockTrueHyFontLeve1ColColorSleepClockFalseHyFontLeve4Col = 0;
        java.lang.String modelSleepTimeHour = null;
        boolean modelSleepPercentEqualsInt2 = false;
        boolean modelSleepPercentEqualsInt0 = false;
        boolean modelSleepPercentEqualsInt1 = false;
        int modelSleepPercent = 0;
        java.lang.String modelSleepTimeMinute = null;
        int viewVISIBLEViewGONE = 0;
        java.lang.String modelSleepStart = null;
        android.widget.CompoundButton.OnCheckedChangeListener listenerSleepClock = null;
        com.tordaren.sport.rujun.app.viewmodel.CoachSleepViewModel model = mModel;
        boolean modelSleepClock = false;
        java.lang.String modelSleepEnd = null;
        java.lang.String modelCoachTips1 = null;
        java.lang.String modelCoachTips2 = null;

        // 0x3ff covers flags 0 to 9; the model is read only if at least one of them is set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask combines the property's own bit with flag 0 (new model) and flag 9 (full
            // refresh). For example, 0x209 = 0x200 | 0x8 | 0x1, so sleepTimeHour is read when it
            // changed, when the model was replaced, or after invalidateAll.
            if ((dirtyFlags & 0x209L) != 0) {

                    // read model.sleepTimeHour
                    if (model != null) {
                        modelSleepTimeHour = model.getSleepTimeHour();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    // read model.sleepPercent
                    if (model != null) {
                        modelSleepPercent = model.getSleepPercent();
                    }
                    // One boolean per radio button. A percent of 1 checks only the second button,
                    // and any value outside 0 to 2 leaves all three unchecked.
                    modelSleepPercentEqualsInt2 = modelSleepPercent == 2;
                    modelSleepPercentEqualsInt0 = modelSleepPercent == 0;
                    modelSleepPercentEqualsInt1 = modelSleepPercent == 1;
            }
            if ((dirtyFlags & 0x203L) != 0) {

                    // read model.coachTips1
                    if (model != null) {
                        modelCoachTips1 = model.getCoachTips1();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    // read model.coachTips2
                    if (model != null) {
                        modelCoachTips2 = model.getCoachTips2();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    // read model.sleepStart
                    if (model != null) {
                        modelSleepStart = model.getSleepStart();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    // read model.sleepTimeMinute
                    if (model != null) {
                        modelSleepTimeMinute = model.getSleepTimeMinute();
                    }
            }
            // sleepClock drives three outputs at once: the checkbox state, the end-time text
            // colour (leve1 when true, leve4 when false) and whether the LinearLayout in slot 10
            // is VISIBLE or GONE.
            if ((dirtyFlags & 0x281L) != 0) {

                    // read model.sleepClock
                    modelSleepClock = (model != null) ? model.isSleepClock() : false;
                if((dirtyFlags & 0x281L) != 0) {
                    if(modelSleepClock) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read model.sleepClock ? @color/hy_font_leve1_col : @color/hy_font_leve4_col
                    colorSleepClockTrueHyFontLeve1ColColorSleepClockFalseHyFontLeve4Col = modelSleepClock ? getColorFromResource(coachSleepEndTime, R.color.hy_font_leve1_col) : getColorFromResource(coachSleepEndTime, R.color.hy_font_leve4_col);

                    // read model.sleepClock ? View.VISIBLE : View.GONE
                    viewVISIBLEViewGONE = modelSleepClock ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    // read model.sleepEnd
                    if (model != null) {
                        modelSleepEnd = model.getSleepEnd();
                    }
            }
            // listenerSleepClock is a plain field, not a notifying property, so it has no bit of
            // its own and is re-read only for a new model (0x1) or a full refresh (0x200).
            if ((dirtyFlags & 0x201L) != 0) {

                    // read model.listenerSleepClock
                    listenerSleepClock = ((model != null) ? model.listenerSleepClock : null);
            }
        }
        if ((dirtyFlags & 0x281L) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes the button only when the value
            // differs. On a pass that also replaces the listener, the checked state is written
            // while the previously attached listener is still in place, because the listener block
            // runs later.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbCall, modelSleepClock);
            this.coachSleepEndTime.setTextColor(colorSleepClockTrueHyFontLeve1ColColorSleepClockFalseHyFontLeve4Col);
            this.mboundView10.setVisibility(viewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            this.cbCall.setOnCheckedChangeListener(listenerSleepClock);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with the current text and skips
            // the call when they are equal.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.coachSleepEndTime, modelSleepEnd);
        }
        // The click listeners are fixed objects, so they are attached only on the full refresh
        // (flag 9) and never on model changes.
        if ((dirtyFlags & 0x200L) != 0) {

            this.coachSleepEndTimeLy.setOnClickListener(mCallback41);
            this.coachSleepStartTimeLy.setOnClickListener(mCallback40);
            this.mboundView11.setOnClickListener(mCallback42);
            this.mboundView12.setOnClickListener(mCallback43);
            this.mboundView13.setOnClickListener(mCallback44);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.coachSleepNeedHour, modelSleepTimeHour);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.coachSleepNeedMinute, modelSleepTimeMinute);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.coachSleepStartTime, modelSleepStart);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.coachSleepTips1, modelCoachTips1);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.coachSleepTips2, modelCoachTips2);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Slot 11 checks for percent 0, slot 12 for 1 and slot 13 for 2. These mirror the
            // setSleepPercent values 0, 1 and 2 sent when those same buttons are clicked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView11, modelSleepPercentEqualsInt0);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, modelSleepPercentEqualsInt1);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView13, modelSleepPercentEqualsInt2);
        }
    }
    /**
     * Each case copies mModel into a local and checks it for null before use, so a click while no
     * model is set does nothing. Source 1 is the start-time row and source 2 the end-time row;
     * both open showWheelDialog with their own id.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.tordaren.sport.rujun.app.viewmodel.CoachSleepViewModel model = mModel;
        // model
        com.tordaren.sport.rujun.app.viewmodel.CoachSleepViewModel model2 = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.tordaren.sport.rujun.app.viewmodel.CoachSleepViewModel model3 = mModel;
        // model != null
        boolean modelJavaLangObjectNull2 = false;
        // model
        com.tordaren.sport.rujun.app.viewmodel.CoachSleepViewModel model4 = mModel;
        // model != null
        boolean modelJavaLangObjectNull3 = false;
        // model
        com.tordaren.sport.rujun.app.viewmodel.CoachSleepViewModel model5 = mModel;
        // model != null
        boolean modelJavaLangObjectNull4 = false;
        // model != null
        boolean modelJavaLangObjectNull5 = false;

        switch(sourceId) {
            case 1: {
                // model
                model2 = mModel;

                // model != null
                modelJavaLangObjectNull2 = (model2) != (null);
                // model != null
                if (modelJavaLangObjectNull2) {

                    model2.showWheelDialog((1));
                }
                break;
            }
            case 2: {
                // model
                model3 = mModel;

                // model != null
                modelJavaLangObjectNull3 = (model3) != (null);
                // model != null
                if (modelJavaLangObjectNull3) {

                    model3.showWheelDialog((2));
                }
                break;
            }
            case 3: {
                // model
                model4 = mModel;

                // model != null
                modelJavaLangObjectNull4 = (model4) != (null);
                // model != null
                if (modelJavaLangObjectNull4) {

                    // Sources 3 to 5 are the three radio buttons. When the model notifies
                    // sleepPercent, the new value comes back through flag 8 and re-checks the
                    // buttons in executeBindings.
                    model4.setSleepPercent((0));
                }
                break;
            }
            case 4: {
                // model
                model5 = mModel;

                // model != null
                modelJavaLangObjectNull5 = (model5) != (null);
                // model != null
                if (modelJavaLangObjectNull5) {

                    model5.setSleepPercent((1));
                }
                break;
            }
            case 5: {
                // model
                model = mModel;

                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {

                    model.setSleepPercent((2));
                }
                break;
            }
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.coachTips1
        flag 2 (0x4L): model.coachTips2
        flag 3 (0x8L): model.sleepTimeHour
        flag 4 (0x10L): model.sleepTimeMinute
        flag 5 (0x20L): model.sleepStart
        flag 6 (0x40L): model.sleepEnd
        flag 7 (0x80L): model.sleepClock
        flag 8 (0x100L): model.sleepPercent
        flag 9 (0x200L): null
    flag mapping end*/
}
