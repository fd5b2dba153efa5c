/*
 * Concrete hy_splash binding that records pending work as bits in mDirtyFlags and applies only the
 * view updates those bits select. setUrl and setMSplashViewModel store their value, set their bit,
 * notify property observers and call requestRebind. executeBindings then takes and clears the mask
 * under the lock: it sets the click listener on splashLayout for the model bit and loads the image
 * into loading for the url bit. The model is also observed as field 0, so a change it reports sets
 * its bit again through onFieldChange.
 */
package com.tordaren.sport.rujun.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.SplashViewModel;

public class ImageUrlImpl extends ImageUrl {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the load_logo id to slot 2 of the array that mapBindings fills, which is why
     * bindings[2] becomes loadLogo.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.load_logo, 2);
    }
    // listeners
    private ImageUrlImpl.OnClickListenerImpl mMSplashViewModelJumpToWebviewAndroidViewViewOnClickListener;

    public ImageUrlImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an array of 3 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageUrlImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed field, the view model in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.loading.setTag(null);
        this.splashLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies both the listener and the
        // image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 falls inside both the 0x5 and 0x6 masks, so it
                // alone forces every update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is read under the lock because the setters change it on the same monitor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not know; a value of the wrong type fails the cast
     * with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (146 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else if (70 == variableId) {
            setMSplashViewModel((com.tordaren.sport.rujun.app.viewmodel.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.url);
        super.requestRebind();
    }
    @Override
    public void setMSplashViewModel(@Nullable SplashViewModel MSplashViewModel) {
        // Moves observation in slot 0 to the new model, so its changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, MSplashViewModel);
        this.mMSplashViewModel = MSplashViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mSplashViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot yields false and no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMSplashViewModel((com.tordaren.sport.rujun.app.viewmodel.SplashViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMSplashViewModel(SplashViewModel MSplashViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the model bit again; other property ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step, so a setter that runs during
            // binding sets a bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mUrl = null;
        com.tordaren.sport.rujun.app.viewmodel.SplashViewModel mMSplashViewModel = null;
        ImageUrlImpl.OnClickListenerImpl mMSplashViewModelJumpToWebviewAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = null;

        mUrl = this.mUrl;
        mMSplashViewModel = this.mMSplashViewModel;
        // 0x5 is the model bit 0x1 plus the full-invalidate bit 0x4; after only setUrl the mask is
        // 0x2, so 0x2 & 0x5 is 0, the listener is left alone, and 0x2 & 0x6 triggers the image
        // load.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null model the local stays null, and setOnClickListener(null) removes the
            // click handler.
            if (mMSplashViewModel != null) {
                // read mMSplashViewModel::jumpToWebview
                mMSplashViewModelJumpToWebviewAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = (((mMSplashViewModelJumpToWebviewAndroidViewViewOnClickListener == null) ? (mMSplashViewModelJumpToWebviewAndroidViewViewOnClickListener = new ImageUrlImpl.OnClickListenerImpl()) : mMSplashViewModelJumpToWebviewAndroidViewViewOnClickListener).setValue(mMSplashViewModel));
            }
            this.splashLayout.setOnClickListener(mMSplashViewModelJumpToWebviewAndroidViewViewOnClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes the loading ImageView and the possibly null URL to SplashViewModel's static
            // imageLoader.
            SplashViewModel.imageLoader(this.loading, mUrl);
        }
    }
    /**
     * Forwards each click on splashLayout to jumpToWebview of the model it currently holds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SplashViewModel value;
        public OnClickListenerImpl setValue(SplashViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is set that would call into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.jumpToWebview(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mSplashViewModel
        flag 1 (0x2L): url
        flag 2 (0x4L): null
    flag mapping end*/
}
