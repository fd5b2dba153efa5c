/*
 * Shows the user's bonus point totals in a list header, above a list of bonus tasks whose rewards
 * can be claimed. On start, two independent requests run together: one fills the header with
 * totals, the other fills the task list, and the shared flag processDialogCanClose lets the dialog
 * close only after both have answered. Tapping a task's state text starts a claim for that task;
 * the claim reply carries new totals and the task's new status, which updateUi writes into the
 * header and into the matching list item. A title-bar button opens the points guide in a browser
 * screen.
 */
package com.tordaren.sport.rujun.app.activity.setting.bonus;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.browser.BrowserActivity;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.viewmodel.vo.LoadUrlTypeBean;
import com.tordaren.sport.rujun.app.widget.BonusHeadView;
import com.tordaren.sport.rujun.data.model.Bonus.BonusBean;
import com.tordaren.sport.rujun.data.model.Bonus.BonusIntegral;
import com.tordaren.sport.rujun.data.model.Bonus.BonusResult;
import com.tordaren.sport.rujun.data.remote.BonusRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

public class BonusDetailActivity extends CustTitleWhiteActivity {

    private static final int MSG_RECEIVE = 0X01;
    private static final int MSG_RECEIVED = 0X02;
    private static final int MSG_TODO = 0X03;

