package com.tordaren.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment that tells subclasses when it becomes visible to the user: inside a view pager
 * through setUserVisibleHint, elsewhere through hide/show, and on its first visible moment
 * once through onFragmentFirstVisible. The host activity reports tab switches with
 * onFragmentChecked and onFragmentUnChecked.
 */
public abstract class LLFragment extends Fragment {

    private boolean isFirstVisible = true;
    private boolean isFragmentVisible = false;
    private boolean isViewCreated = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Outside a view pager the hint stays true, so a shown fragment is visible now.
        if (getUserVisibleHint() && !isHidden()) {
            changeVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the change is picked up in onViewCreated.
        if (isViewCreated) {
            changeVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isViewCreated) {
            changeVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isFragmentVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirstVisible = true;
    }

    private void changeVisible(boolean visible) {
        if (visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
    }

    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * Called once, the first time the fragment is seen; a place for the first data load.
     */
    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * The host selected this fragment's tab.
     */
    public void onFragmentChecked() {
    }

    /**
     * The host left this fragment's tab for another one.
     */
    public void onFragmentUnChecked() {
    }
}
