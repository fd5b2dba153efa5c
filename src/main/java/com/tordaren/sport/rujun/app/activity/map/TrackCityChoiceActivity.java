/*
 * Shows the cities of a province object passed in through the launching intent as a vertical list,
 * and hands the tapped city back to the caller. onCreate reads the serializable extra stored under
 * INTENT_KEY, then initView builds the list adapter from that province's city list. A row tap
 * travels from the holder's click listener through the ItemClick callback, which puts the city
 * into a result intent with RESULT_OK and finishes. The title's left icon finishes without calling
 * setResult.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.ProvinceApi;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.R;

import java.util.List;

public class TrackCityChoiceActivity extends CustTitleWhiteActivity implements View.OnClickListener {

    /**
     * Key under which the launching intent must carry the ProvinceApi object; initView calls
     * getCitys on it without a null check.
     */
    public static final String INTENT_KEY="CITY_KEY";

    private RecyclerView  citySwitchRecyc;
    private ProvinceApi citysBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState,R.layout.hy_activity_city_choice);
        FitStateUI.setImmersionStateMode(this);
        // Must be read before initView runs, because the adapter is built from this object.
        citysBean= (ProvinceApi) getIntent().getSerializableExtra(INTENT_KEY);
       initView();
    }

    public void initView(){
        setTitle(R.string.hy_switch_city);
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        citySwitchRecyc=findViewById(R.id.city_switch_recyc);
        // The adapter keeps the list it is given; a null list yields zero rows through
        // getItemCount.
        CityAdapter  adapter=new CityAdapter(citysBean.getCitys());
        adapter.setItemOnclick(new ItemClick() {
            @Override
            public void onItemClick(ProvinceApi.CitysBean city) {
                Intent intent=new Intent();
                // The caller reads the result under "city_name", and the value is getGdcityname,
                // while the rows display getCitycn.
                intent.putExtra("city_name",city.getGdcityname());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        citySwitchRecyc.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        citySwitchRecyc.setAdapter(adapter);

    }

    /**
     * Finishes only for the iv_base_return id; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_return:
                    finish();
                break;
            default:
                break;
        }
    }


    /**
     * Raw adapter type, so onBindViewHolder has to cast each holder to CityHolder.
     */
    class  CityAdapter extends RecyclerView.Adapter {
        ItemClick itemClick;
        List<ProvinceApi.CitysBean> datas;
        public CityAdapter(List<ProvinceApi.CitysBean>  datas) {
             this.datas=datas;
        }

        class CityHolder extends RecyclerView.ViewHolder{
            TextView  tv;
            TextView  item_select_tv;
            public CityHolder(@NonNull View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.item_name);
                item_select_tv = itemView.findViewById(R.id.item_select_tv);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns NO_POSITION (-1) while a layout is pending or
                        // after the item was removed; the check keeps datas.get from receiving -1.
                        if (itemClick != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            itemClick.onItemClick(datas.get(getAdapterPosition()));
                        }
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it yet.
            View mView= LayoutInflater.from(mContext).inflate(R.layout.hy_item_simple_tv, viewGroup, false);
            return new CityHolder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
             ((CityHolder)viewHolder).tv.setText(datas.get(i).getCitycn());
        }

        @Override
        public int getItemCount() {
            return datas==null?0:datas.size();
        }
        public void setItemOnclick(ItemClick  itemOnclick){
            this.itemClick=itemOnclick;
        }
    }

    /**
     * Callback through which the adapter reports the tapped city to the activity.
     */
    interface ItemClick{
        void onItemClick(ProvinceApi.CitysBean   citysBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
