/*
 * Handles taps in the fans and follow list. Tapping a row or its avatar opens that user's profile,
 * and the follow button or the recommendation button toggles following through followActionByList.
 * onViewCreated works out the list type and has the view set its title and empty text before the
 * base presenter's setup runs.
 */
package com.tordaren.sport.rujun.community.app.person_list;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;

public class PersonListPresenter extends RefreshListPresenter<PersonListActivity, PersonListModel, UserCommunity> implements View.OnClickListener {

    private int type;

    public PersonListPresenter(PersonListActivity personListActivity, PersonListModel personListModel) {
        super(personListActivity, personListModel);
    }


    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items that are not UserCommunity are ignored, as are child views with any other id.
        Object object = adapter.getItem(position);
        if (object instanceof UserCommunity) {
            jump2Personal(((UserCommunity) object));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        if (object instanceof UserCommunity) {
            int id = view.getId();
            if (id == R.id.my_follow_friend_item_icon) {
                jump2Personal(((UserCommunity) object));
            } else if (id == R.id.my_follow_friend_item_follow
                    || id == R.id.recommend_item_event) {
                followActionByList(adapter,position,((UserCommunity) object));
            }
        }
    }

    @Override
    public void onViewCreated(Bundle state) {
        // With a null state, type stays 0, so setupContentView shows the follow title and empty
        // text.
        if (state != null) {
            type = state.getInt("type", PersonListActivity.TYPE_MY_FANS);
        }
        view.setupContentView(type);
        super.onViewCreated(state);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.personal_back) {
            view.finish();
        }
    }
}