    private ProgressDialog progressDialog;
    private List<BonusBean> mData = new ArrayList<>();
    private Adapter adapter;
    private BonusHeadView mBonusHeadView;
    private BonusRemoteDataSource dataSource = BonusRemoteDataSource.getInstance();
    /**
     * Counts the two start-up replies: false until the first one arrives, true afterwards.
     */
    private boolean processDialogCanClose = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_bonus_detail, true);
        FitStateUI.setImmersionStateMode(this);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.titlebar_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.titlebar_exple_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToHelp();
            }
        });
        RecyclerView rvBasic = findViewById(R.id.recycler_view);
        //给recyclerview添加布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBasic.setLayoutManager(linearLayoutManager);
        adapter = new Adapter(mData);
        rvBasic.setAdapter(adapter);
        // Header holding the point totals; refreshed both by the start-up request and by each
        // claim reply.
        mBonusHeadView = new BonusHeadView(mContext);
        adapter.addHeaderView(mBonusHeadView);
    }

    /**
     * First call (from either request, success or failure) only sets the flag; the second call
     * finds it set and dismisses. Example: totals fail first and flag becomes true; task list
     * succeeds next and closes the dialog.
     */
    private void onAllHttpRequestFinishDismissDialog() {
        if (processDialogCanClose) {
            dismissProcessDialog();
        }
        processDialogCanClose = true;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        showProcessDialog();
        // Fills the header with the totals; failure leaves the header as built and still counts
        // toward closing the dialog.
        dataSource.getBonusIntegral(new DataSource.DataSourceCallback<BonusIntegral>() {
            @Override
            public void onSuccess(BonusIntegral param) {
                if (mBonusHeadView != null) {
                    mBonusHeadView.refreshData(param);
                }
                onAllHttpRequestFinishDismissDialog();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                onAllHttpRequestFinishDismissDialog();
            }
        });

        // Replaces the list only when the reply is non-empty; a null or empty reply keeps the
        // current rows.
        dataSource.getBonusTaskList(new DataSource.DataSourceCallback<List<BonusBean>>() {
            @Override
            public void onSuccess(List<BonusBean> param) {
                onAllHttpRequestFinishDismissDialog();
                if (param != null && param.size() > 0) {
                    mData.clear();
                    mData.addAll(param);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                onAllHttpRequestFinishDismissDialog();
            }
        });
        // Only clicks on the state text view, registered per row in convert, reach this listener.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HYLog.d(BonusDetailActivity.class.getSimpleName(), "OnItemChildClick click! postion:" + position);
                if (view.getId() == R.id.tv_bonus_state) {
                    // Position is used directly as an index into mData, so anything past its end
                    // is ignored.
                    if (mData == null || mData.size() <= position) {
                        return;
                    }
                    BonusBean bean = mData.get(position);
                    // Only status 1 starts a claim; rows with status 2 or 3 ignore the tap.
                    if (dataSource != null && bean != null && bean.getStatusMsg() == 1) {
                        showProcessDialog();
                        // The claim is identified by the task id; its reply drives both the header
                        // totals and the row status.
                        dataSource.getTaskBonus(bean.getTaskId(), new DataSource.DataSourceCallback<BonusResult>() {
                            @Override
                            public void onSuccess(BonusResult param) {
                                dismissProcessDialog();
                                if (param == null) {
                                    return;
                                }
                                updateUi(param);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                dismissProcessDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 积分任务列表的 Adapter
     */
    private static class Adapter extends BaseQuickAdapter<BonusBean, ViewHolder> {
        public Adapter(List<BonusBean> data) {
            super(R.layout.hy_item_bonus_detail, data);
        }

        @Override
        protected void convert(ViewHolder holder, BonusBean mBonusBean) {
            // Needed so taps on this view are delivered to the item-child click listener set in
            // initData.
            holder.addOnClickListener(R.id.tv_bonus_state);
            holder.setImageUrl(R.id.iv_bonus_icon, mBonusBean.getUrl())
                    .setText(R.id.tv_bonus_name, mBonusBean.getTaskName())
                    .setText(R.id.tv_bonus_add, String.format(mContext.getString(R.string.hy_mine_bonus_add), mBonusBean.getTaskReward()))
                    .setText(R.id.tv_bonus_des, mBonusBean.getTaskinfo());
            // Status 2 shows the received label in darker grey; statuses 1 and 3 both show the do
            // label in lighter grey, so the text alone does not tell a claimable row from status
            // 3.
            if (mBonusBean.getStatusMsg() == 2) {
                holder.setText(R.id.tv_bonus_state, R.string.hy_mine_bonus_received)
                        .setTextColor(R.id.tv_bonus_state, mContext.getResources().getColor(R.color.hy_col_666666));
            } else if (mBonusBean.getStatusMsg() == 3 || mBonusBean.getStatusMsg() == 1) {
                holder.setText(R.id.tv_bonus_state, R.string.hy_mine_bonus_do)
                        .setTextColor(R.id.tv_bonus_state, mContext.getResources().getColor(R.color.hy_col_999999));
            }
        }
    }

    private void showProcessDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = MyProgressDialog.getNoCancelProgressDialog(this);
    }

    private void dismissProcessDialog() {
        if (progressDialog != null) {
            // 对话框消失
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void updateUi(BonusResult param) {
        // Copies only the three totals from the claim reply into a fresh object, since the
        // header's refresh method takes that type.
        BonusIntegral integral = new BonusIntegral();
        if (param == null) {
            return;
        }
        integral.setAccumulativeGetscore(param.getAccumulativeGetscore());
        integral.setAccumulativeUsedscore(param.getAccumulativeUsedscore());
        integral.setUserScore(param.getUserScore());
        if (mBonusHeadView != null) {
            mBonusHeadView.refreshData(integral);
        }
        updateAdapterUi(param);
    }

    /**
     * 根据taskId更新item状态
     */
    private void updateAdapterUi(BonusResult param) {
        if (param == null || mData == null || mData.size() <= 0) {
            return;
        }
        // Stops at the first row whose task id equals the reply's, so among duplicate ids only the
        // first is updated.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getTaskId().equals(param.getTaskId())) {
                mData.get(i).setStatusMsg(param.getStatusMsg());
                break;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 积分说明
     */
    public void jumpToHelp() {
        // Opens the guide page in BrowserActivity with the instructions string as its title.
        LoadUrlTypeBean bean = new LoadUrlTypeBean();
        bean.setUrl(C.BONUS_GUIDE_URL);
        bean.setTitle(mContext.getString(R.string.hy_mine_bonus_instructions));
        bean.setVisibility(View.VISIBLE);
        Navigator.overlay(mContext, BrowserActivity.class, bean);
    }

}
