/*
 * Keeps a detail panel of twenty views in step with a TrackSportIronBodyBean: three LinearLayouts
 * take their visibility from ObservableInt fields, and seventeen TextViews take their text from
 * ObservableField<String> fields. Changes arrive in two ways. setBodyBean swaps the whole bean,
 * and the library calls onFieldChange when one registered observable fires; both only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads only the flagged fields, re-registers their observables and writes only the
 * matching views. Bit n for n in 0..19 belongs to local field id n, bit 20 to the bean and bit 21
 * to a full invalidation, so the ids in onFieldChange, the onChange handlers and
 * updateRegistration must stay aligned.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

/**
 * Concrete binding for one layout. The bound variable is stored in the inherited mBodyBean field,
 * and all view updates funnel through executeBindings, driven by the bits in mDirtyFlags.
 */
public class TrackDetailIronBodyDataBindingImpl extends TrackDetailIronBodyDataBinding {

    /**
     * Both stay null: the layout has no included layouts and no extra id-mapped views, so
     * mapBindings has only the tagged views to fill.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * The number in each mboundView name is the index of that view in the bindings array from
     * mapBindings; the constructor casts each slot to the type declared here.
     */
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.LinearLayout mboundView14;
    private final android.widget.TextView mboundView15;
    private final android.widget.TextView mboundView16;
    private final android.widget.LinearLayout mboundView17;
    private final android.widget.TextView mboundView18;
    private final android.widget.TextView mboundView19;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    /**
     * Starts at -1L (every bit set), and the constructor's invalidateAll then replaces it with
     * 0x200000L. Every read and write of this field in the class happens inside
     * synchronized(this), because change callbacks and executeBindings may touch it from different
     * moments.
     */
    private long mDirtyFlags = -1L;

