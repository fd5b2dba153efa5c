/*
 * Shows the user's bonus point history as a paged list that grows only by pulling up to load more.
 * Each page request sends the page size and a cursor (loadId); the server's reply supplies the
 * next cursor and the entries to append. notifyList appends each page to mData, the list the
 * adapter was built on, and tells the refresh layout whether more pages may follow. The Adapter
 * draws each entry as income or outlay. A blocking progress dialog covers only the first load.
 */
package com.tordaren.sport.rujun.app.activity.setting.bonus;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.data.model.Bonus.BonusBillBean;
import com.tordaren.sport.rujun.data.model.Bonus.BonusBillResultBean;
import com.tordaren.sport.rujun.data.remote.BonusRemoteDataSource;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BonusBillActivity extends CustTitleWhiteActivity implements OnLoadMoreListener {


    private ProgressDialog progressDialog;
    /**
     * Same list instance handed to the adapter, so items appended here appear after
     * notifyDataSetChanged; it is only appended to, never cleared.
     */
    private List<BonusBillBean> mData = new ArrayList<>();
    private Adapter adapter;
    private BonusRemoteDataSource dataSource = BonusRemoteDataSource.getInstance();
    private SmartRefreshLayout refreshLayout;
    /**
     * Also the end-of-list threshold: any non-empty page shorter than this is treated as the last
     * one.
     */
    private int pageSize = 20;
    /**
     * Paging cursor sent with each request; starts at 0 and is replaced by the server's value
     * after each non-null reply.
     */
    private int loadId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_fragment_result);
        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.hy_mine_bonus_list);
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        RecyclerView rvBasic = findViewById(R.id.rv_result);
        refreshLayout = findViewById(R.id.refresh_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBasic.setLayoutManager(linearLayoutManager);
        adapter = new BonusBillActivity.Adapter(mData);
        rvBasic.setAdapter(adapter);
        adapter.bindToRecyclerView(rvBasic);
        //设置rv在adapter为空的时候展示一个空布局
        adapter.setEmptyView(R.layout.hy_layout_no_data);

        // Pull-down refresh is off, so the only way to get more rows is load-more, and only once
        // the list overflows the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(BonusBillActivity.this);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        // Requests the first page with the cursor still at 0.
        loadData();
    }

    private void loadData() {
        // Only this first load shows the dialog; pages fetched through onLoadMore call dismiss
        // with no dialog held, which does nothing.
        showProcessDialog();
        loadServerBonusBillData();
    }

    /**
     * 加载使用积分数据
     */
    private void loadServerBonusBillData() {
        dataSource.getBonusUseList(pageSize, loadId,new DataSource.DataSourceCallback<BonusBillResultBean>() {
            @Override
            public void onSuccess(BonusBillResultBean param) {
                // A null reply ends the load-more as failed and leaves loadId unchanged, so the
                // next pull asks for the same page again.
                if (param == null) {
                    refreshLayout.finishLoadMore(false);
                    dismissProcessDialog();
                    return;
                }
                // The cursor is stored before the page is appended, so the next onLoadMore
                // continues after this page.
                loadId = param.getLoadId();
                notifyList(param.getData());
                dismissProcessDialog();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                refreshLayout.finishLoadMore(false);
                dismissProcessDialog();
            }
        });
    }

    /**
     * 列表更新
     */
    private void notifyList(List<BonusBillBean> list) {
        // With pageSize 20, a page of 12 items is appended and ends paging; a page of 20 is
        // appended and allows another pull; a null or empty page ends paging and adds nothing.
        if (list != null && list.size() > 0) {
            if (list.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(true);
            }
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.addAll(list);
            if (adapter != null) {
                // Whole-list rebind rather than a range insert.
                adapter.notifyDataSetChanged();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Reuses the cursor left by the last successful reply.
        loadServerBonusBillData();
    }

    private static class Adapter extends BaseQuickAdapter<BonusBillBean, ViewHolder> {
        public Adapter(List<BonusBillBean> data) {
            super(R.layout.hy_item_bonus_list, data);
        }

        @Override
        protected void convert(ViewHolder holder, BonusBillBean mBonusBillBean) {
            holder.setText(R.id.tv_bonus_type, mBonusBillBean.getRemark())
                    .setText(R.id.tv_bonus_time, mBonusBillBean.getCtime());
            // Only scoreType 1 counts as income; any other value is drawn as outlay, so a score of
            // 50 with type 2 shows "-50" with the outlay icon.
            if (mBonusBillBean.getScoreType() == 1) { //1加2减
                holder.setBackgroundRes(R.id.iv_bonus_icon, R.mipmap.jifenmignxi_icon_income);
                holder.setText(R.id.tv_bonus_state, "+" + mBonusBillBean.getScore());
                holder.setTextColor(R.id.tv_bonus_state, mContext.getResources().getColor(R.color.hy_col_EEB118));
            } else {
                holder.setBackgroundRes(R.id.iv_bonus_icon, R.mipmap.jifenmignxi_icon_outlay);
                holder.setText(R.id.tv_bonus_state, "-" + mBonusBillBean.getScore());
                holder.setTextColor(R.id.tv_bonus_state, mContext.getResources().getColor(R.color.hy_col_00B4B4));
            }
        }
    }


    private void showProcessDialog() {
        // Any dialog still held is dismissed first, so at most one is tracked at a time.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = MyProgressDialog.getNoCancelProgressDialog(this);
    }

    private void dismissProcessDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
