package com.tordaren.sport.rujun.community.app;

import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayoutHelper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.FragmentPagerAdapterImp;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.association.AssociationFragment;
import com.tordaren.sport.rujun.community.app.createTeam.CreateTeamFirstActivity;
import com.tordaren.sport.rujun.community.app.dynamic.DynamicFragment;
import com.tordaren.sport.rujun.community.app.findTeam.SearchTeamActivity;
import com.tordaren.sport.rujun.community.app.hot.HotFragment;
import com.tordaren.sport.rujun.community.app.message.MessageActivity;
import com.tordaren.sport.rujun.community.beans.DynamicType;
import com.tordaren.sport.rujun.community.beans.IDataModel;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.imp.MessageResult;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakRunnable;
import com.tordaren.sport.rujun.community.widget.ToastImp;
import com.tordaren.sport.rujun.community.widget.ViewPagerImp;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class CommunityFragment extends BaseNormalFragment {

    /*底部发布*/
    private ImageView community_publish;
    private View.OnClickListener onPublishListener = view -> PublishManager.getInstance().showBottomDialog(getActivity(), 1, MaterialType.OTHER, CommunityManager.Config.MAX_PICK_MATERIAL_COUNT);

    private FragmentPagerAdapterImp fragmentPagerAdapterImp;

    View.OnClickListener onNavListener = view -> {
        int id = view.getId();
        if (id == R.id.community_nav_found) {
            Tools.startActivity(getActivity(), CreateTeamFirstActivity.class);
        } else if (id == R.id.community_nav_search) {
            Tools.startActivity(getActivity(), SearchTeamActivity.class);
        } else if (id == R.id.community_nav_message) {
            Tools.startActivity(getActivity(), MessageActivity.class);
        }
    };

    ViewPager.SimpleOnPageChangeListener simpleOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            Fragment fragment = (Fragment) fragmentPagerAdapterImp.getItem(position);
            if (fragment instanceof AssociationFragment) {
                community_publish.setVisibility(View.GONE);
                findViewById(R.id.community_publish_label).setVisibility(View.GONE);
                findViewById(R.id.community_nav_found).setVisibility(View.VISIBLE);
                findViewById(R.id.community_nav_search).setVisibility(View.VISIBLE);
            } else {
                community_publish.setVisibility(View.VISIBLE);
                findViewById(R.id.community_publish_label).setVisibility(View.VISIBLE);
                findViewById(R.id.community_nav_found).setVisibility(View.INVISIBLE);
                findViewById(R.id.community_nav_search).setVisibility(View.INVISIBLE);
            }
        }
    };

    final IDataModel dataModel = new BaseModel<>();
    private TextView community_nav_message_count;

    /**
     * header height + dimen/y6 + (tab height - toast height) / 2
     */
    public static int offsetToastY;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void initView() {
        community_publish = (ImageView) findViewById(R.id.community_publish);
        community_publish.setOnClickListener(onPublishListener);
        findViewById(R.id.community_nav_found).setOnClickListener(onNavListener);
        findViewById(R.id.community_nav_search).setOnClickListener(onNavListener);
        findViewById(R.id.community_nav_message).setOnClickListener(onNavListener);

        community_nav_message_count = (TextView) findViewById(R.id.community_nav_message_count);

        TabLayout community_tabLayout = (TabLayout) findViewById(R.id.community_tabLayout);
        community_tabLayout.addTab(community_tabLayout.newTab().setCustomView(getTabItemView(R.string.community_tab_hot)));
        community_tabLayout.addTab(community_tabLayout.newTab().setCustomView(getTabItemView(R.string.community_tab_association)));
        community_tabLayout.addTab(community_tabLayout.newTab().setCustomView(getTabItemView(R.string.community_tab_dynamic)));
        community_tabLayout.addTab(community_tabLayout.newTab().setCustomView(getTabItemView(R.string.community_tab_attention)));

        ViewPagerImp viewPager = (ViewPagerImp) findViewById(R.id.community_viewPager);
        List<Fragment> fragmentList = Arrays.asList(new HotFragment(), new AssociationFragment(), DynamicFragment.newInstance(DynamicType.ALL), DynamicFragment.newInstance(DynamicType.FOLLOW));
        viewPager.setAdapter(fragmentPagerAdapterImp = new FragmentPagerAdapterImp(getFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(simpleOnPageChangeListener);
        TabLayoutHelper.setupWithViewPager(community_tabLayout, viewPager);

        community_tabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                community_tabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                int headerH = findViewById(R.id.mAppBarLayout).getHeight(); //头部高度
                int toastH = ToastImp.getHeight(getActivity()); //Toast高度
                int barH = community_tabLayout.getHeight(); //Tab高度
                offsetToastY = headerH + getResources().getDimensionPixelSize(R.dimen.y6) + (barH - toastH) / 2;
                return false;
            }
        });

    }

    @Override
    public void loadData(boolean isRefresh) {
    }

    View getTabItemView(int strId) {
        View view = getLayoutInflater().inflate(R.layout.community_tab_item_layout, null);
        TextView community_tab_item_text = (TextView) view.findViewById(R.id.community_tab_item_text);
        community_tab_item_text.setText(strId);
        return view;
    }

    static class Internal extends WeakRunnable<CommunityFragment> implements Callback<MessageResult> {

        private MessageResult messageResult;

        public Internal(CommunityFragment self) {
            super(self);
        }

        @Override
        public void onSuccess(MessageResult data) {
            if (reference == null) {
                return;
            }
            this.messageResult = data;
            CommunityFragment self = reference.get();
            if (self != null) {
                self.getActivity().runOnUiThread(this);
            }
        }

        @Override
        public void onFailed(String errorString) {

        }

        @Override
        public Type getDataType() {
            return MessageResult.class;
        }

        @Override
        public void onRun(final CommunityFragment self) {
            if (messageResult != null && messageResult.totalCount() > 0) {
                self.community_nav_message_count.setText(String.valueOf(messageResult.totalCount()));
                self.community_nav_message_count.setVisibility(View.VISIBLE);
            } else {
                self.community_nav_message_count.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        dataModel.messageReadCount(new Internal(this));
    }

}