    public TrackDetailIronBodyDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Here 20 is the number of view slots mapBindings fills (indices 0 to 19), one per
        // mboundView field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TrackDetailIronBodyDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 20 is a different count: the number of observable listener slots (local field ids 0
        // to 19) the base class reserves, one per bean field watched in executeBindings. Adding a
        // watched field means raising this count and giving the field the next free id and bit.
        super(bindingComponent, root, 20
            );
        // Each cast must match the view type at that slot, or construction fails with
        // ClassCastException. setTag(null) removes the tag that mapBindings used to locate the
        // view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // root.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings. The views therefore get
        // initial values even before any bean is set: null text and visibility 0 while mBodyBean
        // is null.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending bits are dropped. Nothing is lost, because bit 21
     * (0x200000) is part of every mask in executeBindings: for example, 0x200000 & 0x300040 is
     * non-zero, so every field is re-read and every view rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // Called outside the lock; it only schedules executeBindings and does not run the view
        // writes inline.
        requestRebind();
    }

    /**
     * Reports true from any invalidateAll, setBodyBean or accepted field change until the next
     * executeBindings swaps the flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.bodyBean. Any other id returns false and leaves the bean and the flags
     * untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value of the wrong type for bodyBean fails here with ClassCastException, before any
        // state changes.
        if (com.tordaren.sport.rujun.BR.bodyBean == variableId) {
            setBodyBean((com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportIronBodyBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 20 (0x100000) is in every read mask, so the next pass re-reads all twenty fields from
     * the new bean and moves each listener slot onto the new bean's observables. A null bean is
     * allowed: every slot is then registered with null, texts become null and visibilities become
     * 0.
     */
    @Override
    public void setBodyBean(com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportIronBodyBean BodyBean) {
        // The reference is stored outside the lock. executeBindings reads it once per pass, so a
        // bean set during a pass is picked up by the rebind that follows.
        this.mBodyBean = BodyBean;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Lets observers of this binding's bodyBean property hear of the swap. This is separate
        // from the view refresh requested next.
        notifyPropertyChanged(com.tordaren.sport.rujun.BR.bodyBean);
        super.requestRebind();
    }

    /**
     * The library calls this when an observable registered through updateRegistration fires,
     * passing the id it was registered under as localFieldId. Each case casts to the type
     * registered under that id and returns the handler's result. True means a bit was set and a
     * rebind is wanted. The case order follows the ids, not the order of the fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids must match both the first argument of updateRegistration in executeBindings and the
        // bit each handler sets (id n gives 1L << n). A mismatch would refresh the wrong view or
        // none at all.
        switch (localFieldId) {
            case 0 :
                return onChangeBodyBeanCloumnSixName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBodyBeanCloumnOneName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBodyBeanCloumnSevenDisplay((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeBodyBeanCloumnFourName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBodyBeanCloumnEightDisplay((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeBodyBeanCloumnSixVaule((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeBodyBeanCloumnName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeBodyBeanCloumnSevenVaule((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeBodyBeanCloumnFourVaule((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeBodyBeanCloumnSevenName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeBodyBeanCloumnTwoVaule((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeBodyBeanCloumnFiveVaule((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeBodyBeanCloumnDisplay((android.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeBodyBeanCloumnTwoName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeBodyBeanCloumnOneVaule((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeBodyBeanCloumnFiveName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeBodyBeanCloumnEightName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeBodyBeanCloumnThreeName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeBodyBeanCloumnEightVaule((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeBodyBeanCloumnThreeVaule((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Ids outside 0..19 are ignored and cause no rebind.
        return false;
    }
    /**
     * Id 0 maps to bit 0x1 (1L << 0). set() on an ObservableField or ObservableInt notifies with
     * BR._all, the only field id accepted here. Any other id returns false and leaves the flags as
     * they were. The handlers below repeat this pattern with their own bit.
     */
    private boolean onChangeBodyBeanCloumnSixName(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnSixName, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters, so it schedules a rebind
            // that will see bit 0x1 and rewrite only mboundView12.
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnOneName(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnOneName, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 sets bit 0x4. The only view written under that bit is the visibility of the
     * LinearLayout mboundView14.
     */
    private boolean onChangeBodyBeanCloumnSevenDisplay(android.databinding.ObservableInt BodyBeanCloumnSevenDisplay, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnFourName(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnFourName, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 sets bit 0x10, which drives only the visibility of the LinearLayout mboundView17.
     */
    private boolean onChangeBodyBeanCloumnEightDisplay(android.databinding.ObservableInt BodyBeanCloumnEightDisplay, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnSixVaule(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnSixVaule, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 sets bit 0x40. The value goes to mboundView1, the only text view that is not part of a
     * name/value pair.
     */
    private boolean onChangeBodyBeanCloumnName(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnName, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnSevenVaule(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnSevenVaule, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnFourVaule(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnFourVaule, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnSevenName(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnSevenName, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Worked case: CloumnTwoVaule.set(...) fires, onFieldChange receives id 10, this sets 0x400,
     * and in executeBindings only the blocks masked with 0x300400L pass, so mboundView5 alone gets
     * new text.
     */
    private boolean onChangeBodyBeanCloumnTwoVaule(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnTwoVaule, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnFiveVaule(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnFiveVaule, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 sets bit 0x1000, which controls the visibility of the root LinearLayout mboundView0,
     * so it can hide the whole panel.
     */
    private boolean onChangeBodyBeanCloumnDisplay(android.databinding.ObservableInt BodyBeanCloumnDisplay, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnTwoName(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnTwoName, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnOneVaule(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnOneVaule, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnFiveName(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnFiveName, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnEightName(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnEightName, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnThreeName(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnThreeName, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBeanCloumnEightVaule(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnEightVaule, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 sets bit 0x80000, the highest per-field bit. The next two bits are reserved for the
     * bean swap (0x100000) and invalidateAll (0x200000).
     */
    private boolean onChangeBodyBeanCloumnThreeVaule(android.databinding.ObservableField<java.lang.String> BodyBeanCloumnThreeVaule, int fieldId) {
        if (fieldId == com.tordaren.sport.rujun.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the library's rebind schedule. It reads the flagged fields first, then writes the
     * views, each phase gated by the same per-field mask, so a view is written only in a pass that
     * just read its value.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change arriving during the view
        // writes therefore sets fresh bits and triggers another pass, instead of being wiped when
        // this pass ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bean is read once, so every block in this pass uses the same bean even if
        // setBodyBean runs meanwhile.
        com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportIronBodyBean bodyBean = mBodyBean;
        // These defaults reach a view only when the bean or the observable is null. A skipped
        // block also skips its view write, since both use the same mask.
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnSixName = null;
        java.lang.String bodyBeanCloumnSixName1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnOneName = null;
        java.lang.String bodyBeanCloumnOneName1 = null;
        int bodyBeanCloumnSevenDisplay = 0;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnFourName = null;
        java.lang.String bodyBeanCloumnFourName1 = null;
        int bodyBeanCloumnEightDisplay = 0;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnSixVaule = null;
        java.lang.String bodyBeanCloumnSixVaule1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnName = null;
        java.lang.String bodyBeanCloumnName1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnSevenVaule = null;
        java.lang.String bodyBeanCloumnSevenVaule1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnFourVaule = null;
        java.lang.String bodyBeanCloumnFourVaule1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnSevenName = null;
        java.lang.String bodyBeanCloumnSevenName1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnTwoVaule = null;
        java.lang.String bodyBeanCloumnTwoVaule1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnFiveVaule = null;
        java.lang.String bodyBeanCloumnFiveVaule1 = null;
        int bodyBeanCloumnDisplay = 0;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnTwoName = null;
        java.lang.String bodyBeanCloumnTwoName1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnOneVaule = null;
        java.lang.String bodyBeanCloumnOneVaule1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnFiveName = null;
        java.lang.String bodyBeanCloumnFiveName1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnEightName = null;
        java.lang.String bodyBeanCloumnEightName1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnThreeName = null;
        java.lang.String bodyBeanCloumnThreeName1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnEightVaule = null;
        java.lang.String bodyBeanCloumnEightVaule1 = null;
        android.databinding.ObservableField<java.lang.String> bodyBeanCloumnThreeVaule = null;
        java.lang.String bodyBeanCloumnThreeVaule1 = null;

        // 0x3fffffL covers bits 0 to 21 and every inner mask is a subset, so this test only skips
        // the reads when no bit is set at all.
        if ((dirtyFlags & 0x3fffffL) != 0) {

            // Each mask is the field's own bit OR 0x300000L (bean swap plus invalidateAll).
            // Example: a bean swap gives dirtyFlags 0x100000, and 0x100000 & 0x300001 is non-zero,
            // so this block runs.
            if ((dirtyFlags & 0x300001L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnSixName
                    bodyBeanCloumnSixName = bodyBean.CloumnSixName;
                }
                // Called even when the observable is null. It moves slot 0's listener to whatever
                // the current bean holds, so an observable from a replaced bean stops reaching
                // onFieldChange.
                updateRegistration(0, bodyBeanCloumnSixName);

                // get() may itself return null, in which case mboundView12 is given null text.
                if (bodyBeanCloumnSixName != null) {
                    // read bodyBean.CloumnSixName.get()
                    bodyBeanCloumnSixName1 = bodyBeanCloumnSixName.get();
                }
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnOneName
                    bodyBeanCloumnOneName = bodyBean.CloumnOneName;
                }
                updateRegistration(1, bodyBeanCloumnOneName);

                if (bodyBeanCloumnOneName != null) {
                    // read bodyBean.CloumnOneName.get()
                    bodyBeanCloumnOneName1 = bodyBeanCloumnOneName.get();
                }
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                // The ObservableInt stays local to the block, because only its int value is needed
                // after registration.
                android.databinding.ObservableInt bodyBeanCloumnSevenDisplay1 = null;
                if (bodyBean != null) {
                    // read bodyBean.CloumnSevenDisplay
                    bodyBeanCloumnSevenDisplay1 = bodyBean.CloumnSevenDisplay;
                }
                updateRegistration(2, bodyBeanCloumnSevenDisplay1);
                // With a null bean or a null ObservableInt the value stays 0, which is
                // View.VISIBLE, so mboundView14 shows.
                if (bodyBeanCloumnSevenDisplay1 != null) {
                    // read bodyBean.CloumnSevenDisplay.get()
                    bodyBeanCloumnSevenDisplay = bodyBeanCloumnSevenDisplay1.get();
                }
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnFourName
                    bodyBeanCloumnFourName = bodyBean.CloumnFourName;
                }
                updateRegistration(3, bodyBeanCloumnFourName);

                if (bodyBeanCloumnFourName != null) {
                    // read bodyBean.CloumnFourName.get()
                    bodyBeanCloumnFourName1 = bodyBeanCloumnFourName.get();
                }
            }
            if ((dirtyFlags & 0x300010L) != 0) {
                android.databinding.ObservableInt bodyBeanCloumnEightDisplay1 = null;
                if (bodyBean != null) {
                    // read bodyBean.CloumnEightDisplay
                    bodyBeanCloumnEightDisplay1 = bodyBean.CloumnEightDisplay;
                }
                updateRegistration(4, bodyBeanCloumnEightDisplay1);
                if (bodyBeanCloumnEightDisplay1 != null) {
                    // read bodyBean.CloumnEightDisplay.get()
                    bodyBeanCloumnEightDisplay = bodyBeanCloumnEightDisplay1.get();
                }
            }
            if ((dirtyFlags & 0x300020L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnSixVaule
                    bodyBeanCloumnSixVaule = bodyBean.CloumnSixVaule;
                }
                updateRegistration(5, bodyBeanCloumnSixVaule);

                if (bodyBeanCloumnSixVaule != null) {
                    // read bodyBean.CloumnSixVaule.get()
                    bodyBeanCloumnSixVaule1 = bodyBeanCloumnSixVaule.get();
                }
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnName
                    bodyBeanCloumnName = bodyBean.CloumnName;
                }
                updateRegistration(6, bodyBeanCloumnName);

                if (bodyBeanCloumnName != null) {
                    // read bodyBean.CloumnName.get()
                    bodyBeanCloumnName1 = bodyBeanCloumnName.get();
                }
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnSevenVaule
                    bodyBeanCloumnSevenVaule = bodyBean.CloumnSevenVaule;
                }
                updateRegistration(7, bodyBeanCloumnSevenVaule);

                if (bodyBeanCloumnSevenVaule != null) {
                    // read bodyBean.CloumnSevenVaule.get()
                    bodyBeanCloumnSevenVaule1 = bodyBeanCloumnSevenVaule.get();
                }
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnFourVaule
                    bodyBeanCloumnFourVaule = bodyBean.CloumnFourVaule;
                }
                updateRegistration(8, bodyBeanCloumnFourVaule);

                if (bodyBeanCloumnFourVaule != null) {
                    // read bodyBean.CloumnFourVaule.get()
                    bodyBeanCloumnFourVaule1 = bodyBeanCloumnFourVaule.get();
                }
            }
            if ((dirtyFlags & 0x300200L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnSevenName
                    bodyBeanCloumnSevenName = bodyBean.CloumnSevenName;
                }
                updateRegistration(9, bodyBeanCloumnSevenName);

                if (bodyBeanCloumnSevenName != null) {
                    // read bodyBean.CloumnSevenName.get()
                    bodyBeanCloumnSevenName1 = bodyBeanCloumnSevenName.get();
                }
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnTwoVaule
                    bodyBeanCloumnTwoVaule = bodyBean.CloumnTwoVaule;
                }
                updateRegistration(10, bodyBeanCloumnTwoVaule);

                if (bodyBeanCloumnTwoVaule != null) {
                    // read bodyBean.CloumnTwoVaule.get()
                    bodyBeanCloumnTwoVaule1 = bodyBeanCloumnTwoVaule.get();
                }
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnFiveVaule
                    bodyBeanCloumnFiveVaule = bodyBean.CloumnFiveVaule;
                }
                updateRegistration(11, bodyBeanCloumnFiveVaule);

                if (bodyBeanCloumnFiveVaule != null) {
                    // read bodyBean.CloumnFiveVaule.get()
                    bodyBeanCloumnFiveVaule1 = bodyBeanCloumnFiveVaule.get();
                }
            }
            // Bit 0x1000 or a bean swap or invalidation re-reads the root's visibility source. Its
            // int defaults to 0, so a null bean leaves the whole panel visible.
            if ((dirtyFlags & 0x301000L) != 0) {
                android.databinding.ObservableInt bodyBeanCloumnDisplay1 = null;
                if (bodyBean != null) {
                    // read bodyBean.CloumnDisplay
                    bodyBeanCloumnDisplay1 = bodyBean.CloumnDisplay;
                }
                updateRegistration(12, bodyBeanCloumnDisplay1);
                if (bodyBeanCloumnDisplay1 != null) {
                    // read bodyBean.CloumnDisplay.get()
                    bodyBeanCloumnDisplay = bodyBeanCloumnDisplay1.get();
                }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnTwoName
                    bodyBeanCloumnTwoName = bodyBean.CloumnTwoName;
                }
                updateRegistration(13, bodyBeanCloumnTwoName);

                if (bodyBeanCloumnTwoName != null) {
                    // read bodyBean.CloumnTwoName.get()
                    bodyBeanCloumnTwoName1 = bodyBeanCloumnTwoName.get();
                }
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnOneVaule
                    bodyBeanCloumnOneVaule = bodyBean.CloumnOneVaule;
                }
                updateRegistration(14, bodyBeanCloumnOneVaule);

                if (bodyBeanCloumnOneVaule != null) {
                    // read bodyBean.CloumnOneVaule.get()
                    bodyBeanCloumnOneVaule1 = bodyBeanCloumnOneVaule.get();
                }
            }
            if ((dirtyFlags & 0x308000L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnFiveName
                    bodyBeanCloumnFiveName = bodyBean.CloumnFiveName;
                }
                updateRegistration(15, bodyBeanCloumnFiveName);

                if (bodyBeanCloumnFiveName != null) {
                    // read bodyBean.CloumnFiveName.get()
                    bodyBeanCloumnFiveName1 = bodyBeanCloumnFiveName.get();
                }
            }
            if ((dirtyFlags & 0x310000L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnEightName
                    bodyBeanCloumnEightName = bodyBean.CloumnEightName;
                }
                updateRegistration(16, bodyBeanCloumnEightName);

                if (bodyBeanCloumnEightName != null) {
                    // read bodyBean.CloumnEightName.get()
                    bodyBeanCloumnEightName1 = bodyBeanCloumnEightName.get();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnThreeName
                    bodyBeanCloumnThreeName = bodyBean.CloumnThreeName;
                }
                updateRegistration(17, bodyBeanCloumnThreeName);

                if (bodyBeanCloumnThreeName != null) {
                    // read bodyBean.CloumnThreeName.get()
                    bodyBeanCloumnThreeName1 = bodyBeanCloumnThreeName.get();
                }
            }
            if ((dirtyFlags & 0x340000L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnEightVaule
                    bodyBeanCloumnEightVaule = bodyBean.CloumnEightVaule;
                }
                updateRegistration(18, bodyBeanCloumnEightVaule);

                if (bodyBeanCloumnEightVaule != null) {
                    // read bodyBean.CloumnEightVaule.get()
                    bodyBeanCloumnEightVaule1 = bodyBeanCloumnEightVaule.get();
                }
            }
            // Last read block. Its registration id 19 and bit 0x80000 match case 19 and
            // onChangeBodyBeanCloumnThreeVaule.
            if ((dirtyFlags & 0x380000L) != 0) {
                if (bodyBean != null) {
                    // read bodyBean.CloumnThreeVaule
                    bodyBeanCloumnThreeVaule = bodyBean.CloumnThreeVaule;
                }
                updateRegistration(19, bodyBeanCloumnThreeVaule);

                if (bodyBeanCloumnThreeVaule != null) {
                    // read bodyBean.CloumnThreeVaule.get()
                    bodyBeanCloumnThreeVaule1 = bodyBeanCloumnThreeVaule.get();
                }
            }
        }
        // The write phase repeats each read block's mask. Each view depends on exactly one field,
        // so the order of these writes does not affect the result.
        if ((dirtyFlags & 0x301000L) != 0) {
            // The int goes straight to setVisibility, so the bean's value is used as a View
            // visibility constant. For example, GONE (8) removes the root and with it every child
            // view from the layout.
            this.mboundView0.setVisibility(bodyBeanCloumnDisplay);
        }
        // Only the mboundView1 text depends on CloumnName; a null value from the read phase is
        // passed on as null.
        if ((dirtyFlags & 0x300040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, bodyBeanCloumnName1);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            // Name and value pairs go to consecutive views: One to 2 and 3, Two to 4 and 5, Three
            // to 6 and 7, Four to 8 and 9, Five to 10 and 11, Six to 12 and 13, Seven to 15 and
            // 16, Eight to 18 and 19.
            TextViewBindingAdapter.setText(this.mboundView10, bodyBeanCloumnFiveName1);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, bodyBeanCloumnFiveVaule1);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, bodyBeanCloumnSixName1);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, bodyBeanCloumnSixVaule1);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            // The mboundView14 visibility follows CloumnSevenDisplay, and null again yields 0
            // (visible).
            this.mboundView14.setVisibility(bodyBeanCloumnSevenDisplay);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, bodyBeanCloumnSevenName1);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, bodyBeanCloumnSevenVaule1);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            // The mboundView17 visibility follows CloumnEightDisplay, under bit 0x10 or the bean
            // and invalidation bits.
            this.mboundView17.setVisibility(bodyBeanCloumnEightDisplay);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView18, bodyBeanCloumnEightName1);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView19, bodyBeanCloumnEightVaule1);
        }
        // Written through TextViewBindingAdapter.setText rather than TextView.setText directly,
        // with the string read in this same pass.
        if ((dirtyFlags & 0x300002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, bodyBeanCloumnOneName1);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, bodyBeanCloumnOneVaule1);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, bodyBeanCloumnTwoName1);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, bodyBeanCloumnTwoVaule1);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, bodyBeanCloumnThreeName1);
        }
        // The mask 0x380000L combines bit 19 with the bean and invalidation bits, the same mask as
        // the read block for CloumnThreeVaule.
        if ((dirtyFlags & 0x380000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, bodyBeanCloumnThreeVaule1);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, bodyBeanCloumnFourName1);
        }
        // Last write. After it, mDirtyFlags holds only bits set by changes that arrived during
        // this pass.
        if ((dirtyFlags & 0x300100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, bodyBeanCloumnFourVaule1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bodyBean.CloumnSixName
        flag 1 (0x2L): bodyBean.CloumnOneName
        flag 2 (0x4L): bodyBean.CloumnSevenDisplay
        flag 3 (0x8L): bodyBean.CloumnFourName
        flag 4 (0x10L): bodyBean.CloumnEightDisplay
        flag 5 (0x20L): bodyBean.CloumnSixVaule
        flag 6 (0x40L): bodyBean.CloumnName
        flag 7 (0x80L): bodyBean.CloumnSevenVaule
        flag 8 (0x100L): bodyBean.CloumnFourVaule
        flag 9 (0x200L): bodyBean.CloumnSevenName
        flag 10 (0x400L): bodyBean.CloumnTwoVaule
        flag 11 (0x800L): bodyBean.CloumnFiveVaule
        flag 12 (0x1000L): bodyBean.CloumnDisplay
        flag 13 (0x2000L): bodyBean.CloumnTwoName
        flag 14 (0x4000L): bodyBean.CloumnOneVaule
        flag 15 (0x8000L): bodyBean.CloumnFiveName
        flag 16 (0x10000L): bodyBean.CloumnEightName
        flag 17 (0x20000L): bodyBean.CloumnThreeName
        flag 18 (0x40000L): bodyBean.CloumnEightVaule
        flag 19 (0x80000L): bodyBean.CloumnThreeVaule
        flag 20 (0x100000L): bodyBean
        flag 21 (0x200000L): null
    flag mapping end*/
}
