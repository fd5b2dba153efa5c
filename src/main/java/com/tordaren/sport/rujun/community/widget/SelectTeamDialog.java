/*
 * Bottom dialog listing the user's teams with pull-to-refresh and paging, from which the caller
 * reads the ids of the checked teams. show() docks the window at the bottom at 40% of screen
 * height and starts an automatic refresh; refresh and load-more both go through
 * onRefresh(boolean), which requests a page through myTeamList and hands the rows to
 * onInternalSuccessCompat(). That method replaces or appends to the adapter's own data list,
 * notifies the adapter and ends the matching animation. The next page number is derived from how
 * many rows are already held, and the confirm and cancel buttons go straight to the caller's
 * listener.
 */
package com.tordaren.sport.rujun.community.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.ChoiceMultiListener;
import com.tordaren.sport.rujun.community.adapters.SelectTeamAdapter;
import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.beans.IDataModel;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SelectTeamDialog extends AlertDialog implements OnRefreshListener, OnLoadMoreListener, IDataModel, IContract.IView {

    private final android.view.View inflate;
    private final Activity context;
    private final DisplayMetrics displayMetrics;
    private final RecyclerView recyclerView;
    public final SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Its data list is read and changed in place by the paging code below rather than replaced.
     */
    private SelectTeamAdapter selectTeamAdapter = new SelectTeamAdapter(null);

    public SelectTeamDialog(Activity context, final android.view.View.OnClickListener onClickListener) {
        super(context);
        this.context = context;
        displayMetrics = Tools.getDisplayMetrics(context);
        // Inflated with a null parent; the dialog window's size is set in show() instead.
        inflate = LayoutInflater.from(context).inflate(R.layout.bottom_menu_sport_layout, null);
        mSmartRefreshLayout = inflate.findViewById(R.id.mSmartRefreshLayout);
        TextView sportNoteListTitle = inflate.findViewById(R.id.sport_note_list_title);
        sportNoteListTitle.setText(context.getString(R.string.i_create_team));
        TextView sportNoteListConfirm = inflate.findViewById(R.id.sport_note_list_confirm);
        sportNoteListConfirm.setText(context.getString(R.string.association_recommend_team_item_add));
        sportNoteListConfirm.setTextColor(Color.parseColor("#b2b2b2"));
        TextView sportNoteListCancel = inflate.findViewById(R.id.sport_note_list_cancel);
        sportNoteListCancel.setTextColor(Color.parseColor("#b2b2b2"));
        inflate.setBackgroundColor(Color.parseColor("#242424"));
        mSmartRefreshLayout.setBackgroundColor(Color.parseColor("#242424"));

        inflate.findViewById(R.id.sport_note_bottom_layout).setVisibility(View.GONE);

        recyclerView = inflate.findViewById(R.id.bottom_menu_recyclerView);
        // Change animation is turned off so item updates, such as toggling a check, redraw without
        // a cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Neither back nor an outside touch closes the dialog, so closing is left to the caller's
        // click listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        recyclerView.setAdapter(selectTeamAdapter);

        recyclerView.addOnItemTouchListener(new ChoiceMultiListener());
        selectTeamAdapter.setEmptyView(new DefEmptyView(getActivity()));
        setView(inflate);

        // Cancel and confirm share one listener, which has to tell them apart by view id.
        inflate.findViewById(R.id.sport_note_list_cancel).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.sport_note_list_confirm).setOnClickListener(onClickListener);

        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(), once the dialog's window content has
        // been set up. Width fills the screen and height is 40% of it, e.g. 936 px on a 2340 px
        // tall display.
        super.show();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        DisplayMetrics metrics = Tools.getDisplayMetrics(context);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.height = (int) (metrics.heightPixels * 0.4f);
        getWindow().setAttributes(attributes);
        // autoRefresh() ends in onRefresh(RefreshLayout), so every showing reloads page 1.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Collects ids of checked BaseTeamInfo rows in list order; other item types are skipped, and
     * with nothing checked the result is an empty list, not null.
     */
    public List<Long> getSelectedTeam() {
        List<Long> res = new ArrayList<>();
        List data = selectTeamAdapter.getData();
        if (data != null) {
            for (Object o : data) {
                if (o instanceof BaseTeamInfo) {
                    BaseTeamInfo teamInfo = (BaseTeamInfo) o;
                    if (teamInfo.isChecked()) {
                        res.add(teamInfo.getTeamIdByI());
                    }
                }
            }
        }
        return res;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        onRefresh(true);
    }

    /**
     * Refresh always asks for page 1; load-more computes the next page. A negative index means
     * fewer rows than one full page are held, so no request is sent and an empty load-more result
     * is reported instead, which calls onNoMoreData() when rows exist and ends the load-more
     * animation.
     */
    private void onRefresh(final boolean isLoadMore) {
        int pageIndex = 1;
        if (isLoadMore) {
            pageIndex = getLoadMoreIndex();
        }

        if (pageIndex < 0) {
            onInternalSuccessCompat(this, null, true);
        } else {
            int size = CommunityManager.Config.REQUEST_PAGE_SIZE;
            // The callback is handed this dialog and passes it back as view in onSuccess and
            // onFailed.
            myTeamList(false, pageIndex, size, new WeakViewCallback<SelectTeamDialog, PageDataResponse<BaseTeamInfo>>(SelectTeamDialog.this) {
                @Override
                public void onSuccess(SelectTeamDialog view, PageDataResponse<BaseTeamInfo> data) {
                    // A null response counts as an empty page.
                    ArrayList<BaseTeamInfo> arrayList = null;
                    if (data == null) {
                        arrayList = new ArrayList<>();
                    } else {
                        arrayList = data.getList();
                        data.getCount();
                    }
                    view.onInternalSuccessCompat(view, arrayList, isLoadMore);
                }

                @Override
                public void onFailed(SelectTeamDialog view, String msg) {
                    super.onFailed(view, msg);
                    // A failure is treated as an empty page so the animation still stops; on a
                    // refresh this also clears the rows already shown.
                    view.onInternalSuccessCompat(view, null, isLoadMore);
                    view.stopLoading();
                }
            });
        }
    }

    private void finishRefresh(boolean isLoadMore) {
        if (isLoadMore) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore();
            }
        } else {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Load-more with rows appends them and notifies only the inserted range, e.g. 20 held plus 7
     * new notifies positions 20 to 26, or the whole set if the list was empty; a page shorter than
     * REQUEST_PAGE_SIZE calls onNoMoreData(). A load-more with no rows changes nothing. Refresh
     * replaces every row, including with an empty page.
     */
    private void onInternalSuccessCompat(SelectTeamDialog view, ArrayList<BaseTeamInfo> arrayList, boolean isLoadMore) {
        List data = selectTeamAdapter.getData();
        // Read before appending, so it reflects the list as it was before this page.
        boolean havPrev = !data.isEmpty();
        int size = arrayList == null ? 0 : arrayList.size();
        if (isLoadMore) {
            if (size == 0) {
                if (havPrev) {
                    view.onNoMoreData();
                }
            } else {
                data.addAll(arrayList);
                if (!havPrev) {
                    selectTeamAdapter.notifyDataSetChanged();
                } else {
                    selectTeamAdapter.notifyItemRangeInserted(data.size() - size, size);
                }
                if (size < CommunityManager.Config.REQUEST_PAGE_SIZE) {
                    view.onNoMoreData();
                }
            }
        } else {
            data.clear();
            if (size > 0) {
                data.addAll(arrayList);
            }
            selectTeamAdapter.notifyDataSetChanged();
        }
        view.finishRefresh(isLoadMore);
    }


    /**
     * Next page number from the rows held: with a page size of 20 and 40 rows it returns 40 / 20 +
     * 1 = 3, and with fewer than one page it returns -1. Integer division rounds down, so 45 rows
     * also gives page 3.
     */
    public int getLoadMoreIndex(){
        List data = selectTeamAdapter.getData();
        if (data.size() < CommunityManager.Config.REQUEST_PAGE_SIZE) {
            return -1;
        }

        return data.size() / CommunityManager.Config.REQUEST_PAGE_SIZE + 1;
    }

    /**
     * Empty hook called when paging reaches its end; subclasses can override it.
     */
    public void onNoMoreData() {}

    /**
     * The IContract.IView methods this dialog does not use are left as no-ops.
     */
    @Override
    public void startLoading() {}
    @Override
    public void stopLoading() {}
    @Override
    public Activity getActivity() {
        return context;
    }
    @Override
    public void runOnMain(Runnable runnable) {
        // Does nothing when there is no activity.
        if (context != null) {
            context.runOnUiThread(runnable);

        }
    }
    @Override
    public void finish() {}

    @Override
    public void setListData(List hotList) {}



}
