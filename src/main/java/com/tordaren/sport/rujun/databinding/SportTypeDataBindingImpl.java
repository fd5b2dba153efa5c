/*
 * Concrete binding for the sport-type item. It maps a RelativeLayout root and one CheckedTextView,
 * copies the view model's checkState and typeName onto that text view, and forwards the view's
 * clicks to the view model. setViewModel sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the bits under the lock and
 * refreshes only what they cover. The click listener is created once in the constructor and
 * attached on passes where bit 0x2 is set.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.app.adapter.SportTypeAdapter;
import com.tordaren.sport.rujun.generated.callback.OnClickListener;

public class SportTypeDataBindingImpl extends SportTypeDataBinding implements OnClickListener.Listener {

  /**
   * Both are null: the layout has no included layouts and no views tracked by id alone, so
   * mapBindings finds only tagged bound views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final CheckedTextView mboundView1;
  // listeners
  private final View.OnClickListener mCallback140;

  public SportTypeDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the number of bound views, giving a bindings array with index 0 for the root and index
    // 1 for the CheckedTextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SportTypeDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to locate this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (CheckedTextView) bindings[1];
    this.mboundView1.setTag(null);
    // Tags the root with this binding so the binding can later be looked up from the view.
    setRootTag(root);
    // listeners
    mCallback140 = new OnClickListener(this, 1);
    // Runs after the field initialiser has set every bit and replaces them with 0x2, so the first
    // pass sets the check state, the text and the listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x2 alone already passes the 0x3 test in executeBindings, so
        // any pending 0x1 is still covered.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((SportTypeAdapter.ItemSportTypeViewModel) variable);
    }
    else {
      // Unknown ids return false so the caller can tell this layout declares no such variable. A
      // wrong object type for viewModel fails in the cast.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SportTypeAdapter.ItemSportTypeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells this binding's observers that viewModel changed. requestRebind
    // then schedules executeBindings instead of running it immediately.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is nothing to react to and false is returned.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing inside the lock means a setViewModel that arrives during the pass
      // sets a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelCheckState = false;
    String viewModelTypeName = null;
    SportTypeAdapter.ItemSportTypeViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null view model the defaults remain, giving an unchecked view with null text.
        if (viewModel != null) {
            // read viewModel.checkState
            viewModelCheckState = viewModel.checkState;
            // read viewModel.typeName
            viewModelTypeName = viewModel.typeName;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView1.setChecked(viewModelCheckState);
        TextViewBindingAdapter.setText(this.mboundView1, viewModelTypeName);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // Runs only for bit 0x2, from construction or invalidateAll. A model change alone (0x1)
        // keeps the listener already attached.
        this.mboundView1.setOnClickListener(mCallback140);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Reads mViewModel at click time, so the model set most recently gets the click. With no model
    // set, the click does nothing.
    SportTypeAdapter.ItemSportTypeViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        viewModel.onClick(viewModel.sportType);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
