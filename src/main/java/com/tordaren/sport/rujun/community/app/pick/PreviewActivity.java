/*
 * Shows the picked materials as a full-screen pager with a horizontal thumbnail strip that
 * ScrollHelper keeps in step with it, and lets the user toggle each item's selection and its
 * source (no-compress) flag. The list comes from the intent's "data" bundle. The page listener
 * records the current index in position, and onCheckedChanged applies both checkboxes to the
 * material at that index. The done button passes the checked materials, with the original bundle,
 * to PickPresenter.jump2Result. A RESULT_OK for PickPresenter.REQUEST_CODE then closes this screen
 * with the same result.
 */
package com.tordaren.sport.rujun.community.app.pick;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.BaseActivity;
import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.ImgPagerAdapter;
import com.tordaren.sport.rujun.community.adapters.PreviewAdapter;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.ScrollHelper;
import com.tordaren.sport.rujun.community.widget.CommonItemDecoration;

import java.util.ArrayList;

public class PreviewActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Index of the page on screen; both checkbox handlers act on selectedList at this index.
     */
    private int position;
    private ArrayList<Material> selectedList;
    private TextView doneTextView;
    private PreviewAdapter previewAdapter;
    private TextView leftTextView;
    private RecyclerView preview_recyclerView;
    /**
     * Kept in a field so onCreate can run it for page 0, because adding a listener does not report
     * the page already shown.
     */
    private ViewPager.SimpleOnPageChangeListener simpleOnPageChangeListener;
    private CheckBox preview_source;
    private CheckBox preview_select;
    private TextView preview_source_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the list exists by the time getCustomContentView builds
        // adapters from it.
        final Bundle bundleExtra = getIntent().getBundleExtra("data");
        if (bundleExtra != null) {
            selectedList = (ArrayList<Material>) bundleExtra.getSerializable("materials");
        }
        super.onCreate(savedInstanceState);

        // A missing or empty list closes the screen; the return skips get(0) and the views that
        // depend on the list.
        if (selectedList == null || selectedList.isEmpty()) {
            LogUtils.w("PreviewActivity selectedList isEmpty");
            finish();
            return;
        }

        selectedList.get(0).setCurrent(true);

        // The label starts with the whole list size; onCheckedChanged later replaces it with the
        // number of checked items.
        doneTextView = newNavTextView(getString(R.string.preview_done_with_count, selectedList.size()));
        doneTextView.setBackgroundResource(R.drawable.selector_btn_bg2);
        doneTextView.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.x12);
        doneTextView.setLayoutParams(layoutParams);
        // Collects only checked materials, in list order, so unchecked pages are dropped from the
        // result.
        doneTextView.setOnClickListener(v -> {
            ArrayList<Material> selected = new ArrayList<>();
            for (Material material : selectedList) {
                if (material.isChecked()) {
                    selected.add(material);
                }
            }
            PickPresenter.jump2Result(PreviewActivity.this, bundleExtra, selected);
        });
        addView2NavMenu(doneTextView);

        // Page counter in "page/total" form, for example "1/5" on a five-item list.
        leftTextView = newNavTextView("1/" + selectedList.size());
        leftTextView.setTextColor(Color.parseColor("#acacac"));
        addView2LeftNavMenu(leftTextView);
        // Syncs the counter and both checkboxes with the first material, using the listener
        // assigned in getCustomContentView.
        simpleOnPageChangeListener.onPageSelected(0);
    }

    @Override
    protected View getCustomContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_preview, null);
        ViewPager preview_viewPager = view.findViewById(R.id.preview_viewPager);
        preview_recyclerView = view.findViewById(R.id.preview_recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        preview_recyclerView.setLayoutManager(linearLayoutManager);
        preview_recyclerView.addItemDecoration(new CommonItemDecoration(getResources().getDimensionPixelSize(R.dimen.x12), 0));
        // A zero change duration lets notifyItemChanged redraw a thumbnail without a cross-fade.
        preview_recyclerView.getItemAnimator().setChangeDuration(0);
        previewAdapter = new PreviewAdapter(selectedList);
        preview_recyclerView.setAdapter(previewAdapter);

        preview_source = view.findViewById(R.id.preview_source);
        preview_select = view.findViewById(R.id.preview_select);
        preview_source_count = view.findViewById(R.id.preview_source_count);
        preview_source.setOnCheckedChangeListener(this);
        preview_select.setOnCheckedChangeListener(this);

        ImgPagerAdapter imgPagerAdapter = new ImgPagerAdapter(selectedList);
        preview_viewPager.setAdapter(imgPagerAdapter);
        ScrollHelper.setupWith(preview_recyclerView, preview_viewPager);
        preview_viewPager.addOnPageChangeListener(simpleOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PreviewActivity.this.position = position;
                Material material = selectedList.get(position);
                leftTextView.setText((position + 1) + "/" + selectedList.size());
                boolean selected = material.isChecked();
                boolean notCompress = material.isNotCompress();
                // setChecked calls the listener only when the state changes. If the box already
                // matches the new page's flag, the handler is called directly so the size label,
                // count and select graphic still refresh. Example: both pages are no-compress, the
                // box stays true, and the direct call rebuilds the label with the new file size.
                if (preview_source.isChecked() == notCompress) {
                    onCheckedChanged(preview_source, notCompress);
                } else {
                    preview_source.setChecked(notCompress);
                }
                // An unchanged value fires nothing, so the done label keeps its count.
                preview_select.setChecked(selected);
            }
        });
        return view;
    }

    @Override
    protected String getCustomTitle() {
        return "";
    }

    @Override
    protected BasePresenter newPresenter() {
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Material material = selectedList.get(position);
        if (preview_source.equals(buttonView)) {
            material.setNotCompress(isChecked);
            long size = material.getSize();
            // When checked, the label includes the file size formatted by Formatter, for example
            // "1.2 MB".
            String text = isChecked ? getString(R.string.preview_source_with_size, Formatter.formatFileSize(this, size)) : getString(R.string.preview_source);
            preview_source.setText(text);

            // Turning source on forces the item to be selected, then counts every no-compress
            // material in the list for the badge.
            if (isChecked) {
                preview_select.setChecked(true);
                int count = 0;
                for (Material material1 : selectedList) {
                    if (material1.isNotCompress()) {
                        count++;
                    }
                }
                preview_source_count.setText(count + "");
            }

            // While source is on, the badge is shown and the select box's check graphic is made
            // transparent; turning source off restores the selector drawable.
            preview_source_count.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            if (isChecked) {
                preview_select.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else {
                preview_select.setButtonDrawable(R.drawable.selector_check_box);
            }
        } else if (preview_select.equals(buttonView)) {
            // Recounts checked items after the change. For example, 2 of 5 checked gives "done
            // (2)"; 0 checked disables the button and shows the plain label.
            material.setChecked(isChecked);
            int count = 0;
            for (Material material1 : selectedList) {
                if (material1.isChecked()) {
                    count++;
                }
            }
            String doneText = count > 0 ? getString(R.string.preview_done_with_count, count) : getString(R.string.preview_done);
            doneTextView.setText(doneText);
            doneTextView.setEnabled(count > 0);
            previewAdapter.notifyItemChanged(position);

            // Unselecting also clears source, which re-enters this method through preview_source
            // and resets the material's no-compress flag.
            if (!isChecked) {
                preview_source.setChecked(false);
            }
        }
    }

    public void sourceCountClick(View view) {
        // Flips the current material's selection; the change runs through onCheckedChanged like a
        // tap on the box.
        preview_select.setChecked(!preview_select.isChecked());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Other request codes, and results other than RESULT_OK, leave the preview open.
            case PickPresenter.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
