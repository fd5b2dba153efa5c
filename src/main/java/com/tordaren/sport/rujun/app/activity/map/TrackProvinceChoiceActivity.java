/*
 * Lets the user pick a province or city and returns its name as the "city_name" result extra. The
 * province list is requested through CityRepository and comes back as EventProvince events on the
 * main thread, so the activity registers with EventBus in onCreate and unregisters in onDestroy. A
 * province with zero or one city returns at once; any other province opens
 * TrackCityChoiceActivity, whose OK result is passed on unchanged. A header shows the located
 * province and city and is refreshed when an EventLocation arrives, while the all-cities entry
 * returns an empty name.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.ProvinceApi;
import com.tordaren.business.event.EventProvince;
import com.tordaren.business.source.CityRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.event.EventLocation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * [选择城市页面]
 */

public class TrackProvinceChoiceActivity extends CustTitleWhiteActivity implements  View.OnClickListener {

    private RecyclerView citySwitchRecyc;
    private TextView alreadyCity;
    private ProgressDialog progressDialog;
    /**
     * Set only when the list event arrives; the adapter reads from this same list object.
     */
    private List<ProvinceApi> provinceList;
    private Context mContext;
    /**
     * Created by getData, and created by the event handler if a reload event comes before it
     * exists.
     */
    private CityRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.hy_activity_track_city_switch);
        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.hy_switch_city);
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registration comes before getData so that the events the request produces are received.
        EventBus.getDefault().register(this);
        initView();
        getData();
    }

    private void initView(){
        mContext=this;
        alreadyCity=findViewById(R.id.already_city);
        TextView already_city_tip = findViewById(R.id.already_city_tip);
        // With no located city, the header shows a locating message and hides the tip line; a
        // later EventLocation fills in the text.
        if(HYGblData.localCity.equals("")){
            this.alreadyCity.setText(getString(R.string.hy_locationing));
            already_city_tip.setVisibility(View.GONE);
        }else{
            // For example, province "Guangdong" and city "Shenzhen" become "Guangdong·Shenzhen"
            // followed by the city-unit string.
            String city = HYGblData.localCity.equals("") ? getString(R.string.hy_locationing)
                    : HYGblData.localProvince+ "·"+HYGblData.localCity+getString(R.string.hy_city_unity);
            this.alreadyCity.setText(city);
            already_city_tip.setVisibility(View.VISIBLE);
        }
        citySwitchRecyc=findViewById(R.id.city_switch_recyc);

        TextView allCity = findViewById(R.id.all_city);
        allCity.setOnClickListener(this);

    }

    public void getData() {
        // The loading dialog is dismissed when the list or failure event arrives; if the user
        // cancels it, the screen closes.
        showDialog();
        repository = new CityRepository();
        // Results reach handleRequestEvent as EventProvince events, not as return values.
        repository.getProvinces();
        repository.requestProvinces();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventProvince event) {
        // Only the four sub ids below are handled; any other event is ignored.
        switch (event.mSubId) {
            case 3://获取省市列表
                provinceList=(List<ProvinceApi>) event.mParam;
                // Each list event builds a new adapter, so a repeated event replaces the displayed
                // list.
                CityAdapter citychoiceadapter = new CityAdapter(provinceList);
                citychoiceadapter.setItemOnclick(mClick);
                citySwitchRecyc.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
                citySwitchRecyc.setAdapter(citychoiceadapter);
                dismissDialog();
                break;
            case 2://获取省市列表失败
                // A failed load closes the screen without setting a result.
                dismissDialog();
                finish();
                break;
            case 486:
                finish();
                break;
            case 1:
                if(repository==null){
                    repository = new CityRepository();
                }
                // Asks the repository for the provinces again, and creates one first if getData
                // has not run.
                repository.getProvinces();
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventLocation eventLocation){
        if(!TextUtils.isEmpty(eventLocation.mCity)){
            // The text comes from the global located province and city, not from the event; the
            // event's city only decides whether to refresh.
            if(null!=alreadyCity){
                String city = HYGblData.localCity.equals("") ? getString(R.string.hy_locationing)
                        : HYGblData.localProvince+ "·"+HYGblData.localCity+getString(R.string.hy_city_unity);
                alreadyCity.setText(city);
            }
        }

    }

    /**
     * Zero cities returns the province name and exactly one returns that city's getGdcityname
     * value. Two or more cities open the city list for that province with request code 1401.
     */
    private void onProvince(ProvinceApi dataBean) {
        //判断当前省份是否有子级市
        if (dataBean != null && dataBean.getCitys().size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("city_name", dataBean.getProvcn());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (dataBean != null && dataBean.getCitys().size() == 1) {
            //有1个市返回选择的市
            Intent intent = new Intent();
            intent.putExtra("city_name", dataBean.getCitys().get(0).getGdcityname());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            //跳转城市选择页面 并以startActivityForResult形式跳转。
            Intent intent = new Intent(this, TrackCityChoiceActivity.class);
            intent.putExtra("CITY_KEY", dataBean);
            startActivityForResult(intent, 1401);
        }
    }

    ItemClick mClick=new ItemClick() {
        @Override
        public void onItemClick(ProvinceApi city) {
            onProvince(city);
        }
    };
    interface ItemClick{
        void onItemClick(ProvinceApi city);
    }
    class CityAdapter extends RecyclerView.Adapter{
        List<ProvinceApi> datas;
        ItemClick itemClick;

        public CityAdapter(List<ProvinceApi> datas) {
            this.datas = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.hy_item_simple_tv, parent, false);
            return new CityHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProvinceApi provinceapi = datas.get(position);
            ((CityHolder) holder).tv.setText(provinceapi.getProvcn());
            // The arrow appears only on provinces with two or more cities, which matches
            // onProvince opening the city list only in that case. The selected marker is shown for
            // a direct-pick province whose name equals the user's area.
            if (provinceapi.getCitys().size() < 2) {
                ((CityHolder) holder).right_arrow_iv.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(provinceapi.getProvcn())&&provinceapi.getProvcn().equals(HYApp.getInstance().getmUser().getUserArea())){
                    ((CityHolder) holder).item_select_tv.setVisibility(View.VISIBLE);
                }else{
                    ((CityHolder) holder).item_select_tv.setVisibility(View.GONE);
                }
            } else {
                ((CityHolder) holder).right_arrow_iv.setVisibility(View.VISIBLE);
                ((CityHolder) holder).item_select_tv.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return datas==null?0:datas.size();
        }

        public void setItemOnclick(ItemClick itemOnclick) {
            itemClick = itemOnclick;
        }

        class CityHolder extends  RecyclerView.ViewHolder{
            TextView tv,item_select_tv;
            ImageView right_arrow_iv;
            public CityHolder(final View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.item_name);
                item_select_tv = itemView.findViewById(R.id.item_select_tv);
                right_arrow_iv = itemView.findViewById(R.id.item_arrow);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, and NO_POSITION is skipped, so datas
                        // is never indexed with -1.
                        if (itemClick != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            itemClick.onItemClick(datas.get(getAdapterPosition()));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_city://所有城市
                Intent cityIntent = new Intent();
                // The all-cities choice returns "city_name" as an empty string.
                cityIntent.putExtra("city_name", "");
                setResult(Activity.RESULT_OK, cityIntent);
                finish();
                break;
            case R.id.iv_base_return://返回键点击事件
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 加载数据时 弹出对话框
     */
    public void showDialog() {
        // getProgressDialog may return null; then no cancel listener is set, and dismissDialog
        // does nothing.
        this.progressDialog = MyProgressDialog.getProgressDialog(this, true, R.string.hy_load_city_data);
        if (this.progressDialog == null) {
            return;
        }
        this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling the loading dialog leaves the screen without setting a result.
                dismissDialog();
                finish();
            }
        });
    }

    /**
     * 退出对话框
     */
    public void dismissDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            // Nulling the field makes later calls, such as the one from onDestroy, do nothing.
            this.progressDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is passed on whatever its request code; the only child started here is the
        // city list with 1401. Its "city_name" is returned unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String city = data.getStringExtra("city_name");
            Intent intent = new Intent();
            intent.putExtra("city_name", city);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops list and location events from reaching the destroyed activity, and
        // the dialog is dismissed as well.
        EventBus.getDefault().unregister(this);
        dismissDialog();
        super.onDestroy();
    }
}
