/*
 * Binds a sport-settings layout of 41 views to two observable objects, a
 * SportSettingDetailViewModel in mModel and a SettingSportBean in mSettingSportBean, using the
 * Android data binding library. The setters and the onChange handlers only record changes as bits
 * in mDirtyFlags and ask for a rebind. executeBindings later snapshots those bits and recomputes
 * only the checked states, visibilities, texts and listeners whose bits are set. The model's
 * booleans drive checkbox states and row visibility, the bean's string values are formatted into
 * resource strings, and the bean's setType switches rows and titles between type 2, type 4 and the
 * other types. Eight click callbacks share one dispatcher that calls showWheelDialog on whichever
 * model is current at click time.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class SportSettingDetailDataBindingImpl extends SportSettingDetailDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings finds each of the 41 views only through the binding tags in
     * the layout. There are no included layouts and no lookups by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each view is named after its slot in the bindings array filled by mapBindings. Slots 4, 9,
     * 26 and 34 are missing here because the base class holds those four checkboxes as cbCall,
     * cbMsg, cbQq and cbWechat.
     */
    private final android.widget.RelativeLayout mboundView1;
    private final android.widget.RelativeLayout mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.LinearLayout mboundView13;
    /**
     * mboundView14, 18, 22 and 30 are the four checkboxes not kept in the base class. Their
     * checked state follows calorie, height, lapsWarn and time on the model.
     */
    private final android.widget.CheckBox mboundView14;
    private final android.widget.RelativeLayout mboundView15;
    private final android.widget.TextView mboundView16;
    private final android.widget.LinearLayout mboundView17;
    private final android.widget.CheckBox mboundView18;
    private final android.widget.RelativeLayout mboundView19;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView20;
    private final android.widget.LinearLayout mboundView21;
    private final android.widget.CheckBox mboundView22;
    private final android.widget.RelativeLayout mboundView23;
    private final android.widget.TextView mboundView24;
    private final android.widget.LinearLayout mboundView25;
    private final android.widget.RelativeLayout mboundView27;
    private final android.widget.TextView mboundView28;
    private final android.widget.LinearLayout mboundView29;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.CheckBox mboundView30;
    private final android.widget.RelativeLayout mboundView31;
    private final android.widget.TextView mboundView32;
    private final android.widget.LinearLayout mboundView33;
    private final android.widget.RelativeLayout mboundView35;
    private final android.widget.TextView mboundView36;
    private final android.widget.LinearLayout mboundView37;
    private final android.widget.TextView mboundView38;
    private final android.widget.LinearLayout mboundView39;
    private final android.widget.TextView mboundView40;
    private final android.widget.RelativeLayout mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * The callback number minus 25 equals the source id given in the constructor. For example,
     * mCallback30 carries id 5 and so reaches case 5 of _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;

    /**
     * mapBindings walks the root and fills an Object[] with 41 slots, indices 0 to 40. The private
     * constructor then casts those slots into typed fields.
     */
    public SportSettingDetailDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the number of observed objects. It matches local field ids 0
     * (model) and 1 (bean), which updateRegistration and onFieldChange use.
     */
    private SportSettingDetailDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[34]
            , (android.widget.CheckBox) bindings[26]
            );
        // mapBindings has already located each view by its tag, so every tag, including those of
        // the four base-class checkboxes, is reset to null, leaving the tag slot free.
        this.cbCall.setTag(null);
        this.cbMsg.setTag(null);
        this.cbQq.setTag(null);
        this.cbWechat.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.CheckBox) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.CheckBox) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.CheckBox) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.RelativeLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.RelativeLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.CheckBox) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.RelativeLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (android.widget.RelativeLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.LinearLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Ties this binding to its root view so the library can look the binding up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        mCallback30 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 5);
        mCallback28 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback32 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 7);
        mCallback31 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 6);
        mCallback26 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 8);
        mCallback29 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
        // Runs after every field above is assigned. It replaces the all-ones initial flags with
        // bit 32 alone and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // bit 32 forces every binding to be refreshed
                mDirtyFlags = 0x100000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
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

    @Override
    public void setModel(com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that the variable changed. requestRebind then schedules
        // executeBindings rather than running it immediately, so several setter calls in a row
        // collapse into one pass.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setSettingSportBean(com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean SettingSportBean) {
        updateRegistration(1, SettingSportBean);
        this.mSettingSportBean = SettingSportBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.settingSportBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel) object, fieldId);
            case 1 :
                return onChangeSettingSportBean((com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property id to its own dirty bit, 0x4 up to 0x80000 (bits 2 to 19), and maps
     * BR._all to 0x1, the same bit as replacing the model. An unlisted id returns false and
     * triggers no rebind. Example: a heartWarn event sets 0x8, which outside the outer model gate
     * only the masks 0x100000019 and 0x100000009 test, so only cbCall's checked state and
     * mboundView5's visibility are recomputed.
     */
    private boolean onChangeModel(com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.heartShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.heartWarn) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.heartRateValueShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.paceShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.speedWarn) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.calorieShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.calorie) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.heightShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.height) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.lapsShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.lapsWarn) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.distantShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.distanceWarn) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.timeShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.time) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.autoLapShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.distanceByGroup) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.strideShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bean properties use bits 20 to 31 (0x100000 to 0x80000000), above the model's range, and
     * BR._all maps to 0x2 like a bean replacement. Example: a poolDistance event sets 0x200000,
     * which only the 0x100200002 masks test inside the bean gate, so only mboundView2's text is
     * reformatted. A setType event (0x100000) has the widest reach: it feeds the type-4 and type-2
     * checks, the group-distance row and both titles.
     */
    private boolean onChangeSettingSportBean(com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean SettingSportBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.setType) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.poolDistance) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.heartRateAlarmValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.paceReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.calorisReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.heightReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.lapsReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == BR.distanceReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == BR.timeReminderValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == BR.autoLapsValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == BR.wheelDiameter) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == BR.strideValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copies both flag words and zeroes them inside one lock. A setter that runs while the
        // views below are updated then sets a fresh bit and gets its own later pass instead of
        // having its change wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        android.widget.CompoundButton.OnCheckedChangeListener modelListenerSpeedWarn = null;
        android.widget.CompoundButton.OnCheckedChangeListener modelListenerHeartWarn = null;
        android.widget.CompoundButton.OnCheckedChangeListener modelListenerDistanceByGroup = null;
        android.widget.CompoundButton.OnCheckedChangeListener modelListenerDistanceWarn = null;
        android.widget.CompoundButton.OnCheckedChangeListener modelListenerTimeWarn = null;
        android.widget.CompoundButton.OnCheckedChangeListener modelListenerLapsWarn = null;
        android.widget.CompoundButton.OnCheckedChangeListener modelListenerHeightWarn = null;
        android.widget.CompoundButton.OnCheckedChangeListener modelListenerCalorieWarn = null;
        boolean modelTime = false;
        boolean modelDistanceWarn = false;
        boolean modelCalorie = false;
        boolean modelHeight = false;
        boolean modelSpeedWarn = false;
        boolean modelLapsWarn = false;
        boolean modelHeartWarn = false;
        boolean modelDistanceByGroup = false;
        boolean modelHeartRateValueShow = false;
        boolean groupDistanceHidden = false;
        boolean settingSportBeanSetType2 = false;
        boolean settingSportBeanSetType4 = false;
        // Integer locals start at 0, which is View.VISIBLE. settingSportBeanSetType4Visibility
        // relies on this, because it is only ever set to GONE, when the type is not 4.
        int modelStrideShowVisibility = 0;
        int modelHeartShowVisibility = 0;
        int modelTimeVisibility = 0;
        int modelDistanceWarnVisibility = 0;
        int modelAutoLapShowVisibility = 0;
        int modelLapsShowVisibility = 0;
        int modelCalorieVisibility = 0;
        int modelHeightShowVisibility = 0;
        int modelHeightVisibility = 0;
        int modelCalorieShowVisibility = 0;
        int modelTimeShowVisibility = 0;
        int modelPaceShowVisibility = 0;
        int modelSpeedWarnVisibility = 0;
        int modelLapsWarnVisibility = 0;
        int modelDistantShowVisibility = 0;
        int settingSportBeanSetType4Visibility = 0;
        int settingSportBeanSetType2Visibility = 0;
        int groupDistanceVisibility = 0;
        int modelHeartRateValueShowVisibility = 0;
        java.lang.String lapsReminderText = null;
        java.lang.String strideText = null;
        java.lang.String timeReminderText = null;
        java.lang.String autoLapsText = null;
        java.lang.String wheelDiameterText = null;
        java.lang.String distanceReminderText = null;
        java.lang.String poolDistanceText = null;
        java.lang.String heartRateAlarmText = null;
        java.lang.String heightReminderText = null;
        java.lang.String calorieReminderText = null;
        java.lang.String goalTitleText = null;
        java.lang.String reminderTitleText = null;
        java.lang.String speedValueText = null;
        java.lang.String paceValueText = null;
        java.lang.String paceReminderText = null;

        // The fields are read once into locals so the whole pass works on one model and one bean,
        // even if a setter swaps them in the meantime.
        com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;
        com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean settingSportBean = mSettingSportBean;

        // Outer model gate. 0x1000ffffd covers bit 0 (model replaced), bits 2 to 19 (single model
        // properties) and bit 32 (invalidate), and leaves out bit 1 for the bean. Each inner test
        // narrows this to bit 0, its own property bit and bit 32, for example 0x100080001 for
        // strideShow.
        if ((dirtyFlags & 0x1000ffffdL) != 0) {
            if ((dirtyFlags & 0x100080001L) != 0) {
                boolean modelStrideShow = false;
                if (model != null) {
                    modelStrideShow = model.isStrideShow();
                }
                dirtyFlags |= modelStrideShow ? 0x40000000000000L : 0x20000000000000L;
                modelStrideShowVisibility = ((modelStrideShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100000005L) != 0) {
                boolean modelHeartShow = false;
                if (model != null) {
                    modelHeartShow = model.isHeartShow();
                }
                dirtyFlags |= modelHeartShow ? 0x4000000000L : 0x2000000000L;
                modelHeartShowVisibility = ((modelHeartShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The eight checkbox listeners are plain fields with no property bit in onChangeModel.
            // They are refreshed only when the model object itself changes or on invalidation,
            // never by a property event.
            if ((dirtyFlags & 0x100000001L) != 0) {
                if (model != null) {
                    modelListenerTimeWarn = model.listenerTimeWarn;
                    modelListenerCalorieWarn = model.listenerCalorieWarn;
                    modelListenerSpeedWarn = model.listenerSpeedWarn;
                    modelListenerDistanceWarn = model.listenerDistanceWarn;
                    modelListenerLapsWarn = model.listenerLapsWarn;
                    modelListenerHeartWarn = model.listenerHeartWarn;
                    modelListenerHeightWarn = model.listenerHeightWarn;
                    modelListenerDistanceByGroup = model.listenerDistanceByGroup;
                }
            }
            if ((dirtyFlags & 0x100010001L) != 0) {
                if (model != null) {
                    modelTime = model.isTime();
                }
                dirtyFlags |= modelTime ? 0x100000000000000L : 0x80000000000000L;
                modelTimeVisibility = ((modelTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // heartWarn is read when either heartWarn (0x8) or heartRateValueShow (0x10) is
            // flagged, because the heart-rate value row depends on both. dirtyFlags_1 bit 0x10
            // records a true result, so heartRateValueShow is read from the model only while the
            // warning is on.
            if ((dirtyFlags & 0x100000019L) != 0) {
                if (model != null) {
                    modelHeartWarn = model.isHeartWarn();
                }
                dirtyFlags_1 |= modelHeartWarn ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x100004001L) != 0) {
                if (model != null) {
                    modelDistanceWarn = model.isDistanceWarn();
                }
                dirtyFlags_1 |= modelDistanceWarn ? 0x4000L : 0x2000L;
                modelDistanceWarnVisibility = ((modelDistanceWarn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100020001L) != 0) {
                boolean modelAutoLapShow = false;
                if (model != null) {
                    modelAutoLapShow = model.isAutoLapShow();
                }
                dirtyFlags |= modelAutoLapShow ? 0x1000000000L : 0x800000000L;
                modelAutoLapShowVisibility = ((modelAutoLapShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100000801L) != 0) {
                boolean modelLapsShow = false;
                if (model != null) {
                    modelLapsShow = model.isLapsShow();
                }
                dirtyFlags_1 |= modelLapsShow ? 0x10000L : 0x8000L;
                modelLapsShowVisibility = ((modelLapsShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This read feeds cbQq's checked state. distanceByGroup may be read a second time
            // further down for the group-distance row, which also depends on setType.
            if ((dirtyFlags & 0x100040001L) != 0 && model != null) {
                modelDistanceByGroup = model.isDistanceByGroup();
            }
            if ((dirtyFlags & 0x100000101L) != 0) {
                if (model != null) {
                    modelCalorie = model.isCalorie();
                }
                dirtyFlags |= modelCalorie ? 0x1000000000000000L : 0x800000000000000L;
                modelCalorieVisibility = ((modelCalorie) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100000201L) != 0) {
                boolean modelHeightShow = false;
                if (model != null) {
                    modelHeightShow = model.isHeightShow();
                }
                dirtyFlags_1 |= modelHeightShow ? 0x1000L : 0x800L;
                modelHeightShowVisibility = ((modelHeightShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100000401L) != 0) {
                if (model != null) {
                    modelHeight = model.isHeight();
                }
                dirtyFlags |= modelHeight ? 0x400000000000000L : 0x200000000000000L;
                modelHeightVisibility = ((modelHeight) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100000081L) != 0) {
                boolean modelCalorieShow = false;
                if (model != null) {
                    modelCalorieShow = model.isCalorieShow();
                }
                dirtyFlags_1 |= modelCalorieShow ? 0x40L : 0x20L;
                modelCalorieShowVisibility = ((modelCalorieShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100008001L) != 0) {
                boolean modelTimeShow = false;
                if (model != null) {
                    modelTimeShow = model.isTimeShow();
                }
                dirtyFlags |= modelTimeShow ? 0x40000000000L : 0x20000000000L;
                modelTimeShowVisibility = ((modelTimeShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100000021L) != 0) {
                boolean modelPaceShow = false;
                if (model != null) {
                    modelPaceShow = model.isPaceShow();
                }
                dirtyFlags_1 |= modelPaceShow ? 0x100L : 0x80L;
                modelPaceShowVisibility = ((modelPaceShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100000041L) != 0) {
                if (model != null) {
                    modelSpeedWarn = model.isSpeedWarn();
                }
                dirtyFlags |= modelSpeedWarn ? 0x4000000000000L : 0x2000000000000L;
                modelSpeedWarnVisibility = ((modelSpeedWarn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100001001L) != 0) {
                if (model != null) {
                    modelLapsWarn = model.isLapsWarn();
                }
                dirtyFlags |= modelLapsWarn ? 0x10000000000000L : 0x8000000000000L;
                modelLapsWarnVisibility = ((modelLapsWarn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100002001L) != 0) {
                boolean modelDistantShow = false;
                if (model != null) {
                    modelDistantShow = model.isDistantShow();
                }
                dirtyFlags |= modelDistantShow ? 0x10000000000L : 0x8000000000L;
                modelDistantShowVisibility = ((modelDistantShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Outer bean gate. 0x1fff40003 covers bits 0 and 1, bit 18 (distanceByGroup), bits 20 to
        // 31 (bean properties) and bit 32. Bits 0 and 18 are included because the group-distance
        // row mixes model and bean values.
        if ((dirtyFlags & 0x1fff40003L) != 0) {
            if ((dirtyFlags & 0x104000002L) != 0) {
                // Each text block follows one pattern: take the bean's string (or null when there
                // is no bean) and pass it as the format argument of a string resource. Resources
                // come from the view that later shows the text. autoLapsText and
                // distanceReminderText share the hy_sport_setting_distance format but use
                // different values.
                java.lang.String settingSportBeanLapsReminderValue = settingSportBean != null ? settingSportBean.getLapsReminderValue() : null;
                lapsReminderText = this.mboundView24.getResources().getString(R.string.hy_sport_setting_laps, settingSportBeanLapsReminderValue);
            }
            if ((dirtyFlags & 0x180000002L) != 0) {
                java.lang.String settingSportBeanStrideValue = settingSportBean != null ? settingSportBean.getStrideValue() : null;
                strideText = this.mboundView40.getResources().getString(R.string.hy_sport_setting_stride, settingSportBeanStrideValue);
            }
            if ((dirtyFlags & 0x110000002L) != 0) {
                java.lang.String settingSportBeanTimeReminderValue = settingSportBean != null ? settingSportBean.getTimeReminderValue() : null;
                timeReminderText = this.mboundView32.getResources().getString(R.string.hy_sport_setting_time_value, settingSportBeanTimeReminderValue);
            }
            if ((dirtyFlags & 0x120000002L) != 0) {
                java.lang.String settingSportBeanAutoLapsValue = settingSportBean != null ? settingSportBean.getAutoLapsValue() : null;
                autoLapsText = this.mboundView36.getResources().getString(R.string.hy_sport_setting_distance, settingSportBeanAutoLapsValue);
            }
            if ((dirtyFlags & 0x140000002L) != 0) {
                java.lang.String settingSportBeanWheelDiameter = settingSportBean != null ? settingSportBean.getWheelDiameter() : null;
                wheelDiameterText = this.mboundView38.getResources().getString(R.string.hy_sport_setting_wheel_length, settingSportBeanWheelDiameter);
            }
            if ((dirtyFlags & 0x108000002L) != 0) {
                java.lang.String settingSportBeanDistanceReminderValue = settingSportBean != null ? settingSportBean.getDistanceReminderValue() : null;
                distanceReminderText = this.mboundView28.getResources().getString(R.string.hy_sport_setting_distance, settingSportBeanDistanceReminderValue);
            }
            if ((dirtyFlags & 0x100200002L) != 0) {
                java.lang.String settingSportBeanPoolDistance = settingSportBean != null ? settingSportBean.getPoolDistance() : null;
                poolDistanceText = this.mboundView2.getResources().getString(R.string.hy_sport_setting_pool_length, settingSportBeanPoolDistance);
            }
            if ((dirtyFlags & 0x100400002L) != 0) {
                java.lang.String settingSportBeanHeartRateAlarmValue = settingSportBean != null ? settingSportBean.getHeartRateAlarmValue() : null;
                heartRateAlarmText = this.mboundView6.getResources().getString(R.string.hy_sport_setting_heartrate, settingSportBeanHeartRateAlarmValue);
            }
            if ((dirtyFlags & 0x102000002L) != 0) {
                java.lang.String settingSportBeanHeightReminderValue = settingSportBean != null ? settingSportBean.getHeightReminderValue() : null;
                heightReminderText = this.mboundView20.getResources().getString(R.string.hy_sport_setting_height, settingSportBeanHeightReminderValue);
            }
            if ((dirtyFlags & 0x101000002L) != 0) {
                java.lang.String settingSportBeanCalorisReminderValue = settingSportBean != null ? settingSportBean.getCalorisReminderValue() : null;
                calorieReminderText = this.mboundView16.getResources().getString(R.string.hy_sport_setting_cal, settingSportBeanCalorisReminderValue);
            }
            // setType is read when the model, the bean, distanceByGroup, setType or
            // paceReminderValue is flagged, since each of these feeds one of the type-4 or type-2
            // results below.
            if ((dirtyFlags & 0x100940003L) != 0) {
                int settingSportBeanSetType = 0;
                if (settingSportBean != null) {
                    settingSportBeanSetType = settingSportBean.getSetType();
                }
                if ((dirtyFlags & 0x100140003L) != 0) {
                    // In dirtyFlags_1, bit 0x4 means type 4 and bit 0x2 means any other type; this
                    // later decides whether distanceByGroup must be read at all. mboundView1 keeps
                    // the default 0, VISIBLE, for type 4 and becomes GONE for every other type.
                    settingSportBeanSetType4 = settingSportBeanSetType == 4;
                    if ((dirtyFlags & 0x100100002L) != 0) {
                        dirtyFlags |= settingSportBeanSetType4 ? 0x400000000000L : 0x200000000000L;
                    }
                    if ((dirtyFlags & 0x100140003L) != 0) {
                        dirtyFlags_1 |= settingSportBeanSetType4 ? 0x4L : 0x2L;
                    }
                    if ((dirtyFlags & 0x100100002L) != 0 && !settingSportBeanSetType4) {
                        settingSportBeanSetType4Visibility = android.view.View.GONE;
                    }
                }
                if ((dirtyFlags & 0x100900002L) != 0) {
                    // Also reached when only paceReminderValue changes. In dirtyFlags_1, bit 0x400
                    // asks for the speed-value format and bit 0x200 asks for the pace-value
                    // format, so only one of the two strings is built in a pass.
                    settingSportBeanSetType2 = settingSportBeanSetType == 2;
                    if ((dirtyFlags & 0x100100002L) != 0) {
                        if (settingSportBeanSetType2) {
                            dirtyFlags = dirtyFlags | 0x100000000000L | 0x4000000000000000L;
                            dirtyFlags_1 |= 0x1L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x80000000000L | 0x2000000000000000L | 0x8000000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x100900002L) != 0) {
                        dirtyFlags_1 |= settingSportBeanSetType2 ? 0x400L : 0x200L;
                    }
                    // The titles and mboundView37's visibility depend only on setType, so a change
                    // to paceReminderValue alone (0x800000) skips this block. Example: setType 2
                    // shows mboundView37 and uses the speed goal and speed reminder titles; any
                    // other type hides it and uses the pace titles.
                    if ((dirtyFlags & 0x100100002L) != 0) {
                        settingSportBeanSetType2Visibility = ((settingSportBeanSetType2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        goalTitleText = this.mboundView11.getResources().getString(settingSportBeanSetType2 ? R.string.hy_sport_setting_speed_goal : R.string.hy_sport_setting_pace_goal);
                        if (settingSportBeanSetType2) {
                            reminderTitleText = this.mboundView8.getResources().getString(R.string.hy_sport_setting_speed_reminder);
                        } else {
                            reminderTitleText = this.mboundView8.getResources().getString(R.string.hy_sport_setting_pace_reminder);
                        }
                    }
                }
            }
        }
        // Deferred reads chosen by the branch bits: heartRateValueShow is read only when heartWarn
        // is true (0x10), and distanceByGroup only when setType is not 4 (0x2). Example: with
        // setType 4, distanceByGroup is not read here and the row is hidden further down anyway.
        if ((dirtyFlags_1 & 0x12L) != 0) {
            if ((dirtyFlags_1 & 0x10L) != 0 && model != null) {
                modelHeartRateValueShow = model.isHeartRateValueShow();
            }
            if ((dirtyFlags_1 & 0x2L) != 0) {
                if (model != null) {
                    modelDistanceByGroup = model.isDistanceByGroup();
                }
                groupDistanceHidden = !modelDistanceByGroup;
            }
        }
        // Both formats take the same paceReminderValue. A change to that value alone (bit 23)
        // reaches this block through the 0x100900002 test above, which has already set 0x400 or
        // 0x200 from the current setType.
        if ((dirtyFlags_1 & 0x600L) != 0) {
            java.lang.String settingSportBeanPaceReminderValue = null;
            if (settingSportBean != null) {
                settingSportBeanPaceReminderValue = settingSportBean.getPaceReminderValue();
            }
            if ((dirtyFlags_1 & 0x400L) != 0) {
                speedValueText = this.mboundView12.getResources().getString(R.string.hy_sport_setting_speedvalue, settingSportBeanPaceReminderValue);
            }
            if ((dirtyFlags_1 & 0x200L) != 0) {
                paceValueText = this.mboundView12.getResources().getString(R.string.hy_sport_setting_pacevalue, settingSportBeanPaceReminderValue);
            }
        }
        // The group-distance row is hidden when setType is 4, whatever the model says; otherwise
        // it is hidden exactly when distanceByGroup is false, which includes a null model.
        // Example: setType 1 with distanceByGroup true leaves groupDistanceHidden false, so
        // mboundView35 is VISIBLE, while setType 4 forces it to GONE.
        if ((dirtyFlags & 0x100140003L) != 0) {
            if (settingSportBeanSetType4) {
                groupDistanceHidden = true;
            }
            dirtyFlags |= groupDistanceHidden ? 0x1000000000000L : 0x800000000000L;
            groupDistanceVisibility = ((groupDistanceHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The heart-rate value row is shown only when both heartWarn and heartRateValueShow are
        // true; a false heartWarn overrides whatever modelHeartRateValueShow holds. Example:
        // heartWarn true with heartRateValueShow false gives GONE, and both true gives VISIBLE.
        if ((dirtyFlags & 0x100000019L) != 0) {
            if (!modelHeartWarn) {
                modelHeartRateValueShow = false;
            }
            dirtyFlags |= modelHeartRateValueShow ? 0x400000000L : 0x200000000L;
            modelHeartRateValueShowVisibility = ((modelHeartRateValueShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // mboundView12 shows the speed-formatted value for setType 2 and the pace-formatted value
        // otherwise. The string not chosen was never built in this pass and is still null.
        if ((dirtyFlags & 0x100900002L) != 0) {
            paceReminderText = settingSportBeanSetType2 ? speedValueText : paceValueText;
        }

        // The apply phase starts here. cbCall's checked state follows heartWarn only;
        // heartRateValueShow does not affect it.
        if ((dirtyFlags & 0x100000009L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbCall, modelHeartWarn);
        }
        // Listeners are paired with checkboxes as follows: cbCall gets the heart warning listener,
        // cbMsg speed, cbQq distanceByGroup and cbWechat distance, while mboundView14, 18, 22 and
        // 30 get calorie, height, laps and time. On a pass where both run, cbCall's checked state
        // is written before its listener is replaced, while the other seven checkboxes are checked
        // after their listener is attached.
        if ((dirtyFlags & 0x100000001L) != 0) {
            this.cbCall.setOnCheckedChangeListener(modelListenerHeartWarn);
            this.cbMsg.setOnCheckedChangeListener(modelListenerSpeedWarn);
            this.cbQq.setOnCheckedChangeListener(modelListenerDistanceByGroup);
            this.cbWechat.setOnCheckedChangeListener(modelListenerDistanceWarn);
            this.mboundView14.setOnCheckedChangeListener(modelListenerCalorieWarn);
            this.mboundView18.setOnCheckedChangeListener(modelListenerHeightWarn);
            this.mboundView22.setOnCheckedChangeListener(modelListenerLapsWarn);
            this.mboundView30.setOnCheckedChangeListener(modelListenerTimeWarn);
        }
        if ((dirtyFlags & 0x100000041L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMsg, modelSpeedWarn);
            this.mboundView10.setVisibility(modelSpeedWarnVisibility);
        }
        if ((dirtyFlags & 0x100040001L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbQq, modelDistanceByGroup);
        }
        if ((dirtyFlags & 0x100004001L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbWechat, modelDistanceWarn);
            this.mboundView27.setVisibility(modelDistanceWarnVisibility);
        }
        // These are the type-dependent views: mboundView1 for type 4, mboundView37 for type 2, and
        // the goal and reminder titles. They change only with setType, a new bean or invalidation.
        if ((dirtyFlags & 0x100100002L) != 0) {
            this.mboundView1.setVisibility(settingSportBeanSetType4Visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, goalTitleText);
            this.mboundView37.setVisibility(settingSportBeanSetType2Visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, reminderTitleText);
        }
        // Click callbacks are attached on bit 32 alone, so they are set after invalidateAll and
        // stay in place across model swaps. mboundView12 through mboundView38 receive source ids 1
        // to 8 in the order written.
        if ((dirtyFlags & 0x100000000L) != 0) {
            this.mboundView12.setOnClickListener(mCallback26);
            this.mboundView16.setOnClickListener(mCallback27);
            this.mboundView20.setOnClickListener(mCallback28);
            this.mboundView24.setOnClickListener(mCallback29);
            this.mboundView28.setOnClickListener(mCallback30);
            this.mboundView32.setOnClickListener(mCallback31);
            this.mboundView36.setOnClickListener(mCallback32);
            this.mboundView38.setOnClickListener(mCallback33);
        }
        // Uses the same mask that built paceReminderText, which covers setType and
        // paceReminderValue changes.
        if ((dirtyFlags & 0x100900002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, paceReminderText);
        }
        if ((dirtyFlags & 0x100000081L) != 0) {
            this.mboundView13.setVisibility(modelCalorieShowVisibility);
        }
        if ((dirtyFlags & 0x100000101L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView14, modelCalorie);
            this.mboundView15.setVisibility(modelCalorieVisibility);
        }
        if ((dirtyFlags & 0x101000002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, calorieReminderText);
        }
        if ((dirtyFlags & 0x100000201L) != 0) {
            this.mboundView17.setVisibility(modelHeightShowVisibility);
        }
        if ((dirtyFlags & 0x100000401L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView18, modelHeight);
            this.mboundView19.setVisibility(modelHeightVisibility);
        }
        if ((dirtyFlags & 0x100200002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, poolDistanceText);
        }
        if ((dirtyFlags & 0x102000002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, heightReminderText);
        }
        if ((dirtyFlags & 0x100000801L) != 0) {
            this.mboundView21.setVisibility(modelLapsShowVisibility);
        }
        if ((dirtyFlags & 0x100001001L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView22, modelLapsWarn);
            this.mboundView23.setVisibility(modelLapsWarnVisibility);
        }
        if ((dirtyFlags & 0x104000002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, lapsReminderText);
        }
        if ((dirtyFlags & 0x100002001L) != 0) {
            this.mboundView25.setVisibility(modelDistantShowVisibility);
        }
        if ((dirtyFlags & 0x108000002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, distanceReminderText);
        }
        if ((dirtyFlags & 0x100008001L) != 0) {
            this.mboundView29.setVisibility(modelTimeShowVisibility);
        }
        if ((dirtyFlags & 0x100000005L) != 0) {
            this.mboundView3.setVisibility(modelHeartShowVisibility);
        }
        if ((dirtyFlags & 0x100010001L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView30, modelTime);
            this.mboundView31.setVisibility(modelTimeVisibility);
        }
        if ((dirtyFlags & 0x110000002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, timeReminderText);
        }
        if ((dirtyFlags & 0x100020001L) != 0) {
            this.mboundView33.setVisibility(modelAutoLapShowVisibility);
        }
        // mboundView35 is the group-distance row computed above from setType and distanceByGroup.
        if ((dirtyFlags & 0x100140003L) != 0) {
            this.mboundView35.setVisibility(groupDistanceVisibility);
        }
        if ((dirtyFlags & 0x120000002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, autoLapsText);
        }
        if ((dirtyFlags & 0x140000002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, wheelDiameterText);
        }
        if ((dirtyFlags & 0x100080001L) != 0) {
            this.mboundView39.setVisibility(modelStrideShowVisibility);
        }
        if ((dirtyFlags & 0x180000002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, strideText);
        }
        // The mask holds both the heartWarn and heartRateValueShow bits, so a change to either one
        // re-evaluates this row.
        if ((dirtyFlags & 0x100000019L) != 0) {
            this.mboundView5.setVisibility(modelHeartRateValueShowVisibility);
        }
        if ((dirtyFlags & 0x100400002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, heartRateAlarmText);
        }
        if ((dirtyFlags & 0x100000021L) != 0) {
            this.mboundView7.setVisibility(modelPaceShowVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from mboundView12, the pace or speed value text, and passes ":" with
            // "min/km".
            case 1: {
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;
                boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.showWheelDialog(":", "min/km", 0);
                }
                break;
            }
            // Id 2 comes from mboundView16, the calorie reminder text, with unit "Kcal".
            case 2: {
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;
                boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.showWheelDialog("", "Kcal", 6, true);
                }
                break;
            }
            // Id 3 comes from mboundView20, the height reminder text, with unit "m".
            case 3: {
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;
                boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.showWheelDialog("", "m", 7, true);
                }
                break;
            }
            // Id 4 comes from mboundView24, the laps reminder text. Its unit string is looked up
            // when the click happens, so it follows the current resource configuration.
            case 4: {
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;
                boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.showWheelDialog("", mboundView24.getResources().getString(R.string.hy_sport_setting_unit_laps), 3);
                }
                break;
            }
            // Id 5 comes from mboundView28, the distance reminder text, with "." and "km".
            case 5: {
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;
                boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.showWheelDialog(".", "km", 1);
                }
                break;
            }
            // Id 6 comes from mboundView32, the time reminder text, with unit "min".
            case 6: {
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;
                boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.showWheelDialog("", "min", 4);
                }
                break;
            }
            // Id 7 comes from mboundView36, the auto-laps text. It uses the same "." and "km" as
            // id 5 but passes the integer 2.
            case 7: {
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;
                boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.showWheelDialog(".", "km", 2);
                }
                break;
            }
            // Id 8 comes from mboundView38, the wheel diameter text. Its unit is taken from the
            // inch resource when the click happens.
            case 8: {
                com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel model = mModel;
                boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.showWheelDialog(".", mboundView38.getResources().getString(R.string.hy_sport_setting_unit_inch), 8);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with bit 32
     * alone. Bits 0 and 1 mark replaced objects, bits 2 to 19 mark model properties, bits 20 to 31
     * mark bean properties and bit 32 marks invalidation. Bits above 32 appear only on the local
     * copy in executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * invalidateAll clears this field. The branch bits it is meant to hold are computed in
     * executeBindings' local copy, where they decide which deferred reads and formats run.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
