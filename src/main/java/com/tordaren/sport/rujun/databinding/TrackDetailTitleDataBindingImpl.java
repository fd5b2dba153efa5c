/*
 * Binds a TrackSportTitleBean's five observable fields to the text and visibility of the title
 * layout's four text views. Setting the bean, or a change reported by one of its ObservableFields,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under the object lock, rereads only the fields whose bit is set, moves its listeners onto
 * the current field instances and writes the results to the views. Bit 0x20 means the bean itself
 * changed and 0x40 means a full refresh; each field mask includes both, so either one rereads
 * every field.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportTitleBean;

@SuppressWarnings("unchecked")
public class TrackDetailTitleDataBindingImpl extends TrackDetailTitleDataBinding  {

    /**
     * Both are null because this layout has no included layouts and no views found only by id, so
     * every bound view is located through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Views at binding slots 2, 3 and 4 have no public field; they show Time, EndTime (plus the
     * EndDisplay visibility) and Description.
     */
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    public TrackDetailTitleDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's hierarchy into a 5-slot array, indices 0 to 4, which the
        // private constructor casts into typed view references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TrackDetailTitleDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the count of observable slots, one per bean field, matching cases 0
        // to 4 in onFieldChange. Slot 0 is the root RelativeLayout and slot 1 the title TextView.
        super(bindingComponent, root, 5
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.mboundView2 = (TextView) bindings[2];
        // The binding markers in the tags have served mapBindings, so each view's tag is cleared
        // for other uses.
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlRoundStep.setTag(null);
        this.rlRoundTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views show the bean's values as soon as one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is inside every mask used in executeBindings
                // (0x61, 0x62, 0x64, 0x68, 0x70), so any bits it overwrites would be covered
                // anyway.
                mDirtyFlags = 0x40L;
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
        if (BR.titleBean == variableId) {
            setTitleBean((TrackSportTitleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleBean(TrackSportTitleBean TitleBean) {
        // The bean is stored before marking 0x20 so the pending executeBindings reads the new
        // instance. A null bean is allowed: all texts become null and visibility becomes 0 through
        // safeUnbox.
        this.mTitleBean = TitleBean;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.titleBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBeanName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeTitleBeanDescription((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeTitleBeanEndTime((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTitleBeanTime((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeTitleBeanEndDisplay((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBeanName(ObservableField<String> TitleBean, int fieldId) {
        // ObservableField.set reports its change as BR._all, so only that id marks the field
        // dirty; returning true tells the base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBeanDescription(ObservableField<String> TitleBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBeanEndTime(ObservableField<String> TitleBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBeanTime(ObservableField<String> TitleBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBeanEndDisplay(ObservableField<Integer> TitleBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the same lock the setters use means a change arriving
            // during this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bean is read once so the whole pass works on one instance even if setTitleBean runs
        // meanwhile.
        TrackSportTitleBean titleBean = mTitleBean;
        // Stays 0 unless the EndDisplay block below runs, and it is only used under that same 0x70
        // mask.
        int safeUnboxTitleBeanEndDisplayGet = 0;
        ObservableField<Integer> titleBeanEndDisplay = null;
        ObservableField<String> titleBeanTime = null;
        String titleBeanTimeGet = null;
        String titleBeanNameGet = null;
        ObservableField<String> titleBeanDescription = null;
        ObservableField<String> titleBeanEndTime = null;
        Integer titleBeanEndDisplayGet = null;
        ObservableField<String> titleBeanName = null;
        String titleBeanEndTimeGet = null;
        String titleBeanDescriptionGet = null;

        // 0x7f is the union of all seven flag bits, so any pending change enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is Name's bit 0x1 plus the bean bit 0x20 and full bit 0x40. Example: replacing
            // the bean sets 0x20, 0x20 & 0x61 is nonzero, and Name is reread.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (titleBean != null) {
                        // read titleBean.Name
                        titleBeanName = titleBean.Name;
                    }
                    // Moves slot 0's listener to the current Name field, or drops it when null, so
                    // a field of a replaced bean no longer triggers rebinds.
                    updateRegistration(0, titleBeanName);


                    if (titleBeanName != null) {
                        // read titleBean.Name.get()
                        titleBeanNameGet = titleBeanName.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (titleBean != null) {
                        // read titleBean.Description
                        titleBeanDescription = titleBean.Description;
                    }
                    updateRegistration(1, titleBeanDescription);


                    if (titleBeanDescription != null) {
                        // read titleBean.Description.get()
                        titleBeanDescriptionGet = titleBeanDescription.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (titleBean != null) {
                        // read titleBean.EndTime
                        titleBeanEndTime = titleBean.EndTime;
                    }
                    updateRegistration(2, titleBeanEndTime);


                    if (titleBeanEndTime != null) {
                        // read titleBean.EndTime.get()
                        titleBeanEndTimeGet = titleBeanEndTime.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (titleBean != null) {
                        // read titleBean.Time
                        titleBeanTime = titleBean.Time;
                    }
                    updateRegistration(3, titleBeanTime);


                    if (titleBeanTime != null) {
                        // read titleBean.Time.get()
                        titleBeanTimeGet = titleBeanTime.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (titleBean != null) {
                        // read titleBean.EndDisplay
                        titleBeanEndDisplay = titleBean.EndDisplay;
                    }
                    updateRegistration(4, titleBeanEndDisplay);


                    // A missing bean, missing field or null value leaves titleBeanEndDisplayGet
                    // null, which safeUnbox turns into 0, the visible state.
                    if (titleBeanEndDisplay != null) {
                        // read titleBean.EndDisplay.get()
                        titleBeanEndDisplayGet = titleBeanEndDisplay.get();
                    }


                    // read ViewDataBinding.safeUnbox(titleBean.EndDisplay.get())
                    safeUnboxTitleBeanEndDisplayGet = ViewDataBinding.safeUnbox(titleBeanEndDisplayGet);
            }
        }
        // Each write uses the same mask as its read, so a view is touched only when its source was
        // reread in this pass.
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, titleBeanTimeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, titleBeanEndTimeGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // EndDisplay carries a View visibility constant that is applied as is; it shows or
            // hides the EndTime view.
            this.mboundView3.setVisibility(safeUnboxTitleBeanEndDisplayGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, titleBeanDescriptionGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The bean's Name fills the title TextView from slot 1.
            TextViewBindingAdapter.setText(this.rlRoundTitle, titleBeanNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBean.Name
        flag 1 (0x2L): titleBean.Description
        flag 2 (0x4L): titleBean.EndTime
        flag 3 (0x8L): titleBean.Time
        flag 4 (0x10L): titleBean.EndDisplay
        flag 5 (0x20L): titleBean
        flag 6 (0x40L): null
    flag mapping end*/
}
