/*
 * Shows one watch face's details, its like count and a paged comment list, and lets the user like
 * or unlike it, post comments or replies, and delete their own comments. The face id comes from
 * the launching intent, and loadData fires three independent repository requests: the detail, the
 * first comment page and the comment count. Each of their callbacks may dismiss the progress
 * indicator and end the pull-to-refresh. Comment pages are chained by a loadId cursor returned
 * with each page, and mData is the list the adapter shows, so it is changed in place. After a
 * successful comment, deletion or like, hasOperation is set, and onDestroy then posts an
 * EventRefresh with the latest counts.
 */
package com.tordaren.sport.rujun.app.activity.social;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.AnimationUtils;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.CommentAdapter;
import com.tordaren.sport.rujun.app.event.EventRefresh;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.tordaren.sport.rujun.app.widget.WatchFaceDetailHeadView;
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.api.WatchFaceApi;
import com.tordaren.sport.rujun.data.model.social.CommentBean;
import com.tordaren.sport.rujun.data.source.WatchFaceRepository;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the callback for the detail request, so the untyped onSuccess and onFail below belong
 * to that request; comment, count and like requests use anonymous callbacks instead.
 */
public class WatchFaceDetailActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener, View.OnClickListener, DataSource.DataSourceCallback<WatchFaceApi.WatchFaceDetailData>, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "WatchFaceDetailActivity";
    /**
     * CommentAdapter is built on this same list, so callbacks clear and refill it rather than
     * replacing it.
     */
    private List<CommentBean> mData = new ArrayList<>();
    private EditText mEtInput;
    private InputMethodManager mInputManager;
    private CommentAdapter mAdapter;
    private WatchFaceRepository repository;
    private WatchFaceDetailHeadView headerView;
    private TextView mTvPraiseNum;
    /**
     * The launching intent must carry watch_face_id as a numeric string; Integer.parseInt throws
     * on a missing or non-numeric value.
     */
    private int id;
    private WatchFaceApi.WatchFaceDetailData detailData;
    private SmartRefreshLayout mRefresh;
    /**
     * Server-side count from queryCommentNum; it is passed to the adapter and reported in
     * EventRefresh.
     */
    private int commentNum = 0;
    /**
     * User id of the comment being replied to; empty means a top-level comment.
     */
    private String replyUserId = "";
    /**
     * Set by any successful comment, delete or like, so onDestroy only notifies listeners when
     * something changed.
     */
    private boolean hasOperation = false;
    /**
     * Paging cursor: the first page is requested with an empty string, and each later page with
     * the value returned by the previous page.
     */
    private String loadId = "";
    private LinearLayout mLayoutWrong;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_watch_face_detail, true);
        FitStateUI.setImmersionStateMode(this);
        initView();
        loadData(true);
    }

    private void initView() {
        id = Integer.parseInt(getIntent().getStringExtra("watch_face_id"));
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        HeadView headView = findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);
        RecyclerView rvComments = findViewById(R.id.rv_comments);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setLayoutManager(manager);
        mAdapter = new CommentAdapter(mData);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindToRecyclerView(rvComments);
        rvComments.setAdapter(mAdapter);
        mEtInput = findViewById(R.id.et_input);
        ImageView ivSend = findViewById(R.id.iv_send);
        ivSend.setOnClickListener(this);
        mTvPraiseNum = findViewById(R.id.tv_praise_num);
        mTvPraiseNum.setOnClickListener(this);
        mRefresh = findViewById(R.id.srf_detail);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        // Load-more is not offered while the comments do not fill the screen.
        mRefresh.setEnableLoadMoreWhenContentNotFull(false);
        mLayoutWrong = findViewById(R.id.layout_wrong);
    }

    private void loadData(boolean isFirstIn) {
        // Paging is driven by the SmartRefreshLayout load-more listener, so the adapter's own
        // load-more is switched off.
        mAdapter.setEnableLoadMore(false);
        mLayoutWrong.setVisibility(View.GONE);
        // Created once and reused by later refreshes.
        if (null == repository) {
            repository = new WatchFaceRepository();
        }
        if (isFirstIn) {
            // Pull-to-refresh passes false, so the progress dialog appears only on first entry.
            showOrDismissProgress(true);
        }
        // The three requests are not ordered relative to each other; whichever callback arrives
        // first may dismiss the progress and finish the refresh.
        repository.requestWatchFaceDetail(id, this);
        queryCommentList();
        queryCommentNum();
    }

    private void queryCommentList() {
        // Clears a "no more data" state left by earlier paging, so load-more works again after a
        // reload.
        mRefresh.resetNoMoreData();
        repository.requestCommentList(id, "", new DataSource.DataSourceCallback<WatchFaceApi.CommentData>() {
            @Override
            public void onSuccess(WatchFaceApi.CommentData param) {
                if (null == param) {
                    return;
                }
                loadId = String.valueOf(param.getLoadId());
                mData.clear();
                List<CommentBean> dataList = param.getData();
                if (dataList != null && dataList.size() > 0) {
                    mData.addAll(dataList);
                    mAdapter.setNewData(mData);
                    showOrDismissProgress(false);
                    // Pages hold up to 10 comments, so a shorter page is the last one. For
                    // example, 7 comments disable load-more, while exactly 10 leave it enabled
                    // even if the next page turns out empty.
                    if (dataList.size() < 10) {
                        mRefresh.setEnableLoadMore(false);
                    } else {
                        mRefresh.setEnableLoadMore(true);
                    }
                } else {
                    // The emptied list is still passed so the adapter shows only the header and no
                    // stale comments.
                    mAdapter.setNewData(mData);
                    mRefresh.setEnableLoadMore(false);
                    showOrDismissProgress(false);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
            }
        });
    }

    private void queryCommentNum() {
        repository.requestCommentNum(id, new DataSource.DataSourceCallback<WatchFaceApi.CommentNum>() {
            @Override
            public void onSuccess(WatchFaceApi.CommentNum param) {
                showOrDismissProgress(false);
                commentNum = param.getCommentCount();
                mAdapter.setCommentCount(commentNum);
                // Only has an effect when a pull-to-refresh is in progress.
                cancelRefresh(true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                cancelRefresh(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Sends the comment count, praise count and praise state, but only if the detail ever
        // loaded.
        if (hasOperation && detailData != null) {
            EventBus.getDefault().post(new EventRefresh(String.valueOf(id), commentNum, detailData.getPraise(), detailData.getIsPraise()));
        }
        super.onDestroy();
    }

    /**
     * Appends the next page after loadId to mData without clearing it, and finishes the load-more
     * state according to the page size.
     */
    public void loadMoreComment() {
        repository.requestCommentList(id, loadId, new DataSource.DataSourceCallback<WatchFaceApi.CommentData>() {
            @Override
            public void onSuccess(WatchFaceApi.CommentData param) {
                // Re-enables pull-to-refresh, which onLoadMore turned off so a refresh cannot run
                // during paging.
                mRefresh.setEnabled(true);
                if (param == null) {
                    mRefresh.finishLoadMore(false);
                    return;
                }
                loadId = String.valueOf(param.getLoadId());
                List<CommentBean> dataList = param.getData();
                if (dataList != null) {
                    mData.addAll(dataList);
                    mAdapter.notifyDataSetChanged();
                    // Same 10-per-page rule as the first page: a short page marks the end of the
                    // list.
                    if (dataList.size() < 10) {
                        mRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefresh.finishLoadMore(true);
                    }
                } else {
                    mRefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mRefresh.setEnabled(true);
                mRefresh.finishLoadMore(false);
            }
        });
    }

    private void clickToComment() {
        // The input must be focusable and focused before the keyboard is toggled, or the keyboard
        // has no target.
        mEtInput.setFocusable(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
        //自动弹出键盘
        mInputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onTextClick(int index) {
        // Index 1 from the head view closes the screen; other indices are ignored.
        if (1 == index) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send:
                // The send uses the current reply target, and the target and hint are reset right
                // away, before the request completes, so the next send is a top-level comment.
                sendComment(replyUserId);
                replyUserId = "";
                mEtInput.setHint(R.string.hy_comment_edittext_hint_txt);
                break;
            case R.id.tv_praise_num:
                praiseWatchFace();
                break;
        }
    }

    @Override
    public void onSuccess(WatchFaceApi.WatchFaceDetailData param) {
        cancelRefresh(true);
        showOrDismissProgress(false);
        // Stored even when null, so onFail can later tell that no detail has loaded.
        detailData = param;
        if (null == detailData) {
            return;
        }
        //设置表盘顶部栏
        if (null == headerView) {
            headerView = new WatchFaceDetailHeadView(mContext);
            mAdapter.addHeaderView(headerView);
        }
        headerView.setData(this, detailData);
        //设置点赞
        mTvPraiseNum.setText(String.valueOf(detailData.getPraise()));
        // isPraise 0 means the user has not liked the face and shows the normal icon; any other
        // value shows the pressed icon.
        if (0 == detailData.getIsPraise()) {
            mTvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.common_icon_givegood_normal), null, null, null);
            mTvPraiseNum.setTextColor(getResources().getColor(R.color.hy_font_leve4_col));
        } else {
            mTvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.common_icon_givegood_pressed), null, null, null);
            mTvPraiseNum.setTextColor(getResources().getColor(R.color.hy_font_assistant_col));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        // The error layout appears only if no detail was ever loaded, so a failed refresh keeps
        // earlier content on screen.
        if (null == detailData) {
            mLayoutWrong.setVisibility(View.VISIBLE);
        }
        cancelRefresh(false);
        showOrDismissProgress(false);
    }

    private void sendComment(String userId) {
        String comment = mEtInput.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so whitespace-only input is
        // still sent.
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.toastShow(mContext, getString(R.string.hy_comment_warning));
        } else {
            showOrDismissProgress(true);
            repository.commentWatchFace(id, userId, comment, new DataSource.DataSourceCallback<String>() {
                @Override
                public void onSuccess(String param) {
                    ToastUtil.toastShow(mContext, getString(R.string.hy_comment_success));
                    closeKeyboard();
                    // Reloads the first comment page and the count; their callbacks dismiss the
                    // progress shown before the send.
                    queryCommentList();
                    queryCommentNum();
                    hasOperation = true;
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.toastShow(mContext, errMsg);
                    showOrDismissProgress(false);
                }
            });
        }
    }

    private void praiseWatchFace() {
        if (detailData == null) {
            return;
        }
        // Toggles the like: when isPraise is 1, type 0 (unlike) is sent; otherwise type 1 (like)
        // is sent.
        int type = detailData.getIsPraise() == 1 ? 0 : 1;
        repository.praiseWatchFace(id, type, new DataSource.DataSourceCallback<CommonApi.PraiseResult>() {
            @Override
            public void onSuccess(CommonApi.PraiseResult param) {
                // The new count comes from the server result rather than being computed locally.
                detailData.setPraise(param.getCount());
                mTvPraiseNum.setText(String.valueOf(detailData.getPraise()));
                hasOperation = true;
                if (0 == type) {
                    detailData.setIsPraise(0);
                    mTvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.common_icon_givegood_normal), null, null, null);
                    mTvPraiseNum.setTextColor(getResources().getColor(R.color.hy_font_leve4_col));
                } else {
                    detailData.setIsPraise(1);
                    mTvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.common_icon_givegood_pressed), null, null, null);
                    mTvPraiseNum.setTextColor(getResources().getColor(R.color.hy_font_assistant_col));
                }
                AnimationUtils.praiseAnimation(mTvPraiseNum);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.e(TAG, "praiseWatchFace() onFail:" + errMsg);
                ToastUtil.toastShow(mContext, errMsg);
            }
        });
    }

    private void closeKeyboard() {
        mEtInput.setText("");
        // peekDecorView can return null before the window has a decor view; in that case the text
        // is still cleared but no hide is requested.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showTipDialog(final int position) {
        AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
        dialogBean.title = getString(R.string.hy_delete_comment);
        dialogBean.content = getString(R.string.hy_delete_tip);
        dialogBean.rightButtonText = getString(R.string.hy_common_cancel_txt);
        // The left button confirms and deletes, and the right button cancels without action.
        dialogBean.leftButtonText = getString(R.string.hy_common_sure_txt);
        AlertDialogUtil.showNormalDialog(mContext, dialogBean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                deleteComment(position);
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    private void deleteComment(int position) {
        // The position is used directly as an index into mData, the list the adapter shows.
        CommentBean bean = mData.get(position);
        showOrDismissProgress(true);
        repository.deleteComment(id, bean.getId(), new DataSource.DataSourceCallback<String>() {
            @Override
            public void onSuccess(String param) {
                ToastUtil.toastShow(mContext, getString(R.string.hy_delete_success));
                // Refreshes the first page and the count, which also dismiss the progress shown
                // above.
                queryCommentList();
                queryCommentNum();
                hasOperation = true;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(mContext, errMsg);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(false);
    }

    /**
     * Only finishes a refresh that is in progress, so any of the three load callbacks can call it;
     * the first one ends the animation.
     */
    private void cancelRefresh(boolean result) {
        if (null != mRefresh) {
            if (mRefresh.isRefreshing()) {
                mRefresh.finishRefresh(result);
                mRefresh.resetNoMoreData();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentBean bean = mData.get(position);
        replyUserId = bean.getUserId();
        // Tapping one's own comment offers deletion instead of a reply, and the reply target is
        // cleared so the next send is not a reply to oneself.
        if (replyUserId.equals(HYApp.getInstance().getmUserId())) {
            replyUserId = "";
            showTipDialog(position);
        } else {
            // The hint shows the reply label followed by the other user's name.
            mEtInput.setHint(getString(R.string.hy_reply) + bean.getUserName());
            clickToComment();
        }
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
        // Pull-to-refresh is disabled while a page loads, and both loadMoreComment callbacks turn
        // it back on.
        mRefresh.setEnabled(false);
        loadMoreComment();
    }
}
