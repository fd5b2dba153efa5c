/*
 * Renders a feed of mixed "hot" cards. Posts and official events share the post card layout, and
 * recommended users get a separate card. convert branches on the runtime class, while the base
 * adapter chooses layouts from type codes: 11 and 13 map to the post layout and 12 to the user
 * card. Each cover is resized through setLayoutParams to the shared item width and a height taken
 * from a landscape or portrait ratio in CommunityManager.Config. Clicks on the avatar, like,
 * content and follow views are registered so the host screen can handle them through the adapter's
 * child-click callback.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.FollowState;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.IHot;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.OfficialEvent;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * HotAdapter
 */

public class HotAdapter extends BaseMultiItemQuickAdapter<IHot, HotAdapter.HotViewHolder> {

    /**
     * Pixel width applied to every cover and background view; it is fixed at construction.
     */
    private float itemWidth;

    public HotAdapter(float itemWidth, List data) {
        super(data);
        this.itemWidth = itemWidth;
        addItemType(11, R.layout.hot_item_dynamic_layout);
        addItemType(13, R.layout.hot_item_dynamic_layout);
        addItemType(12, R.layout.hot_item_recommended_user_layout);
    }

    @Override
    protected void convert(final HotViewHolder helper, final IHot data) {
        if (data instanceof IDynamic) {
            IDynamic dynamic = (IDynamic) data;
            String content = dynamic.getContent();
            ArrayList<Material> materialList = dynamic.getMaterialList();
            Material material = materialList == null || materialList.isEmpty() ? null : materialList.get(0);
            String materialUrl = material == null ? null : material.getUrl();
            MaterialType materialType = material == null ? null : material.getMaterialType();
            long like = dynamic.getLikeCount();
            IUser user = dynamic.getUser();
            // When the post has no user, the avatar, name and like state are not rebound, so a
            // recycled card can keep the previous post's values.
            if (user != null) {
                String iconUrl = user.getIcon();
                String name = user.getName();
                Tools.displayImageCircle((ImageView) helper.getView(R.id.hot_item_dynamic_user_icon), iconUrl);
                helper.setText(R.id.hot_item_dynamic_user_name, TextUtils.isEmpty(name) ? "" : name);
                boolean liked = dynamic.isLiked();
                helper.getView(R.id.hot_item_dynamic_like).setSelected(liked);
                helper.getView(R.id.hot_item_dynamic_like_count).setSelected(liked);
                helper.setText(R.id.hot_item_dynamic_like_count, Tools.convertCountByK0notShow(like));
            }
            // The badge and like views are set on every post bind because official events reuse
            // the same layout and switch them the other way.
            helper.setVisible(R.id.hot_item_dynamic_user_icon_v, false);
            helper.setVisible(R.id.hot_item_dynamic_like, true);
            helper.setVisible(R.id.hot_item_dynamic_like_count, true);
            // Only a landscape first material gets the landscape ratio; a post with no material,
            // or with a portrait first item, gets the portrait ratio.
            setLayoutParams(helper.getView(R.id.hot_item_dynamic_cover), material == null || !material.isLandscape() ? CommunityManager.Config.HOT_MATERIAL_RATIO_PORTRAIT : CommunityManager.Config.HOT_MATERIAL_RATIO_LANDSCAPE);
            Tools.displayImage((ImageView) helper.getView(R.id.hot_item_dynamic_cover), materialUrl);
            helper.setVisible(R.id.hot_item_dynamic_cover_vdo, MaterialType.VDO.equals(materialType));
            helper.setText(R.id.hot_item_dynamic_content, !TextUtils.isEmpty(content) ? content : "");
            // Every IDynamic item here must be a DynamicResponse, because this cast throws for any
            // other class.
            Tools.setAtAndClickText((TextView) helper.getView(R.id.hot_item_dynamic_content), (DynamicResponse) data);
            helper.addOnClickListener(R.id.hot_item_dynamic_user_icon);
            helper.addOnClickListener(R.id.hot_item_dynamic_like);
            helper.addOnClickListener(R.id.hot_item_dynamic_content);
        } else if (data instanceof IUser) {
            IUser user = (IUser) data;
            String bg = user.getBackground();
            long fans = user.getCountOfFans();
            long sport = user.getCountOfSport();
            String iconUrl = user.getIcon();
            String name = user.getName();
            // The background image and its frame are both sized with the landscape ratio so their
            // bounds match.
            setLayoutParams(helper.getView(R.id.hot_item_recommended_user_bg), CommunityManager.Config.HOT_MATERIAL_RATIO_LANDSCAPE);
            setLayoutParams(helper.getView(R.id.hot_item_recommended_user_bg_frame), CommunityManager.Config.HOT_MATERIAL_RATIO_LANDSCAPE);
            Tools.displayImage((ImageView) helper.getView(R.id.hot_item_recommended_user_bg), bg, R.mipmap.gerenzhuye_bg_touxiangbg);
            Tools.displayImageCircle((ImageView) helper.getView(R.id.hot_item_recommended_user_icon), iconUrl);

            FollowState state = user.getFollowState();
            // getFollowState must not be null. The button is in its selected state while the user
            // is not yet followed, so the selected drawable gives the "follow" look.
            helper.getView(R.id.hot_item_recommended_user_follow).setSelected(!state.isFollowed());
            helper.setText(R.id.hot_item_recommended_user_follow, state.getText());
            helper.setText(R.id.hot_item_recommended_user_fans, Tools.convertCountByW(fans));
            helper.setText(R.id.hot_item_recommended_user_name, !TextUtils.isEmpty(name) ? name : "");
            helper.setText(R.id.hot_item_recommended_user_sport, Tools.convertDistance(sport));
            helper.addOnClickListener(R.id.hot_item_recommended_user_follow);
            // The follow button is hidden on the card for the signed-in user.
            helper.setVisible(R.id.hot_item_recommended_user_follow, !CommunityManager.isCurrentUser(user));
        } else if (data instanceof OfficialEvent) {
            helper.setVisible(R.id.hot_item_dynamic_user_icon_v, true);
            OfficialEvent event = (OfficialEvent) data;
            String officialAvatar = event.getOfficialAvatar();
            String officialName = event.getOfficialName();
            String activeImgAddress = event.getActiveImgAddress();
            String activeDesc = event.getActiveDesc();

            Tools.displayImageCircle((ImageView) helper.getView(R.id.hot_item_dynamic_user_icon), officialAvatar);
            helper.setText(R.id.hot_item_dynamic_user_name, TextUtils.isEmpty(officialName) ? "" : officialName);
            helper.setVisible(R.id.hot_item_dynamic_like, false);
            helper.setVisible(R.id.hot_item_dynamic_like_count, false);
            // The size string is turned into a Point, which must not be null. Equal width and
            // height count as portrait, because only x > y picks the landscape ratio.
            Point point = Tools.convertSize(event.getUrlBackground_size());
            boolean landscape = point.x > point.y;
            setLayoutParams(helper.getView(R.id.hot_item_dynamic_cover), landscape ? CommunityManager.Config.HOT_MATERIAL_RATIO_LANDSCAPE : CommunityManager.Config.HOT_MATERIAL_RATIO_PORTRAIT);
            Tools.displayImage((ImageView) helper.getView(R.id.hot_item_dynamic_cover), activeImgAddress);
            // Events never show the video icon, and this branch adds no click ids of its own.
            helper.setVisible(R.id.hot_item_dynamic_cover_vdo, false);
            helper.setText(R.id.hot_item_dynamic_content, !TextUtils.isEmpty(activeDesc) ? activeDesc : "");
        }
    }

    /**
     * Edits the view's existing params in place: width = itemWidth truncated, height = itemWidth /
     * ratio. For example, 500 px with a ratio of 0.75 gives a height of 666. A null view is
     * skipped, but the view must already have params.
     */
    private void setLayoutParams(View v, float ratio) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = (int) itemWidth;
        layoutParams.height = (int) (itemWidth / ratio);
        v.setLayoutParams(layoutParams);
    }

    /**
     * This holder type adds nothing to BaseViewHolder; it exists so the adapter's generic holder
     * type names a concrete class.
     */
    static class HotViewHolder extends BaseViewHolder {

        public HotViewHolder(View view) {
            super(view);
        }
    }
}
