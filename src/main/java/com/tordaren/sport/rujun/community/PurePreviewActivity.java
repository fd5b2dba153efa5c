package com.tordaren.sport.rujun.community;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordaren.sport.rujun.community.adapters.ImgPagerAdapter;
import com.tordaren.sport.rujun.community.beans.Material;

import java.util.ArrayList;

/**
 * Shows the pictures of a post one per page, starting at the tapped one, with "n/total" as the
 * title; a tap on a picture closes it. Opened with "materials" (ArrayList of Material) and
 * "position" in its "data" bundle.
 */
public class PurePreviewActivity extends BaseActivity {
    private ArrayList<Material> materials;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which builds the pager from them.
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            materials = (ArrayList<Material>) data.getSerializable("materials");
            position = data.getInt("position");
        }
        if (materials == null) {
            materials = new ArrayList<>();
        }
        if (position < 0 || position >= materials.size()) {
            position = 0;
        }
        super.onCreate(savedInstanceState);
        if (materials.isEmpty()) {
            finish();
        }
    }

    @Override
    protected View getCustomContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_pure_preview, null);
        ViewPager viewPager = view.findViewById(R.id.pure_preview_viewPager);
        viewPager.setAdapter(new ImgPagerAdapter(materials));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCustomTitle((position + 1) + "/" + materials.size());
            }
        });
        viewPager.setCurrentItem(position, false);
        return view;
    }

    @Override
    protected String getCustomTitle() {
        return materials.isEmpty() ? "" : (position + 1) + "/" + materials.size();
    }

    @Override
    protected BasePresenter newPresenter() {
        return null;
    }
}
