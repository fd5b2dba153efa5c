/*
 * Keeps the title views in step with a TrackReleaseTitleBean whose twelve parts are observable
 * fields or ints. setTitleBean stores the bean and raises bit 0x1000. A change in one observable
 * arrives through onFieldChange with its slot number, 0 to 11, and raises only that slot's bit.
 * invalidateAll raises 0x2000. After any of these, a rebind is requested. executeBindings then
 * takes and clears the flags under the lock, re-reads only the parts whose bits are set, moves
 * their listeners and writes texts and visibilities to the views. mDirtyFlags is the one state
 * shared by setters, listeners and the binding pass.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseTitleBean;

public class TrackReleaseTitleDataBindingImpl extends TrackReleaseTitleDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The two icon views are found by id and go into slots 11 and 12. Slots 0 to 10 are filled
    // from binding tags, with slot 0 the root, which gives the 13 slots requested from
    // mapBindings.
    sViewsWithIds.put(R.id.favor_icon_iv, 11);
    sViewsWithIds.put(R.id.praise_icon_iv, 12);
  }
  // views
  @NonNull
  private final android.widget.TextView mboundView1;
  /**
   * Each mboundViewN is the text view from tag slot N; these views have no public field and are
   * written only in executeBindings.
   */
  @NonNull
  private final android.widget.TextView mboundView10;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final android.widget.TextView mboundView7;
  @NonNull
  private final android.widget.TextView mboundView8;
  @NonNull
  private final android.widget.TextView mboundView9;

  public TrackReleaseTitleDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private TrackReleaseTitleDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 12 is the number of observable slots, one per watched part of the bean, numbered as in
    // onFieldChange; view slots 3, 4 and 0 become favorLv, praiseLv and rlRoundStep.
    super(bindingComponent, root, 12
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        );
    // Each setTag(null) removes the binding tag that mapBindings matched, so the tags do not stay
    // on the views once the lookup is done.
    this.favorLv.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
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
    this.praiseLv.setTag(null);
    this.rlRoundStep.setTag(null);
    setRootTag(root);
    // Schedules the first pass with bit 0x2000 set, so every view gets its initial value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2000 is flag 13, which is part of every mask in executeBindings, so the next pass
        // re-reads all twelve parts and rewrites every view.
        mDirtyFlags = 0x2000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True after any setter, listener or invalidateAll call, until executeBindings takes and
    // clears the flags.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than BR.titleBean, telling the caller that this layout has no
    // such variable.
    boolean variableSet = true;
      if (BR.titleBean == variableId) {
          setTitleBean((TrackReleaseTitleBean) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  /**
   * The field is written before 0x1000 is raised and the rebind is requested, so the pass reads
   * the new bean. Because 0x1000 is in every field mask, all twelve listeners move from the old
   * bean's observables to the new ones. Example: after a swap, dirtyFlags holds 0x1000, and 0x1000
   * & 0x3020 is nonzero, so the Name block runs.
   */
  public void setTitleBean(@Nullable TrackReleaseTitleBean TitleBean) {
    this.mTitleBean = TitleBean;
    synchronized(this) {
      mDirtyFlags |= 0x1000L;
    }
    // Tells callbacks registered on this binding that titleBean changed; this is separate from
    // refreshing the views.
    notifyPropertyChanged(BR.titleBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings, so these cases must
    // keep that numbering; slot i raises bit 1 shifted left by i, and a mismatch would cast to the
    // wrong observable type or raise the wrong bit.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBeanDescription((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeTitleBeanTime((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeTitleBeanStartTime((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeTitleBeanNick((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeTitleBeanType((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeTitleBeanName((ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeTitleBeanPraise((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeTitleBeanFavorDisplay((ObservableInt) object, fieldId);
      case 8 :
        return onChangeTitleBeanEndTime((ObservableField<String>) object, fieldId);
      case 9 :
        return onChangeTitleBeanTimeDisplay((ObservableInt) object, fieldId);
      case 10 :
        return onChangeTitleBeanStartTimeDisplay((ObservableInt) object, fieldId);
      case 11 :
        return onChangeTitleBeanPraiseDisplay((ObservableInt) object, fieldId);
    }
    return false;
  }
  /**
   * Each onChange method raises only its own bit and returns true, which makes the base class
   * request a rebind. They react only to BR._all, the id sent when an ObservableField or
   * ObservableInt has its value set; other ids return false and change nothing.
   */
  private boolean onChangeTitleBeanDescription(ObservableField<String> TitleBeanDescription, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBeanTime(ObservableField<String> TitleBeanTime, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBeanStartTime(ObservableField<String> TitleBeanStartTime,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBeanNick(ObservableField<String> TitleBeanNick, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBeanType(ObservableField<String> TitleBeanType, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBeanName(ObservableField<String> TitleBeanName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBeanPraise(ObservableField<String> TitleBeanPraise, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Observable ints follow the same pattern; bit 0x80 later selects only the favorLv visibility
   * write.
   */
  private boolean onChangeTitleBeanFavorDisplay(ObservableInt TitleBeanFavorDisplay, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBeanEndTime(ObservableField<String> TitleBeanEndTime, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBeanTimeDisplay(ObservableInt TitleBeanTimeDisplay, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBeanStartTimeDisplay(ObservableInt TitleBeanStartTimeDisplay,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBeanPraiseDisplay(ObservableInt TitleBeanPraiseDisplay,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one locked step means a change that arrives while views are
    // being written sets a fresh bit and triggers another pass, instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String titleBeanTime = null;
    android.databinding.ObservableInt titleBeanFavorDisplay = null;
    android.databinding.ObservableInt titleBeanTimeDisplay = null;
    java.lang.String titleBeanPraiseDescription = null;
    java.lang.String titleBeanDescription = null;
    java.lang.String titleBeanStartTime = null;
    android.databinding.ObservableField<java.lang.String> titleBeanDescription1 = null;
    java.lang.String titleBeanEndTime = null;
    android.databinding.ObservableInt titleBeanStartTimeDisplay = null;
    int titleBeanStartTimeDisplayInt = 0;
    android.databinding.ObservableField<java.lang.String> titleBeanTime1 = null;
    android.databinding.ObservableField<java.lang.String> titleBeanEndTime1 = null;
    android.databinding.ObservableInt titleBeanPraiseDisplay = null;
    java.lang.String titleBeanName = null;
    android.databinding.ObservableField<java.lang.String> titleBeanNick1 = null;
    java.lang.String titleBeanType = null;
    int titleBeanTimeDisplayInt = 0;
    android.databinding.ObservableField<java.lang.String> titleBeanType1 = null;
    java.lang.String titleBeanNick = null;
    int titleBeanFavorDisplayInt = 0;
    int titleBeanPraiseDisplayInt = 0;
    android.databinding.ObservableField<java.lang.String> titleBeanStartTime1 = null;
    // mTitleBean is read once, so every block in this pass uses the same bean even if setTitleBean
    // runs during the pass.
    com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseTitleBean titleBean = mTitleBean;

    // 0x3fff covers flags 0 to 13; when none is set, no part is read and every view write below is
    // skipped.
    if ((dirtyFlags & 0x3fffL) != 0) {


      // Each block's mask is its own bit plus 0x3000 (bean replaced or everything invalidated).
      // Example: if only Nick changed, dirtyFlags is 0x8; 0x8 & 0x3001 is 0, so this block is
      // skipped, while 0x8 & 0x3008 is nonzero, so only the Nick block and the mboundView7 write
      // run.
      if ((dirtyFlags & 0x3001L) != 0) {

        if (titleBean != null) {
          // read titleBean.Description
          titleBeanDescription1 = titleBean.Description;
        }
        // Moves slot 0's listener onto the current observable; with a null bean it receives null,
        // which drops the listener and leaves the text null.
        updateRegistration(0, titleBeanDescription1);


        if (titleBeanDescription1 != null) {
          // read titleBean.Description.get()
          titleBeanDescription = titleBeanDescription1.get();
        }
      }
      if ((dirtyFlags & 0x3002L) != 0) {

        if (titleBean != null) {
          // read titleBean.Time
          titleBeanTime1 = titleBean.Time;
        }
        updateRegistration(1, titleBeanTime1);


        if (titleBeanTime1 != null) {
          // read titleBean.Time.get()
          titleBeanTime = titleBeanTime1.get();
        }
      }
      if ((dirtyFlags & 0x3004L) != 0) {

        if (titleBean != null) {
          // read titleBean.StartTime
          titleBeanStartTime1 = titleBean.StartTime;
        }
        updateRegistration(2, titleBeanStartTime1);


        if (titleBeanStartTime1 != null) {
          // read titleBean.StartTime.get()
          titleBeanStartTime = titleBeanStartTime1.get();
        }
      }
      if ((dirtyFlags & 0x3008L) != 0) {

        if (titleBean != null) {
          // read titleBean.Nick
          titleBeanNick1 = titleBean.Nick;
        }
        updateRegistration(3, titleBeanNick1);


        if (titleBeanNick1 != null) {
          // read titleBean.Nick.get()
          titleBeanNick = titleBeanNick1.get();
        }
      }
      if ((dirtyFlags & 0x3010L) != 0) {

        if (titleBean != null) {
          // read titleBean.Type
          titleBeanType1 = titleBean.Type;
        }
        updateRegistration(4, titleBeanType1);


        if (titleBeanType1 != null) {
          // read titleBean.Type.get()
          titleBeanType = titleBeanType1.get();
        }
      }
      // Name reuses the local titleBeanDescription1 with slot 5; only its value goes to
      // titleBeanName, so the Description text read earlier is unchanged.
      if ((dirtyFlags & 0x3020L) != 0) {

        if (titleBean != null) {
          // read titleBean.Name
          titleBeanDescription1 = titleBean.Name;
        }
        updateRegistration(5, titleBeanDescription1);


        if (titleBeanDescription1 != null) {
          // read titleBean.Name.get()
          titleBeanName = titleBeanDescription1.get();
        }
      }
      if ((dirtyFlags & 0x3040L) != 0) {

        // The praise field likewise reuses titleBeanTime1 with slot 6, and its value goes to
        // titleBeanPraiseDescription.
        if (titleBean != null) {
          // read titleBean.praise
          titleBeanTime1 = titleBean.praise;
        }
        updateRegistration(6, titleBeanTime1);


        if (titleBeanTime1 != null) {
          // read titleBean.praise.get()
          titleBeanPraiseDescription = titleBeanTime1.get();
        }
      }
      if ((dirtyFlags & 0x3080L) != 0) {

        if (titleBean != null) {
          // read titleBean.favorDisplay
          titleBeanFavorDisplay = titleBean.favorDisplay;
        }
        updateRegistration(7, titleBeanFavorDisplay);


        // With a null bean or a null observable, the int stays 0, which equals View.VISIBLE, so
        // the view it controls is shown.
        if (titleBeanFavorDisplay != null) {
          // read titleBean.favorDisplay.get()
          titleBeanFavorDisplayInt = titleBeanFavorDisplay.get();
        }
      }
      if ((dirtyFlags & 0x3100L) != 0) {

        if (titleBean != null) {
          // read titleBean.EndTime
          titleBeanEndTime1 = titleBean.EndTime;
        }
        updateRegistration(8, titleBeanEndTime1);


        if (titleBeanEndTime1 != null) {
          // read titleBean.EndTime.get()
          titleBeanEndTime = titleBeanEndTime1.get();
        }
      }
      if ((dirtyFlags & 0x3200L) != 0) {

        if (titleBean != null) {
          // read titleBean.timeDisplay
          titleBeanTimeDisplay = titleBean.timeDisplay;
        }
        updateRegistration(9, titleBeanTimeDisplay);


        if (titleBeanTimeDisplay != null) {
          // read titleBean.timeDisplay.get()
          titleBeanTimeDisplayInt = titleBeanTimeDisplay.get();
        }
      }
      if ((dirtyFlags & 0x3400L) != 0) {

        if (titleBean != null) {
          // read titleBean.startTimeDisplay
          titleBeanStartTimeDisplay = titleBean.startTimeDisplay;
        }
        updateRegistration(10, titleBeanStartTimeDisplay);


        if (titleBeanStartTimeDisplay != null) {
          // read titleBean.startTimeDisplay.get()
          titleBeanStartTimeDisplayInt = titleBeanStartTimeDisplay.get();
        }
      }
      if ((dirtyFlags & 0x3800L) != 0) {

        if (titleBean != null) {
          // read titleBean.praiseDisplay
          titleBeanPraiseDisplay = titleBean.praiseDisplay;
        }
        updateRegistration(11, titleBeanPraiseDisplay);


        if (titleBeanPraiseDisplay != null) {
          // read titleBean.praiseDisplay.get()
          titleBeanPraiseDisplayInt = titleBeanPraiseDisplay.get();
        }
      }
    }
    // The writes use the same masks as the reads, so a view is touched only when the value it
    // shows was just read in this pass.
    if ((dirtyFlags & 0x3080L) != 0) {

      // The int goes to setVisibility as it is, so the bean supplies View.VISIBLE, INVISIBLE or
      // GONE directly.
      this.favorLv.setVisibility(titleBeanFavorDisplayInt);
    }
    if ((dirtyFlags & 0x3010L) != 0) {

      // A null text clears the view, which happens whenever the bean or its Type field is null.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, titleBeanType);
    }
    if ((dirtyFlags & 0x3100L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, titleBeanEndTime);
    }
    if ((dirtyFlags & 0x3400L) != 0) {

      // startTimeDisplay controls both mboundView10 and mboundView9, the EndTime and StartTime
      // texts, so they are shown or hidden together.
      this.mboundView10.setVisibility(titleBeanStartTimeDisplayInt);
      this.mboundView9.setVisibility(titleBeanStartTimeDisplayInt);
    }
    if ((dirtyFlags & 0x3020L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, titleBeanName);
    }
    if ((dirtyFlags & 0x3040L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, titleBeanPraiseDescription);
    }
    if ((dirtyFlags & 0x3001L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, titleBeanDescription);
    }
    if ((dirtyFlags & 0x3008L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, titleBeanNick);
    }
    if ((dirtyFlags & 0x3002L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, titleBeanTime);
    }
    if ((dirtyFlags & 0x3200L) != 0) {

      // mboundView8, which shows Time, takes its visibility from timeDisplay rather than from
      // startTimeDisplay.
      this.mboundView8.setVisibility(titleBeanTimeDisplayInt);
    }
    if ((dirtyFlags & 0x3004L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, titleBeanStartTime);
    }
    if ((dirtyFlags & 0x3800L) != 0) {

      // The praise layout follows praiseDisplay, while mboundView5 inside this pass gets its text
      // from the praise field.
      this.praiseLv.setVisibility(titleBeanPraiseDisplayInt);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleBean.Description
      flag 1 (0x2L): titleBean.Time
      flag 2 (0x4L): titleBean.StartTime
      flag 3 (0x8L): titleBean.Nick
      flag 4 (0x10L): titleBean.Type
      flag 5 (0x20L): titleBean.Name
      flag 6 (0x40L): titleBean.praise
      flag 7 (0x80L): titleBean.favorDisplay
      flag 8 (0x100L): titleBean.EndTime
      flag 9 (0x200L): titleBean.timeDisplay
      flag 10 (0x400L): titleBean.startTimeDisplay
      flag 11 (0x800L): titleBean.praiseDisplay
      flag 12 (0x1000L): titleBean
      flag 13 (0x2000L): null
    flag mapping end
    */
}
