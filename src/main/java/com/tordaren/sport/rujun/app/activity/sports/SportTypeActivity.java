/*
 * Shows a vertical list of sport types, each with its icon and name, and returns the one the user
 * taps. The list is built once when the screen is created. A tap puts the SportType into the
 * result under "sport_type" with result code 2 and closes the screen.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.tordaren.sport.rujun.data.model.sport.SportType;

import java.util.ArrayList;
import java.util.List;

public class SportTypeActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener, BaseQuickAdapter.OnItemClickListener {
    private Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_add_record, true);
        FitStateUI.setImmersionStateMode(this);
        initView();
    }

    private void initView() {
        HeadView headView = findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);
        headView.setTitleText(R.string.hy_sport_select_type);
        // An empty handle text leaves only the back action; onTextClick responds to type 1 only.
        headView.setHandleText("");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new Adapter(loadData());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private List<SportType> loadData() {
        List<SportType> sportTypes = new ArrayList<>();
        // Types 0 to 12, skipping 5, 6, 7 and 9, give nine entries in ascending order.
        for (int i = 0; i <= 12; i++) {
            if (7 == i || 5 == i || 6 == i || 9 == i) {
                continue;
            }
            SportType sportType = new SportType();
            sportType.setType(i);
            sportType.setName(SportIconNameUtil.getActivityName(i));
            sportTypes.add(sportType);
        }
        return sportTypes;
    }

    @Override
    public void onTextClick(int btnType) {
        if (1 == btnType) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //返回运动类型
        Intent intent = new Intent();
        // The cast selects the Parcelable overload of putExtra; the caller reads the item back
        // under "sport_type".
        intent.putExtra("sport_type", (Parcelable) mAdapter.getData().get(position));
        // The result code is 2, not RESULT_OK, so the caller has to test for 2.
        setResult(2, intent);
        finish();
    }

    private static class Adapter extends BaseQuickAdapter<SportType, ViewHolder> {

        public Adapter(List<SportType> data) {
            super(R.layout.hy_item_listview_set2, data);
        }

        @Override
        protected void convert(ViewHolder helper, SportType item) {
            // The icon resource chosen by the type number is shown as the item background, and the
            // name goes into tv_item_name.
            int resId = SportIconNameUtil.getSportIcon(item.getType());
            helper.setVisibility(R.id.item_icon, View.VISIBLE)
                    .setBackgroundRes(R.id.item_icon, resId)
                    .setText(R.id.tv_item_name, item.getName());
        }
    }
}
