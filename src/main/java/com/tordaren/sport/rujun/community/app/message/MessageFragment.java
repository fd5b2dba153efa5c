/*
 * Shows one message category as a refreshable vertical list, with its type number passed in
 * through the arguments bundle. The MessagePresenter it creates loads pages into the inherited
 * list, which the adapter displays. It answers read-state queries from MessageActivity by
 * delegating to the presenter and then to MessageModel.
 */
package com.tordaren.sport.rujun.community.app.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListFragment;
import com.tordaren.sport.rujun.community.adapters.MessageListAdapter;
import com.tordaren.sport.rujun.community.beans.IMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment extends RefreshListFragment<IMessage, MessagePresenter> {

    /**
     * The type is stored under the key "type", which MessagePresenter.onViewCreated reads back;
     * values 1 to 4 select the message category.
     */
    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MessagePresenter newPresenter() {
        return new MessagePresenter(this, new MessageModel());
    }

    /**
     * The adapter is built over the inherited list field at construction, so rows added to that
     * list appear once the adapter is notified.
     */
    private MessageListAdapter messageListAdapter = new MessageListAdapter(list);
    private SmartRefreshLayout contentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = (SmartRefreshLayout) inflater.inflate(R.layout.refresh_list_layout, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.refresh_list_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(messageListAdapter);
        // Row clicks go to the presenter, so presenter must already be set when the view is
        // created.
        recyclerView.addOnItemTouchListener(presenter.onItemClickListener);
        return contentView;
    }

    @Override
    public String getDefEmptyViewText() {
        return getString(R.string.message_no);
    }

    public boolean isAllRead() {
        return presenter.isAllRead(list);
    }

    /**
     * The null check lets MessageActivity call this while building its pager, when the presenter
     * may not exist yet; in that case nothing is marked.
     */
    public void setAllRead() {
        if (null!=presenter)
            presenter.setAllRead(list);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return messageListAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return contentView;
    }
}
