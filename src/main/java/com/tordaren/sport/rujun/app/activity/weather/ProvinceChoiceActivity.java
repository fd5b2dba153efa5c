/*
 * Shows an expandable list of provinces and their cities, and turns a tap into either a saved user
 * area or a result returned to the caller, depending on the "extra_data" int extra. onCreate
 * registers with EventBus, builds the header, shows a cancelable progress dialog and asks a
 * CityRepository for provinces. Replies come back as EventProvince posts on the main thread, and
 * subId 3 carries the list that feeds a new adapter. The adapter reports taps through a private
 * callback: a group with fewer than two cities is picked as a whole with a null city, otherwise a
 * child row supplies both. EventLocation refreshes the header and EventInfo's save-success closes
 * the screen.
 */
package com.tordaren.sport.rujun.app.activity.weather;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.ProvinceApi;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.event.EventProvince;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.business.source.CityRepository;
import com.tordaren.business.source.LastStateRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.event.EventLocation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProvinceChoiceActivity extends CustTitleWhiteActivity implements
        View.OnClickListener {
    /**
     * Header text showing either the located province and city or the locating string.
     */
    private TextView alreadyCity;
    private ExpandableListView citySwitchRecyc;
    private Context mContext;
    private CityRepository repository;
    /**
     * Stays null until an EventProvince with subId 3 arrives.
     */
    private List<ProvinceApi> provinceList;
    /**
     * Null whenever no dialog is held; dismissDialog resets it so repeated dismiss calls do
     * nothing.
     */
    private ProgressDialog progressDialog;

    /**
     * Decides what a tap does. Values other than the two constants below make taps do nothing,
     * since the switch in the tap handler has no default.
     */
    private int mType = 0;
    public static final int TYPE_USERINFO_SETTING = 0;
    public static final int TYPE_CITY_SELECT = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_city_select, true);

        FitStateUI.setImmersionStateMode(this);
        // A missing extra gives 0, which is TYPE_USERINFO_SETTING.
        mType = getIntent().getIntExtra("extra_data", 0);

        // Registering before getData lets this activity receive events posted while the request
        // calls run.
        EventBus.getDefault().register(this);
        initView();
        getData();
    }

    private void initView() {
        mContext = this;
        findViewById(R.id.city_switch_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        alreadyCity = findViewById(R.id.already_city);

        // Called before HYGblData is read below; its return value is not used.
        new LastStateRepository(ProvinceChoiceActivity.this).getLocState();
        String city;
        // localCity must not be null, since equals is called on it. An empty city shows the
        // locating string; otherwise, for example, province "Hubei" and city "Wuhan" give
        // "Hubei·Wuhan" followed by the hy_city_unity string.
        if (HYGblData.localCity.equals("")) {
            city = getString(R.string.hy_locationing);
        } else {
            city = HYGblData.localProvince + "·" + HYGblData.localCity +
                    getString(R.string.hy_city_unity);
        }
        alreadyCity.setText(city);
        alreadyCity.setOnClickListener(this);

        citySwitchRecyc = findViewById(R.id.city_switch_recyc);
    }

    /**
     * Shows the dialog before requesting, so it is already up when a reply event dismisses it.
     * Each call replaces the repository with a new one and calls getProvinces before
     * requestProvinces.
     */
    public void getData() {
        showDialog();
        repository = new CityRepository();
        repository.getProvinces();
        repository.requestProvinces();
    }

    // ==================================EventBus===================================================

    /**
     * 网络请求消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventProvince event) {
        // subId 1 re-reads the provinces and 3 delivers the list. 2 and 486 dismiss the dialog and
        // close. Any other subId is ignored.
        switch (event.mSubId) {
            // The null check covers a subId 1 event arriving before getData has assigned the
            // repository.
            case 1:
                if (null == repository) {
                    repository = new CityRepository();
                }

                repository.getProvinces();
                break;

            case 3:
                // Unchecked cast: mParam must hold a List of ProvinceApi, or a ClassCastException
                // surfaces later when the adapter reads it.
                this.provinceList = (List<ProvinceApi>) event.mParam;
                // Each subId 3 event builds a fresh adapter over the delivered list, replacing any
                // earlier one.
                ExpandableListviewAdapter adapter = new ExpandableListviewAdapter(mContext, provinceList, new OnItemOnClickListener() {
                    @Override
                    public void onItemClick(ProvinceApi pBean, ProvinceApi.CitysBean cBean) {
                        switch (mType){
                            case TYPE_USERINFO_SETTING :
                                // A null city means a whole province was picked. The area becomes
                                // the province name alone and is marked unsynced with state 0, and
                                // the screen stays open.
                                if (cBean == null) {
                                    User user = HYApp.getInstance().getmUser();

                                    user.setUserArea(pBean.getProvcn());
                                    user.setSyncState(0);
                                    AccountRepository.getInstance().saveUser(user);
                                    return;
                                }
                                // Province and city are joined by two spaces, for example
                                // "Guangdong  Shenzhen". The screen is not closed here; an
                                // EventInfo save-success event closes it.
                                String userAarea = pBean.getProvcn() + "  " + cBean.getCitycn();
                                User user = HYApp.getInstance().getmUser();

                                user.setUserArea(userAarea);
                                user.setSyncState(0);
                                AccountRepository.getInstance().saveUser(user);

                                break;

                            // The same two-space format is returned under "city_name" with
                            // RESULT_OK, and the screen closes at once.
                            case TYPE_CITY_SELECT:
                                String cityName = "";
                                if(cBean == null){
                                    cityName = pBean.getProvcn();
                                } else {
                                    cityName = pBean.getProvcn() + "  " + cBean.getCitycn();
                                }

                                Intent intent = new Intent();
                                intent.putExtra("city_name", cityName);
                                setResult(RESULT_OK, intent);
                                finish();
                                break;
                        }
                    }
                });
                citySwitchRecyc.setAdapter(adapter);
                // The dialog is dismissed only after the list has an adapter.
                dismissDialog();
                break;

            // Both closing cases finish without calling setResult, so a caller waiting for a
            // result gets RESULT_CANCELED.
            case 2:
                dismissDialog();
                finish();
                break;

            case 486:
               dismissDialog();
               finish();
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        // Only INFO_SAVE_SUCCESS is acted on; other types fall through.
        switch (event.getType()){
            case C.UserInfoOptCode.INFO_SAVE_SUCCESS:
                finish();
                break;
        }
    }

    /**
     * 刷新当前定位城市
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventLocation eventLocation){
        // The event's city only gates the refresh. The text itself is rebuilt from HYGblData, as
        // in initView. The null check covers an event arriving before initView has found the view.
        if(!TextUtils.isEmpty(eventLocation.mCity) && null != alreadyCity){
            String city;
            if (HYGblData.localCity.equals("")) {
                city = getString(R.string.hy_locationing);
            } else {
                city = HYGblData.localProvince + "·" + HYGblData.localCity +
                        getString(R.string.hy_city_unity);
            }
            alreadyCity.setText(city);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_base_return) {
            finish();
        }
    }

    /**
     * Groups are provinces and children are their cities. Ids are plain positions and are reported
     * as stable.
     */
    public class ExpandableListviewAdapter extends BaseExpandableListAdapter {

        private Context context;
        private List<ProvinceApi> datas;
        private OnItemOnClickListener mOnItemOnClickListener;

        public ExpandableListviewAdapter(Context context, List<ProvinceApi> datas,
                                         OnItemOnClickListener onItemOnClickListener) {
            this.context = context;
            this.datas = datas;
            this.mOnItemOnClickListener = onItemOnClickListener;
        }

        @Override
        public int getGroupCount() {
            return datas.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every province must have a non-null city list, or this throws.
            return datas.get(groupPosition).getCitys().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return datas.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return datas.get(groupPosition).getCitys().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final ProvinceApi bean = (ProvinceApi) getGroup(groupPosition);
            GroupViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hy_item_simple_tv, parent, false);
                holder = new GroupViewHolder();
                holder.mItemLy = convertView.findViewById(R.id.item_ly);
                holder.mNameView = (TextView) convertView.findViewById(R.id.item_name);
                holder.mArrowView = convertView.findViewById(R.id.item_arrow);
                holder.mDivView = convertView.findViewById(R.id.item_divided);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            holder.mNameView.setText(bean.getProvcn());

            // Highlights the province when the user's area contains its name as a substring. For
            // example, the area "Guangdong  Shenzhen" highlights the Guangdong group. getmUser
            // must not return null here.
            if(!TextUtils.isEmpty(bean.getProvcn()) && !TextUtils.isEmpty(HYApp.getInstance().getmUser().getUserArea()) && HYApp.getInstance().getmUser().getUserArea().contains(bean.getProvcn())) {
                holder.mNameView.setTextColor(getResources().getColor(R.color.hy_font_assistant_col));
            } else {
                holder.mNameView.setTextColor(getResources().getColor(R.color.hy_font_leve2_col));
            }

            if (isExpanded) {
                holder.mArrowView.setBackgroundResource(R.mipmap.planxiangqing_icon_select_up_normal);
            } else {
                holder.mArrowView.setBackgroundResource(R.mipmap.planxiangqing_icon_select_down_normal);
            }

            // A group with zero or one city has its arrow hidden, and the whole row picks the
            // province with a null city. Because rows are recycled, both branches must set the
            // row's listener; otherwise a reused row would keep another province's listener.
            // Clearing it and making the row unclickable leaves taps to the list's own group
            // handling.
            if (null != bean && bean.getCitys().size() < 2) {
                holder.mArrowView.setVisibility(View.GONE);
                holder.mItemLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemOnClickListener != null) {
                            mOnItemOnClickListener.onItemClick(bean, null);
                        }
                    }
                });
            } else {
                holder.mArrowView.setVisibility(View.VISIBLE);
                holder.mItemLy.setOnClickListener(null);
                holder.mItemLy.setClickable(false);
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ProvinceApi bean = (ProvinceApi) getGroup(groupPosition);
            // The city is read straight from the group's list, the same lookup as getChild.
            final ProvinceApi.CitysBean cityBean =
                    bean.getCitys().get(childPosition);

            ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hy_item_sel_city_ly, parent, false);
                holder = new ChildViewHolder();
                holder.mItemLy = convertView.findViewById(R.id.item_ly);
                holder.mNameView = (TextView) convertView.findViewById(R.id.item_name);
                holder.mDescView = (TextView) convertView.findViewById(R.id.item_desc);
                holder.mDivView = convertView.findViewById(R.id.item_divided);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            holder.mNameView.setText(cityBean.getCitycn());

            // Uses the same substring test as the group row. A matching city also shows the
            // description view.
            if (!TextUtils.isEmpty(cityBean.getCitycn()) &&
                    !TextUtils.isEmpty(HYApp.getInstance().getmUser().getUserArea()) &&
                    HYApp.getInstance().getmUser().getUserArea().contains(cityBean.getCitycn())) {
                holder.mNameView.setTextColor(getResources().getColor(R.color.hy_font_assistant_col));
                holder.mDescView.setVisibility(View.VISIBLE);
            } else {
                holder.mNameView.setTextColor(getResources().getColor(R.color.hy_font_leve2_col));
                holder.mDescView.setVisibility(View.GONE);
            }

            // A new listener on every bind captures this row's province and city, so a recycled
            // row never reports a stale pair.
            holder.mItemLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemOnClickListener != null) {
                        mOnItemOnClickListener.onItemClick(bean, cityBean);
                    }
                }
            });

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class GroupViewHolder {
            RelativeLayout mItemLy;
            ImageView mArrowView;
            TextView mNameView;
            View mDivView;
        }

        class ChildViewHolder {
            RelativeLayout mItemLy;
            TextView mNameView;
            TextView mDescView;
            View mDivView;
        }
    }

    /**
     * Callback for a pick: a null cBean means a whole province was chosen without a city.
     */
    private interface OnItemOnClickListener {
        void onItemClick(ProvinceApi pBean, ProvinceApi.CitysBean cBean);
    }

    /**
     * MyProgressDialog may return null. Then no cancel listener is attached and dismissDialog has
     * nothing to close. Cancelling the dialog closes the screen.
     */
    public void showDialog() {
        progressDialog = MyProgressDialog.getProgressDialog(this, true,
                R.string.hy_load_city_data);

        if(null == progressDialog){
            return;
        }

        progressDialog.setOnCancelListener (new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissDialog();
                finish();
            }
        });
    }

    public void dismissDialog() {
        if (progressDialog!= null ){
            progressDialog.dismiss();
            progressDialog= null ;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
