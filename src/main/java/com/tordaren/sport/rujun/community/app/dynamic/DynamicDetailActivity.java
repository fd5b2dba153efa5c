/*
 * Shows one post with its author header, a strip of likers, a paged comment list and a bottom
 * input bar. getCustomContentView inflates the layout and registers the presenter as the click
 * listener on most tappable views. The presenter then fills the screen through updateDynamic,
 * setLikeList, updateListCount, reply and updateFollowState. A one-shot pre-draw listener records
 * the header's size, target margin and text colours. The AppBarLayout offset listener then uses
 * those values to slide the header right, lower the name text and fade the title and time as the
 * bar collapses. Keyboard state swaps the action icons for a send button and widens the edit
 * field.
 */
package com.tordaren.sport.rujun.community.app.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListActivity;
import com.tordaren.sport.rujun.community.adapters.DynamicAdapter;
import com.tordaren.sport.rujun.community.adapters.DynamicDetailCommentAdapter;
import com.tordaren.sport.rujun.community.adapters.DynamicDetailLikeAdapter;
import com.tordaren.sport.rujun.community.beans.FollowState;
import com.tordaren.sport.rujun.community.beans.IComment;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.ResponseSport;
import com.tordaren.sport.rujun.community.utils.InputMethodTools;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.DispatchRelativeLayout;
import com.tordaren.sport.rujun.community.widget.MsgEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class DynamicDetailActivity extends RefreshListActivity<IComment, DynamicDetailPresenter> {
    /**
     * The post id goes into the extras under the key "dynamicId", so any code that reads it must
     * use the same key.
     */
    public static void startActivity(Context context, long dynamicId) {
        Bundle bundle = new Bundle();
        bundle.putLong("dynamicId", dynamicId);
        Tools.startActivity(context, DynamicDetailActivity.class, bundle);
    }

    @Override
    protected DynamicDetailPresenter newPresenter() {
        // Each screen gets its own presenter and a new model, so the model's post id and sort
        // order belong to this screen only.
        return new DynamicDetailPresenter(this, new DynamicDetailModel());
    }

    private SmartRefreshLayout dynamic_item_smartRefreshLayout;

    private View dynamic_detail_like_have;
    private View dynamic_detail_like_no;
    private TextView dynamic_detail_like_text;
    private RecyclerView dynamic_detail_like_recyclerView;

    private RecyclerView dynamic_detail_comment_recyclerView;
    private TextView dynamic_detail_comment_txt;

    private View dynamic_detail_input_events;
    private MsgEditText dynamic_detail_input_edit;
    private View dynamic_detail_input_send;

    private TextView dynamic_detail_input_like;
    private TextView dynamic_detail_input_favor;
    private IDynamic dynamic;
    /**
     * The adapter is built in a field initializer over the inherited list, before the presenter is
     * assigned. The null check below drops reply-detail taps that arrive while presenter is still
     * unset.
     */
    private DynamicDetailCommentAdapter dynamicDetailCommentAdapter
            = new DynamicDetailCommentAdapter(list) {
        /**
         * 评论详情
         */
        @Override
        protected void onEnterReplyDetail(IComment data) {
            if (presenter != null)
                presenter.onEnterReplyDetail(data);
        }
    };

    private DispatchRelativeLayout inflate;
    private View dynamic_head_layout;
    private ImageView dynamic_head_icon;
    private TextView dynamic_head_text1;
    private TextView dynamic_head_text2;
    /**
     * This field and the three after it are set only by the pre-draw listener, so they stay zero
     * until the first layout pass has run.
     */
    private int dynamic_head_layout_height;
    private int targetLeft;
    private int dynamic_nav_title_textColor;
    private int dynamic_head_text2_textColor;
    private TextView dynamic_nav_title;
    private TextView dynamic_head_follow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serNavBarVisible(false);
        DisplayMetrics displayMetrics = Tools.getDisplayMetrics(this);
        // Sets the edit field width for each keyboard state: 70% of screen width while the
        // keyboard is shown and 45% while it is hidden. On a 1080-px-wide screen that is 756 and
        // 486 px.
        showWidth = (int) (displayMetrics.widthPixels * 0.7);
        hideWidth = (int) (displayMetrics.widthPixels * 0.45);
    }

    private int showWidth;
    private int hideWidth;

    @Override
    public EditText cancelInputMethodByOutsideOfEditText() {
        return dynamic_detail_input_edit;
    }

    @Override
    public void onInputMethodState(boolean on) {
        super.onInputMethodState(on);
        // While the keyboard is up, the like, favour and share row is hidden and the send button
        // is shown; when the keyboard goes down, the two swap back.
        dynamic_detail_input_events.setVisibility(on ? View.GONE : View.VISIBLE);
        dynamic_detail_input_send.setVisibility(on ? View.VISIBLE : View.GONE);

        // This cast requires the edit field's parent to be a LinearLayout. The widths come from
        // onCreate.
        LinearLayout.LayoutParams layoutParams
                = (LinearLayout.LayoutParams) dynamic_detail_input_edit.getLayoutParams();
        if (on)
            layoutParams.width = showWidth;
        else
            layoutParams.width = hideWidth;
        dynamic_detail_input_edit.setLayoutParams(layoutParams);
    }

    @Override
    protected View getCustomContentView() {
        // The root is inflated with no parent and cast, so the layout's root view must be a
        // DispatchRelativeLayout.
        inflate = (DispatchRelativeLayout)
                getLayoutInflater().inflate(R.layout.dynamic_detail_layout, null);
        final AppBarLayout mAppBarLayout = inflate.findViewById(R.id.mAppBarLayout);

        dynamic_head_layout = inflate.findViewById(R.id.dynamic_head_layout);
        final View dynamic_nav_back = inflate.findViewById(R.id.dynamic_nav_back);

        mAppBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        // Runs once because it removes itself on the first pass. It records the header height, the
        // nav back button's right edge as the collapsed left margin, and both text colours before
        // the offset listener needs them. Returning false cancels that first draw.
        mAppBarLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mAppBarLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        dynamic_head_layout_height = dynamic_head_layout.getHeight();
                        int width = dynamic_nav_back.getWidth();
                        int left = dynamic_nav_back.getLeft();
                        // Example: a back button with left 16 and width 48 gives targetLeft 64, so
                        // the fully collapsed header sits 64 px from the left.
                        targetLeft = width + left;
                        dynamic_head_text2_textColor = dynamic_head_text2.getCurrentTextColor();
                        dynamic_nav_title_textColor = dynamic_nav_title.getCurrentTextColor();
                        return false;
                    }
                });

        inflate.findViewById(R.id.dynamic_nav_back).setOnClickListener(view -> onNavLeftIconClick());
        dynamic_nav_title = inflate.findViewById(R.id.dynamic_nav_title);
        dynamic_nav_title.setText(getCustomTitle());


        dynamic_item_smartRefreshLayout = inflate.findViewById(R.id.dynamic_item_smartRefreshLayout);

        /*##############################################dynamic*/
        inflate.findViewById(R.id.dynamic_item_event_layout).setVisibility(View.GONE);
        // The embedded post item's own head is made INVISIBLE, which keeps its space unlike GONE.
        // The collapsing header shows the author instead, through initHeadLayout.
        inflate.findViewById(R.id.dynamic_item_head).setVisibility(View.INVISIBLE);
        dynamic_head_icon = inflate.findViewById(R.id.dynamic_head_icon);
        // The presenter is the single click listener for all of these views, so it has to tell
        // them apart by the View it is passed.
        dynamic_head_icon.setOnClickListener(presenter);
        dynamic_head_follow = inflate.findViewById(R.id.dynamic_head_follow);
        dynamic_head_text1 = inflate.findViewById(R.id.dynamic_head_text1);
        dynamic_head_text2 = inflate.findViewById(R.id.dynamic_head_text2);


        TextView dynamic_item_content = inflate.findViewById(R.id.dynamic_item_content);
        // Removes any line cap, so the whole post text is shown.
        dynamic_item_content.setMaxLines(Integer.MAX_VALUE);

        inflate.findViewById(R.id.dynamic_item_follow).setOnClickListener(presenter);

        /*##############################################like*/
        dynamic_detail_like_recyclerView = inflate.findViewById(R.id.dynamic_detail_like_recyclerView);
        dynamic_detail_like_recyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false));
        // The same presenter item-touch listener is added to the like strip and the comment list,
        // and updateDynamic also passes it to DynamicAdapter.DetailSet.
        dynamic_detail_like_recyclerView.addOnItemTouchListener(presenter.onItemClickListener);

        dynamic_detail_like_have = inflate.findViewById(R.id.dynamic_detail_like_have);
        dynamic_detail_like_no = inflate.findViewById(R.id.dynamic_detail_like_no);
        dynamic_detail_like_text = inflate.findViewById(R.id.dynamic_detail_like_text);
        dynamic_detail_like_have.setOnClickListener(presenter);

        /*##############################################comment*/
        dynamic_detail_comment_txt = inflate.findViewById(R.id.dynamic_detail_comment_txt);
        inflate.findViewById(R.id.dynamic_detail_comment_sort).setOnClickListener(presenter);

        dynamic_detail_comment_recyclerView = inflate.findViewById(R.id.dynamic_detail_comment_recyclerView);
        dynamic_detail_comment_recyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        dynamic_detail_comment_recyclerView.setAdapter(dynamicDetailCommentAdapter);
        dynamic_detail_comment_recyclerView.addOnItemTouchListener(presenter.onItemClickListener);

        // The load-more footer starts GONE. updateListCount shows it when there are more than 4
        // comments and onNoMoreData hides it. Because enableLoadMore returns false, a click on
        // this footer is what pages the comments.
        View loadMoreView = getLayoutInflater().inflate(R.layout.load_more_layout, null);
        loadMoreView.setVisibility(View.GONE);
        loadMoreView.setOnClickListener(presenter);
        dynamicDetailCommentAdapter.setFooterView(loadMoreView);

        /*##############################################input*/
        dynamic_detail_input_events = inflate.findViewById(R.id.dynamic_detail_input_events);
        dynamic_detail_input_edit = inflate.findViewById(R.id.dynamic_detail_input_edit);
        dynamic_detail_input_send = inflate.findViewById(R.id.dynamic_detail_input_send);
        dynamic_detail_input_send.setOnClickListener(presenter);
        dynamic_detail_input_like = inflate.findViewById(R.id.dynamic_detail_input_like);
        dynamic_detail_input_favor = inflate.findViewById(R.id.dynamic_detail_input_favor);
        dynamic_detail_input_like.setOnClickListener(presenter);
        dynamic_detail_input_favor.setOnClickListener(presenter);
        inflate.findViewById(R.id.dynamic_detail_input_share).setOnClickListener(presenter);


        return inflate;
    }

    private int lastYOffset;
    AppBarLayout.OnOffsetChangedListener onOffsetChangedListener =
            new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Skips repeated offsets, so layout params are not rewritten when the bar has
                    // not moved.
                    if (lastYOffset == verticalOffset) return;
                    lastYOffset = verticalOffset;
                    // collapse progress: 0 expanded, 1 fully collapsed
                    float progress = Math.abs(verticalOffset) * 1f / dynamic_head_layout_height;
                    offsetHeadLeft(progress);
                    offsetHeadText(progress);

                    float transparent = 1 - progress;
                    dynamic_nav_title.setTextColor(offsetColor(dynamic_nav_title_textColor, transparent));
                    dynamic_head_text2.setTextColor(offsetColor(dynamic_head_text2_textColor, transparent));
                }

                int offsetColor(int color, float transparent) {
                    // Keeps the RGB of the recorded colour and replaces its alpha: transparent 1
                    // gives 255, which is opaque, and 0 gives 0, which is invisible.
                    return Color.argb((int) (transparent * 255),
                            Color.red(color), Color.green(color), Color.blue(color));
                }

                void offsetHeadLeft(float progress) {
                    float left = targetLeft * progress;
                    CollapsingToolbarLayout.LayoutParams layoutParams =
                            (CollapsingToolbarLayout.LayoutParams) dynamic_head_layout.getLayoutParams();
                    // The cast truncates, so the margin moves in whole pixels.
                    layoutParams.leftMargin = (int) left;
                    dynamic_head_layout.setLayoutParams(layoutParams);
                }

                void offsetHeadText(float progress) {
                    int icon_height_half = dynamic_head_icon.getHeight() / 2;

                    int height = dynamic_head_text1.getHeight();
                    int textInHalf = height / 2;

                    // This is the top margin that centres the name on the icon at full collapse.
                    // Example: icon 80 and text 40 give a value of 20, so at progress 0.5 the
                    // margin is 10.
                    int value = icon_height_half - textInHalf;

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dynamic_head_text1.getLayoutParams();
                    float offset = value * progress;
                    params.topMargin = (int) offset;

                }
            };

    private void initHeadLayout(View inflate, IDynamic dynamic) {
        IUser user = dynamic.getUser();
        // A null user yields an empty name and icon URL; isEmpty below also turns a null name into
        // "".
        String name = user == null ? "" : user.getName();

        String iconUrl = user == null ? "" : user.getIcon();

        dynamic_head_text1.setText(TextUtils.isEmpty(name) ? "" : name);
        dynamic_head_text2.setText(Tools.convertPublishTime(dynamic.getPublishTime()));
        Tools.displayImageCircle(dynamic_head_icon, iconUrl);

        updateFollowState(user);
    }

    @Override
    public String getDefEmptyViewText() {
        return getString(R.string.no_comment);
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.dynamic_detail_title);
    }

    /**
     * A null list, or a like strip that has not been inflated yet, only logs a warning and leaves
     * the current display unchanged.
     */
    public void setLikeList(int likeCount, List likeUserList) {
        if (likeUserList == null) {
            LogUtils.w("setLikeList likeList == null");
            return;
        }
        if (dynamic_detail_like_recyclerView == null) {
            LogUtils.w("setLikeList dynamic_detail_like_recyclerView == null");
            return;
        }
        // likeCount alone chooses between the "has likes" and "no likes" panels, whatever the list
        // contains.
        dynamic_detail_like_have.setVisibility(likeCount > 0 ? View.VISIBLE : View.GONE);
        dynamic_detail_like_no.setVisibility(likeCount > 0 ? View.GONE : View.VISIBLE);
        dynamic_detail_like_text.setText(getString(R.string.dynamic_detail_like_text,
                Tools.convertCountByW(likeCount)));

        // Shows at most the first three users. Example: 5 users are cut to indexes 0 to 2. A new
        // adapter is created on every call.
        List list = likeUserList.size() > 3 ? likeUserList.subList(0, 3) : likeUserList;
        DynamicDetailLikeAdapter dynamicDetailLikeAdapter = new DynamicDetailLikeAdapter(list);
        dynamic_detail_like_recyclerView.setAdapter(dynamicDetailLikeAdapter);
    }

    @Override
    public void updateListCount(int totalCount) {
        // Child 0 of the footer layout is the load-more view set in getCustomContentView. It is
        // shown only when totalCount is above 4, so 4 comments hide it and 5 show it.
        dynamic_detail_comment_txt.setText(getString(R.string.dynamic_detail_comment_txt
                , Tools.convertCountByW0notShow(totalCount)));

        LinearLayout footerLayout = dynamicDetailCommentAdapter.getFooterLayout();
        if (footerLayout != null && footerLayout.getChildCount() > 0) {
            View child = footerLayout.getChildAt(0);
            child.setVisibility(totalCount <= 4 ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public void onNoMoreData() {
        // Hides the same footer child that updateListCount shows.
        LinearLayout footerLayout = dynamicDetailCommentAdapter.getFooterLayout();
        if (footerLayout != null && footerLayout.getChildCount() > 0) {
            View child = footerLayout.getChildAt(0);
            child.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return dynamicDetailCommentAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return dynamic_item_smartRefreshLayout;
    }

    @Override
    public boolean enableLoadMore() {
        // Turns off the base class's pull-up load more, so paging goes through the footer view
        // instead.
        return false;
    }

    /**
     * 回复
     */
    public void reply(IComment comment) {
        // Inserts a mention span that carries the comment object into the edit field, using the
        // label string and "name:" as its text, then raises the keyboard. A null user gives just
        // ":".
        IUser user = comment.getUser();
        String name = user == null ? "" : user.getName();
        dynamic_detail_input_edit.addAtSpan(getString(R.string.message_list_content_comment), name + ":", comment);

        InputMethodTools.show(dynamic_detail_input_edit);
    }


    public void updateDynamic(IDynamic dynamic) {
        this.dynamic = dynamic;
        final View view = inflate.findViewById(R.id.dynamic_item_layout);
        // The listeners set below come after DetailSet, so they are the last ones assigned to
        // these views.
        DynamicAdapter.DetailSet(view, dynamic, presenter.onItemClickListener);

        view.findViewById(R.id.dynamic_item_icon).setOnClickListener(presenter);
        view.findViewById(R.id.dynamic_item_team_name).setOnClickListener(presenter);

        //team event
        view.findViewById(R.id.team_event_layout).setOnClickListener(presenter);

        //sport item
        view.findViewById(R.id.sport_item_layout).setOnClickListener(presenter);

        // getSportItem must return a ResponseSport or null, or this cast throws. The sport card is
        // only ever set GONE here, so once it is hidden it stays hidden across later calls.
        final ResponseSport sportItem = (ResponseSport) dynamic
                .getSportItem();
        if (sportItem == null || TextUtils.isEmpty(sportItem.getSportRecodId())) {
            final View sportLayout = view.findViewById(R.id.sport_item_layout);
            sportLayout.setVisibility(View.GONE);
        }

        /*##############################################head*/
        initHeadLayout(inflate, dynamic);
        /*##############################################input*/
        long likeCount = dynamic.getLikeCount();
        boolean isLiked = dynamic.isLiked();
        long countOfCollected = dynamic.getCountOfCollected();
        boolean isCollected = dynamic.isCollected();

        // The like and favourite counts use the same formatter as the comment count, and the
        // selected state marks whether the current user has liked or collected the post.
        dynamic_detail_input_like.setText(Tools.convertCountByW0notShow(likeCount));
        dynamic_detail_input_like.setSelected(isLiked);

        dynamic_detail_input_favor.setText(Tools.convertCountByW0notShow(countOfCollected));
        dynamic_detail_input_favor.setSelected(isCollected);

        updateFollowState(dynamic.getUser());
    }

    public void updateFollowState(IUser user) {
        // A null user counts as UN_FOLLOW. The button is selected when the user is not followed.
        FollowState followState = user == null ? FollowState.UN_FOLLOW : user.getFollowState();
        dynamic_head_follow.setVisibility(View.VISIBLE);
        dynamic_head_follow.setSelected(!followState.isFollowed());
        dynamic_head_follow.setText(followState.getText());
        dynamic_head_follow.setOnClickListener(presenter);
        // The earlier VISIBLE is overridden here: the button becomes INVISIBLE, keeping its space,
        // when the user is the current user.
        dynamic_head_follow.setVisibility(CommunityManager.isCurrentUser(user)
                ? View.INVISIBLE : View.VISIBLE);

    }

    public MsgEditText getEditText() {
        return dynamic_detail_input_edit;
    }

    public IDynamic getDynamic() {
        return dynamic;
    }

    public View getShareView() {
        // The share image source is the window's whole decor view.
        return getWindow().getDecorView();
    }
}
