/*
 * Keeps the views of the track sport detail body layout in step with a TrackSportBodyBean.
 * Eighteen views are mapped once in the constructor, and each later change is recorded as a bit in
 * mDirtyFlags. setBodyBean marks bit 0x20000, invalidateAll marks 0x40000, and a set on any of the
 * bean's seventeen watched observables reaches onFieldChange and marks that observable's own bit.
 * executeBindings takes and clears the flags under the lock. It re-reads only the observables
 * whose own bit or a bean-wide bit is set, re-registers their listeners and writes texts and row
 * visibilities to the matching views.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportBodyBean;

public class TrackDetailBodyDataBindingImpl extends TrackDetailBodyDataBinding {
    /**
     * Both are null: the layout includes no other layouts and keeps no extra views by id, so
     * mapBindings returns just the 18 bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root LinearLayout; it is mapped and untagged, but executeBindings never writes to it.
     */
    private final LinearLayout mboundView0;
    /**
     * mboundView1 shows CloumnName. Views 2–3 show column One, 4–6 Two, 7–9 Three, 10–11 Four,
     * 12–14 Five and 15–17 Six. Views 4, 7, 12 and 15 are LinearLayouts whose visibility follows
     * that column's Display value.
     */
    private final TextView mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final LinearLayout mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView14;
    private final LinearLayout mboundView15;
    private final TextView mboundView16;
    private final TextView mboundView17;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final LinearLayout mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    /**
     * Bit n (1 << n) stands for local observable n, from 0 to 16; 0x20000 means a new bean and
     * 0x40000 a full rebind. The initial -1 sets every bit, and the constructor's invalidateAll
     * narrows it to 0x40000, which still triggers every update.
     */
    private long mDirtyFlags = -1L;

    public TrackDetailBodyDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 18 slots, one per view numbered 0 to
        // 17, which the private constructor below unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private TrackDetailBodyDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observables this binding can listen to, matching local field ids 0
        // to 16 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 17);
        this.mboundView0 = ((LinearLayout) (bindings[0]));
        // Clearing the tag removes the binding marker mapBindings used to find the view; the same
        // is done for each of the 18 views.
        this.mboundView0.setTag(null);
        this.mboundView1 = ((TextView) (bindings[1]));
        this.mboundView1.setTag(null);
        this.mboundView10 = ((TextView) (bindings[10]));
        this.mboundView10.setTag(null);
        this.mboundView11 = ((TextView) (bindings[11]));
        this.mboundView11.setTag(null);
        this.mboundView12 = ((LinearLayout) (bindings[12]));
        this.mboundView12.setTag(null);
        this.mboundView13 = ((TextView) (bindings[13]));
        this.mboundView13.setTag(null);
        this.mboundView14 = ((TextView) (bindings[14]));
        this.mboundView14.setTag(null);
        this.mboundView15 = ((LinearLayout) (bindings[15]));
        this.mboundView15.setTag(null);
        this.mboundView16 = ((TextView) (bindings[16]));
        this.mboundView16.setTag(null);
        this.mboundView17 = ((TextView) (bindings[17]));
        this.mboundView17.setTag(null);
        this.mboundView2 = ((TextView) (bindings[2]));
        this.mboundView2.setTag(null);
        this.mboundView3 = ((TextView) (bindings[3]));
        this.mboundView3.setTag(null);
        this.mboundView4 = ((LinearLayout) (bindings[4]));
        this.mboundView4.setTag(null);
        this.mboundView5 = ((TextView) (bindings[5]));
        this.mboundView5.setTag(null);
        this.mboundView6 = ((TextView) (bindings[6]));
        this.mboundView6.setTag(null);
        this.mboundView7 = ((LinearLayout) (bindings[7]));
        this.mboundView7.setTag(null);
        this.mboundView8 = ((TextView) (bindings[8]));
        this.mboundView8.setTag(null);
        this.mboundView9 = ((TextView) (bindings[9]));
        this.mboundView9.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding on that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first executeBindings so every view is written even before a bean is set;
        // texts are then null and visibilities 0.
        invalidateAll();
    }

    /**
     * Forces a full rebind: 0x40000 is part of every mask tested in executeBindings, so every
     * observable is re-read and every view written.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR is enough, because 0x40000 already causes all the
            // work any other bit would.
            this.mDirtyFlags = 0x40000L;
        }
        // Only schedules the rebind; the views change when executeBindings runs.
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings resets the flags to 0, so this turns false after
     * a rebind unless a new change arrived meanwhile.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.bodyBean is accepted, and its value goes through setBodyBean; any other id returns
     * false and changes nothing. A non-null value that is not a TrackSportBodyBean makes the cast
     * throw ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.bodyBean == variableId) {
            setBodyBean(((TrackSportBodyBean) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20000 is part of every per-observable mask, so the next executeBindings re-reads all
     * 17 observables from the new bean and moves each listener registration onto them. A null bean
     * clears the texts and sets each Display-bound view's visibility to 0.
     */
    public void setBodyBean(TrackSportBodyBean BodyBean) {
        this.mBodyBean = BodyBean;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        // Tells anything observing this binding that the bodyBean property changed.
        notifyPropertyChanged(BR.bodyBean);
        super.requestRebind();
    }

    /**
     * The base class calls this when an observable registered under localFieldId reports a change.
     * The switch casts object back to the type registered under that id and forwards it to its
     * handler, which sets bit 1 << localFieldId. For example, id 12 (CloumnTwoName) sets 0x1000,
     * and id 16 (CloumnThreeVaule) sets 0x10000.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBodyBeanCloumnThreeDisplay(((ObservableInt) (object)), fieldId);
            case 1:
                return onChangeBodyBeanCloumnSixName(((ObservableField<String>) (object)), fieldId);
            case 2:
                return onChangeBodyBeanCloumnOneName(((ObservableField<String>) (object)), fieldId);
            case 3:
                return onChangeBodyBeanCloumnFourName(((ObservableField<String>) (object)), fieldId);
            case 4:
                return onChangeBodyBeanCloumnSixVaule(((ObservableField<String>) (object)), fieldId);
            case 5:
                return onChangeBodyBeanCloumnName(((ObservableField<String>) (object)), fieldId);
            case 6:
                return onChangeBodyBeanCloumnFourVaule(((ObservableField<String>) (object)), fieldId);
            case 7:
                return onChangeBodyBeanCloumnSixDisplay(((ObservableInt) (object)), fieldId);
            case 8:
                return onChangeBodyBeanCloumnTwoVaule(((ObservableField<String>) (object)), fieldId);
            case 9:
                return onChangeBodyBeanCloumnFiveDisplay(((ObservableInt) (object)), fieldId);
            case 10:
                return onChangeBodyBeanCloumnTwoDisplay(((ObservableInt) (object)), fieldId);
            case 11:
                return onChangeBodyBeanCloumnFiveVaule(((ObservableField<String>) (object)), fieldId);
            case 12:
                return onChangeBodyBeanCloumnTwoName(((ObservableField<String>) (object)), fieldId);
            case 13:
                return onChangeBodyBeanCloumnOneVaule(((ObservableField<String>) (object)), fieldId);
            case 14:
                return onChangeBodyBeanCloumnFiveName(((ObservableField<String>) (object)), fieldId);
            case 15:
                return onChangeBodyBeanCloumnThreeName(((ObservableField<String>) (object)), fieldId);
            case 16:
                return onChangeBodyBeanCloumnThreeVaule(((ObservableField<String>) (object)), fieldId);
        }
        // Reached only for ids outside 0 to 16, none of which updateRegistration ever uses here.
        return false;
    }

    /**
     * Each handler reacts only to BR._all, the id an ObservableInt or ObservableField reports when
     * its value is set. It then sets its bit (here 0x1 for local id 0) and returns true, so the
     * base class requests a rebind. Any other field id returns false and marks nothing.
     */
    private boolean onChangeBodyBeanCloumnThreeDisplay(ObservableInt BodyBeanCloumnThreeDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnSixName(ObservableField<String> BodyBeanCloumnSixName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnOneName(ObservableField<String> BodyBeanCloumnOneName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnFourName(ObservableField<String> BodyBeanCloumnFourName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnSixVaule(ObservableField<String> BodyBeanCloumnSixVaule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5, bit 0x20: CloumnName is the only observable outside the six columns and is shown
     * by mboundView1.
     */
    private boolean onChangeBodyBeanCloumnName(ObservableField<String> BodyBeanCloumnName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnFourVaule(ObservableField<String> BodyBeanCloumnFourVaule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnSixDisplay(ObservableInt BodyBeanCloumnSixDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnTwoVaule(ObservableField<String> BodyBeanCloumnTwoVaule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9, bit 0x200: CloumnFiveDisplay later drives mboundView12's visibility.
     */
    private boolean onChangeBodyBeanCloumnFiveDisplay(ObservableInt BodyBeanCloumnFiveDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnTwoDisplay(ObservableInt BodyBeanCloumnTwoDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnFiveVaule(ObservableField<String> BodyBeanCloumnFiveVaule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnTwoName(ObservableField<String> BodyBeanCloumnTwoName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnOneVaule(ObservableField<String> BodyBeanCloumnOneVaule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnFiveName(ObservableField<String> BodyBeanCloumnFiveName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyBeanCloumnThreeName(ObservableField<String> BodyBeanCloumnThreeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 16, bit 0x10000: the highest per-observable bit, just below the bean bit 0x20000.
     */
    private boolean onChangeBodyBeanCloumnThreeVaule(ObservableField<String> BodyBeanCloumnThreeVaule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending rebind in two passes: it first reads each dirty observable's current value
     * from the bean, then writes those values into the views. An observable counts as dirty when
     * its own bit, 0x20000 or 0x40000 is set. The same mask guards both its read and its view
     * write, so a value is never written without having been read in this pass.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Defaults kept when the bean or an observable is null: texts stay null and Display ints
        // stay 0, which setVisibility takes as View.VISIBLE.
        int bodyBeanCloumnThreeDisplay = 0;
        String bodyBeanCloumnSixName = null;
        String bodyBeanCloumnOneName = null;
        String bodyBeanCloumnFourName = null;
        String bodyBeanCloumnSixVaule = null;
        String bodyBeanCloumnName = null;
        String bodyBeanCloumnFourVaule = null;
        int bodyBeanCloumnSixDisplay = 0;
        String bodyBeanCloumnTwoVaule = null;
        int bodyBeanCloumnFiveDisplay = 0;
        int bodyBeanCloumnTwoDisplay = 0;
        String bodyBeanCloumnFiveVaule = null;
        String bodyBeanCloumnTwoName = null;
        String bodyBeanCloumnOneVaule = null;
        String bodyBeanCloumnFiveName = null;
        String bodyBeanCloumnThreeName = null;
        String bodyBeanCloumnThreeVaule = null;
        // The observable objects are held apart from their values because updateRegistration needs
        // the object itself.
        ObservableInt bodyBeanCloumnThreeDisplay1 = null;
        ObservableField<String> bodyBeanCloumnSixName1 = null;
        ObservableField<String> bodyBeanCloumnOneName1 = null;
        // Read once, before the flags are taken; a bean set after that sets 0x20000 again and is
        // picked up by the following rebind.
        TrackSportBodyBean bodyBean = this.mBodyBean;
        ObservableField<String> bodyBeanCloumnFourName1 = null;
        ObservableField<String> bodyBeanCloumnSixVaule1 = null;
        ObservableField<String> bodyBeanCloumnName1 = null;
        ObservableField<String> bodyBeanCloumnFourVaule1 = null;
        ObservableInt bodyBeanCloumnSixDisplay1 = null;
        ObservableField<String> bodyBeanCloumnTwoVaule1 = null;
        ObservableInt bodyBeanCloumnFiveDisplay1 = null;
        ObservableInt bodyBeanCloumnTwoDisplay1 = null;
        ObservableField<String> bodyBeanCloumnFiveVaule1 = null;
        ObservableField<String> bodyBeanCloumnTwoName1 = null;
        ObservableField<String> bodyBeanCloumnOneVaule1 = null;
        ObservableField<String> bodyBeanCloumnFiveName1 = null;
        ObservableField<String> bodyBeanCloumnThreeName1 = null;
        ObservableField<String> bodyBeanCloumnThreeVaule1 = null;

        // Takes and clears the flags in one locked step, so a change arriving while views are
        // written sets a fresh bit for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x7ffff covers bits 0 through 18, every bit this class sets, so the read pass is skipped
        // only when nothing is pending.
        if ((dirtyFlags & 0x7ffffL) != 0) {


            // Mask 0x60001 is local id 0's bit plus the bean and full bits. For example, after
            // only CloumnTwoName is set, dirtyFlags is 0x1000. Every mask test then fails except
            // 0x61000, so only CloumnTwoName is re-read and only mboundView5 is rewritten.
            if ((dirtyFlags & 0x60001L) != 0) {

                    // With a null bean the observable stays null, its value keeps the default, and
                    // the registration below is removed.
                    if (bodyBean != null) {
                        // read bodyBean.CloumnThreeDisplay
                        bodyBeanCloumnThreeDisplay1 = bodyBean.CloumnThreeDisplay;
                    }
                    // Moves the listener for local id 0 onto the observable just read and drops
                    // any earlier one, so a later set() on a replacement bean's observable still
                    // reaches onFieldChange. Passing null only unregisters.
                    updateRegistration(0, bodyBeanCloumnThreeDisplay1);


                // A null observable leaves the value at its default of 0.
                if (bodyBeanCloumnThreeDisplay1 != null) {
                    // read bodyBean.CloumnThreeDisplay.get()
                    bodyBeanCloumnThreeDisplay = bodyBeanCloumnThreeDisplay1.get();
                }
            }
            // The remaining blocks repeat the same read, register and get steps, each with the
            // local id and bit listed in onFieldChange.
            if ((dirtyFlags & 0x60002L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnSixName
                        bodyBeanCloumnSixName1 = bodyBean.CloumnSixName;
                    }
                    updateRegistration(1, bodyBeanCloumnSixName1);


                if (bodyBeanCloumnSixName1 != null) {
                    // read bodyBean.CloumnSixName.get()
                    bodyBeanCloumnSixName = bodyBeanCloumnSixName1.get();
                }
            }
            if ((dirtyFlags & 0x60004L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnOneName
                        bodyBeanCloumnOneName1 = bodyBean.CloumnOneName;
                    }
                    updateRegistration(2, bodyBeanCloumnOneName1);


                if (bodyBeanCloumnOneName1 != null) {
                    // read bodyBean.CloumnOneName.get()
                    bodyBeanCloumnOneName = bodyBeanCloumnOneName1.get();
                }
            }
            if ((dirtyFlags & 0x60008L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnFourName
                        bodyBeanCloumnFourName1 = bodyBean.CloumnFourName;
                    }
                    updateRegistration(3, bodyBeanCloumnFourName1);


                if (bodyBeanCloumnFourName1 != null) {
                    // read bodyBean.CloumnFourName.get()
                    bodyBeanCloumnFourName = bodyBeanCloumnFourName1.get();
                }
            }
            if ((dirtyFlags & 0x60010L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnSixVaule
                        bodyBeanCloumnSixVaule1 = bodyBean.CloumnSixVaule;
                    }
                    updateRegistration(4, bodyBeanCloumnSixVaule1);


                if (bodyBeanCloumnSixVaule1 != null) {
                    // read bodyBean.CloumnSixVaule.get()
                    bodyBeanCloumnSixVaule = bodyBeanCloumnSixVaule1.get();
                }
            }
            if ((dirtyFlags & 0x60020L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnName
                        bodyBeanCloumnName1 = bodyBean.CloumnName;
                    }
                    updateRegistration(5, bodyBeanCloumnName1);


                if (bodyBeanCloumnName1 != null) {
                    // read bodyBean.CloumnName.get()
                    bodyBeanCloumnName = bodyBeanCloumnName1.get();
                }
            }
            if ((dirtyFlags & 0x60040L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnFourVaule
                        bodyBeanCloumnFourVaule1 = bodyBean.CloumnFourVaule;
                    }
                    updateRegistration(6, bodyBeanCloumnFourVaule1);


                if (bodyBeanCloumnFourVaule1 != null) {
                    // read bodyBean.CloumnFourVaule.get()
                    bodyBeanCloumnFourVaule = bodyBeanCloumnFourVaule1.get();
                }
            }
            // Local id 7, bit 0x80: CloumnSixDisplay, later used for mboundView15's visibility.
            if ((dirtyFlags & 0x60080L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnSixDisplay
                        bodyBeanCloumnSixDisplay1 = bodyBean.CloumnSixDisplay;
                    }
                    updateRegistration(7, bodyBeanCloumnSixDisplay1);


                if (bodyBeanCloumnSixDisplay1 != null) {
                    // read bodyBean.CloumnSixDisplay.get()
                    bodyBeanCloumnSixDisplay = bodyBeanCloumnSixDisplay1.get();
                }
            }
            if ((dirtyFlags & 0x60100L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnTwoVaule
                        bodyBeanCloumnTwoVaule1 = bodyBean.CloumnTwoVaule;
                    }
                    updateRegistration(8, bodyBeanCloumnTwoVaule1);


                if (bodyBeanCloumnTwoVaule1 != null) {
                    // read bodyBean.CloumnTwoVaule.get()
                    bodyBeanCloumnTwoVaule = bodyBeanCloumnTwoVaule1.get();
                }
            }
            if ((dirtyFlags & 0x60200L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnFiveDisplay
                        bodyBeanCloumnFiveDisplay1 = bodyBean.CloumnFiveDisplay;
                    }
                    updateRegistration(9, bodyBeanCloumnFiveDisplay1);


                if (bodyBeanCloumnFiveDisplay1 != null) {
                    // read bodyBean.CloumnFiveDisplay.get()
                    bodyBeanCloumnFiveDisplay = bodyBeanCloumnFiveDisplay1.get();
                }
            }
            if ((dirtyFlags & 0x60400L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnTwoDisplay
                        bodyBeanCloumnTwoDisplay1 = bodyBean.CloumnTwoDisplay;
                    }
                    updateRegistration(10, bodyBeanCloumnTwoDisplay1);


                if (bodyBeanCloumnTwoDisplay1 != null) {
                    // read bodyBean.CloumnTwoDisplay.get()
                    bodyBeanCloumnTwoDisplay = bodyBeanCloumnTwoDisplay1.get();
                }
            }
            if ((dirtyFlags & 0x60800L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnFiveVaule
                        bodyBeanCloumnFiveVaule1 = bodyBean.CloumnFiveVaule;
                    }
                    updateRegistration(11, bodyBeanCloumnFiveVaule1);


                if (bodyBeanCloumnFiveVaule1 != null) {
                    // read bodyBean.CloumnFiveVaule.get()
                    bodyBeanCloumnFiveVaule = bodyBeanCloumnFiveVaule1.get();
                }
            }
            // Mask 0x61000 is bit 12 for CloumnTwoName plus 0x60000; it is the only block the
            // worked example above enters.
            if ((dirtyFlags & 0x61000L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnTwoName
                        bodyBeanCloumnTwoName1 = bodyBean.CloumnTwoName;
                    }
                    updateRegistration(12, bodyBeanCloumnTwoName1);


                if (bodyBeanCloumnTwoName1 != null) {
                    // read bodyBean.CloumnTwoName.get()
                    bodyBeanCloumnTwoName = bodyBeanCloumnTwoName1.get();
                }
            }
            if ((dirtyFlags & 0x62000L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnOneVaule
                        bodyBeanCloumnOneVaule1 = bodyBean.CloumnOneVaule;
                    }
                    updateRegistration(13, bodyBeanCloumnOneVaule1);


                if (bodyBeanCloumnOneVaule1 != null) {
                    // read bodyBean.CloumnOneVaule.get()
                    bodyBeanCloumnOneVaule = bodyBeanCloumnOneVaule1.get();
                }
            }
            if ((dirtyFlags & 0x64000L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnFiveName
                        bodyBeanCloumnFiveName1 = bodyBean.CloumnFiveName;
                    }
                    updateRegistration(14, bodyBeanCloumnFiveName1);


                if (bodyBeanCloumnFiveName1 != null) {
                    // read bodyBean.CloumnFiveName.get()
                    bodyBeanCloumnFiveName = bodyBeanCloumnFiveName1.get();
                }
            }
            if ((dirtyFlags & 0x68000L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnThreeName
                        bodyBeanCloumnThreeName1 = bodyBean.CloumnThreeName;
                    }
                    updateRegistration(15, bodyBeanCloumnThreeName1);


                if (bodyBeanCloumnThreeName1 != null) {
                    // read bodyBean.CloumnThreeName.get()
                    bodyBeanCloumnThreeName = bodyBeanCloumnThreeName1.get();
                }
            }
            // Mask 0x70000 is 0x10000 for CloumnThreeVaule plus 0x60000.
            if ((dirtyFlags & 0x70000L) != 0) {

                    if (bodyBean != null) {
                        // read bodyBean.CloumnThreeVaule
                        bodyBeanCloumnThreeVaule1 = bodyBean.CloumnThreeVaule;
                    }
                    updateRegistration(16, bodyBeanCloumnThreeVaule1);


                if (bodyBeanCloumnThreeVaule1 != null) {
                    // read bodyBean.CloumnThreeVaule.get()
                    bodyBeanCloumnThreeVaule = bodyBeanCloumnThreeVaule1.get();
                }
            }
        }
        // Write pass: a view is left untouched unless its own observable, the bean or everything
        // changed.
        if ((dirtyFlags & 0x60020L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged; null here
            // comes from a missing bean or observable.
            TextViewBindingAdapter.setText(this.mboundView1, bodyBeanCloumnName);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            // Columns One and Four have no Display value, so no visibility is bound for them here.
            TextViewBindingAdapter.setText(this.mboundView10, bodyBeanCloumnFourName);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, bodyBeanCloumnFourVaule);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            // The int is passed straight to setVisibility, so the bean must hold View.VISIBLE,
            // INVISIBLE or GONE; the 0 from a null bean shows the view.
            this.mboundView12.setVisibility(bodyBeanCloumnFiveDisplay);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView13, bodyBeanCloumnFiveName);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView14, bodyBeanCloumnFiveVaule);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            // mboundView15 follows CloumnSixDisplay (bit 0x80) under the same visibility rule as
            // mboundView12.
            this.mboundView15.setVisibility(bodyBeanCloumnSixDisplay);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView16, bodyBeanCloumnSixName);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView17, bodyBeanCloumnSixVaule);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, bodyBeanCloumnOneName);
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, bodyBeanCloumnOneVaule);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            // mboundView4 follows CloumnTwoDisplay, local id 10, bit 0x400.
            this.mboundView4.setVisibility(bodyBeanCloumnTwoDisplay);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, bodyBeanCloumnTwoName);
        }
        if ((dirtyFlags & 0x60100L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, bodyBeanCloumnTwoVaule);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            // mboundView7 follows CloumnThreeDisplay, local id 0, bit 0x1.
            this.mboundView7.setVisibility(bodyBeanCloumnThreeDisplay);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, bodyBeanCloumnThreeName);
        }
        if ((dirtyFlags & 0x70000L) != 0) {

            // Last write of the pass; bits set by changes made during it stay in mDirtyFlags for
            // the next rebind.
            TextViewBindingAdapter.setText(this.mboundView9, bodyBeanCloumnThreeVaule);
        }
    }
}
