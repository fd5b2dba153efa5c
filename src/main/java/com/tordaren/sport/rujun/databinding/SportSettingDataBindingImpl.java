/*
 * Binds a settings layout to a SportSettingModelView: a ScrollView holding seventeen CommonItem
 * rows. Sixteen rows take their visibility from an ObservableInt on the model and report taps back
 * as onSettingClick with a fixed integer code, while settingTriathlon is only looked up by id. All
 * state meets in mDirtyFlags: bit 0 marks a new model, bits 1 to 16 mark each observed
 * ObservableInt, and bit 17 marks a full refresh. setModel, invalidateAll and the onChange
 * handlers set bits, and executeBindings later takes and clears them, updating only the rows whose
 * bits were set.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

/**
 * Implements the generated click listener interface, so every row listener built in the
 * constructor calls back into _internalCallbackOnClick with its own source id. The model is read
 * when a tap happens rather than captured when the listener is made, so replacing the model never
 * requires new listener objects.
 */
public class SportSettingDataBindingImpl extends SportSettingDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout pulls in no other binding layouts through include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps settingTriathlon's view id to slot 17 of the bindings array, so mapBindings finds
        // that row by id; it has no binding expressions, so no dirty bit, listener or visibility
        // update in this class ever touches it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_triathlon, 17);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback87;
    /**
     * One listener per bound row. The numeric suffix does not follow the source id (mCallback100
     * carries id 14, mCallback87 carries id 1), so trace a row by the constructor and
     * _internalCallbackOnClick, never by field name.
     */
    private final android.view.View.OnClickListener mCallback100;
    private final android.view.View.OnClickListener mCallback99;
    private final android.view.View.OnClickListener mCallback94;
    private final android.view.View.OnClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback88;
    private final android.view.View.OnClickListener mCallback101;
    private final android.view.View.OnClickListener mCallback95;
    private final android.view.View.OnClickListener mCallback91;
    private final android.view.View.OnClickListener mCallback89;
    private final android.view.View.OnClickListener mCallback102;
    private final android.view.View.OnClickListener mCallback96;
    private final android.view.View.OnClickListener mCallback92;
    private final android.view.View.OnClickListener mCallback98;
    private final android.view.View.OnClickListener mCallback97;
    private final android.view.View.OnClickListener mCallback93;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root and fills an array of 18 slots, with
     * slot 0 the ScrollView and slots 1 to 17 the rows, which the private constructor unpacks.
     */
    public SportSettingDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SportSettingDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 passed to the base class is the count of local observable ids, matching the ids 0
        // to 16 used by updateRegistration and onFieldChange. The array indices below are listed
        // in the base constructor's parameter order, not in ascending order.
        super(bindingComponent, root, 17
            , (com.tordaren.library.common.widget.CommonItem) bindings[11]
            , (com.tordaren.library.common.widget.CommonItem) bindings[8]
            , (com.tordaren.library.common.widget.CommonItem) bindings[3]
            , (com.tordaren.library.common.widget.CommonItem) bindings[10]
            , (com.tordaren.library.common.widget.CommonItem) bindings[7]
            , (com.tordaren.library.common.widget.CommonItem) bindings[2]
            , (com.tordaren.library.common.widget.CommonItem) bindings[4]
            , (com.tordaren.library.common.widget.CommonItem) bindings[6]
            , (com.tordaren.library.common.widget.CommonItem) bindings[13]
            , (com.tordaren.library.common.widget.CommonItem) bindings[1]
            , (com.tordaren.library.common.widget.CommonItem) bindings[15]
            , (com.tordaren.library.common.widget.CommonItem) bindings[16]
            , (com.tordaren.library.common.widget.CommonItem) bindings[14]
            , (com.tordaren.library.common.widget.CommonItem) bindings[9]
            , (com.tordaren.library.common.widget.CommonItem) bindings[17]
            , (com.tordaren.library.common.widget.CommonItem) bindings[12]
            , (com.tordaren.library.common.widget.CommonItem) bindings[5]
            );
        // Only the root and the sixteen rows that carry expressions have their tags cleared;
        // settingTriathlon, found through sViewsWithIds, is left as it is.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.settingAerobicexercise.setTag(null);
        this.settingBike.setTag(null);
        this.settingCross.setTag(null);
        this.settingFitness.setTag(null);
        this.settingHiking.setTag(null);
        this.settingIndoor.setTag(null);
        this.settingMarathon.setTag(null);
        this.settingMountain.setTag(null);
        this.settingRockclimbing.setTag(null);
        this.settingRun.setTag(null);
        this.settingSkiing.setTag(null);
        this.settingSnowboarding.setTag(null);
        this.settingSurfing.setTag(null);
        this.settingSwim.setTag(null);
        this.settingUltimate.setTag(null);
        this.settingWalk.setTag(null);
        // Stores this binding on the root view so the framework can later find the binding from
        // that view.
        setRootTag(root);
        // listeners
        mCallback87 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        // Each listener gets a source id from 1 to 16, and only that id, not the field it sits in,
        // decides which code reaches the model.
        mCallback100 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 14);
        mCallback99 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 13);
        mCallback94 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 8);
        mCallback90 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
        mCallback88 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        mCallback101 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 15);
        mCallback95 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 9);
        mCallback91 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 5);
        mCallback89 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback102 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 16);
        mCallback96 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 10);
        mCallback92 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 6);
        mCallback98 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 12);
        mCallback97 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 11);
        mCallback93 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 7);
        // Runs after every view field and listener is assigned, so the first pass of
        // executeBindings finds them all in place; it replaces the all-ones -1L start value with
        // bit 17 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags. Every mask tested in executeBindings
                // contains 0x20000, so this single bit is enough to attach all listeners, re-read
                // every observable and apply every visibility on the next pass.
                mDirtyFlags = 0x20000L;
        }
        // Asks the framework to schedule executeBindings; the flag must already be set when that
        // pass reads it, which is why it is written first.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, whether it came from a new model, a changed
            // ObservableInt or a full refresh.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.model belongs to this layout; any other id leaves the binding untouched and returns
     * false so the caller can tell the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.tordaren.sport.rujun.app.viewmodel.SportSettingModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.tordaren.sport.rujun.app.viewmodel.SportSettingModelView Model) {
        // Registers the new model under local id 0 before storing it, so whole-object
        // notifications from it reach onChangeModel through onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is in every row mask of executeBindings, so a new model makes the next pass
            // re-read all sixteen ObservableInt fields and register each under its own id. Bit 17
            // is not set here, so the click listeners are not reassigned; they do not need to be,
            // since each reads mModel when tapped.
            mDirtyFlags |= 0x1L;
        }
        // Reports the variable change to observers of this binding, then asks for a rebind so the
        // bit set above is acted on.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id the observable was registered under: 0 is the model and 1 to
        // 16 are the ObservableInt fields registered in executeBindings with the same numbers. An
        // id outside 0 to 16 returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tordaren.sport.rujun.app.viewmodel.SportSettingModelView) object, fieldId);
            case 1 :
                return onChangeModelSkiingVisible((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelSwimVisible((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelStepVisible((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelWalkingVisible((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelUltimateVisible((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeModelMarathonVisible((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeModelRockclimbingVisible((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeModelRunVisible((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeModelRideVisible((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeModelClimbVisible((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeModelSurfingVisible((android.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeModelFitnessVisible((android.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeModelAerobicexerciseVisible((android.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeModelSnowboardingVisible((android.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeModelCrossRunVisible((android.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeModelInDoorRunVisible((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, marks its bit only when fieldId is BR._all, the id sent when the
     * whole observable changes; any other field id returns false and leaves the flags as they
     * were.
     */
    private boolean onChangeModel(com.tordaren.sport.rujun.app.viewmodel.SportSettingModelView Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 sets 0x2. The pattern holds for every handler: local id n sets bit 1 << n, for
     * example id 12 gives 0x1000 and id 16 gives 0x10000.
     */
    private boolean onChangeModelSkiingVisible(android.databinding.ObservableInt ModelSkiingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSwimVisible(android.databinding.ObservableInt ModelSwimVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * stepVisible is the value that later drives settingHiking, not a row of its own.
     */
    private boolean onChangeModelStepVisible(android.databinding.ObservableInt ModelStepVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWalkingVisible(android.databinding.ObservableInt ModelWalkingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUltimateVisible(android.databinding.ObservableInt ModelUltimateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMarathonVisible(android.databinding.ObservableInt ModelMarathonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRockclimbingVisible(android.databinding.ObservableInt ModelRockclimbingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRunVisible(android.databinding.ObservableInt ModelRunVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * rideVisible is the value that later drives settingBike.
     */
    private boolean onChangeModelRideVisible(android.databinding.ObservableInt ModelRideVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * climbVisible is the value that later drives settingMountain.
     */
    private boolean onChangeModelClimbVisible(android.databinding.ObservableInt ModelClimbVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSurfingVisible(android.databinding.ObservableInt ModelSurfingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFitnessVisible(android.databinding.ObservableInt ModelFitnessVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAerobicexerciseVisible(android.databinding.ObservableInt ModelAerobicexerciseVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSnowboardingVisible(android.databinding.ObservableInt ModelSnowboardingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCrossRunVisible(android.databinding.ObservableInt ModelCrossRunVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Highest observable bit, 0x10000; the next bit, 0x20000, belongs to invalidateAll and is
     * never set by a change notification.
     */
    private boolean onChangeModelInDoorRunVisible(android.databinding.ObservableInt ModelInDoorRunVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the same lock the handlers use. A change that
            // arrives while views are being updated sets fresh bits and causes another pass,
            // instead of being wiped out by a clear at the end.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every visibility defaults to 0, which is View.VISIBLE, so a null model or a null
        // ObservableInt leaves its row shown.
        int modelSkiingVisibleGet = 0;
        int modelSwimVisibleGet = 0;
        int modelStepVisibleGet = 0;
        int modelWalkingVisibleGet = 0;
        int modelUltimateVisibleGet = 0;
        int modelMarathonVisibleGet = 0;
        int modelRockclimbingVisibleGet = 0;
        int modelRunVisibleGet = 0;
        int modelRideVisibleGet = 0;
        int modelClimbVisibleGet = 0;
        int modelSurfingVisibleGet = 0;
        int modelFitnessVisibleGet = 0;
        int modelAerobicexerciseVisibleGet = 0;
        int modelSnowboardingVisibleGet = 0;
        int modelCrossRunVisibleGet = 0;
        int modelInDoorRunVisibleGet = 0;
        // mModel is read once so the whole pass works on one model, even if setModel runs while
        // the views are being updated.
        com.tordaren.sport.rujun.app.viewmodel.SportSettingModelView model = mModel;
        android.databinding.ObservableInt modelSkiingVisible = null;
        android.databinding.ObservableInt modelSwimVisible = null;
        android.databinding.ObservableInt modelStepVisible = null;
        android.databinding.ObservableInt modelWalkingVisible = null;
        android.databinding.ObservableInt modelUltimateVisible = null;
        android.databinding.ObservableInt modelMarathonVisible = null;
        android.databinding.ObservableInt modelRockclimbingVisible = null;
        android.databinding.ObservableInt modelRunVisible = null;
        android.databinding.ObservableInt modelRideVisible = null;
        android.databinding.ObservableInt modelClimbVisible = null;
        android.databinding.ObservableInt modelSurfingVisible = null;
        android.databinding.ObservableInt modelFitnessVisible = null;
        android.databinding.ObservableInt modelAerobicexerciseVisible = null;
        android.databinding.ObservableInt modelSnowboardingVisible = null;
        android.databinding.ObservableInt modelCrossRunVisible = null;
        android.databinding.ObservableInt modelInDoorRunVisible = null;

        // 0x3ffff covers bits 0 to 17, so when no bit is set, every model read below is skipped at
        // once.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Each block tests bit 17, bit 0 and its own bit. For example, flags of 0x2 from a
            // skiing change give 0x2 & 0x20003 = 0x2, so this block runs, while 0x2 & 0x20005 = 0,
            // so the swim block is skipped and its value stays at the default.
            if ((dirtyFlags & 0x20003L) != 0) {

                    if (model != null) {
                        // read model.skiingVisible
                        modelSkiingVisible = model.skiingVisible;
                    }
                    // Moves local id 1 onto whichever ObservableInt the current model holds, or
                    // onto null when there is none, so onChangeModelSkiingVisible hears only from
                    // the field the view is showing.
                    updateRegistration(1, modelSkiingVisible);


                    // A null field leaves the value at its default of 0, so the row stays visible.
                    if (modelSkiingVisible != null) {
                        // read model.skiingVisible.get()
                        modelSkiingVisibleGet = modelSkiingVisible.get();
                    }
            }
            if ((dirtyFlags & 0x20005L) != 0) {

                    if (model != null) {
                        // read model.swimVisible
                        modelSwimVisible = model.swimVisible;
                    }
                    updateRegistration(2, modelSwimVisible);


                    if (modelSwimVisible != null) {
                        // read model.swimVisible.get()
                        modelSwimVisibleGet = modelSwimVisible.get();
                    }
            }
            // Mask 0x20009 is bit 17, bit 3 and bit 0; the value read here ends up on
            // settingHiking.
            if ((dirtyFlags & 0x20009L) != 0) {

                    if (model != null) {
                        // read model.stepVisible
                        modelStepVisible = model.stepVisible;
                    }
                    updateRegistration(3, modelStepVisible);


                    if (modelStepVisible != null) {
                        // read model.stepVisible.get()
                        modelStepVisibleGet = modelStepVisible.get();
                    }
            }
            if ((dirtyFlags & 0x20011L) != 0) {

                    if (model != null) {
                        // read model.walkingVisible
                        modelWalkingVisible = model.walkingVisible;
                    }
                    updateRegistration(4, modelWalkingVisible);


                    if (modelWalkingVisible != null) {
                        // read model.walkingVisible.get()
                        modelWalkingVisibleGet = modelWalkingVisible.get();
                    }
            }
            if ((dirtyFlags & 0x20021L) != 0) {

                    if (model != null) {
                        // read model.ultimateVisible
                        modelUltimateVisible = model.ultimateVisible;
                    }
                    updateRegistration(5, modelUltimateVisible);


                    if (modelUltimateVisible != null) {
                        // read model.ultimateVisible.get()
                        modelUltimateVisibleGet = modelUltimateVisible.get();
                    }
            }
            if ((dirtyFlags & 0x20041L) != 0) {

                    if (model != null) {
                        // read model.marathonVisible
                        modelMarathonVisible = model.marathonVisible;
                    }
                    updateRegistration(6, modelMarathonVisible);


                    if (modelMarathonVisible != null) {
                        // read model.marathonVisible.get()
                        modelMarathonVisibleGet = modelMarathonVisible.get();
                    }
            }
            if ((dirtyFlags & 0x20081L) != 0) {

                    if (model != null) {
                        // read model.rockclimbingVisible
                        modelRockclimbingVisible = model.rockclimbingVisible;
                    }
                    updateRegistration(7, modelRockclimbingVisible);


                    if (modelRockclimbingVisible != null) {
                        // read model.rockclimbingVisible.get()
                        modelRockclimbingVisibleGet = modelRockclimbingVisible.get();
                    }
            }
            if ((dirtyFlags & 0x20101L) != 0) {

                    if (model != null) {
                        // read model.runVisible
                        modelRunVisible = model.runVisible;
                    }
                    updateRegistration(8, modelRunVisible);


                    if (modelRunVisible != null) {
                        // read model.runVisible.get()
                        modelRunVisibleGet = modelRunVisible.get();
                    }
            }
            // Mask 0x20201 is bit 17, bit 9 and bit 0; the value read here ends up on settingBike.
            if ((dirtyFlags & 0x20201L) != 0) {

                    if (model != null) {
                        // read model.rideVisible
                        modelRideVisible = model.rideVisible;
                    }
                    updateRegistration(9, modelRideVisible);


                    if (modelRideVisible != null) {
                        // read model.rideVisible.get()
                        modelRideVisibleGet = modelRideVisible.get();
                    }
            }
            // Mask 0x20401 is bit 17, bit 10 and bit 0; the value read here ends up on
            // settingMountain.
            if ((dirtyFlags & 0x20401L) != 0) {

                    if (model != null) {
                        // read model.climbVisible
                        modelClimbVisible = model.climbVisible;
                    }
                    updateRegistration(10, modelClimbVisible);


                    if (modelClimbVisible != null) {
                        // read model.climbVisible.get()
                        modelClimbVisibleGet = modelClimbVisible.get();
                    }
            }
            if ((dirtyFlags & 0x20801L) != 0) {

                    if (model != null) {
                        // read model.surfingVisible
                        modelSurfingVisible = model.surfingVisible;
                    }
                    updateRegistration(11, modelSurfingVisible);


                    if (modelSurfingVisible != null) {
                        // read model.surfingVisible.get()
                        modelSurfingVisibleGet = modelSurfingVisible.get();
                    }
            }
            if ((dirtyFlags & 0x21001L) != 0) {

                    if (model != null) {
                        // read model.fitnessVisible
                        modelFitnessVisible = model.fitnessVisible;
                    }
                    updateRegistration(12, modelFitnessVisible);


                    if (modelFitnessVisible != null) {
                        // read model.fitnessVisible.get()
                        modelFitnessVisibleGet = modelFitnessVisible.get();
                    }
            }
            if ((dirtyFlags & 0x22001L) != 0) {

                    if (model != null) {
                        // read model.aerobicexerciseVisible
                        modelAerobicexerciseVisible = model.aerobicexerciseVisible;
                    }
                    updateRegistration(13, modelAerobicexerciseVisible);


                    if (modelAerobicexerciseVisible != null) {
                        // read model.aerobicexerciseVisible.get()
                        modelAerobicexerciseVisibleGet = modelAerobicexerciseVisible.get();
                    }
            }
            if ((dirtyFlags & 0x24001L) != 0) {

                    if (model != null) {
                        // read model.snowboardingVisible
                        modelSnowboardingVisible = model.snowboardingVisible;
                    }
                    updateRegistration(14, modelSnowboardingVisible);


                    if (modelSnowboardingVisible != null) {
                        // read model.snowboardingVisible.get()
                        modelSnowboardingVisibleGet = modelSnowboardingVisible.get();
                    }
            }
            // Mask 0x28001 is bit 17, bit 15 and bit 0; the value read here ends up on
            // settingCross.
            if ((dirtyFlags & 0x28001L) != 0) {

                    if (model != null) {
                        // read model.crossRunVisible
                        modelCrossRunVisible = model.crossRunVisible;
                    }
                    updateRegistration(15, modelCrossRunVisible);


                    if (modelCrossRunVisible != null) {
                        // read model.crossRunVisible.get()
                        modelCrossRunVisibleGet = modelCrossRunVisible.get();
                    }
            }
            // Mask 0x30001 is bit 17, bit 16 and bit 0; the value read here ends up on
            // settingIndoor.
            if ((dirtyFlags & 0x30001L) != 0) {

                    if (model != null) {
                        // read model.inDoorRunVisible
                        modelInDoorRunVisible = model.inDoorRunVisible;
                    }
                    updateRegistration(16, modelInDoorRunVisible);


                    if (modelInDoorRunVisible != null) {
                        // read model.inDoorRunVisible.get()
                        modelInDoorRunVisibleGet = modelInDoorRunVisible.get();
                    }
            }
        }
        // Listeners are attached only on a full refresh. After setModel, only bit 0 is set, so
        // this block is skipped and the existing listeners simply see the new model on the next
        // tap.
        if ((dirtyFlags & 0x20000L) != 0) {

            // Source ids by row: settingRun 1, settingIndoor 2, settingCross 3, settingMarathon 4,
            // settingWalk 5, settingMountain 6, settingHiking 7, settingBike 8, settingSwim 9,
            // settingFitness 10, settingAerobicexercise 11, settingUltimate 12,
            // settingRockclimbing 13, settingSurfing 14, settingSkiing 15, settingSnowboarding 16.
            this.settingAerobicexercise.setOnClickListener(mCallback97);
            this.settingBike.setOnClickListener(mCallback94);
            this.settingCross.setOnClickListener(mCallback89);
            this.settingFitness.setOnClickListener(mCallback96);
            this.settingHiking.setOnClickListener(mCallback93);
            this.settingIndoor.setOnClickListener(mCallback88);
            this.settingMarathon.setOnClickListener(mCallback90);
            this.settingMountain.setOnClickListener(mCallback92);
            this.settingRockclimbing.setOnClickListener(mCallback99);
            this.settingRun.setOnClickListener(mCallback87);
            this.settingSkiing.setOnClickListener(mCallback101);
            this.settingSnowboarding.setOnClickListener(mCallback102);
            this.settingSurfing.setOnClickListener(mCallback100);
            this.settingSwim.setOnClickListener(mCallback95);
            this.settingUltimate.setOnClickListener(mCallback98);
            this.settingWalk.setOnClickListener(mCallback91);
        }
        // Each setVisibility call uses the same mask as the block that read its value, so a row is
        // touched only when its value was recomputed in this pass. The int goes straight to
        // View.setVisibility.
        if ((dirtyFlags & 0x22001L) != 0) {

            this.settingAerobicexercise.setVisibility(modelAerobicexerciseVisibleGet);
        }
        // settingBike follows rideVisible.
        if ((dirtyFlags & 0x20201L) != 0) {

            this.settingBike.setVisibility(modelRideVisibleGet);
        }
        if ((dirtyFlags & 0x28001L) != 0) {

            this.settingCross.setVisibility(modelCrossRunVisibleGet);
        }
        if ((dirtyFlags & 0x21001L) != 0) {

            this.settingFitness.setVisibility(modelFitnessVisibleGet);
        }
        // settingHiking follows stepVisible.
        if ((dirtyFlags & 0x20009L) != 0) {

            this.settingHiking.setVisibility(modelStepVisibleGet);
        }
        // settingIndoor follows inDoorRunVisible.
        if ((dirtyFlags & 0x30001L) != 0) {

            this.settingIndoor.setVisibility(modelInDoorRunVisibleGet);
        }
        if ((dirtyFlags & 0x20041L) != 0) {

            this.settingMarathon.setVisibility(modelMarathonVisibleGet);
        }
        // settingMountain follows climbVisible.
        if ((dirtyFlags & 0x20401L) != 0) {

            this.settingMountain.setVisibility(modelClimbVisibleGet);
        }
        if ((dirtyFlags & 0x20081L) != 0) {

            this.settingRockclimbing.setVisibility(modelRockclimbingVisibleGet);
        }
        if ((dirtyFlags & 0x20101L) != 0) {

            this.settingRun.setVisibility(modelRunVisibleGet);
        }
        if ((dirtyFlags & 0x20003L) != 0) {

            this.settingSkiing.setVisibility(modelSkiingVisibleGet);
        }
        if ((dirtyFlags & 0x24001L) != 0) {

            this.settingSnowboarding.setVisibility(modelSnowboardingVisibleGet);
        }
        if ((dirtyFlags & 0x20801L) != 0) {

            this.settingSurfing.setVisibility(modelSurfingVisibleGet);
        }
        if ((dirtyFlags & 0x20005L) != 0) {

            this.settingSwim.setVisibility(modelSwimVisibleGet);
        }
        if ((dirtyFlags & 0x20021L) != 0) {

            this.settingUltimate.setVisibility(modelUltimateVisibleGet);
        }
        if ((dirtyFlags & 0x20011L) != 0) {

            this.settingWalk.setVisibility(modelWalkingVisibleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.tordaren.sport.rujun.app.viewmodel.SportSettingModelView model = mModel;



        // Turns a source id into the code given to the model: 1 gives 1, 2 gives 10, 3 gives 11, 4
        // gives 12, 5 gives 8, 6 gives 3, 7 gives 0, 8 gives 2, 9 gives 4, and 10 to 16 give 16 to
        // 22 in steps of one. For example, tapping settingHiking sends source 7, so the model
        // receives onSettingClick(0). Ids outside 1 to 16 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // Tests the copy of mModel taken on entry, not the field, so a model swapped in
                // mid-call is not seen halfway; when no model is set, the tap is ignored.
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(1);
                }
                break;
            }
            // Source 10 comes from settingFitness.
            case 10: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(16);
                }
                break;
            }
            case 11: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(17);
                }
                break;
            }
            case 12: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(18);
                }
                break;
            }
            case 13: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(19);
                }
                break;
            }
            case 14: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(20);
                }
                break;
            }
            case 15: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(21);
                }
                break;
            }
            case 16: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(22);
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(10);
                }
                break;
            }
            // Source 3 comes from settingCross and sends code 11.
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(11);
                }
                break;
            }
            case 4: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(12);
                }
                break;
            }
            case 5: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(8);
                }
                break;
            }
            case 6: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(3);
                }
                break;
            }
            case 7: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(0);
                }
                break;
            }
            // Source 8 comes from settingBike and sends code 2.
            case 8: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(2);
                }
                break;
            }
            // Source 9 comes from settingSwim and sends code 4, the last case of the switch.
            case 9: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSettingClick(4);
                }
                break;
            }
        }
    }
}
