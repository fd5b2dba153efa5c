/*
 * Binds a feed of posts with two registered view types: type 11 uses dynamic_item_layout for
 * DynamicResponse rows, and type 1213 uses overall_recommend_layout for a RecommendPlaceholder
 * block. Post rows are filled by the static set(), which the detail page also reuses through
 * DetailSet with list-only behaviour turned off. Callers configure hindFollowBtn, dynamicType and
 * the refresh timestamp, and set() reads them on each bind. updateRefreshTime and updateFollowTime
 * together decide when a followed author's button is hidden in an ALL list. Taps inside a post's
 * media grid open PurePreviewActivity.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.PurePreviewActivity;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.DynamicType;
import com.tordaren.sport.rujun.community.beans.FollowState;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.ISport;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.RecommendPlaceholder;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.ResponseSport;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.utils.OverallRecommendHelper;
import com.tordaren.sport.rujun.community.utils.SoftOnPreDrawListener;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Created from the first bound RecommendPlaceholder and kept for the adapter's lifetime;
     * notifyRecommendRefresh does nothing while it is still null.
     */
    private OverallRecommendHelper overallRecommendHelper;
    /**
     * When true, the follow button is made INVISIBLE in every non-association row.
     */
    private boolean hindFollowBtn;
    private DynamicType dynamicType;
    /**
     * Time of the last updateRefreshTime call, or 0 if it has never been called; it is compared
     * with each post's last follow action time.
     */
    private long lastTimeMillis;
    /**
     * In association mode the row header shows team name, user name and a rounded team image in
     * place of the author, publish time and follow button.
     */
    private boolean isAssociationTab;

    /**
     * 多类型列表
     *
     * @param data               数据
     * @param isAssociationTab   是否是圈子页面
     */
    public DynamicAdapter(List data, boolean isAssociationTab) {
        super(data);
        this.isAssociationTab = isAssociationTab;
        // These type ids must match what the data items return from getItemType, or the base
        // adapter cannot pick a layout for them.
        addItemType(11, R.layout.dynamic_item_layout);
        addItemType(1213, R.layout.overall_recommend_layout);
    }

    public DynamicAdapter(List data) {
        this(data, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof RecommendPlaceholder) {
            if (overallRecommendHelper == null) {
                // item类型为占位避免被回收，只能刚绑定的时候初始化一次
                RecommendPlaceholder placeholder = (RecommendPlaceholder) item;
                OverallRecommendHelper.Type type = placeholder.getType();
                BasePresenter presenter = placeholder.getPresenter();
                View v = helper.itemView;
                // The helper is given the item view itself, so the recommendation block stays
                // bound to whichever view was bound first.
                overallRecommendHelper = new OverallRecommendHelper(v.getContext(), type, presenter, v);
            }
        } else if (item instanceof DynamicResponse) {
            set(helper.itemView, (IDynamic) item, false, isAssociationTab, onItemClickListener, hindFollowBtn, dynamicType, lastTimeMillis);
            // Registering these child ids routes taps on like, share, more, follow, avatar,
            // content, team name, event, media grid and sport card to the adapter's
            // OnItemChildClickListener.
            helper.addOnClickListener(R.id.dynamic_item_like_layout);
            helper.addOnClickListener(R.id.dynamic_item_share);
            helper.addOnClickListener(R.id.dynamic_item_other);
            helper.addOnClickListener(R.id.dynamic_item_follow);
            helper.addOnClickListener(R.id.dynamic_item_icon);
            helper.addOnClickListener(R.id.dynamic_item_content);
            helper.addOnClickListener(R.id.dynamic_item_team_name);
            helper.addOnClickListener(R.id.team_event_layout);
            helper.addOnClickListener(R.id.dynamic_item_material_recyclerView);
            helper.addOnClickListener(R.id.sport_item_layout);
        }
    }

    /**
     * 详情页初始化动态
     *
     * @param view                动态图部分的View
     * @param item                数据
     * @param onItemTouchListener 点击监听
     */
    public static void DetailSet(View view, IDynamic item, RecyclerView.OnItemTouchListener onItemTouchListener) {
        // With detail=true the line-count check is skipped, association layout is off, and a null
        // type with -1 time means the ALL-list follow-hiding rule can never match.
        DynamicAdapter.set(view, item, true, false,
                onItemTouchListener, false, null, -1L);
    }

    /**
     * Static so it relies on no adapter state: every setting arrives as a parameter, which lets
     * the detail page bind the same layout without an adapter.
     */
    private static void set(View itemView,
                            IDynamic item, boolean detail, boolean isAssociationTab,
                            RecyclerView.OnItemTouchListener onItemTouchListener,
                            boolean hindFollowBtn,
                            DynamicType dynamicType,
                            long lastTimeMillis) {
        ArrayList<Material> materialList = item.getMaterialList();
        long publishTime = item.getPublishTime();

        IUser user = item.getUser();
        // A null user falls back to an empty name and icon and to UN_FOLLOW, so later code can
        // call followState methods safely.
        final String userName = user == null ? "" : user.getName();
        final String userIcon = user == null ? "" : user.getIcon();
        final FollowState followState = user == null ? FollowState.UN_FOLLOW : user.getFollowState();
        long likeCount = item.getLikeCount();
        long commentCount = item.getCommentCountByI();
        String teamName = item.getTeamName();
        ISport sport = item.getSportItem();
        String location = item.getLocation();
        boolean isLiked = item.isLiked();

        TextView tv = itemView.findViewById(R.id.dynamic_item_content);
        boolean isDynamic = item instanceof DynamicResponse;
        if (isDynamic) {
            // 处理 @ 文字及话题跳转的超链文字
            Tools.setAtAndClickText(tv, (DynamicResponse) item);
        }
        // Line count is only known after layout, so a pre-draw listener checks it. More than four
        // lines shows the expand view (5 lines: VISIBLE; 4 lines: GONE).
        if (!detail) {
            tv.getViewTreeObserver().addOnPreDrawListener(new SoftOnPreDrawListener(tv) {
                @Override
                public void onPreDraw(View v) {
                    if (v instanceof TextView) {
                        int lineCount = ((TextView) v).getLineCount();
                        itemView.findViewById(R.id.dynamic_item_content_all).setVisibility(lineCount > 4 ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
        RecyclerView recyclerView = itemView
                .findViewById(R.id.dynamic_item_material_recyclerView);
        int itemDecoration = itemView.getResources().getDimensionPixelSize(R.dimen.x6);
        if (materialList == null || materialList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // The previous spacing decoration is kept in the view's tag and removed first; without
            // this, each rebind of a recycled view would stack another decoration and the gaps
            // would keep growing.
            Object tag = recyclerView.getTag();
            if (tag instanceof GridSpacingItemDecoration) {
                recyclerView.removeItemDecoration((GridSpacingItemDecoration) tag);
            }
            int targetSpanCount;
            Context context = itemView.getContext();
            // The usable width is the screen width minus the x24 dimension.
            int layoutWidth = Tools.getDisplayMetrics(context).widthPixels
                    - context.getResources().getDimensionPixelSize(R.dimen.x24);
            int targetLayoutWidth = layoutWidth;
            // One item uses one column, at 2/3 width unless it is a landscape video, which keeps
            // full width. Four items use a 2x2 grid at 2/3 width. Any other count uses three
            // columns at full width. For example, a layoutWidth of 1000 gives (int)(1000 *
            // 0.33333334f * 2) = 666.
            switch (materialList.size()) {
                case 1:
                    Material material = materialList.get(0);
                    boolean isLandscape = MaterialType.VDO.equals(material.getMaterialType()) && material.isLandscape();
                    if (!isLandscape) {
                        targetLayoutWidth = (int) (layoutWidth * (1.0f / 3) * 2);
                    }
                    targetSpanCount = 1;
                    break;
                case 4:
                    targetLayoutWidth = (int) (layoutWidth * (1.0f / 3) * 2);
                    targetSpanCount = 2;
                    break;
                default:
                    targetSpanCount = 3;
                    break;
            }
            GridSpacingItemDecoration tempItemDecoration = new GridSpacingItemDecoration(targetSpanCount, itemDecoration, false);
            recyclerView.addItemDecoration(tempItemDecoration);
            recyclerView.setTag(tempItemDecoration);
            itemDecoration = itemView.getResources().getDimensionPixelSize(R.dimen.x6);
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.width = targetLayoutWidth;
            recyclerView.setLayoutParams(lp);

            // A new GridLayoutManager is set on each bind so the span count follows the current
            // post's media count.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), targetSpanCount));
            // Removing before adding keeps a recycled grid from holding the same touch listener
            // twice, which would fire each tap twice.
            if (onItemTouchListener != null) {
                recyclerView.removeOnItemTouchListener(onItemTouchListener);
                recyclerView.addOnItemTouchListener(onItemTouchListener);
            }
            // A fresh DynamicMaterialAdapter receives spacing, span count and grid width so it can
            // size its cells to fit the chosen layout.
            recyclerView.setAdapter(new DynamicMaterialAdapter(itemView.getContext(), itemDecoration, targetSpanCount, materialList, targetLayoutWidth));
        }
        if (sport != null) {
            itemView.findViewById(R.id.sport_item_layout).setVisibility(View.VISIBLE);
            ImageView view = itemView.findViewById(R.id.sport_item_icon);
            TextView textView = itemView.findViewById(R.id.sport_item_text);
            // The sport is cast to ResponseSport to look up its icon, so any ISport passed here
            // must be that class. The label is HTML produced by toString2 and rendered with
            // Html.fromHtml.
            view.setImageResource(ResponseSport.getSportIconResId((ResponseSport) sport));
            textView.setText(Html.fromHtml(sport.toString2(itemView.getContext(), sport)));
        } else {
            itemView.findViewById(R.id.sport_item_layout).setVisibility(View.GONE);
        }

        final View teamEventLayout = itemView.findViewById(R.id.team_event_layout);
        // Some layouts have no team_event_layout view, so binding is skipped when findViewById
        // returns null.
        if (null != teamEventLayout) {
            if (isDynamic && ((DynamicResponse) item).getTeamEvents() != null) {
                TeamEvents teamEvents = ((DynamicResponse) item).getTeamEvents();
                // 借用子Adapter绑定赛事视图数据
                final TeamDetailsAdapter adapter = new TeamDetailsAdapter(null);
                // The event block reuses TeamDetailsAdapter's convert on a holder wrapping this
                // layout, so the layout must contain the views that adapter binds.
                adapter.convert(new BaseViewHolder(teamEventLayout), teamEvents);
                teamEventLayout.setVisibility(View.VISIBLE);
            } else {
                teamEventLayout.setVisibility(View.GONE);
            }
        }
        // List rows on the association tab use the team-oriented header. All other rows, including
        // every detail page, show author name, publish time and a circular avatar.
        if (!detail && isAssociationTab) {
            ((TextView) itemView.findViewById(R.id.dynamic_item_text1)).setText(TextUtils.isEmpty(teamName) ? "" : teamName);
            ((TextView) itemView.findViewById(R.id.dynamic_item_text2)).setText(TextUtils.isEmpty(userName) ? "" : userName);
            if (isDynamic) {
                Tools.displayImageRound((ImageView) itemView.findViewById(R.id.dynamic_item_icon), ((DynamicResponse) item).getHeadImageAddress(), 5);
            }
            itemView.findViewById(R.id.dynamic_item_text3).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.dynamic_item_follow).setVisibility(View.GONE);
            itemView.findViewById(R.id.dynamic_item_team_name).setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(R.id.dynamic_item_text1)).setText(TextUtils.isEmpty(userName) ? "" : userName);
            ((TextView) itemView.findViewById(R.id.dynamic_item_text2))
                    .setText(Tools.convertPublishTime(publishTime));
            Tools.displayImageCircle((ImageView) itemView.findViewById(R.id.dynamic_item_icon), userIcon);
            itemView.findViewById(R.id.dynamic_item_text3).setVisibility(View.GONE);
            TextView textView = itemView.findViewById(R.id.dynamic_item_follow);
            // The selected state is the inverse of followed, so the button's selected style
            // appears while the user is not yet followed.
            textView.setSelected(!followState.isFollowed());
            textView.setText(followState.getText());
            // INVISIBLE keeps the button's space; it is hidden when the adapter flag is set or
            // when the post belongs to the current user.
            textView.setVisibility(!hindFollowBtn && !CommunityManager.isCurrentUser(user) ? View.VISIBLE : View.INVISIBLE);
            // In an ALL list, a follow made before the last refresh hides the button. For example,
            // with a refresh at 1000, a follow at 1500 keeps the button visible because 1500 <
            // 1000 is false; after another refresh at 2000, it is hidden.
            if (followState.isFollowed() && DynamicType.ALL.equals(dynamicType) && isDynamic && ((DynamicResponse) item).getLastFollowActionTime() < lastTimeMillis) {
                // 最新列表用
                textView.setVisibility(View.INVISIBLE);
            }
            if (TextUtils.isEmpty(teamName)) {
                itemView.findViewById(R.id.dynamic_item_team_name).setVisibility(View.GONE);
            } else {
                if (!DynamicType.TEAM.equals(dynamicType)) {
                    itemView.findViewById(R.id.dynamic_item_team_name).setVisibility(View.VISIBLE);
                    ((TextView) itemView.findViewById(R.id.dynamic_item_team_name)).setText(teamName);
                }
            }
        }
        // An empty or null location hides the location view rather than showing a blank label.
        if (TextUtils.isEmpty(location)) {
            itemView.findViewById(R.id.dynamic_item_team_location).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.dynamic_item_team_location).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.dynamic_item_team_location)).setText(location);
        }

        ((TextView) itemView.findViewById(R.id.dynamic_item_like_count))
                .setText(Tools.convertCountByK0notShow(likeCount));
        ((TextView) itemView.findViewById(R.id.dynamic_item_like_count)).setSelected(isLiked);
        // The like count text and the like icon share isLiked, so both switch to the liked style
        // together.
        itemView.findViewById(R.id.dynamic_item_like).setSelected(isLiked);
        ((TextView) itemView.findViewById(R.id.dynamic_item_comment_count))
                .setText(Tools.convertCountByK0notShow(commentCount));
    }

    /**
     * Only stored; rows that are already bound change only when they are next rebound.
     */
    public void hindFollowBtn(boolean hindFollowBtn) {
        this.hindFollowBtn = hindFollowBtn;
    }

    public void setDynamicType(DynamicType dynamicType) {
        this.dynamicType = dynamicType;
    }

    /**
     * Call this on each list refresh so that follows made before now start hiding their buttons in
     * ALL lists.
     */
    public void updateRefreshTime() {
        lastTimeMillis = System.currentTimeMillis();
    }

    /**
     * Stamps the post at this position with the current time, so a follow just made keeps its
     * button visible until the next updateRefreshTime.
     */
    public void updateFollowTime(int position) {
        Object item = getItem(position);
        if (item instanceof DynamicResponse) {
            ((DynamicResponse) item).updateLastFollowActionTime(System.currentTimeMillis());
        }
    }

    /**
     * Attached as the touch listener of every media grid. Tapping a Material opens the preview
     * with a serializable copy of all the grid's items under "materials" and the tapped index
     * under "position".
     */
    com.chad.library.adapter.base.listener.OnItemClickListener onItemClickListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (adapter instanceof DynamicMaterialAdapter) {
                Object item = adapter.getItem(position);
                if (item instanceof Material) {
                    List data = adapter.getData();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("materials", new ArrayList(data));
                    bundle.putInt("position", position);
                    Tools.startActivity(view.getContext(), PurePreviewActivity.class, bundle);
                }
            }
        }
    };

    /**
     * Forwards the refresh only after a recommendation placeholder has been bound and the helper
     * exists.
     */
    public void notifyRecommendRefresh() {
        if (overallRecommendHelper != null) {
            overallRecommendHelper.refresh();
        }
    }
}
