/*
 * Keeps a sport settings detail screen's views in step with three inputs: an ObservableArrayList
 * of heart-rate zone strings, a SportSettingDetailViewModel and a SettingSportBean. Setters and
 * property-change callbacks only OR bits into mDirtyFlags under the instance lock and then ask the
 * base class for a rebind. executeBindings later takes and clears those bits, recomputes only the
 * values whose masks match, and writes texts, checked states, visibilities and listeners to the
 * views. Model booleans decide which sections and value rows show, bean values are formatted into
 * string resources, and the bean's set type swaps several titles and units. Clicks on twenty views
 * come back through numbered OnClickListener callbacks to _internalCallbackOnClick, which changes
 * model state or calls showWheelDialog.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel;
import com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean;
import com.tordaren.sport.rujun.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the twenty OnClickListener instances built in the
 * constructor, each holding this binding and a source id from 1 to 20, can route a click back into
 * _internalCallbackOnClick, where the id alone decides what happens.
 */
public class SportSettingDetail7DataBindingImpl extends SportSettingDetail7DataBinding
        implements OnClickListener.Listener {

    /**
     * Both static tables stay null, so mapBindings gets no included layouts and no extra id-only
     * views; every view field below is filled from an indexed entry of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Each mboundViewN holds bindings[N] from mapBindings, so the suffix is the view's index in
     * that array; for example mboundView12 is bindings[12] and shows the maximum heart-rate alarm
     * text.
     */
    private final ScrollView mboundView0;
    /**
     * Heart section container, shown only while the model reports heartShow; with a null model it
     * is GONE.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Shown only when heartrateRangeType is 5, the same value that checks mboundView9.
     */
    @NonNull
    private final LinearLayout mboundView10;
    /**
     * Checked from heartHighWarn; a click arrives as source 7 and toggles that flag on the model.
     */
    @NonNull
    private final RadioButton mboundView11;
    /**
     * Shows the heartRateAlarmValue text; a click arrives as source 8 and calls showWheelDialog
     * with unit "bpm" and code 9.
     */
    @NonNull
    private final TextView mboundView12;
    /**
     * Checked from heartLowWarn; a click arrives as source 9 and toggles that flag.
     */
    @NonNull
    private final RadioButton mboundView13;
    /**
     * Shows the heartRateAlarmMinValue text through the same string resource as mboundView12; a
     * click arrives as source 10 and uses code 10.
     */
    @NonNull
    private final TextView mboundView14;
    /**
     * Visible only while heartRecoveryShow is true.
     */
    @NonNull
    private final RelativeLayout mboundView15;
    /**
     * Checked from heartRecoveryWarn and wired to the model's listenerHeartRecoveryWarn whenever
     * the model is replaced.
     */
    @NonNull
    private final CheckBox mboundView16;
    /**
     * Visible only while paceShow is true.
     */
    @NonNull
    private final LinearLayout mboundView17;
    /**
     * Visible only while speedWarn is true, the same flag that checks cbMsg.
     */
    @NonNull
    private final RelativeLayout mboundView19;
    /**
     * Title that reads as the speed reminder string when setType is 2 and the pace reminder string
     * otherwise.
     */
    @NonNull
    private final TextView mboundView20;
    /**
     * Shows the pace or speed formatting of paceReminderValue, chosen by whether setType is 2; a
     * click arrives as source 11.
     */
    @NonNull
    private final TextView mboundView21;
    /**
     * Visible only while paceSlowShow is true.
     */
    @NonNull
    private final LinearLayout mboundView22;
    @NonNull
    private final CheckBox mboundView23;
    @NonNull
    private final RelativeLayout mboundView24;
    @NonNull
    private final TextView mboundView25;
    /**
     * Shows paceSlowReminderValue in the speed or pace format picked by setType; a click arrives
     * as source 12.
     */
    @NonNull
    private final TextView mboundView26;
    @NonNull
    private final LinearLayout mboundView27;
    @NonNull
    private final CheckBox mboundView28;
    @NonNull
    private final RelativeLayout mboundView29;
    /**
     * Visible only when heartWarn and heartRateValueShow are both true.
     */
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView30;
    /**
     * Visible only when setType is 4.
     */
    @NonNull
    private final RelativeLayout mboundView31;
    @NonNull
    private final TextView mboundView32;
    @NonNull
    private final LinearLayout mboundView33;
    @NonNull
    private final CheckBox mboundView34;
    @NonNull
    private final RelativeLayout mboundView35;
    @NonNull
    private final TextView mboundView36;
    /**
     * Visible only while distantShow is true.
     */
    @NonNull
    private final LinearLayout mboundView37;
    @NonNull
    private final RelativeLayout mboundView39;
    /**
     * First heart-rate range radio button: checked when heartrateRangeType is 0, labelled from hrs
     * entries 0 and 1, and a click (source 1) sets type 0.
     */
    @NonNull
    private final RadioButton mboundView4;
    @NonNull
    private final TextView mboundView40;
    @NonNull
    private final LinearLayout mboundView41;
    /**
     * Text switches between two string resources depending on whether setType is 4.
     */
    @NonNull
    private final TextView mboundView42;
    @NonNull
    private final RelativeLayout mboundView44;
    @NonNull
    private final TextView mboundView45;
    /**
     * Shows the auto-lap text chosen by setType; a click arrives as source 17.
     */
    @NonNull
    private final TextView mboundView46;
    @NonNull
    private final LinearLayout mboundView47;
    /**
     * Text switches between two string resources depending on whether setType is 4.
     */
    @NonNull
    private final TextView mboundView48;
    @NonNull
    private final CheckBox mboundView49;
    @NonNull
    private final RadioButton mboundView5;
    @NonNull
    private final RelativeLayout mboundView50;
    @NonNull
    private final TextView mboundView51;
    @NonNull
    private final TextView mboundView52;
    @NonNull
    private final LinearLayout mboundView53;
    @NonNull
    private final CheckBox mboundView54;
    @NonNull
    private final RelativeLayout mboundView55;
    @NonNull
    private final TextView mboundView56;
    /**
     * Visible only when setType is 2.
     */
    @NonNull
    private final LinearLayout mboundView57;
    @NonNull
    private final TextView mboundView58;
    @NonNull
    private final LinearLayout mboundView59;
    @NonNull
    private final RadioButton mboundView6;
    /**
     * Shows strideValue through its string resource; no click listener is attached to it.
     */
    @NonNull
    private final TextView mboundView60;
    @NonNull
    private final RadioButton mboundView7;
    @NonNull
    private final RadioButton mboundView8;
    /**
     * Sixth range radio button: checked for type 5, given no label by this class, and a click
     * (source 6) sets type 5.
     */
    @NonNull
    private final RadioButton mboundView9;
    /**
     * Each mCallbackN wraps source id N minus 49, so mCallback50 is id 1 and mCallback69 is id 20;
     * they are final and attached to their views once.
     */
    @Nullable
    private final View.OnClickListener mCallback67;
    @Nullable
    private final View.OnClickListener mCallback55;
    @Nullable
    private final View.OnClickListener mCallback56;
    @Nullable
    private final View.OnClickListener mCallback68;
    @Nullable
    private final View.OnClickListener mCallback65;
    @Nullable
    private final View.OnClickListener mCallback52;
    @Nullable
    private final View.OnClickListener mCallback64;
    @Nullable
    private final View.OnClickListener mCallback54;
    @Nullable
    private final View.OnClickListener mCallback66;
    @Nullable
    private final View.OnClickListener mCallback53;
    @Nullable
    private final View.OnClickListener mCallback59;
    @Nullable
    private final View.OnClickListener mCallback50;
    @Nullable
    private final View.OnClickListener mCallback62;
    @Nullable
    private final View.OnClickListener mCallback63;
    @Nullable
    private final View.OnClickListener mCallback51;
    @Nullable
    private final View.OnClickListener mCallback69;
    @Nullable
    private final View.OnClickListener mCallback57;
    @Nullable
    private final View.OnClickListener mCallback60;
    @Nullable
    private final View.OnClickListener mCallback58;
    @Nullable
    private final View.OnClickListener mCallback61;
    /**
     * Bit 0 marks hrs, bit 1 the model, bit 2 the bean, bits 3 to 27 single model properties and
     * bits 28 to 41 single bean properties, as assigned in the onChange handlers; bit 42
     * (0x40000000000) stands for a full refresh. Starting at -1 sets every bit, so the binding
     * counts as pending until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1;
    /**
     * Second flag word; invalidateAll and executeBindings reset it to zero and hasPendingBindings
     * checks it with mDirtyFlags. Inside executeBindings a local copy also carries per-pass branch
     * marks, such as bit 18 (0x40000) for heartWarn being true.
     */
    private long mDirtyFlags_1 = -1;

    /**
     * mapBindings walks root and collects 61 views into an array indexed 0 to 60, which the
     * private constructor unpacks; the null include and id tables from the static block go with
     * it.
     */
    public SportSettingDetail7DataBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes,
                sViewsWithIds));
    }

    private SportSettingDetail7DataBindingImpl(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // 3 is the number of observed inputs, matching the local field ids 0, 1 and 2 that the
        // setters pass to updateRegistration and that onFieldChange switches on; the four
        // CheckBoxes at indexes 2, 18, 43 and 38 go to the superclass constructor.
        super(bindingComponent, root, 3
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[18]
                , (android.widget.CheckBox) bindings[43]
                , (android.widget.CheckBox) bindings[38]
        );
        // Each tag is cleared after lookup so the marker a view carried for mapBindings does not
        // stay on it; setRootTag afterwards associates root with this binding.
        this.cbCall.setTag(null);
        this.cbMsg.setTag(null);
        this.cbQq.setTag(null);
        this.cbWechat.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RadioButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RadioButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.CheckBox) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.CheckBox) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.RelativeLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.CheckBox) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.RelativeLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.RelativeLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.CheckBox) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.RelativeLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (android.widget.RelativeLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.RadioButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.LinearLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView44 = (android.widget.RelativeLayout) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.TextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.TextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (android.widget.LinearLayout) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (android.widget.TextView) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (android.widget.CheckBox) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (android.widget.RadioButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView50 = (android.widget.RelativeLayout) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (android.widget.TextView) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (android.widget.TextView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (android.widget.LinearLayout) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (android.widget.CheckBox) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView55 = (android.widget.RelativeLayout) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView56 = (android.widget.TextView) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (android.widget.LinearLayout) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView58 = (android.widget.TextView) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView59 = (android.widget.LinearLayout) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView6 = (android.widget.RadioButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView60 = (android.widget.TextView) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView7 = (android.widget.RadioButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RadioButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RadioButton) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new OnClickListener(this, 18);
        // All twenty listeners are built before invalidateAll so that the first executeBindings
        // pass, which attaches them on bit 42, finds them assigned.
        mCallback55 = new OnClickListener(this, 6);
        mCallback56 = new OnClickListener(this, 7);
        mCallback68 = new OnClickListener(this, 19);
        mCallback65 = new OnClickListener(this, 16);
        mCallback52 = new OnClickListener(this, 3);
        mCallback64 = new OnClickListener(this, 15);
        mCallback54 = new OnClickListener(this, 5);
        mCallback66 = new OnClickListener(this, 17);
        mCallback53 = new OnClickListener(this, 4);
        mCallback59 = new OnClickListener(this, 10);
        mCallback50 = new OnClickListener(this, 1);
        mCallback62 = new OnClickListener(this, 13);
        mCallback63 = new OnClickListener(this, 14);
        mCallback51 = new OnClickListener(this, 2);
        mCallback69 = new OnClickListener(this, 20);
        mCallback57 = new OnClickListener(this, 8);
        mCallback60 = new OnClickListener(this, 11);
        mCallback58 = new OnClickListener(this, 9);
        mCallback61 = new OnClickListener(this, 12);
        // Last constructor step: replaces the all-ones initial flags with the full-refresh bit and
        // schedules the first bind once every view field and callback is set.
        invalidateAll();
    }

    /**
     * Forces a complete rebind; setting only bit 42 is enough because every block in
     * executeBindings that writes a view includes bit 42 in its mask, while mDirtyFlags_1 starts
     * over at zero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Right after construction this returns true because invalidateAll left bit 42 set, and it
     * turns false once executeBindings has cleared both words.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the typed setter and returns false for any id not handled
     * here; a value of the wrong type fails the cast with ClassCastException, while null is passed
     * on to the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.hrs == variableId) {
            setHrs((ObservableArrayList<String>) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel) variable);
        }
        else if (BR.settingSportBean == variableId) {
            setSettingSportBean((com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration under local id 0 moves the change listener from the previous list to the
     * new one, so later notifications from this list reach onFieldChange case 0; bit 0 then
     * rebuilds the five range labels.
     */
    @Override
    public void setHrs(@Nullable ObservableArrayList<String> Hrs) {
        updateRegistration(0, Hrs);
        this.mHrs = Hrs;
        synchronized(this) {
            // Bits accumulate under the lock until executeBindings takes them, so several changes
            // made before a pass are handled together in that pass.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding object that hrs was replaced; the
        // view refresh itself comes from requestRebind.
        notifyPropertyChanged(BR.hrs);
        super.requestRebind();
    }

    /**
     * Uses local id 1 and bit 1; because bit 1 appears in every model-driven mask in
     * executeBindings, a new model refreshes all model-derived views and re-fetches the
     * checked-change listeners.
     */
    @Override
    public void setModel(@Nullable com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel Model) {
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Uses local id 2 and bit 2, which every bean-driven mask includes, so a new bean refreshes
     * all reminder texts and every setType switch.
     */
    @Override
    public void setSettingSportBean(@Nullable com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean SettingSportBean) {
        updateRegistration(2, SettingSportBean);
        this.mSettingSportBean = SettingSportBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.settingSportBean);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered input notifies; the local id picks the handler,
     * and a true result marks the change as relevant so a rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHrs((ObservableArrayList<String>) object, fieldId);
            case 1 :
                return onChangeModel((com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel) object, fieldId);
            case 2 :
                return onChangeSettingSportBean((com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean) object, fieldId);
        }
        // Local ids other than 0, 1 and 2 are not registered by this class and report no change.
        return false;
    }
    /**
     * Only BR._all counts as a change of the list here; any other field id returns false and marks
     * nothing.
     */
    private boolean onChangeHrs(ObservableArrayList<String> Hrs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // fieldId values are the generated binding property ids
    private boolean onChangeModel(com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel Model, int fieldId) {
        // A BR._all notification sets bit 1, the same bit a model replacement sets, so every
        // model-driven view is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.heartShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.heartWarn) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.heartRateValueShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.heartrateRangeType) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.heartHighWarn) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.heartLowWarn) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.heartRecoveryShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.heartRecoveryWarn) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.paceShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.speedWarn) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.paceSlowShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.speedSlowWarn) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.heightShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.height) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.timeShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.time) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.distantShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.distanceWarn) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.autoLapShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.distanceByGroup) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.lapsShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.lapsWarn) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.calorieShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.calorie) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == BR.strideShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        // Unlisted property ids return false, so such a notification does not schedule a rebind.
        return false;
    }
    private boolean onChangeSettingSportBean(com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean SettingSportBean, int fieldId) {
        // Bean properties use bits 28 to 41; BR._all falls back to bit 2, which refreshes every
        // bean-driven view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.heartRateAlarmValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == BR.heartRateAlarmMinValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == BR.setType) {
            // setType owns bit 30, which appears in every mask that picks titles, units, pool and
            // wheel visibility and the pace-or-speed and auto-lap text variants.
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == BR.paceReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == BR.paceSlowReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == BR.heightReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == BR.poolDistance) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == BR.timeReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == BR.distanceReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == BR.autoLapsValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == BR.lapsReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == BR.calorisReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == BR.wheelDiameter) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == BR.strideValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages: derive values from the stored flags, mark which text variants to
     * build with extra branch bits in the local flag words, then write only those views whose
     * masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Flags are copied and zeroed together under the lock, so a change arriving during this
        // pass sets fresh bits and its setter requests another pass instead of the bits being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Inputs are copied to locals so the whole pass uses one set of objects even if a setter
        // swaps a field meanwhile.
        ObservableArrayList<String> hrs = mHrs;
        SportSettingDetailViewModel model = mModel;
        SettingSportBean settingSportBean = mSettingSportBean;

        // heart rate zone labels
        String heartRateRange0Text = null;
        String heartRateRange1Text = null;
        String heartRateRange2Text = null;
        String heartRateRange3Text = null;
        String heartRateRange4Text = null;
        // 0x40000000001 is bit 42 plus bit 0, so the labels are rebuilt on a full refresh or when
        // hrs is replaced or reports BR._all.
        if ((dirtyFlags & 0x40000000001L) != 0) {
            String hrs0 = null;
            String hrs1 = null;
            String hrs2 = null;
            String hrs3 = null;
            String hrs4 = null;
            String hrs5 = null;
            String hrs6 = null;
            String hrs7 = null;
            String hrs8 = null;
            // With a null list all nine strings stay null, yet the labels are still formatted and
            // written.
            if (hrs != null) {
                hrs2 = getFromList(hrs, 2);
                hrs7 = getFromList(hrs, 7);
                hrs1 = getFromList(hrs, 1);
                hrs4 = getFromList(hrs, 4);
                hrs6 = getFromList(hrs, 6);
                hrs0 = getFromList(hrs, 0);
                hrs3 = getFromList(hrs, 3);
                hrs8 = getFromList(hrs, 8);
                hrs5 = getFromList(hrs, 5);
            }
            // Indexes pair up per label: range0 uses entries 0 and 1, range1 2 and 3, range2 4 and
            // 5, range3 6 and 7, and range4 only entry 8; entries past index 8 are never read.
            heartRateRange3Text = mboundView7.getResources()
                    .getString(R.string.hy_sport_setting_heat_rate_range3, hrs6, hrs7);
            heartRateRange0Text = mboundView4.getResources()
                    .getString(R.string.hy_sport_setting_heat_rate_range0, hrs0, hrs1);
            heartRateRange1Text = mboundView5.getResources()
                    .getString(R.string.hy_sport_setting_heat_rate_range1, hrs2, hrs3);
            heartRateRange4Text = mboundView8.getResources()
                    .getString(R.string.hy_sport_setting_heat_rate_range4, hrs8);
            heartRateRange2Text = mboundView6.getResources()
                    .getString(R.string.hy_sport_setting_heat_rate_range2, hrs4, hrs5);
        }

        // Each of these values is computed under the same mask that later writes it to a view, so
        // an untouched default is never applied.
        int strideVisibility = 0;
        int heartVisibility = 0;
        int paceSlowVisibility = 0;
        int paceVisibility = 0;
        int heartRecoveryVisibility = 0;
        int timeVisibility = 0;
        int timeValueVisibility = 0;
        int distanceVisibility = 0;
        int distanceValueVisibility = 0;
        int distanceByGroupValueVisibility = 0;
        int autoLapVisibility = 0;
        int lapsVisibility = 0;
        int lapsValueVisibility = 0;
        int heightVisibility = 0;
        int heightValueVisibility = 0;
        int calorieVisibility = 0;
        int calorieValueVisibility = 0;
        int speedValueVisibility = 0;
        int speedSlowValueVisibility = 0;
        int customRangeVisibility = 0;
        boolean time = false;
        boolean heartWarn = false;
        boolean distanceWarn = false;
        boolean distanceByGroup = false;
        boolean calorie = false;
        boolean height = false;
        boolean heartHighWarn = false;
        boolean heartLowWarn = false;
        boolean heartRecoveryWarn = false;
        boolean speedWarn = false;
        boolean speedSlowWarn = false;
        boolean lapsWarn = false;
        boolean rangeType0 = false;
        boolean rangeType1 = false;
        boolean rangeType2 = false;
        boolean rangeType3 = false;
        boolean rangeType4 = false;
        boolean rangeType5 = false;
        CompoundButton.OnCheckedChangeListener modelListenerTimeWarn = null;
        CompoundButton.OnCheckedChangeListener modelListenerHeartRecoveryWarn = null;
        CompoundButton.OnCheckedChangeListener modelListenerCalorieWarn = null;
        CompoundButton.OnCheckedChangeListener modelListenerSpeedWarn = null;
        CompoundButton.OnCheckedChangeListener modelListenerSpeedSlowWarn = null;
        CompoundButton.OnCheckedChangeListener modelListenerDistanceWarn = null;
        CompoundButton.OnCheckedChangeListener modelListenerLapsWarn = null;
        CompoundButton.OnCheckedChangeListener modelListenerHeartWarn = null;
        CompoundButton.OnCheckedChangeListener modelListenerHeightWarn = null;
        CompoundButton.OnCheckedChangeListener modelListenerDistanceByGroup = null;

        // 0x4000ffffffa covers bit 42, bit 1 and bits 3 to 27, so any model replacement or model
        // property change enters; each inner test then narrows to one property plus bits 1 and 42.
        if ((dirtyFlags & 0x4000ffffffaL) != 0) {
            // Example: strideShow is bit 27 (0x8000000), so mask 0x40008000002 matches a
            // strideShow notification, a new model or a full refresh; a null model reads as false
            // and hides mboundView59.
            if ((dirtyFlags & 0x40008000002L) != 0) {
                boolean strideShow = model != null && model.isStrideShow();
                dirtyFlags_1 |= strideShow ? 0x100L : 0x80L;
                strideVisibility = strideShow ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4000000000aL) != 0) {
                boolean heartShow = model != null && model.isHeartShow();
                dirtyFlags |= heartShow ? 0x10000000000000L : 0x8000000000000L;
                heartVisibility = heartShow ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000002002L) != 0) {
                boolean paceSlowShow = model != null && model.isPaceSlowShow();
                dirtyFlags_1 |= paceSlowShow ? 0x40000000L : 0x20000000L;
                paceSlowVisibility = paceSlowShow ? View.VISIBLE : View.GONE;
            }
            // Listeners come from the model's fields and are read only on a new model or a full
            // refresh; with a null model they stay null and the writes below detach the previous
            // ones.
            if ((dirtyFlags & 0x40000000002L) != 0 && model != null) {
                modelListenerTimeWarn = model.listenerTimeWarn;
                modelListenerHeartRecoveryWarn = model.listenerHeartRecoveryWarn;
                modelListenerCalorieWarn = model.listenerCalorieWarn;
                modelListenerSpeedWarn = model.listenerSpeedWarn;
                modelListenerSpeedSlowWarn = model.listenerSpeedSlowWarn;
                modelListenerDistanceWarn = model.listenerDistanceWarn;
                modelListenerLapsWarn = model.listenerLapsWarn;
                modelListenerHeartWarn = model.listenerHeartWarn;
                modelListenerHeightWarn = model.listenerHeightWarn;
                modelListenerDistanceByGroup = model.listenerDistanceByGroup;
            }
            if ((dirtyFlags & 0x40000040002L) != 0) {
                time = model != null && model.isTime();
                dirtyFlags_1 |= time ? 0x400L : 0x200L;
                timeValueVisibility = time ? View.VISIBLE : View.GONE;
            }
            // heartWarn also decides mboundView3, so it is read again when heartRateValueShow (bit
            // 5) changes, through mask 0x40000000032.
            if ((dirtyFlags & 0x40000000032L) != 0) {
                heartWarn = model != null && model.isHeartWarn();
                // The 0x40000 mark in the local dirtyFlags_1 is what later allows
                // heartRateValueShow to be read, so that property is consulted only while
                // heartWarn is true.
                if (heartWarn) {
                    dirtyFlags_1 |= 0x40000L;
                } else {
                    dirtyFlags_1 |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x40000100002L) != 0) {
                distanceWarn = model != null && model.isDistanceWarn();
                dirtyFlags_1 |= distanceWarn ? 0x40000000000L : 0x20000000000L;
                distanceValueVisibility = distanceWarn ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000200002L) != 0) {
                boolean autoLapShow = model != null && model.isAutoLapShow();
                dirtyFlags |= autoLapShow ? 0x4000000000000L : 0x2000000000000L;
                autoLapVisibility = autoLapShow ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000800002L) != 0) {
                boolean lapsShow = model != null && model.isLapsShow();
                dirtyFlags_1 |= lapsShow ? 0x100000000000L : 0x80000000000L;
                lapsVisibility = lapsShow ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000400002L) != 0) {
                distanceByGroup = model != null && model.isDistanceByGroup();
                dirtyFlags_1 |= distanceByGroup ? 0x10000000L : 0x8000000L;
                distanceByGroupValueVisibility = distanceByGroup ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40004000002L) != 0) {
                calorie = model != null && model.isCalorie();
                dirtyFlags_1 |= calorie ? 0x4000L : 0x2000L;
                calorieValueVisibility = calorie ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000008002L) != 0) {
                boolean heightShow = model != null && model.isHeightShow();
                dirtyFlags_1 |= heightShow ? 0x400000000L : 0x200000000L;
                heightVisibility = heightShow ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000010002L) != 0) {
                height = model != null && model.isHeight();
                dirtyFlags_1 |= height ? 0x1000L : 0x800L;
                heightValueVisibility = height ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40002000002L) != 0) {
                boolean calorieShow = model != null && model.isCalorieShow();
                dirtyFlags_1 |= calorieShow ? 0x100000L : 0x80000L;
                calorieVisibility = calorieShow ? View.VISIBLE : View.GONE;
            }
            // Without a model this stays false and mboundView11 is unchecked; heartLowWarn and
            // heartRecoveryWarn below follow the same pattern for mboundView13 and mboundView16.
            if ((dirtyFlags & 0x40000000082L) != 0 && model != null) {
                heartHighWarn = model.isHeartHighWarn();
            }
            if ((dirtyFlags & 0x40000004002L) != 0) {
                speedSlowWarn = model != null && model.isSpeedSlowWarn();
                dirtyFlags_1 |= speedSlowWarn ? 0x10000L : 0x8000L;
                speedSlowValueVisibility = speedSlowWarn ? View.VISIBLE : View.GONE;
            }
            // A null model yields type 0, which checks the first radio; a value outside 0 to 5
            // leaves all six unchecked and hides mboundView10, which only type 5 shows.
            if ((dirtyFlags & 0x40000000042L) != 0) {
                int heartrateRangeType = model != null ? model.getHeartrateRangeType() : 0;
                rangeType3 = heartrateRangeType == 3;
                rangeType5 = heartrateRangeType == 5;
                rangeType0 = heartrateRangeType == 0;
                rangeType2 = heartrateRangeType == 2;
                rangeType1 = heartrateRangeType == 1;
                rangeType4 = heartrateRangeType == 4;
                dirtyFlags_1 |= rangeType5 ? 0x400000L : 0x200000L;
                customRangeVisibility = rangeType5 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000000202L) != 0) {
                boolean heartRecoveryShow = model != null && model.isHeartRecoveryShow();
                dirtyFlags |= heartRecoveryShow ? 0x100000000000L : 0x80000000000L;
                heartRecoveryVisibility = heartRecoveryShow ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000020002L) != 0) {
                boolean timeShow = model != null && model.isTimeShow();
                dirtyFlags |= timeShow ? 0x400000000000000L : 0x200000000000000L;
                timeVisibility = timeShow ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000000402L) != 0 && model != null) {
                heartRecoveryWarn = model.isHeartRecoveryWarn();
            }
            if ((dirtyFlags & 0x40000000802L) != 0) {
                boolean paceShow = model != null && model.isPaceShow();
                dirtyFlags_1 |= paceShow ? 0x100000000L : 0x80000000L;
                paceVisibility = paceShow ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000000102L) != 0 && model != null) {
                heartLowWarn = model.isHeartLowWarn();
            }
            if ((dirtyFlags & 0x40000001002L) != 0) {
                speedWarn = model != null && model.isSpeedWarn();
                dirtyFlags_1 |= speedWarn ? 0x4L : 0x2L;
                speedValueVisibility = speedWarn ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40001000002L) != 0) {
                lapsWarn = model != null && model.isLapsWarn();
                dirtyFlags_1 |= lapsWarn ? 0x10L : 0x8L;
                lapsValueVisibility = lapsWarn ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000080002L) != 0) {
                boolean distantShow = model != null && model.isDistantShow();
                dirtyFlags |= distantShow ? 0x100000000000000L : 0x80000000000000L;
                distanceVisibility = distantShow ? View.VISIBLE : View.GONE;
            }
        }

        String lapsText = null;
        String strideText = null;
        String timeText = null;
        String wheelText = null;
        String distanceText = null;
        String poolText = null;
        String heartRateMinText = null;
        String heartRateMaxText = null;
        String heightText = null;
        String calorieText = null;
        String autoCircleText = null;
        String cylinderRemindText = null;
        String circleRemindText = null;
        String cylinderTargetText = null;
        String speedReminderTitle = null;
        String speedSlowReminderTitle = null;
        int poolVisibility = 0;
        int wheelVisibility = 0;
        boolean setTypeIs4 = false;
        boolean setTypeIs2 = false;
        // 0x7fff0000004 covers bit 2, bits 28 to 41 and bit 42, so only a bean replacement, a bean
        // property change or a full refresh enters this block.
        if ((dirtyFlags & 0x7fff0000004L) != 0) {
            // Each text pairs one bean value with one string resource, formatted through the
            // resources of the view that shows it; a null bean passes null as the format argument.
            if ((dirtyFlags & 0x44000000004L) != 0) {
                String lapsReminderValue = settingSportBean != null ? settingSportBean.getLapsReminderValue() : null;
                lapsText = mboundView52.getResources().getString(R.string.hy_sport_setting_laps, lapsReminderValue);
            }
            if ((dirtyFlags & 0x60000000004L) != 0) {
                String strideValue = settingSportBean != null ? settingSportBean.getStrideValue() : null;
                strideText = mboundView60.getResources().getString(R.string.hy_sport_setting_stride, strideValue);
            }
            if ((dirtyFlags & 0x40800000004L) != 0) {
                String timeReminderValue = settingSportBean != null ? settingSportBean.getTimeReminderValue() : null;
                timeText = mboundView36.getResources().getString(R.string.hy_sport_setting_time_value, timeReminderValue);
            }
            if ((dirtyFlags & 0x50000000004L) != 0) {
                String wheelDiameter = settingSportBean != null ? settingSportBean.getWheelDiameter() : null;
                wheelText = mboundView58.getResources().getString(R.string.hy_sport_setting_wheel_length, wheelDiameter);
            }
            if ((dirtyFlags & 0x41000000004L) != 0) {
                String distanceReminderValue = settingSportBean != null ? settingSportBean.getDistanceReminderValue() : null;
                distanceText = mboundView40.getResources().getString(R.string.hy_sport_setting_distance, distanceReminderValue);
            }
            if ((dirtyFlags & 0x40400000004L) != 0) {
                String poolDistance = settingSportBean != null ? settingSportBean.getPoolDistance() : null;
                poolText = mboundView32.getResources().getString(R.string.hy_sport_setting_pool_length, poolDistance);
            }
            if ((dirtyFlags & 0x40020000004L) != 0) {
                String heartRateAlarmMinValue = settingSportBean != null ? settingSportBean.getHeartRateAlarmMinValue() : null;
                heartRateMinText = mboundView14.getResources().getString(R.string.hy_sport_setting_heartrate, heartRateAlarmMinValue);
            }
            if ((dirtyFlags & 0x40010000004L) != 0) {
                String heartRateAlarmValue = settingSportBean != null ? settingSportBean.getHeartRateAlarmValue() : null;
                heartRateMaxText = mboundView12.getResources().getString(R.string.hy_sport_setting_heartrate, heartRateAlarmValue);
            }
            if ((dirtyFlags & 0x40200000004L) != 0) {
                String heightReminderValue = settingSportBean != null ? settingSportBean.getHeightReminderValue() : null;
                heightText = mboundView30.getResources().getString(R.string.hy_sport_setting_height, heightReminderValue);
            }
            if ((dirtyFlags & 0x48000000004L) != 0) {
                String calorisReminderValue = settingSportBean != null ? settingSportBean.getCalorisReminderValue() : null;
                calorieText = mboundView56.getResources().getString(R.string.hy_sport_setting_cal, calorisReminderValue);
            }
            // 0x421c0000004 is bits 2, 30, 31, 32, 37 and 42: setType itself plus the pace,
            // slow-pace and auto-lap values whose text variant depends on it.
            if ((dirtyFlags & 0x421c0000004L) != 0) {
                // A null bean gives setType 0, so neither the type 4 nor the type 2 variants
                // apply: pool and wheel rows hide, the pace titles are used and the auto-lap text
                // uses the plain distance string.
                int setType = settingSportBean != null ? settingSportBean.getSetType() : 0;
                if ((dirtyFlags & 0x42040000004L) != 0) {
                    setTypeIs4 = setType == 4;
                    if ((dirtyFlags & 0x40040000004L) != 0) {
                        if (setTypeIs4) {
                            dirtyFlags_1 |= 0x1L | 0x40L | 0x1000000L | 0x4000000L | 0x10000000000L;
                        } else {
                            dirtyFlags |= 0x8000000000000000L;
                            dirtyFlags_1 |= 0x20L | 0x800000L | 0x2000000L | 0x8000000000L;
                        }
                    }
                    // selects the auto lap distance unit below
                    dirtyFlags_1 |= setTypeIs4 ? 0x4000000000L : 0x2000000000L;
                    // The four titles and the pool row depend only on setType, so they are rebuilt
                    // under 0x40040000004 (setType, new bean or full refresh) and not when only
                    // the auto-lap value changes.
                    if ((dirtyFlags & 0x40040000004L) != 0) {
                        poolVisibility = setTypeIs4 ? View.VISIBLE : View.GONE;
                        cylinderRemindText = mboundView48.getResources()
                                .getString(setTypeIs4 ? R.string.hy_mine_cylinder_number_remind1
                                : R.string.hy_mine_cylinder_number_remind);
                        if (setTypeIs4) {
                            circleRemindText = mboundView45.getResources().getString(R.string.hy_mine_recording_circle_remind1);
                        } else {
                            circleRemindText = mboundView45.getResources().getString(R.string.hy_mine_recording_circle_remind);
                        }
                        if (setTypeIs4) {
                            cylinderTargetText = mboundView51.getResources().getString(R.string.hy_mine_cylinder_number_target1);
                        } else {
                            cylinderTargetText = mboundView51.getResources().getString(R.string.hy_mine_cylinder_number_target);
                        }
                        if (setTypeIs4) {
                            autoCircleText = mboundView42.getResources().getString(R.string.hy_mine_auto_recording_circle1);
                        } else {
                            autoCircleText = mboundView42.getResources().getString(R.string.hy_mine_auto_recording_circle);
                        }
                    }
                }
                // 0x401c0000004 leaves out bit 37, because the auto-lap text depends on setType
                // being 4, not 2.
                if ((dirtyFlags & 0x401c0000004L) != 0) {
                    setTypeIs2 = setType == 2;
                    if ((dirtyFlags & 0x40140000004L) != 0) {
                        // selects pace or speed for the slow reminder value
                        dirtyFlags |= setTypeIs2 ? 0x400000000000L : 0x200000000000L;
                    }
                    if ((dirtyFlags & 0x40040000004L) != 0) {
                        if (setTypeIs2) {
                            dirtyFlags |= 0x40000000000000L | 0x1000000000000000L;
                            dirtyFlags_1 |= 0x1000000000L;
                        } else {
                            dirtyFlags |= 0x20000000000000L | 0x800000000000000L;
                            dirtyFlags_1 |= 0x800000000L;
                        }
                    }
                    if ((dirtyFlags & 0x400c0000004L) != 0) {
                        // selects pace or speed for the reminder value
                        dirtyFlags |= setTypeIs2 ? 0x4000000000000000L : 0x2000000000000000L;
                    }
                    // With setType 2 both reminder titles use the speed string and mboundView57
                    // shows; otherwise both use the pace string and it hides.
                    if ((dirtyFlags & 0x40040000004L) != 0) {
                        if (setTypeIs2) {
                            speedReminderTitle = mboundView20.getResources().getString(R.string.hy_sport_setting_speed_reminder);
                        } else {
                            speedReminderTitle = mboundView20.getResources().getString(R.string.hy_sport_setting_pace_reminder);
                        }
                        wheelVisibility = setTypeIs2 ? View.VISIBLE : View.GONE;
                        if (setTypeIs2) {
                            speedSlowReminderTitle = mboundView25.getResources().getString(R.string.hy_sport_setting_speed_reminder);
                        } else {
                            speedSlowReminderTitle = mboundView25.getResources().getString(R.string.hy_sport_setting_pace_reminder);
                        }
                    }
                }
            }
        }

        String paceSlowText = null;
        String speedSlowText = null;
        // Bits 45 and 46 are set only as branch marks just above from setTypeIs2, so at most one
        // of the two slow-value strings is formatted; for setType 2 only speedSlowText is built.
        if ((dirtyFlags & 0x600000000000L) != 0) {
            String paceSlowReminderValue = settingSportBean != null ? settingSportBean.getPaceSlowReminderValue() : null;
            if ((dirtyFlags & 0x200000000000L) != 0) {
                paceSlowText = mboundView26.getResources()
                        .getString(R.string.hy_sport_setting_pacevalue, paceSlowReminderValue);
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                speedSlowText = mboundView26.getResources()
                        .getString(R.string.hy_sport_setting_speedvalue, paceSlowReminderValue);
            }
        }

        String autoLapDistanceText = null;
        String autoLapMetersText = null;
        // Same scheme for the auto-lap value in dirtyFlags_1: bit 38 (0x4000000000), set for
        // setType 4, selects the distance4 string, and bit 37 (0x2000000000) the plain distance
        // string.
        if ((dirtyFlags_1 & 0x6000000000L) != 0) {
            String autoLapsValue = settingSportBean != null ? settingSportBean.getAutoLapsValue() : null;
            if ((dirtyFlags_1 & 0x2000000000L) != 0) {
                autoLapDistanceText = mboundView46.getResources().getString(R.string.hy_sport_setting_distance, autoLapsValue);
            }
            if ((dirtyFlags_1 & 0x4000000000L) != 0) {
                autoLapMetersText = mboundView46.getResources().getString(R.string.hy_sport_setting_distance4, autoLapsValue);
            }
        }

        boolean heartRateValueShow = false;
        // True only when heartWarn was read as true in this pass, so with heartWarn false the
        // value row hides without the model being asked for heartRateValueShow.
        if ((dirtyFlags_1 & 0x40000L) != 0 && model != null) {
            heartRateValueShow = model.isHeartRateValueShow();
        }

        String paceText = null;
        String speedText = null;
        // Bits 62 (0x4000000000000000) and 61 (0x2000000000000000) pick the speed or pace
        // formatting of paceReminderValue; both variants are meant for mboundView21.
        if ((dirtyFlags & 0x6000000000000000L) != 0) {
            String paceReminderValue = settingSportBean != null ? settingSportBean.getPaceReminderValue() : null;
            if ((dirtyFlags & 0x2000000000000000L) != 0) {
                paceText = mboundView21.getResources().getString(R.string.hy_sport_setting_pacevalue, paceReminderValue);
            }
            if ((dirtyFlags & 0x4000000000000000L) != 0) {
                speedText = mboundView21.getResources().getString(R.string.hy_sport_setting_speedvalue, paceReminderValue);
            }
        }

        // Takes the variant formatted above; the mask equals the one that writes mboundView26, so
        // the null branch is never displayed.
        String speedSlowValueText = (dirtyFlags & 0x40140000004L) != 0 ? (setTypeIs2 ? speedSlowText : paceSlowText) : null;
        String paceValueText = null;
        if ((dirtyFlags & 0x400c0000004L) != 0) {
            paceValueText = setTypeIs2 ? speedText : paceText;
        }

        int heartRateValueVisibility = 0;
        // Example: heartWarn true and heartRateValueShow true shows mboundView3; either one false,
        // or a null model, hides it.
        if ((dirtyFlags & 0x40000000032L) != 0) {
            boolean showHeartRateValue = heartWarn && heartRateValueShow;
            dirtyFlags |= showHeartRateValue ? 0x1000000000000L : 0x800000000000L;
            heartRateValueVisibility = showHeartRateValue ? View.VISIBLE : View.GONE;
        }

        // setType 4 picks the distance4 text and any other type the distance text; mboundView46
        // receives it under the same mask.
        String autoLapText = (dirtyFlags & 0x42040000004L) != 0 ? (setTypeIs4 ? autoLapMetersText : autoLapDistanceText) : null;

        // cbCall mirrors heartWarn and is updated on bit 4, on a new model or on a full refresh.
        if ((dirtyFlags & 0x40000000012L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbCall, heartWarn);
        }
        // Re-attached whenever the model is replaced, so each CheckBox reports to the current
        // model's listener; a null model writes null and detaches them.
        if ((dirtyFlags & 0x40000000002L) != 0) {
            this.cbCall.setOnCheckedChangeListener(modelListenerHeartWarn);
            this.cbMsg.setOnCheckedChangeListener(modelListenerSpeedWarn);
            this.cbQq.setOnCheckedChangeListener(modelListenerDistanceByGroup);
            this.cbWechat.setOnCheckedChangeListener(modelListenerDistanceWarn);
            this.mboundView16.setOnCheckedChangeListener(modelListenerHeartRecoveryWarn);
            this.mboundView23.setOnCheckedChangeListener(modelListenerSpeedSlowWarn);
            this.mboundView28.setOnCheckedChangeListener(modelListenerHeightWarn);
            this.mboundView34.setOnCheckedChangeListener(modelListenerTimeWarn);
            this.mboundView49.setOnCheckedChangeListener(modelListenerLapsWarn);
            this.mboundView54.setOnCheckedChangeListener(modelListenerCalorieWarn);
        }
        if ((dirtyFlags & 0x40000001002L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbMsg, speedWarn);
            this.mboundView19.setVisibility(speedValueVisibility);
        }
        if ((dirtyFlags & 0x40000400002L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbQq, distanceByGroup);
            this.mboundView44.setVisibility(distanceByGroupValueVisibility);
        }
        if ((dirtyFlags & 0x40000100002L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbWechat, distanceWarn);
            this.mboundView39.setVisibility(distanceValueVisibility);
        }
        if ((dirtyFlags & 0x4000000000aL) != 0) {
            this.mboundView1.setVisibility(heartVisibility);
        }
        // mboundView4 to mboundView9 correspond to types 0 to 5 in order, and mboundView10 follows
        // type 5.
        if ((dirtyFlags & 0x40000000042L) != 0) {
            this.mboundView10.setVisibility(customRangeVisibility);
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, rangeType0);
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, rangeType1);
            CompoundButtonBindingAdapter.setChecked(this.mboundView6, rangeType2);
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, rangeType3);
            CompoundButtonBindingAdapter.setChecked(this.mboundView8, rangeType4);
            CompoundButtonBindingAdapter.setChecked(this.mboundView9, rangeType5);
        }
        if ((dirtyFlags & 0x40000000082L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView11, heartHighWarn);
        }
        // Only bit 42 guards this, so click listeners are attached on the first pass and after
        // invalidateAll; a model swap needs no re-attach because each click reads mModel when it
        // fires.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            this.mboundView11.setOnClickListener(mCallback56);
            this.mboundView12.setOnClickListener(mCallback57);
            this.mboundView13.setOnClickListener(mCallback58);
            this.mboundView14.setOnClickListener(mCallback59);
            this.mboundView21.setOnClickListener(mCallback60);
            this.mboundView26.setOnClickListener(mCallback61);
            this.mboundView30.setOnClickListener(mCallback62);
            this.mboundView32.setOnClickListener(mCallback63);
            this.mboundView36.setOnClickListener(mCallback64);
            this.mboundView4.setOnClickListener(mCallback50);
            this.mboundView40.setOnClickListener(mCallback65);
            this.mboundView46.setOnClickListener(mCallback66);
            this.mboundView5.setOnClickListener(mCallback51);
            this.mboundView52.setOnClickListener(mCallback67);
            this.mboundView56.setOnClickListener(mCallback68);
            this.mboundView58.setOnClickListener(mCallback69);
            this.mboundView6.setOnClickListener(mCallback52);
            this.mboundView7.setOnClickListener(mCallback53);
            this.mboundView8.setOnClickListener(mCallback54);
            this.mboundView9.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x40010000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, heartRateMaxText);
        }
        if ((dirtyFlags & 0x40000000102L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView13, heartLowWarn);
        }
        if ((dirtyFlags & 0x40020000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, heartRateMinText);
        }
        if ((dirtyFlags & 0x40000000202L) != 0) {
            this.mboundView15.setVisibility(heartRecoveryVisibility);
        }
        if ((dirtyFlags & 0x40000000402L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView16, heartRecoveryWarn);
        }
        if ((dirtyFlags & 0x40000000802L) != 0) {
            this.mboundView17.setVisibility(paceVisibility);
        }
        // These setType-driven writes share mask 0x40040000004 with their computations above, so a
        // change to another bean value leaves these titles and rows untouched.
        if ((dirtyFlags & 0x40040000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView20, speedReminderTitle);
            TextViewBindingAdapter.setText(this.mboundView25, speedSlowReminderTitle);
            this.mboundView31.setVisibility(poolVisibility);
            TextViewBindingAdapter.setText(this.mboundView42, autoCircleText);
            TextViewBindingAdapter.setText(this.mboundView45, circleRemindText);
            TextViewBindingAdapter.setText(this.mboundView48, cylinderRemindText);
            TextViewBindingAdapter.setText(this.mboundView51, cylinderTargetText);
            this.mboundView57.setVisibility(wheelVisibility);
        }
        // Rewritten when setType or paceReminderValue changes, because either alters the chosen
        // text.
        if ((dirtyFlags & 0x400c0000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView21, paceValueText);
        }
        if ((dirtyFlags & 0x40000002002L) != 0) {
            this.mboundView22.setVisibility(paceSlowVisibility);
        }
        if ((dirtyFlags & 0x40000004002L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView23, speedSlowWarn);
            this.mboundView24.setVisibility(speedSlowValueVisibility);
        }
        if ((dirtyFlags & 0x40140000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView26, speedSlowValueText);
        }
        if ((dirtyFlags & 0x40000008002L) != 0) {
            this.mboundView27.setVisibility(heightVisibility);
        }
        if ((dirtyFlags & 0x40000010002L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView28, height);
            this.mboundView29.setVisibility(heightValueVisibility);
        }
        // Depends on both heartWarn and heartRateValueShow through mask 0x40000000032.
        if ((dirtyFlags & 0x40000000032L) != 0) {
            this.mboundView3.setVisibility(heartRateValueVisibility);
        }
        if ((dirtyFlags & 0x40200000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView30, heightText);
        }
        if ((dirtyFlags & 0x40400000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView32, poolText);
        }
        if ((dirtyFlags & 0x40000020002L) != 0) {
            this.mboundView33.setVisibility(timeVisibility);
        }
        if ((dirtyFlags & 0x40000040002L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView34, time);
            this.mboundView35.setVisibility(timeValueVisibility);
        }
        if ((dirtyFlags & 0x40800000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView36, timeText);
        }
        if ((dirtyFlags & 0x40000080002L) != 0) {
            this.mboundView37.setVisibility(distanceVisibility);
        }
        // Writes the five range labels; mboundView9 gets no text here.
        if ((dirtyFlags & 0x40000000001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, heartRateRange0Text);
            TextViewBindingAdapter.setText(this.mboundView5, heartRateRange1Text);
            TextViewBindingAdapter.setText(this.mboundView6, heartRateRange2Text);
            TextViewBindingAdapter.setText(this.mboundView7, heartRateRange3Text);
            TextViewBindingAdapter.setText(this.mboundView8, heartRateRange4Text);
        }
        if ((dirtyFlags & 0x41000000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView40, distanceText);
        }
        if ((dirtyFlags & 0x40000200002L) != 0) {
            this.mboundView41.setVisibility(autoLapVisibility);
        }
        // Covers setType and autoLapsValue changes, since either may switch the string or its
        // argument.
        if ((dirtyFlags & 0x42040000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView46, autoLapText);
        }
        if ((dirtyFlags & 0x40000800002L) != 0) {
            this.mboundView47.setVisibility(lapsVisibility);
        }
        if ((dirtyFlags & 0x40001000002L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView49, lapsWarn);
            this.mboundView50.setVisibility(lapsValueVisibility);
        }
        if ((dirtyFlags & 0x44000000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView52, lapsText);
        }
        if ((dirtyFlags & 0x40002000002L) != 0) {
            this.mboundView53.setVisibility(calorieVisibility);
        }
        if ((dirtyFlags & 0x40004000002L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView54, calorie);
            this.mboundView55.setVisibility(calorieValueVisibility);
        }
        if ((dirtyFlags & 0x48000000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView56, calorieText);
        }
        // Bit 40 (within 0x50000000004) marks wheelDiameter, and bit 41 (within 0x60000000004
        // below) marks strideValue.
        if ((dirtyFlags & 0x50000000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView58, wheelText);
        }
        if ((dirtyFlags & 0x40008000002L) != 0) {
            this.mboundView59.setVisibility(strideVisibility);
        }
        if ((dirtyFlags & 0x60000000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView60, strideText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by the source id given to its OnClickListener: ids 1 to 6 set the
        // heart-rate range type, 7 and 9 toggle the high and low heart warnings, and the rest call
        // showWheelDialog with a separator, a unit and a numeric code. Each case reads mModel at
        // click time and does nothing when it is null, so clicks before setModel have no effect.
        switch(sourceId) {
            // Ids 1 to 6 come from mboundView4 to mboundView9 and set types 0 to 5, one less than
            // the id; the radios then refresh only if the model notifies heartrateRangeType, which
            // onChangeModel maps to bit 6.
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.setHeartrateRangeType(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.setHeartrateRangeType(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.setHeartrateRangeType(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.setHeartrateRangeType(3);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.setHeartrateRangeType(4);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.setHeartrateRangeType(5);
                }
                break;
            }
            // Reads the current heartHighWarn and writes its negation; the inner re-check reads
            // the same local model, so it passes once the outer test has passed.
            case 7: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull1 = false;
                // model.isHeartHighWarn()
                boolean modelIsHeartHighWarn = false;
                // !model.isHeartHighWarn()
                boolean modelIsHeartHighWarn1 = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    if (modelJavaLangObjectNull) {
                        modelJavaLangObjectNull1 = (model) != (null);
                        if (modelJavaLangObjectNull1) {

                            modelIsHeartHighWarn = model.isHeartHighWarn();
                            modelIsHeartHighWarn1 = !(modelIsHeartHighWarn);

                            model.setHeartHighWarn(modelIsHeartHighWarn1);
                        }
                    }
                }
                break;
            }
            // Source 8 is mboundView12, the maximum heart-rate text; code 9 goes with unit "bpm"
            // and an empty separator.
            case 8: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showWheelDialog("",
                        "bpm",
                    9);
                }
                break;
            }
            // Source 9 is mboundView13; the same toggle pattern as source 7, applied to
            // heartLowWarn.
            case 9: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.setHeartLowWarn(!(model.isHeartLowWarn()));
                }
                break;
            }
            // Source 10 is mboundView14, the minimum heart-rate text, with the same unit and code
            // 10.
            case 10: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showWheelDialog("",
                        "bpm",
                    10);
                }
                break;
            }
            // Source 11 is mboundView21, the reminder value, with the ":" separator, "min/km" unit
            // and code 0.
            case 11: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.showWheelDialog(":",
                        "min/km",
                    0);
                }
                break;
            }
            // Source 12 is mboundView26, the slow reminder value, with the same separator and unit
            // and code 12.
            case 12: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showWheelDialog(":",
                        "min/km",
                    12);
                }
                break;
            }
            // Source 13 is mboundView30, the height text; this call uses the four-argument form
            // with true last, as source 19 does.
            case 13: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showWheelDialog("",
                        "m",
                    7,
                    true);
                }
                break;
            }
            // Source 14 is mboundView32, the pool text, with unit "m" and code 5.
            case 14: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showWheelDialog("",
                        "m",
                    5);
                }
                break;
            }
            // Source 15 is mboundView36, the time text, with unit "min" and code 4.
            case 15: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showWheelDialog("",
                        "min",
                    4);
                }
                break;
            }
            // Source 16 is mboundView40, the distance text, with "." as separator, "km" as unit
            // and code 1.
            case 16: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showWheelDialog(".",
                        "km",
                    1);
                }
                break;
            }
            // Source 17 is mboundView46, the auto-lap text; it needs both model and bean, so with
            // a null bean the click does nothing, and setType 4 switches the unit from "km" to "m"
            // while the code stays 2.
            case 17: {
                // localize variables for thread safety
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;
                // settingSportBean
                com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean settingSportBean = mSettingSportBean;


                if (model != null && settingSportBean != null) {
                    if (settingSportBean.getSetType() == 4) {
                        model.showWheelDialog(".",
                            "m",
                        2);
                    } else {
                        model.showWheelDialog(".",
                            "km",
                        2);
                    }
                }
                break;
            }
            // Source 18 is mboundView52, the laps text; the unit string is looked up from that
            // view's resources at click time, with code 3.
            case 18: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.showWheelDialog("",
                        mboundView52.getResources().getString(R.string.hy_sport_setting_unit_laps),
                    3);
                }
                break;
            }
            // Source 19 is mboundView56, the calorie text, with unit "Kcal", code 6 and true as
            // the last argument.
            case 19: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {





                    model.showWheelDialog("",
                        "Kcal",
                    6,
                    true);
                }
                break;
            }
            // Source 20 is mboundView58, the wheel text, with "." as separator, an inch unit
            // string read from resources, and code 8.
            case 20: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.showWheelDialog(".",
                        mboundView58.getResources().getString(R.string.hy_sport_setting_unit_inch),
                    8);
                }
                break;
            }
        }
    }
}
