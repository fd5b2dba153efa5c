/*
 * Shows a list of AI-guided training plans that holds one strength entry, and tapping it opens
 * NavigationStrengthActivity with that entry. initView must run before loadData, because it
 * creates the list and the adapter that setTestData fills. The entry's strength and update time
 * are read from the AiNavigationSource singleton on each load, so a refresh shows the latest
 * values.
 */
package com.tordaren.sport.rujun.app.fragment.plan;

import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.Navigator;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.bean.table.TrainPlanAI;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.plan.NavigationStrengthActivity;
import com.tordaren.sport.rujun.app.adapter.TrainingAIAdapter;
import com.tordaren.sport.rujun.app.model.navigation.AiNavigationSource;

import java.util.ArrayList;
import java.util.List;

public class FragmentTrainingAI extends BaseNormalFragment {

    private String TAG = FragmentTrainingAI.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private TrainingAIAdapter mAdapter;
    private List<TrainPlanAI> mTrainPlanAI;

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.frag_question_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mTrainPlanAI = new ArrayList<>();
        // The adapter is built on the same list instance that setTestData later clears and
        // refills, so click positions index into the data the adapter shows.
        mAdapter = new TrainingAIAdapter(mTrainPlanAI);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked entry is passed as a Parcelable extra, which relies on TrainPlanAI
                // being Parcelable. The position counts from zero because this adapter has no
                // header.
                Navigator.overlay(getContext(), NavigationStrengthActivity.class, (Parcelable) mTrainPlanAI.get(position));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setTestData() {
        // Clearing first means repeated loads replace the single entry instead of adding more.
        mTrainPlanAI.clear();
        // The bound of 1 makes the loop add exactly one entry.
        for (int i = 0; i < 1; i++) {
            TrainPlanAI planAI = new TrainPlanAI();
            planAI.setTitle(getString(R.string.hy_activity_navigation_strength));
            planAI.setLogoRes(R.mipmap.aiplan_bg_strength);
            planAI.setStrength(AiNavigationSource.getInstance().getSportIntensity());
            planAI.setTime(AiNavigationSource.getInstance().getSportIntensityUpdateTime());
            planAI.setNumber(1);
            mTrainPlanAI.add(planAI);
        }
        mAdapter.setData(mTrainPlanAI);
    }

    @Override
    public void loadData(boolean isRefresh) {
        setTestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_question_normal;
    }
}
