/*
 * Drives one message page. It takes the category type from the fragment's arguments and requests
 * pages from MessageModel with a Gson type matched to that category. It feeds the results into the
 * shared refresh-list handling, and after each load it tells MessageActivity whether the loaded
 * items are all read so the tab flag can update. It also clears a category and opens a dynamic or
 * a user's personal page from row child clicks.
 */
package com.tordaren.sport.rujun.community.app.message;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.app.dynamic.DynamicDetailActivity;
import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.beans.IMessage;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.MessageAtMe;
import com.tordaren.sport.rujun.community.beans.imp.MessageComment;
import com.tordaren.sport.rujun.community.beans.imp.MessageDynamic;
import com.tordaren.sport.rujun.community.beans.imp.MessageFans;
import com.tordaren.sport.rujun.community.beans.imp.MessageImp;
import com.tordaren.sport.rujun.community.beans.imp.MessageLike;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends RefreshListPresenter<MessageFragment, MessageModel, MessageImp> {

    public MessagePresenter(MessageFragment view, MessageModel model) {
        super(view, model);
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * A click on the material view of a MessageDynamic opens its detail only for a positive id.
     * Any other child click on a message opens the sender's personal page when a user is present.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final Object item = adapter.getItem(position);
        if (item instanceof IMessage) {
            if (R.id.message_item_material == view.getId() && item instanceof MessageDynamic) {
                long dynamicId = ((MessageDynamic) item).getDynamicId();
                if (0 < dynamicId) {
                    DynamicDetailActivity.startActivity(view.getContext(), dynamicId);
                }
            } else {
                IUser user = ((IMessage) item).getUser();
                if (null != user) {
                    jump2Personal(user);
                }
            }
        }
    }

    private int type;

    /**
     * The type is stored before the base call, so this presenter and the model already know the
     * category when the base handling runs.
     */
    @Override
    public void onViewCreated(Bundle arguments) {
        type = arguments.getInt("type");
        model.setType(type);
        super.onViewCreated(arguments);
    }

    /**
     * Clears the category on the server. Only success is handled here: the fragment's list is
     * emptied in place and the adapter is redrawn.
     */
    public void cleanMessage() {
        view.startLoading();
        model.messageClean(type, new WeakViewCallback(view) {
            @Override
            public void onSuccess(IContract.IView mView, Object object) {
                mView.stopLoading();
                if (mView instanceof MessageFragment) {
                    MessageFragment messageFragment = (MessageFragment) mView;
                    List<IMessage> data = messageFragment.getRefreshListData();
                    data.clear();
                    messageFragment.getAdapter().notifyDataSetChanged();
                    model.cleanReadState();
                }
            }
        });
    }

    @Override
    public void onRefresh(Bundle from, boolean isDef, boolean isLoadMore) {
        view.startLoading();
        // Fresh loads always start at page 1, and load-more asks the base for the next index. A
        // negative index ends loading without a request and is passed on as a null load-more
        // result.
        int pageNumber = 1;
        if (isLoadMore) {
            pageNumber = getLoadMoreIndex();
        }
        if (0 > pageNumber) {
            onInternalSuccessCompat(view, null, true);
            return;
        }
        model.messageListByType(isDef, type, pageNumber, CommunityManager.Config.REQUEST_PAGE_SIZE, new WeakViewCallback<MessageFragment, PageDataResponse<IMessage>>(view) {

            /**
             * 获取T的Type
             *
             */
            @Override
            public Type getDataType() {
                // Case numbers follow the tab order in MessageActivity; an unknown type falls back
                // to the raw PageDataResponse class with no element type.
                switch (type) {
                    case 1://评论
                        return new TypeToken<PageDataResponse<MessageComment>>() {}.getType();
                    case 4://喜欢
                        return new TypeToken<PageDataResponse<MessageLike>>() {}.getType();
                    case 2://粉丝
                        return new TypeToken<PageDataResponse<MessageFans>>() {}.getType();
                    case 3://@我的
                        return new TypeToken<PageDataResponse<MessageAtMe>>() {}.getType();
                    default:
                        return PageDataResponse.class;
                }
            }

            @Override
            public void onSuccess(MessageFragment messageFragment, PageDataResponse<IMessage> data) {
                List<IMessage> list = null;
                int count = 0;
                // A null response becomes an empty list with a count of 0, so the read check below
                // reports all read and the tab flag is hidden.
                if (null == data) {
                    list = new ArrayList<>();
                } else {
                    list = data.getList();
                }
                count = null == data ? 0 : data.getCount();
                onInternalSuccessCompat(messageFragment, list, isLoadMore);
                onInternalSuccessCountCompat(messageFragment, count);

                FragmentActivity activity = messageFragment.getActivity();
                // Only a MessageActivity host is told about the read state, and it finds the tab
                // position by looking up this fragment.
                if (activity instanceof MessageActivity) {
                    ((MessageActivity) activity).updateReadState(messageFragment, model.isAllRead(list));
                }
                messageFragment.stopLoading();
            }

            @Override
            public void onFailed(MessageFragment messageFragment, String message) {
                super.onFailed(messageFragment, message);
                // A failure is passed to the shared handler as a null result, with the same
                // load-more flag as the request.
                onInternalSuccessCompat(messageFragment, null, isLoadMore);
                messageFragment.stopLoading();
            }


        });
    }

    /**
     * Both read-state calls go straight to the model, which holds the type needed for the read
     * request.
     */
    public boolean isAllRead(List<IMessage> list) {
        return model.isAllRead(list);
    }

    public void setAllRead(List<IMessage> list) {
        model.setAllRead(list);
    }
}
