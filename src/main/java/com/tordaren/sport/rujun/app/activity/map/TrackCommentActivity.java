/*
 * Displays the comments of one track and lets the user post, reply to and delete them. The track
 * id comes from the "tid" string extra, and the summary card at the top comes from a static
 * TrackReleaseBean that setBenaTrack must fill before onCreate runs. loadData first fetches the
 * comment count and on success chains into requestList, which loads the first page;
 * loadMoreComment then appends pages, each request sending the loadId cursor returned by the
 * previous response. Posting, deleting and pull-to-refresh all reset loadId to 0, clear the list
 * and call loadData again. Tapping one's own comment offers deletion, while tapping someone else's
 * makes that user the reply target for the next send.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.ClickFilter;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.TrackCommentAdapter;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.data.model.social.CommentBean;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

public class TrackCommentActivity extends CustTitleWhiteActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "TrackCommentActivity";
    private SwipeRefreshLayout mRefresh;
    private RecyclerView mRv;
    private TrackCommentAdapter mAdapter;
    private List<CommentBean> mData = new ArrayList<>();
    private EditText mEtInput;
    private InputMethodManager mInputManager;
    private LinearLayout mLayoutWrong;
    /**
     * Static, so it outlives this activity and is shared by every instance; the card shows
     * whatever bean was set last, and null hides the card.
     */
    private static TrackReleaseBean mBean;
    /**
     * id stays 0 when "tid" is missing or empty. page_size is the page length: a response shorter
     * than 10 items is treated as the last page.
     */
    private int id, commentNum, page_size = 10;
    /**
     * Empty means a top-level comment; onItemClick replaces it with another user's id to make the
     * next send a reply.
     */
    private String replyUserId = "";
    private TrackRemoteDataSource repository;
    private TextView comment_num;
    /**
     * Paging cursor taken from each list response; 0 asks for the list from the start.
     */
    private int loadId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_comment, false);
        FitStateUI.setImmersionStateMode(this);
        initView();
        loadData();
    }

    public static void setBenaTrack(TrackReleaseBean bean) {
        mBean = bean;
    }

    private void initBeanViews() {
        View beanLayout = findViewById(R.id.item_bean_ly);
        // With no bean the whole card is hidden and none of its views are filled.
        if (mBean == null){
            beanLayout.setVisibility(View.GONE);
            return;
        }
        ImageView radio = findViewById(R.id.item_radio);
        TextView trackName = findViewById(R.id.track_name);
        ImageView itemImg = findViewById(R.id.item_img);
        TextView trackType = findViewById(R.id.track_type);
        TextView trackDistance = findViewById(R.id.track_distance);
        TextView trackCity = findViewById(R.id.track_city);
        TextView trackTime = findViewById(R.id.track_time);
        TextView trackTotalTime = findViewById(R.id.track_total_time);
        TextView trackMarker = findViewById(R.id.track_marker);

        radio.setVisibility(View.GONE);
        // A thumbnail URL wins; without one the card falls back to the icon for the sport type.
        if (!TextUtils.isEmpty(mBean.getThumbnail())) {
            GlideUtils.displayImage(mContext, itemImg, mBean.getThumbnail());
        } else {
            itemImg.setImageResource(SportIconNameUtil.getSportIcon(mBean.getSetType()));
        }

        // Without a name, the sport type name becomes the title and the separate type badge is
        // hidden; with a name, the name is the title and the type appears in the badge.
        if (TextUtils.isEmpty(mBean.getName())) {
            trackName.setText(SportIconNameUtil.getActivityName(mBean.getSetType()));
            trackType.setVisibility(View.GONE);
        } else {
            trackType.setVisibility(View.VISIBLE);
            trackName.setText(mBean.getName());
            trackType.setText(SportIconNameUtil.getActivityName(mBean.getSetType()));
        }
        trackType.setBackground(SportIconNameUtil.getActivityBackground(mContext,mBean.getSetType()));
        trackDistance.setText(SportUtil.formatDis(mBean.getDistance()) + HYApp.getInstance().getString(R.string.hy_common_unit_en_dist));

        trackTotalTime.setText(SportUtil.formatTime2(mBean.getActTime()));

        if (!TextUtils.isEmpty(mBean.getLocateAddr())) {
            trackCity.setText(mBean.getLocateAddr());
        } else {
            trackCity.setText(mBean.getCity());
        }
        // The formatted time is split on spaces and at most the first two parts are kept, so text
        // with parts a, b and c shows as "a b"; a single part is shown unchanged.
        String time = TimeUtil.getTimesOutSeconds(TimeUtil.getTime(mBean.getCtime()));
        String[] times = time.split(" ");
        if (times.length == 1) {
            trackTime.setText(times[0]);
        } else
            if (times.length > 1) {
            trackTime.setText(times[0] + " " + times[1]);
        }
        // Appending an empty string turns the value into a String, so setText treats it as text
        // rather than, if it were an int, as a resource id.
        trackMarker.setText(mBean.getPlacemark() + "");
        // Tapping the card closes this screen.
        beanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish();
            }
        });
    }

    private void initView() {
        String tid = getIntent().getStringExtra("tid");
        setTitle(R.string.hy_comment_title);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // parseInt throws NumberFormatException if the extra is not a plain integer.
        if (!TextUtils.isEmpty(tid)) {
            id = Integer.parseInt(tid);
        }
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mRv = findViewById(R.id.rv_comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new TrackCommentAdapter(mData);
        mAdapter.setOnItemClickListener(this);
        // Binds load-more to this RecyclerView, so scrolling to the end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
        mEtInput = findViewById(R.id.et_input);
        comment_num = findViewById(R.id.comment_num);
        ((ImageView) findViewById(R.id.iv_send)).setOnClickListener(this);
        mRefresh = findViewById(R.id.srf_detail);
        mRefresh.setOnRefreshListener(this);
        mLayoutWrong = findViewById(R.id.layout_wrong);
        // Runs last because it only needs the views found in the layout, not the adapter.
        initBeanViews();
    }

    private void loadData() {
        mLayoutWrong.setVisibility(View.GONE);
        if (repository == null) {
            repository = new TrackRemoteDataSource();
        }
        // The progress shown here is dismissed either by this call's onFail or by requestList's
        // callbacks, since a successful count leaves it visible.
        showOrDismissProgress(true);
        repository.requestCommentNum(HYApp.getInstance().getmUserId(), id, new DataSource.DataSourceCallback<TrackManageApi.CommentNum>() {
            @Override
            public void onSuccess(TrackManageApi.CommentNum param) {
                commentNum = param.getCommentCount();
                comment_num.setText(String.format(getString(R.string.hy_comment_cnt), commentNum));
                // The list is requested only after the count succeeds; a count failure skips the
                // list and leaves the error layout hidden.
                requestList();
            }

            @Override
            public void onFail(int err_code, String err_msg) {
                ToastUtil.toastShow(mContext, err_msg);
                cancelRefresh();
                showOrDismissProgress(false);
            }
        });
    }

    private void requestList() {
        mLayoutWrong.setVisibility(View.GONE);
        repository.requestCommentList(HYApp.getInstance().getmUserId(), id, loadId, new DataSource.DataSourceCallback<TrackManageApi.CommentData>() {
            @Override
            public void onSuccess(TrackManageApi.CommentData param) {
                showOrDismissProgress(false);
                loadId = param.getLoadId();
                List<CommentBean> commentBeans = param.getData();
                if (commentBeans != null && commentBeans.size() > 0) {
                    // requestList loads the first page, so it replaces mData instead of appending;
                    // a null or empty response keeps the current data and leaves the load-more
                    // state as it was.
                    mData.clear();
                    mData.addAll(commentBeans);
                    mAdapter.setNewData(mData);
                    // For example, 7 items is fewer than 10 and disables load-more, while exactly
                    // 10 enables it even if the next page turns out empty, a case loadMoreComment
                    // handles with loadMoreEnd.
                    if (commentBeans.size() < page_size) {
                        mAdapter.setEnableLoadMore(false);
                    } else {
                        mAdapter.setEnableLoadMore(true);
                    }
                }
                cancelRefresh();
            }

            @Override
            public void onFail(int err_code, String err_msg) {
                ToastUtil.toastShow(mContext, err_msg);
                cancelRefresh();
                // The error layout appears only when there is nothing already on screen to fall
                // back on.
                if (mData.size() <= 0) {
                    mLayoutWrong.setVisibility(View.VISIBLE);
                }
                showOrDismissProgress(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void clickToComment() {
        mEtInput.setFocusable(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
        // Toggling shows the keyboard when it is hidden, after focus has moved to the input.
        mInputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send:
                sendComment(replyUserId);
                break;
            case R.id.tv_comment:
                // Clearing the reply target turns the next send back into a top-level comment and
                // restores the default hint.
                replyUserId = "";
                mEtInput.setHint(getString(R.string.hy_comment_edittext_hint_txt));
                clickToComment();
                break;
        }
    }

    private void sendComment(String repordtId) {

        String content = mEtInput.getText().toString();

        if (TextUtils.isEmpty(content)) {
            ToastUtil.toastShow(mContext, getString(R.string.hy_comment_warning));
            return;
        }

        // Comes after the empty-content test, so an empty input always shows the warning whether
        // or not this filter passes.
        if(!ClickFilter.isMore(mEtInput.getId(),500)){
            return;
        }
        showOrDismissProgress(true);
        // repordtId is the reply target, sent as an empty string for a top-level comment.
        repository.commentTrack(HYApp.getInstance().getmUserId(), id, repordtId, content, new DataSource.DataSourceCallback<String>() {
            @Override
            public void onSuccess(String param) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(mContext, getString(R.string.hy_comment_success));
                mEtInput.setText("");
                closeKeyboard();
                // The list is cleared and loadId reset before loadData so the reload starts from
                // the first page; requestList then refills mData.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                loadId = 0;
                loadData();

            }

            @Override
            public void onFail(int err_code, String err_msg) {
                ToastUtil.toastShow(mContext, err_msg);
                showOrDismissProgress(false);
            }
        });
    }

    private void closeKeyboard() {
        //隐藏软键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showTipDialog(final int position) {
        // This local DialogBean shadows the static track bean of the same name inside this method.
        AlertDialogUtil.DialogBean mBean = new AlertDialogUtil.DialogBean();
        mBean.title = getString(R.string.hy_delete_comment);
        mBean.content = (getString(R.string.hy_delete_tip));
        mBean.rightButtonText = (getString(R.string.hy_common_cancel_txt));
        // The left button confirms and the right cancels, which matches onLeftClick calling
        // deleteComment.
        mBean.leftButtonText = (getString(R.string.hy_common_sure_txt));

        AlertDialogUtil.showNormalDialog(mContext, mBean, new AlertDialogUtil.BtnClick() {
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
        // The position indexes mData directly, which works because the adapter was given this same
        // list through its constructor and setNewData.
        final CommentBean bean = mData.get(position);
        repository.deleteComment(HYApp.getInstance().getmUserId(), id, bean.getId(), new DataSource.DataSourceCallback<String>() {
            @Override
            public void onSuccess(String param) {
                ToastUtil.toastShow(mContext, getString(R.string.hy_delete_success));
                closeKeyboard();
                mData.clear();

                mAdapter.notifyDataSetChanged();
                // Same reset as after posting: clear, cursor back to 0, then reload the count and
                // the first page.
                loadId = 0;
                loadData();

            }

            @Override
            public void onFail(int err_code, String err_msg) {
                ToastUtil.toastShow(mContext, err_msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging from the beginning; cancelRefresh in the callbacks stops
        // the spinner.
        loadId = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    private void cancelRefresh() {
        // Only a running refresh animation is stopped, so callers can invoke this after any
        // request.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        final CommentBean bean = mData.get(position);
        String user_id = bean.getUserId();
        // getUserId must not be null here, because equals is called on it.
        if (user_id.equals(HYApp.getInstance().getmUserId())) {
            showTipDialog(position);
        } else {
            replyUserId = user_id;
            // The hint shows the reply target as "@" followed by the user's name and a colon.
            mEtInput.setHint("@" + bean.getUserName() + ":");
            clickToComment();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreComment();
    }

    public void loadMoreComment() {
        repository.requestCommentList(HYApp.getInstance().getmUserId(), id, loadId, new DataSource.DataSourceCallback<TrackManageApi.CommentData>() {
            @Override
            public void onSuccess(TrackManageApi.CommentData param) {
                loadId = param.getLoadId();
                List<CommentBean> commentBeans = param.getData();
                if (commentBeans != null && commentBeans.size() > 0) {
                    // Unlike requestList, a later page is appended to the existing data.
                    mData.addAll(commentBeans);
                    mAdapter.notifyDataSetChanged();
                    if (commentBeans.size() < page_size) {
                        // A short page marks the end of the list, so the adapter stops asking for
                        // more.
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty or null page also ends paging.
                    mAdapter.loadMoreEnd(true);
                }
                cancelRefresh();
            }

            @Override
            public void onFail(int err_code, String err_msg) {
                ToastUtil.toastShow(mContext, err_msg);
                // Puts the load-more footer into its failed state instead of leaving it loading.
                mAdapter.loadMoreFail();
                cancelRefresh();
            }
        });
    }

}
