/*
 * Lists the cities of one province and saves the tapped one as the current user's area. The
 * province arrives as a Serializable intent extra and feeds the adapter. A tap writes "province
 * city" into the shared user object, resets its sync state and saves it through AccountRepository.
 * The screen stays open until an INFO_SAVE_SUCCESS event arrives on EventBus. The adapter builds
 * the same string for each row and shows a marker on the row that matches the user's stored area.
 */
package com.tordaren.sport.rujun.app.activity.weather;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.ProvinceApi;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.CustBaseActivity;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityChoiceActivity extends CustBaseActivity implements View.OnClickListener {

    /**
     * The extra under this key must be a Serializable ProvinceApi; initView reads its city list
     * right away.
     */
    public static final String INTENT_KEY = "CITY_KEY";
    private Context mContext;
    private RecyclerView citySwitchRecyc;
    private ProvinceApi citysBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hy_activity_city_choice);
        FitStateUI.setImmersionStateMode(this);
        // Registered here and unregistered in onDestroy, so the save-success handler only runs
        // while the activity exists.
        EventBus.getDefault().register(this);
        citysBean = (ProvinceApi) getIntent().getSerializableExtra(INTENT_KEY);
        initView();
    }

    public void initView() {
        // mContext must be set before the adapter inflates rows, because onCreateViewHolder
        // inflates through it.
        mContext = this;
        findViewById(R.id.titlebar_left_button_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        citySwitchRecyc = (RecyclerView) findViewById(R.id.city_switch_recyc);
        // A null city list gives an empty list, since getItemCount returns 0 for null data.
        CityAdapter adapter = new CityAdapter(citysBean.getCitys());
        adapter.setItemOnclick(new ItemClick() {
            @Override
            public void onItemClick(ProvinceApi.CitysBean citysBean) {
                // The area is the province name, two spaces, then the city name, e.g. "P" and "C"
                // give "P  C"; onBindViewHolder builds the same format to mark the selected row,
                // so both must stay identical.
                String area = CityChoiceActivity.this.citysBean.getProvcn() + "  " + citysBean.getCitycn();
                User user = HYApp.getInstance().getmUser();
                user.setUserArea(area);
                user.setSyncState(0);
                // The activity does not close here; it waits for the save-success event handled in
                // handleRequestEvent.
                AccountRepository.getInstance().saveUser(user);
            }
        });
        citySwitchRecyc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        citySwitchRecyc.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    /**
     * Runs on the main thread; any INFO_SAVE_SUCCESS posted while registered closes the screen,
     * and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo eventInfo) {
        switch (eventInfo.getType()) {
            case C.UserInfoOptCode.INFO_SAVE_SUCCESS:
                finish();
                break;
        }
    }

    /**
     * Reports the tapped city bean back to the activity.
     */
    interface ItemClick {
        void onItemClick(ProvinceApi.CitysBean citysBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds city names to rows and shows the selection marker on the row whose area matches the
     * user's stored area.
     */
    class CityAdapter extends RecyclerView.Adapter {

        List<ProvinceApi.CitysBean> datas;

        public CityAdapter(List<ProvinceApi.CitysBean> datas) {
            this.datas = datas;
        }

        ItemClick itemClick;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.hy_item_simple_tv, parent, false);
            return new CityHolder(view);
        }

        /**
         * Scratch value overwritten on every bind; it only holds the area of the row bound last.
         */
        String area;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((CityHolder) holder).tv.setText(datas.get(position).getCitycn());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; itemClick must already be set,
                    // which initView does before attaching the adapter.
                    itemClick.onItemClick(datas.get(position));
                }
            });
            area = citysBean.getProvcn() + "  " + datas.get(position).getCitycn();
            // Compares the same "province  city" format written on a tap, so after a save and
            // rebind the marker moves to the new city.
            if (area.equals(HYApp.getInstance().getmUser().getUserArea())) {
                ((CityHolder) holder).item_select_tv.setVisibility(View.VISIBLE);
            } else {
                ((CityHolder) holder).item_select_tv.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Null-safe count: a missing city list shows no rows.
            return datas == null ? 0 : datas.size();
        }

        public void setItemOnclick(ItemClick itemClick) {
            this.itemClick = itemClick;
        }

        /**
         * Caches the name text and the selection marker view of one row.
         */
        class CityHolder extends RecyclerView.ViewHolder {

            TextView item_select_tv;
            TextView tv;

            public CityHolder(View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.item_name);
                item_select_tv = itemView.findViewById(R.id.item_select_tv);
            }
        }
    }
}
