/*
 * Binds a sleep-report screen to a SportSleepModelView. Each string property of the model is shown
 * in a TextView, several hour and minute pairs are also joined or formatted into combined texts,
 * and five ratio rows pass their clicks to the model's jumpToDescription. Changes reach the screen
 * in two steps: setModel or a property notification from the model sets bits in mDirtyFlags and
 * asks for a rebind, and executeBindings later takes those bits, rereads only the properties whose
 * bits are set and writes only the views that depend on them. mDirtyFlags is the state shared by
 * both steps and is always read and written inside synchronized(this). invalidateAll runs at the
 * end of construction and sets the one bit that every view and listener depends on, so the first
 * binding pass fills the whole screen.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

/**
 * Implements the click Listener interface so that the five callback objects built in the
 * constructor can route clicks back into _internalCallbackOnClick, each carrying its own source
 * id.
 */
public class SportSleepDataBindingImpl extends SportSleepDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so this stays null and is passed to mapBindings as such.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array. Slots 25
     * through 82 come from this table, while slots 0 through 24 hold the root ScrollView and the
     * 24 views this class writes texts or listeners to.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in the static initializer and only read afterwards by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor. For example slot 29
        // is cast to ViewSleepLaneChartWrapper and slot 48 to PieChartView, so renumbering an
        // entry here without changing the cast list would hand a view of the wrong type to the
        // superclass.
        sViewsWithIds.put(R.id.sport_sleep_layout, 25);
        sViewsWithIds.put(R.id.sport_sleep_time_layout, 26);
        sViewsWithIds.put(R.id.sport_sleep_time_hour_unit, 27);
        sViewsWithIds.put(R.id.sport_sleep_time_minute_unit, 28);
        sViewsWithIds.put(R.id.sport_sleep_lane_chart, 29);
        sViewsWithIds.put(R.id.sport_sleep_tips1, 30);
        sViewsWithIds.put(R.id.sport_sleep_tips1_icon, 31);
        sViewsWithIds.put(R.id.sport_sleep_tips1_tv, 32);
        sViewsWithIds.put(R.id.sport_sleep_tips2, 33);
        sViewsWithIds.put(R.id.sport_sleep_tips2_icon, 34);
        sViewsWithIds.put(R.id.sport_sleep_tips2_tv, 35);
        sViewsWithIds.put(R.id.sport_sleep_tips3, 36);
        sViewsWithIds.put(R.id.sport_sleep_tips3_icon, 37);
        sViewsWithIds.put(R.id.sport_sleep_tips3_tv, 38);
        sViewsWithIds.put(R.id.sport_sleep_tips4, 39);
        sViewsWithIds.put(R.id.sport_sleep_tips4_icon, 40);
        sViewsWithIds.put(R.id.sport_sleep_tips4_tv, 41);
        sViewsWithIds.put(R.id.sport_sleep_performance_layout, 42);
        sViewsWithIds.put(R.id.sport_sleep_performance_unit, 43);
        sViewsWithIds.put(R.id.sport_sleep_performance_tv, 44);
        sViewsWithIds.put(R.id.sport_sleep_performance_line, 45);
        sViewsWithIds.put(R.id.sport_sleep_ratio_layout, 46);
        sViewsWithIds.put(R.id.sport_sleep_ratio_center, 47);
        sViewsWithIds.put(R.id.sport_sleep_ratio_piechartview, 48);
        sViewsWithIds.put(R.id.sport_sleep_ratio_tips1, 49);
        sViewsWithIds.put(R.id.sport_sleep_ratio_tips1_icon, 50);
        sViewsWithIds.put(R.id.sport_sleep_ratio_tips1_tv, 51);
        sViewsWithIds.put(R.id.sport_sleep_ratio_tips2, 52);
        sViewsWithIds.put(R.id.sport_sleep_ratio_tips2_icon, 53);
        sViewsWithIds.put(R.id.sport_sleep_ratio_tips2_tv, 54);
        sViewsWithIds.put(R.id.sport_sleep_ratio_tips3, 55);
        sViewsWithIds.put(R.id.sport_sleep_ratio_tips3_icon, 56);
        sViewsWithIds.put(R.id.sport_sleep_ratio_tips3_tv, 57);
        sViewsWithIds.put(R.id.sport_sleep_ratio_tips4, 58);
        sViewsWithIds.put(R.id.sport_sleep_ratio_tips4_icon, 59);
        sViewsWithIds.put(R.id.sport_sleep_ratio_tips4_tv, 60);
        sViewsWithIds.put(R.id.sport_sleep_ratio_deep_tv, 61);
        sViewsWithIds.put(R.id.sport_sleep_ratio_deep_unit, 62);
        sViewsWithIds.put(R.id.sport_sleep_ratio_deep_tips, 63);
        sViewsWithIds.put(R.id.sport_sleep_ratio_light_tv, 64);
        sViewsWithIds.put(R.id.sport_sleep_ratio_light_unit, 65);
        sViewsWithIds.put(R.id.sport_sleep_ratio_light_tips, 66);
        sViewsWithIds.put(R.id.sport_sleep_ratio_rem_tv, 67);
        sViewsWithIds.put(R.id.sport_sleep_ratio_rem_unit, 68);
        sViewsWithIds.put(R.id.sport_sleep_ratio_rem_tips, 69);
        sViewsWithIds.put(R.id.sport_sleep_ratio_sober_tv, 70);
        sViewsWithIds.put(R.id.sport_sleep_ratio_sober_unit, 71);
        sViewsWithIds.put(R.id.sport_sleep_ratio_total_tv, 72);
        sViewsWithIds.put(R.id.sport_sleep_ratio_total_unit, 73);
        sViewsWithIds.put(R.id.sport_sleep_ratio_total_tips, 74);
        sViewsWithIds.put(R.id.sport_sleep_ratio_actual_time_layout, 75);
        sViewsWithIds.put(R.id.sport_sleep_ratio_actual_time_tv, 76);
        sViewsWithIds.put(R.id.sport_sleep_ratio_actual_time_hour_unit, 77);
        sViewsWithIds.put(R.id.sport_sleep_ratio_actual_time_minute_unit, 78);
        sViewsWithIds.put(R.id.sport_sleep_ratio_proposed_time_layout, 79);
        sViewsWithIds.put(R.id.sport_sleep_ratio_proposed_time_tv, 80);
        sViewsWithIds.put(R.id.sport_sleep_ratio_proposed_time_hour, 81);
        sViewsWithIds.put(R.id.sport_sleep_ratio_proposed_time_hour_unit, 82);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Together with mCallback49 above, these hold one listener per clickable ratio row. The number
     * in each field name is not its source id; the id is the second constructor argument, running
     * from mCallback45 as id 1 up to mCallback49 as id 5.
     */
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback46;

    /**
     * Public entry point that turns an inflated root view into a binding; the private constructor
     * does the unpacking.
     */
    public SportSleepDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 83 slots, indices 0 to 82, with the
        // views found by tag or by the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, sIncludes, sViewsWithIds));
    }
    private SportSleepDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass is the number of observable objects this binding tracks.
        // It matches the single registration slot 0 that setModel uses and that onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.tordaren.sport.rujun.app.widget.ViewSleepLaneChartWrapper) bindings[29]
            , (android.support.constraint.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[42]
            , (android.view.View) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[77]
            , (android.support.constraint.ConstraintLayout) bindings[75]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[76]
            , (android.view.View) bindings[47]
            , (android.widget.TextView) bindings[14]
            , (android.support.constraint.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.support.constraint.ConstraintLayout) bindings[46]
            , (android.widget.TextView) bindings[16]
            , (android.support.constraint.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (lecho.lib.hellocharts.view.PieChartView) bindings[48]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[82]
            , (android.support.constraint.ConstraintLayout) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[18]
            , (android.support.constraint.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[20]
            , (android.support.constraint.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.support.constraint.ConstraintLayout) bindings[49]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.support.constraint.ConstraintLayout) bindings[52]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.support.constraint.ConstraintLayout) bindings[55]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.support.constraint.ConstraintLayout) bindings[58]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[22]
            , (android.support.constraint.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.support.constraint.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            );
        // Slot 0 is the layout root, which is kept only as a field here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The bound views were located by their tags during mapBindings. Once found, their tags
        // are set back to null.
        this.mboundView0.setTag(null);
        this.sportSleepDateEnd.setTag(null);
        this.sportSleepDateStart.setTag(null);
        this.sportSleepPerformanceContent.setTag(null);
        this.sportSleepPerformanceData.setTag(null);
        this.sportSleepRatioActualTimeHour.setTag(null);
        this.sportSleepRatioActualTimeMinute.setTag(null);
        this.sportSleepRatioDeepData.setTag(null);
        this.sportSleepRatioDeepLayout.setTag(null);
        this.sportSleepRatioLightData.setTag(null);
        this.sportSleepRatioLightLayout.setTag(null);
        this.sportSleepRatioRemData.setTag(null);
        this.sportSleepRatioRemLayout.setTag(null);
        this.sportSleepRatioSoberData.setTag(null);
        this.sportSleepRatioSoberLayout.setTag(null);
        this.sportSleepRatioTips1Data.setTag(null);
        this.sportSleepRatioTips2Data.setTag(null);
        this.sportSleepRatioTips3Data.setTag(null);
        this.sportSleepRatioTips4Data.setTag(null);
        this.sportSleepRatioTotalData.setTag(null);
        this.sportSleepRatioTotalLayout.setTag(null);
        this.sportSleepTime.setTag(null);
        this.sportSleepTimeContent.setTag(null);
        this.sportSleepTimeHour.setTag(null);
        this.sportSleepTimeMinute.setTag(null);
        // Stores this binding on the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback49 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 5);
        // Source ids 1 to 5 are the values _internalCallbackOnClick switches on. executeBindings
        // attaches id 1 to the deep row, 2 to light, 3 to REM, 4 to sober and 5 to total.
        mCallback47 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback48 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
        mCallback45 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        mCallback46 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        // Must run after the listeners exist. It sets only flag 24, and the first executeBindings
        // uses that flag both to fill every text view and to attach these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with flag 24 alone rather than OR-ing it in. Every mask tested in
        // executeBindings includes 0x1000000, so this one bit makes the next pass reread all
        // properties and rewrite every view and listener, and earlier bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // Asked for after the lock is released; the actual work happens later in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is still waiting for executeBindings, which clears all bits at
            // its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Generic setter used by callers that know only the BR id. Only BR.model is accepted; a
        // value of another type for that id fails at the cast below.
        if (BR.model == variableId) {
            setModel((com.tordaren.sport.rujun.app.viewmodel.SportSleepModelView) variable);
        }
        else {
            // Any other id changes nothing and reports false, so the caller can tell that this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.tordaren.sport.rujun.app.viewmodel.SportSleepModelView Model) {
        // Slot 0 is the only observable slot. Registering the new model there ties its property
        // notifications to onFieldChange case 0, and the data binding library drops its listener
        // on whatever model was registered in that slot before.
        updateRegistration(0, Model);
        // Stored after registration, so the next executeBindings and any later click read this
        // model through mModel.
        this.mModel = Model;
        synchronized(this) {
            // Flag 0 is part of every text mask in executeBindings, so a new model rereads and
            // rewrites all texts. It is not part of the listener-only mask 0x1000000, so click
            // listeners are not attached again; they already read mModel at click time.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the model variable changed.
        notifyPropertyChanged(BR.model);
        // Asks for the pass that will apply the bit just set.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so only slot 0, the model, is
        // handled here.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tordaren.sport.rujun.app.viewmodel.SportSleepModelView) object, fieldId);
        }
        // A notification from any other slot is ignored and does not trigger a rebind.
        return false;
    }
    /**
     * Turns one model property notification into one dirty bit, using the layout in the flag
     * mapping at the end of the class. Returning true tells the caller that a rebind is needed; a
     * field id not listed here returns false, and nothing is redrawn.
     */
    private boolean onChangeModel(com.tordaren.sport.rujun.app.viewmodel.SportSleepModelView Model, int fieldId) {
        // BR._all means every property may have changed. It sets flag 0, which every text mask
        // includes, instead of setting all 23 property bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.sleepTitle) {
            synchronized(this) {
                    // Each property has its own bit. For example a sleepTitle change sets 0x2, and
                    // only the mask 0x1000003 contains that bit, so only sportSleepTime is
                    // rewritten on the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.sleepTimeHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.sleepTimeMinute) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.sleepTotalHour) {
            // Hour and minute pairs use neighbouring bits so that one mask can cover both. Total
            // uses 0x10 and 0x20, which 0x1000031 matches together.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.sleepTotalMinute) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.sleepSoberHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.sleepSoberMinute) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.sleepStart) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.sleepEnd) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.sleepPerformanceData) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.sleepPerformanceContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.sleepDeepHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.sleepDeepMinute) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.sleepLightHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.sleepLightMinute) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.sleepRemHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.sleepRemMinute) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.sleepDeepRatio) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.sleepLightRatio) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.sleepRemRatio) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.sleepSoberRatio) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.sleepActualHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.sleepActualMinute) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        // An unknown field id leaves the flags untouched.
        return false;
    }

    /**
     * Runs the rebind that the earlier calls asked for. It first reads model properties into
     * locals for each group whose mask meets the snapshot of dirty bits, then writes each view
     * whose mask meets the same snapshot. A view is therefore written only when one of its own
     * inputs, the model itself or flag 24 has changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a notification that arrives while
        // views are being written sets a fresh bit and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null. When the model is null, every read below is skipped, these
        // locals stay null, and the views whose masks hit are given null values.
        java.lang.String sleepTitle = null;
        java.lang.String sleepActualHour = null;
        java.lang.String sleepActualMinute = null;
        java.lang.String sleepSoberHour = null;
        java.lang.String sleepSoberMinute = null;
        java.lang.String sleepTotalHour = null;
        java.lang.String sleepTotalMinute = null;
        java.lang.String sleepDeepHour = null;
        java.lang.String sleepDeepMinute = null;
        java.lang.String sleepLightHour = null;
        java.lang.String sleepLightMinute = null;
        java.lang.String sleepRemHour = null;
        java.lang.String sleepRemMinute = null;
        // Read once, so the whole pass works on one model even if setModel runs at the same time.
        com.tordaren.sport.rujun.app.viewmodel.SportSleepModelView model = mModel;
        java.lang.String sleepTimeHour = null;
        java.lang.String sleepTimeMinute = null;
        java.lang.String sleepStart = null;
        java.lang.String sleepEnd = null;
        java.lang.String sleepPerformanceData = null;
        java.lang.String sleepPerformanceContent = null;
        java.lang.String sleepDeepRatio = null;
        java.lang.String sleepLightRatio = null;
        java.lang.String sleepRemRatio = null;
        java.lang.String sleepSoberRatio = null;
        java.lang.String sleepTimeContent = null;
        java.lang.String sleepSoberTime = null;
        java.lang.String sleepTotalTime = null;
        java.lang.String sleepDeepTime = null;
        java.lang.String sleepLightTime = null;
        java.lang.String sleepRemTime = null;

        // 0x1ffffff covers bits 0 to 24, which is every flag in use. If none of them is set, no
        // property is read.
        if ((dirtyFlags & 0x1ffffffL) != 0) {


            // Each mask is the property's own bit, plus flag 0 for a new model or BR._all, plus
            // flag 24 for invalidateAll. Here that gives 0x2 | 0x1 | 0x1000000 = 0x1000003.
            if ((dirtyFlags & 0x1000003L) != 0) {
                    // Guards every getter call; with no model the value below stays null.
                    if (model != null) {
                        // read model.sleepTitle
                        sleepTitle = model.getSleepTitle();
                    }
            }
            // 0x10000f1 joins the total bits 0x10 and 0x20 with the sober bits 0x40 and 0x80,
            // because the formatted time text needs all four values. A change to any one of them
            // rereads all four.
            if ((dirtyFlags & 0x10000f1L) != 0) {
                    if (model != null) {
                        // read model.sleepSoberHour
                        sleepSoberHour = model.getSleepSoberHour();
                        // read model.sleepSoberMinute
                        sleepSoberMinute = model.getSleepSoberMinute();
                        // read model.sleepTotalMinute
                        sleepTotalMinute = model.getSleepTotalMinute();
                        // read model.sleepTotalHour
                        sleepTotalHour = model.getSleepTotalHour();
                    }

                // Narrower sober mask 0x10000c1 (0x40 | 0x80 | 0x1 | 0x1000000). A change to
                // sleepTotalHour alone (0x10) enters the block above but skips this join, so
                // sleepSoberTime stays null and the matching write to sportSleepRatioTips4Data is
                // skipped too.
                if((dirtyFlags & 0x10000c1L) != 0) {

                        // read (model.sleepSoberHour) + (model.sleepSoberMinute)
                        sleepSoberTime = (sleepSoberHour) + (sleepSoberMinute);
                }

                    // Formatted with four arguments in the order total hour, total minute, sober
                    // hour, sober minute, which the string resource's placeholders must follow.
                    // This runs whenever the enclosing block runs, including when the model is
                    // null and all four arguments are null.
                    sleepTimeContent = sportSleepTimeContent.getResources().getString(R.string.hy_sport_sleep_time, sleepTotalHour, sleepTotalMinute, sleepSoberHour, sleepSoberMinute);
                // Total mask 0x1000031 (0x10 | 0x20 | 0x1 | 0x1000000). The hour string is
                // followed directly by the minute string, with no separator added here.
                if((dirtyFlags & 0x1000031L) != 0) {

                        // read (model.sleepTotalHour) + (model.sleepTotalMinute)
                        sleepTotalTime = (sleepTotalHour) + (sleepTotalMinute);
                }
            }
            // Light hour and minute share mask 0x100c001 (0x4000 | 0x8000 | 0x1 | 0x1000000).
            // Unlike the sober and total joins, this join needs no inner mask test, because the
            // block's mask and the view's mask are the same.
            if ((dirtyFlags & 0x100c001L) != 0) {
                    if (model != null) {
                        // read model.sleepLightMinute
                        sleepLightMinute = model.getSleepLightMinute();
                        // read model.sleepLightHour
                        sleepLightHour = model.getSleepLightHour();
                    }

                    // read (model.sleepLightHour) + (model.sleepLightMinute)
                    sleepLightTime = (sleepLightHour) + (sleepLightMinute);
            }
            // Performance data has its own bit 0x400, separate from the performance content bit
            // 0x800, so each text can change without the other being rewritten.
            if ((dirtyFlags & 0x1000401L) != 0) {
                    if (model != null) {
                        // read model.sleepPerformanceData
                        sleepPerformanceData = model.getSleepPerformanceData();
                    }
            }
            // Actual hour (0x400000) and actual minute (0x800000, read further below) are tracked
            // separately, so each of the two actual-time views updates on its own.
            if ((dirtyFlags & 0x1400001L) != 0) {
                    if (model != null) {
                        // read model.sleepActualHour
                        sleepActualHour = model.getSleepActualHour();
                    }
            }
            // REM pair, bits 0x10000 and 0x20000. As with light, the mask of the join and the mask
            // of the view are the same.
            if ((dirtyFlags & 0x1030001L) != 0) {
                    if (model != null) {
                        // read model.sleepRemMinute
                        sleepRemMinute = model.getSleepRemMinute();
                        // read model.sleepRemHour
                        sleepRemHour = model.getSleepRemHour();
                    }

                // read (model.sleepRemHour) + (model.sleepRemMinute)
                sleepRemTime = (sleepRemHour) + (sleepRemMinute);
            }
            // Each ratio has its own bit: deep 0x40000, light 0x80000, REM 0x100000 and sober
            // 0x200000.
            if ((dirtyFlags & 0x1100001L) != 0) {
                    if (model != null) {
                        // read model.sleepRemRatio
                        sleepRemRatio = model.getSleepRemRatio();
                    }
            }
            if ((dirtyFlags & 0x1800001L) != 0) {
                    if (model != null) {
                        // read model.sleepActualMinute
                        sleepActualMinute = model.getSleepActualMinute();
                    }
            }
            // sleepTimeHour (bit 0x4) is a separate property from sleepTotalHour (bit 0x10) and
            // feeds only sportSleepTimeHour.
            if ((dirtyFlags & 0x1000005L) != 0) {
                    if (model != null) {
                        // read model.sleepTimeHour
                        sleepTimeHour = model.getSleepTimeHour();
                    }
            }
            if ((dirtyFlags & 0x1000101L) != 0) {
                    if (model != null) {
                        // read model.sleepStart
                        sleepStart = model.getSleepStart();
                    }
            }
            if ((dirtyFlags & 0x1000801L) != 0) {
                    if (model != null) {
                        // read model.sleepPerformanceContent
                        sleepPerformanceContent = model.getSleepPerformanceContent();
                    }
            }
            // Deep pair, bits 0x1000 and 0x2000. The joined text goes to sportSleepRatioTips1Data.
            if ((dirtyFlags & 0x1003001L) != 0) {
                    if (model != null) {
                        // read model.sleepDeepHour
                        sleepDeepHour = model.getSleepDeepHour();
                        // read model.sleepDeepMinute
                        sleepDeepMinute = model.getSleepDeepMinute();
                    }

                // read (model.sleepDeepHour) + (model.sleepDeepMinute)
                sleepDeepTime = (sleepDeepHour) + (sleepDeepMinute);
            }
            if ((dirtyFlags & 0x1000009L) != 0) {
                    if (model != null) {
                        // read model.sleepTimeMinute
                        sleepTimeMinute = model.getSleepTimeMinute();
                    }
            }
            if ((dirtyFlags & 0x1040001L) != 0) {
                    if (model != null) {
                        // read model.sleepDeepRatio
                        sleepDeepRatio = model.getSleepDeepRatio();
                    }
            }
            if ((dirtyFlags & 0x1200001L) != 0) {
                    if (model != null) {
                        // read model.sleepSoberRatio
                        sleepSoberRatio = model.getSleepSoberRatio();
                    }
            }
            if ((dirtyFlags & 0x1000201L) != 0) {
                    if (model != null) {
                        // read model.sleepEnd
                        sleepEnd = model.getSleepEnd();
                    }
            }
            if ((dirtyFlags & 0x1080001L) != 0) {
                    if (model != null) {
                        // read model.sleepLightRatio
                        sleepLightRatio = model.getSleepLightRatio();
                    }
            }
        }
        // The write phase repeats each mask from the read phase, so a view is written only in a
        // pass where its value was just read. Changing a mask in one phase but not the other would
        // write a null that was never read.
        if ((dirtyFlags & 0x1000201L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepDateEnd, sleepEnd);
        }
        if ((dirtyFlags & 0x1000101L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepDateStart, sleepStart);
        }
        if ((dirtyFlags & 0x1000801L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepPerformanceContent, sleepPerformanceContent);
        }
        if ((dirtyFlags & 0x1000401L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepPerformanceData, sleepPerformanceData);
        }
        if ((dirtyFlags & 0x1400001L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepRatioActualTimeHour, sleepActualHour);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepRatioActualTimeMinute, sleepActualMinute);
        }
        if ((dirtyFlags & 0x1040001L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepRatioDeepData, sleepDeepRatio);
        }
        // Only flag 24 gates this step. Listeners are attached in the pass that invalidateAll
        // starts, which is the first pass after construction, and not after setModel or property
        // changes.
        if ((dirtyFlags & 0x1000000L) != 0) {

            // The deep, light, REM, sober and total rows get source ids 1, 2, 3, 4 and 5.
            this.sportSleepRatioDeepLayout.setOnClickListener(mCallback45);
            this.sportSleepRatioLightLayout.setOnClickListener(mCallback46);
            this.sportSleepRatioRemLayout.setOnClickListener(mCallback47);
            this.sportSleepRatioSoberLayout.setOnClickListener(mCallback48);
            this.sportSleepRatioTotalLayout.setOnClickListener(mCallback49);
        }
        if ((dirtyFlags & 0x1080001L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepRatioLightData, sleepLightRatio);
        }
        if ((dirtyFlags & 0x1100001L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepRatioRemData, sleepRemRatio);
        }
        if ((dirtyFlags & 0x1200001L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepRatioSoberData, sleepSoberRatio);
        }
        // The tips data views show the joined hour and minute texts: tips1 shows deep, tips2
        // light, tips3 REM and tips4 sober.
        if ((dirtyFlags & 0x1003001L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepRatioTips1Data, sleepDeepTime);
        }
        if ((dirtyFlags & 0x100c001L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepRatioTips2Data, sleepLightTime);
        }
        if ((dirtyFlags & 0x1030001L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepRatioTips3Data, sleepRemTime);
        }
        // Uses the narrower sober mask, so this view is not rewritten when only the total bits
        // changed.
        if ((dirtyFlags & 0x10000c1L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepRatioTips4Data, sleepSoberTime);
        }
        if ((dirtyFlags & 0x1000031L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepRatioTotalData, sleepTotalTime);
        }
        // sportSleepTime shows the model's sleepTitle, while the hour and minute views below show
        // sleepTimeHour and sleepTimeMinute.
        if ((dirtyFlags & 0x1000003L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepTime, sleepTitle);
        }
        // Mask 0x10000f1 makes this view refresh when any of the four total or sober bits is set.
        if ((dirtyFlags & 0x10000f1L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepTimeContent, sleepTimeContent);
        }
        if ((dirtyFlags & 0x1000005L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepTimeHour, sleepTimeHour);
        }
        if ((dirtyFlags & 0x1000009L) != 0) {

            TextViewBindingAdapter.setText(this.sportSleepTimeMinute, sleepTimeMinute);
        }
    }

    /**
     * Entry point for the five listeners; sourceId is the id each one was built with. Each case
     * passes a fixed index to jumpToDescription, in reverse order of the id: 1 gives 4, 2 gives 3,
     * 3 gives 2, 4 gives 1 and 5 gives 0. The total row therefore opens index 0 and the deep row
     * index 4.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.tordaren.sport.rujun.app.viewmodel.SportSleepModelView model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // A click while no model is set does nothing. The model was read once into a local above,
        // so the null check and the call see the same object.
        switch(sourceId) {
            // Id 5 is the total row.
            case 5: {
                // model.jumpToDescription(0)
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    // Index 0 is the lowest value passed to jumpToDescription in this switch.
                    model.jumpToDescription(0);
                }
                break;
            }
            // Id 3 is the REM row, which passes index 2.
            case 3: {
                // model.jumpToDescription(2)
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToDescription(2);
                }
                break;
            }
            // Id 4 is the sober row, which passes index 1.
            case 4: {
                // model.jumpToDescription(1)
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToDescription(1);
                }
                break;
            }
            // Id 1 is the deep row, which passes index 4, the highest index used here.
            case 1: {
                // model.jumpToDescription(4)
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToDescription(4);
                }
                break;
            }
            // Id 2 is the light row, which passes index 3.
            case 2: {
                // model.jumpToDescription(3)
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.jumpToDescription(3);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.sleepTitle
        flag 2 (0x4L): model.sleepTimeHour
        flag 3 (0x8L): model.sleepTimeMinute
        flags 4-5 (0x10L, 0x20L): model.sleepTotalHour, model.sleepTotalMinute
        flags 6-7 (0x40L, 0x80L): model.sleepSoberHour, model.sleepSoberMinute
        flag 8 (0x100L): model.sleepStart
        flag 9 (0x200L): model.sleepEnd
        flag 10 (0x400L): model.sleepPerformanceData
        flag 11 (0x800L): model.sleepPerformanceContent
        flags 12-13 (0x1000L, 0x2000L): model.sleepDeepHour, model.sleepDeepMinute
        flags 14-15 (0x4000L, 0x8000L): model.sleepLightHour, model.sleepLightMinute
        flags 16-17 (0x10000L, 0x20000L): model.sleepRemHour, model.sleepRemMinute
        flag 18 (0x40000L): model.sleepDeepRatio
        flag 19 (0x80000L): model.sleepLightRatio
        flag 20 (0x100000L): model.sleepRemRatio
        flag 21 (0x200000L): model.sleepSoberRatio
        flag 22 (0x400000L): model.sleepActualHour
        flag 23 (0x800000L): model.sleepActualMinute
        flag 24 (0x1000000L): null
    flag mapping end*/
}
