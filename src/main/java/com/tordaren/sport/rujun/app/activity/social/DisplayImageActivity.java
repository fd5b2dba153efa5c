/*
 * Shows a swipeable pager of images whose URLs come in the intent, opening at a given position,
 * with a header title that shows the page number out of the total. loadData builds one
 * DetailImageView per URL and gives the views and URLs to ImageViewAdapter. It then loads only the
 * selected page's image, both at start and on each page change, so a page is filled when it is
 * first shown. loadImage reads a width and height from the URL text to choose between the
 * long-image loader and the normal one. Tapping any image or the header's type-1 text closes the
 * activity through finish, which sets the exit animation.
 */
package com.tordaren.sport.rujun.app.activity.social;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.widget.DetailImageView;
import com.tordaren.library.common.widget.SlideViewPager;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ImageViewAdapter;
import com.tordaren.sport.rujun.app.widget.HeadView;

import java.util.ArrayList;

/**
 * 图片预览
 */

public class DisplayImageActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener {

    private HeadView mHeadView;
    private SlideViewPager mViewPager;

    //全部图片地址
    private ArrayList<String> mUrls;
    //图片集合
    private ArrayList<DetailImageView> mViews;
    //当前视图
    private int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_display_image,true);
        FitStateUI.setImmersionStateMode(this);
        initView();
        loadData();
    }


    private void initView() {

        mHeadView = (HeadView) findViewById(R.id.head_view);
        mViewPager = (SlideViewPager) findViewById(R.id.vp_pic);

        mHeadView.setOnTextClickListener(this);
    }

    private void loadData() {
        // The intent must carry a serializable ArrayList<String> under "image_data", because
        // size() is called on it straight away.
        mUrls = (ArrayList<String>) getIntent().getSerializableExtra("image_data");
        mViews = new ArrayList<>();
        // One view per URL, in the same order, so mViews.get(i) and mUrls.get(i) always belong to
        // the same page; loadImage relies on this.
        for (int i = 0; i < mUrls.size(); i++) {
            DetailImageView imageItemView = new DetailImageView(this);
            imageItemView.setClickListener(new DetailImageView.ClickListener() {
                @Override
                public void onClick() {
                    DisplayImageActivity.this.finish();
                }
            });
            mViews.add(imageItemView);
        }

        // Defaults to 0. loadImage passes this value to mUrls.get, so it must lie within the list.
        currentPosition = getIntent().getIntExtra("position", 0);
        final int picCount = mUrls.size();
        ImageViewAdapter adapter = new ImageViewAdapter(mViews, mUrls);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentPosition);

        // The title arguments are 1-based: position 2 in a list of 5 URLs formats with 3 and 5.
        mHeadView.setTitleText(getString(R.string.hy_pic_preview, currentPosition + 1, picCount));

        // The page listener is added after setCurrentItem and is not told about the starting page,
        // so that image is loaded here directly.
        loadImage(currentPosition);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each selection updates the title and calls loadImage again, even for a page that
                // was shown before.
                currentPosition = position;
                mHeadView.setTitleText(getString(R.string.hy_pic_preview, currentPosition + 1, picCount));
                loadImage(position);
            }
        });

    }

    /**
     * 加载图片
     * 由于存在长图的问题，所以针对长图进行单独处理
     * 长图默认定义为 长度大于宽度3倍的图片作为长图
     * @param index
     */
    private void loadImage(int index) {
        String imageUrl = mUrls.get(index);
        // Only URLs that contain "Width" are checked for long images; any other URL goes straight
        // to the normal loader.
        if (imageUrl.contains("Width")) {
            try {
                // Example: "...Width300Height1200.jpg" splits into "300" and "1200.jpg". If
                // "Height" is missing, only one element remains, and reading index 1 throws into
                // the outer catch.
                String[] imageSize = imageUrl.split("Width")[1].split("Height");
                int height;
                int width = Integer.parseInt(imageSize[0]);
                if (imageSize[1].contains(".GIF")) {
                    height = Integer.parseInt(imageSize[1].replace(".GIF",""));
                } else if (imageSize[1].contains(".png")) {
                    height = Integer.parseInt(imageSize[1].replace(".png",""));
                } else if (imageSize[1].contains(".PNG")) {
                    height = Integer.parseInt(imageSize[1].replace(".PNG",""));
                } else if (imageSize[1].contains(".jpg")) {
                    height = Integer.parseInt(imageSize[1].replace(".jpg",""));
                } else if (imageSize[1].contains(".JPG")){
                    height = Integer.parseInt(imageSize[1].replace(".JPG",""));
                } else {
                    // For any other suffix, the whole text is parsed first, then the text before
                    // its first dot.
                    try {
                        height = Integer.parseInt(imageSize[1]);
                    } catch (Exception e) {
                        height = Integer.parseInt(imageSize[1].split("\\.")[0]);
                    }
                }
                //针对长图进行特殊处理
                if (height > width * 3) {
                    mViews.get(index).loadLongPic(imageUrl);
                } else {
                    mViews.get(index).loadImage(imageUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mViews.get(index).loadImage(imageUrl);
            }
        } else {
            mViews.get(index).loadImage(imageUrl);
        }
    }



    @Override
    public void onTextClick(int type) {
        if (1 == type) {
            finish();
        }
    }


    /**
     * Every close passes through here: image taps, the header text, and back. It sets no enter
     * animation (0) and R.anim.activity_exit for the leaving screen.
     */
    @Override
    public void finish() {
        overridePendingTransition(0,R.anim.activity_exit);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
