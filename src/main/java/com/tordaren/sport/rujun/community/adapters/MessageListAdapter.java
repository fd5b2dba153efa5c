/*
 * Binds message notification rows in a multi-type list. Each row gets a layout by item type, then
 * avatar, name, time and a content line that depends on the concrete message class. For any
 * IMessage, convert fills the shared user fields first. Only dynamic messages get a material
 * thumbnail. The content text is then either fixed text or colored HTML, chosen by class. The
 * avatar, and the thumbnail on dynamic messages, are registered as clickable children so the host
 * can react to taps.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.IMessage;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.imp.MessageAtMe;
import com.tordaren.sport.rujun.community.beans.imp.MessageComment;
import com.tordaren.sport.rujun.community.beans.imp.MessageDynamic;
import com.tordaren.sport.rujun.community.beans.imp.MessageFans;
import com.tordaren.sport.rujun.community.beans.imp.MessageLike;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseMultiItemQuickAdapter {
    public MessageListAdapter(List data) {
        super(data);
        // Types 1, 3 and 4 render with the same layout; only type 2 uses the second one.
        addItemType(1,R.layout.message_item_layout);
        addItemType(3,R.layout.message_item_layout);
        addItemType(4,R.layout.message_item_layout);
        addItemType(2,R.layout.message_item_layout2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items that are not IMessage get no binding at all.
        if(item instanceof IMessage){
            IMessage model = (IMessage) item;
            long time = model.getTime();
            IUser user = model.getUser();
            // A null user yields an empty name and a null icon URL, and that null URL is passed on
            // to the image loader.
            String name =  user == null?"":user.getName();
            String iconUrl = user==null?null:user.getIcon();
            ImageView imageView =helper.getView(R.id.message_item_icon);
            Tools.displayImageCircle(imageView,iconUrl);
            helper.setText(R.id.message_item_user_name,TextUtils.isEmpty(name)?"":name);
            helper.setText(R.id.message_item_time, Tools.convertPublishTime(time));
            if(item instanceof MessageDynamic){
                Material material = ((MessageDynamic) item).getMaterial();
                // The video badge shows only when the material is non-null and its type is VDO.
                // The thumbnail view is made visible either way and gets a null URL when there is
                // no material.
                helper.setVisible(R.id.message_item_material_vdo,material==null?false:MaterialType.VDO.equals(material.getMaterialType()));
                helper.setVisible(R.id.message_item_material,true);
                Tools.displayImage(helper.getView(R.id.message_item_material),material==null?null:material.getUrl());
                helper.addOnClickListener(R.id.message_item_material);
            }

            // The classes are tested in this order and at most one branch runs. An IMessage of any
            // other class leaves the content text as it was.
            if (item instanceof MessageFans) {
                helper.setText(R.id.message_item_content, mContext.getString(R.string.message_list_content_fans));
            }else if(item instanceof MessageLike){
                helper.setText(R.id.message_item_content, mContext.getString(R.string.message_list_content_like));
            }else if(item instanceof MessageAtMe){
                String content = ((MessageAtMe) item).getContent();
                List<Tools.HtmlTag> tags = new ArrayList<>();
                // The "at me" label comes first in #f3b096, then the message text in #dbdbdb; a
                // null text becomes empty. Tools.htmlTagConvertStr joins the tags and
                // Html.fromHtml parses the result.
                tags.add(new Tools.HtmlTag("#f3b096",mContext.getString(R.string.message_list_content_at_me)));
                tags.add(new Tools.HtmlTag("#dbdbdb",content==null?"":content));
                // A target array sized exactly to the list lets toArray fill and return that same
                // array.
                Tools.HtmlTag[] result = new Tools.HtmlTag[tags.size()];
                helper.setText(R.id.message_item_content,Html.fromHtml(Tools.htmlTagConvertStr(tags.toArray(result))));
            }else if(item instanceof MessageComment){
                MessageComment messageComment = (MessageComment)item;
                String content = messageComment.getContent();
                IUser replyWho = messageComment.getReplyWho();
                String replyWhoName = "";
                List<Tools.HtmlTag> tags = new ArrayList<>();
                // Without a reply target, only the content tag is added. With a target named "x"
                // and content "hi", three tags give the comment label, then "x: " highlighted,
                // then "hi".
                if(replyWho!=null){
                    replyWhoName = replyWho.getName();
                    tags.add(new Tools.HtmlTag("#dbdbdb",mContext.getString(R.string.message_list_content_comment)));
                    tags.add(new Tools.HtmlTag("#f3b096",(TextUtils.isEmpty(replyWhoName)?"":replyWhoName)+": "));
                }
                tags.add(new Tools.HtmlTag("#dbdbdb",content==null?"":content));
                Tools.HtmlTag[] result = new Tools.HtmlTag[tags.size()];
                helper.setText(R.id.message_item_content,Html.fromHtml(Tools.htmlTagConvertStr(tags.toArray(result))));
            }
            // Set for every IMessage so the avatar tap reaches the host whatever the message kind.
            helper.addOnClickListener(R.id.message_item_icon);
        }
    }
}
