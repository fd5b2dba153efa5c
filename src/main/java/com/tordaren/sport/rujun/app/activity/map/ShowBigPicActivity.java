/*
 * Shows a swipeable full-screen gallery of the image paths passed as the "extra_data" string list,
 * and closes at once when that list is missing or empty. Each page loads its image with Glide: a
 * path starting with "http" is used as is, and any other path is loaded as a local file. Tapping a
 * page closes the viewer. When the "edit" extra is non-zero, a long press on an image asks for
 * confirmation and then returns that page's index as "deletePosition" with RESULT_OK.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.widget.pageranim.ScaleInTransformer;
import com.tordaren.sport.rujun.R;

import java.util.ArrayList;
import java.util.List;

public class ShowBigPicActivity extends CustTitleWhiteActivity {


    private ViewPager mViewPager;
    private ArrayList<String> imageList;
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_show_big_pic, true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (getIntent() != null) {
            imageList = getIntent().getStringArrayListExtra("extra_data");
            // Any non-zero "edit" value turns on long-press deletion; a missing extra reads as 0.
            isEdit = getIntent().getIntExtra("edit", 0) == 0 ? false : true;
        }
        if (imageList == null || imageList.size() == 0) {
            finish();
        } else {
            initView();
        }
    }

    /**
     * 初始化View视图
     */
    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        // Pages are 10 px apart, and up to three pages on each side of the current one stay
        // loaded.
        mViewPager.setPageMargin(10);
        mViewPager.setOffscreenPageLimit(3);
        PicPagerAdapter adapter = new PicPagerAdapter(imageList);
        mViewPager.setAdapter(adapter);
        mViewPager.setPageTransformer(true, new ScaleInTransformer());
    }


    class PicPagerAdapter extends PagerAdapter {
        List<String> pathList;

        public PicPagerAdapter(List<String> pathList) {
            this.pathList = pathList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = getLayoutInflater().inflate(
                    R.layout.hy_item_big_pic, null);

            ImageView mImageIv = (ImageView) view
                    .findViewById(R.id.image_iv);
            String path = pathList.get(position);
            if (path.startsWith("http")) {
                GlideUtils.displayImage(ShowBigPicActivity.this, mImageIv, pathList.get(position));
            } else {
                GlideUtils.displayImage(ShowBigPicActivity.this, mImageIv, "file://" + path);
            }
            // The position is stored in the tag so the long-click handler can read the page index
            // from the view it receives.
            mImageIv.setTag(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowBigPicActivity.this.finish();
                }
            });//点击屏幕退出查看模式
            if (isEdit) {
                mImageIv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = (int) v.getTag();
                        onDeleteButtonClick(position);
                        return false;
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // A null list counts as no pages; onCreate has already finished on an empty list.
            return pathList == null ? 0 : pathList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public String getItem(int position) {
            // Returns null when the list is null or the position is past the end.
            if (pathList == null || position >= getCount())
                return null;
            else
                return pathList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Reuses the sync-ask dialog layout for a delete confirmation with the description hidden. OK
     * returns the index to the caller and closes both the dialog and the viewer; Cancel only
     * closes the dialog.
     */
    public void onDeleteButtonClick(final int position) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();

        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_ble_sync_ask);
        window.setGravity(Gravity.CENTER);

        int horizontalWeight = 1;
        int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // Dividing by a weight of 1 makes the dialog as wide as the screen.
        lp.width = (width / horizontalWeight);
        window.setAttributes(lp);

        TextView textView_Title = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_title);
        textView_Title.setText(R.string.hy_track_delete_tip);

        TextView textView_Content = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_content);
        textView_Content.setText(R.string.hy_track_delete_tip_pic);

        TextView textView_Desp = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_desp);
        textView_Desp.setVisibility(View.GONE);

        TextView textView_Ok = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_ok);
        textView_Ok.setText(R.string.hy_common_sure_txt);
        textView_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("deletePosition", position);
                setResult(RESULT_OK, intent);
                dlg.dismiss();
                ShowBigPicActivity.this.finish();
            }
        });

        TextView textView_Cancel = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_cancel);
        textView_Cancel.setText(R.string.hy_common_cancel_txt);
        textView_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

}
