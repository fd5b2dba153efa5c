/*
 * Grid picker for materials: static launchers pack the options into a bundle, and the page shows a
 * four-column grid whose item touches and preview, next and spinner clicks all go to the
 * presenter. The presenter feeds results back through refresh, updateSpinnerText, updateCount and
 * hidePreViewAndNext. The adapter is built over the materials list, which refresh refills in
 * place. When a page opened with PickPresenter.REQUEST_CODE reports success, the picker closes.
 */
package com.tordaren.sport.rujun.community.app.pick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.BaseActivity;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.PickMaterialAdapter;
import com.tordaren.sport.rujun.community.app.publish.PublishActivity;
import com.tordaren.sport.rujun.community.beans.ClipImageArguments;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PickActivity extends BaseActivity<PickPresenter> {
    private RecyclerView pick_content_recyclerView;
    private TextView     pick_nav_next;
    private TextView     pick_nav_spinner;
    private TextView     pick_pre;

    private ArrayList<Material> selectedList = new ArrayList<>();

    private PickMaterialAdapter pickMaterialAdapter;

    private final List<Material> materials = new ArrayList<>();
    private        MaterialType  materialType;
    private        int           dimensionPixelSize;
    private ArrayMap<String, ArrayList<Material>> materialMap;

    /**
     * Single place that writes every launch option: req goes in under "publishType", the target
     * class under "from", and the rest under the keys shown. Every public launcher passes false
     * for firstCameraRes, and only the second clip launcher passes non-null clip arguments.
     */
    private static void startActivity(Context context,
                                      int req,
                                      Class clazz,
                                      MaterialType type,
                                      int limitCount,
                                      boolean clip,
                                      boolean firstCameraRes,
                                      ClipImageArguments clipArguments) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("from", clazz);
        bundle.putInt("publishType", req);
        bundle.putSerializable("materialType", type);
        bundle.putInt("limitCount", limitCount);
        bundle.putBoolean("isClipImg", clip);
        bundle.putSerializable("clipImageArguments", clipArguments);
        bundle.putBoolean("firstCameraRes", firstCameraRes);
        Tools.startActivity(context, PickActivity.class, bundle);
    }

    /**
     * Non-publish launchers pass -1 as req.
     */
    public static void startActivity(Context context, Class clazz, MaterialType type, int limitCount) {
        startActivity(context, -1, clazz, type, limitCount, false, false, null);
    }

    /**
     * Uses the configured maximum pick count as the limit.
     */
    public static void startActivity(Context context, Class clazz, MaterialType type) {
        startActivity(context, -1, clazz, type, CommunityManager.Config.MAX_PICK_MATERIAL_COUNT, false, false, null);
    }

    /**
     * Publish launcher: records PublishActivity as the from class and keeps the caller's request
     * value as publishType.
     */
    public static void startPublishActivity(Context context, int req, MaterialType type, int limitCount) {
        startActivity(context, req, PublishActivity.class, type, limitCount, false, false, null);
    }

    /**
     * Clip launchers force images only, set isClipImg and use the configured maximum count.
     */
    public static void startActivityByClipImg(Context context, Class clazz) {
        startActivity(context, -1, clazz, MaterialType.IMG, CommunityManager.Config.MAX_PICK_MATERIAL_COUNT, true, false, null);
    }

    public static void startActivityByClipImg(Context context, Class clazz, ClipImageArguments clipArguments) {
        startActivity(context, -1, clazz, MaterialType.IMG, CommunityManager.Config.MAX_PICK_MATERIAL_COUNT, true, false, clipArguments);
    }

    @Override
    protected PickPresenter newPresenter() {
        return new PickPresenter(this, new PickModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serNavBarVisible(false);
    }

    @Override
    protected View getCustomContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_pick, null);
        pick_content_recyclerView = inflate.findViewById(R.id.pick_content_recyclerView);
        pick_pre = inflate.findViewById(R.id.pick_pre);
        inflate.findViewById(R.id.pick_nav_back).setOnClickListener(v -> onBackPressed());
        pick_nav_next = inflate.findViewById(R.id.pick_nav_next);
        pick_nav_next.setOnClickListener(presenter);
        pick_pre.setOnClickListener(presenter);
        pick_nav_spinner = inflate.findViewById(R.id.pick_nav_spinner);
        pick_nav_spinner.setOnClickListener(presenter);
        // A zero change duration makes item changes redraw without the change animation.
        pick_content_recyclerView.getItemAnimator().setChangeDuration(0);
        final int spanCount = 4;
        // The same span count goes to the layout manager, the spacing decoration and the adapter,
        // so all three agree on four columns; spacing comes from the x2 dimension.
        pick_content_recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.x2);
        pick_content_recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, dimensionPixelSize, false));
        // Item taps are detected through the presenter's touch listener on the RecyclerView.
        pick_content_recyclerView.addOnItemTouchListener(presenter.onItemClickListener);
        pickMaterialAdapter = new PickMaterialAdapter(spanCount, dimensionPixelSize, materials);
        pick_content_recyclerView.setAdapter(pickMaterialAdapter);
        return inflate;
    }

    public void hidePreViewAndNext() {
        pick_pre.setVisibility(View.GONE);
        pick_nav_next.setVisibility(View.GONE);
    }

    /**
     * Replaces the contents of the list the adapter was built over and then redraws the whole
     * grid; an empty list clears it.
     */
    public void refresh(List<Material> data) {
        materials.clear();
        materials.addAll(data);
        pickMaterialAdapter.notifyDataSetChanged();
    }

    public void updateSpinnerText(String text) {
        pick_nav_spinner.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the page opened with REQUEST_CODE closes the picker as well.
        if (requestCode == PickPresenter.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Preview and next are enabled only when something is selected. Example: with limit 9 and 3
     * selected, the preview text carries 3 and the next text carries 3 and 9; with 0 selected both
     * fall back to their plain texts and are disabled.
     */
    public void updateCount(int limitCount, int currentCount) {
        boolean hasSelect = currentCount > 0;
        pick_pre.setEnabled(hasSelect);
        pick_pre.setText(hasSelect ? getString(R.string.pick_preview2, currentCount) : getString(R.string.pick_preview));
        pick_nav_next.setText(hasSelect ? getString(R.string.pick_next1, currentCount, limitCount) : getString(R.string.pick_next));
        pick_pre.setEnabled(hasSelect);
        pick_nav_next.setEnabled(hasSelect);
    }

    @Override
    protected String getCustomTitle() {
        return "";
    }
}
