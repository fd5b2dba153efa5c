/*
 * Edits one map marker passed in through the launching Intent and hands it back as an activity
 * result, either updated or marked for deletion. onCreate reads the marker and a photo flag,
 * builds the title bar and calls initView, which binds the name field, the close-time toggle and
 * the photo pager. Picked photos collect in pickPathList, are compressed by compressPic and shown
 * through AddMarkerPagerAdapter. Confirming runs dataCheck, which either finishes at once or has
 * uploadAdatarImage push each pager path missing from picMap to Qiniu, one at a time, fetching an
 * upload token first when none is stored. The close time comes from a bottom dialog with an hour
 * wheel and a minute wheel.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.BasePresenter;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.MvpActivityWhite;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.QiniuResultBean;
import com.tordaren.library.common.bean.TypeValueBean;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.GzipBase64Util;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ImagePickerLoader;
import com.tordaren.library.common.util.QiniuUtils;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.library.common.widget.loopview.OnItemSelectedListener;
import com.tordaren.library.common.widget.pageranim.ScaleInTransformer;
import com.tordaren.sport.rujun.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddMarkerActivity extends MvpActivityWhite implements View.OnClickListener {

    private EditText mNameEditText = null;
    /**
     * Handler on the main looper that dataCheck posts its work to. onDestroy clears its queue and
     * nulls it.
     */
    protected Handler mBaseHandler;
    /**
     * Marker being edited, read from the Intent. It is changed in place and returned under the
     * "markerpoint" extra.
     */
    MarkPoint markPoint;
    private AccountRepository accountRepository;
    //图片选择
    private ImageView addPicBigIcon;
    private AddMarkerPagerAdapter adapter;
    /**
     * Coordinate text built from latLngToEN and shown in markerGpsTv.
     */
    private String latlnt;
    Context mContext;
    /**
     * Request code for ImageGridActivity. The picked items come back in onActivityResult.
     */
    public static final int IMAGE_PICKER = 1501;
    private ImagePicker imagePicker;
    /**
     * Photo paths in pick order: existing remote URLs from the marker plus local files from the
     * picker. onClick uses its size to work out how many more photos may be picked.
     */
    private ArrayList<String> pickPathList;
    private ViewPager mViewPager;

    private TextView addPicTv;
    private TextView addPicCount;
    private RelativeLayout pagerRl;
    private TextView markerGpsTv;
    private TextView markerDistanceTv;
    /**
     * Intent flag. When false, initView hides the photo area and does not create picMap, and
     * dataCheck returns the marker without uploading.
     */
    private boolean markerHasPhoto;
    /**
     * Maps each path shown in the pager to its remote URL. A key that is present needs no upload,
     * so existing URLs are stored as mapping to themselves.
     */
    private Map<String,String> picMap;
    private View setCloseTimeLy;
    private CheckBox cbCloseTime;
    private TextView tvCloseTime;
    /**
     * Chosen close time as "HH:MM". It is empty when nothing is chosen or the checkbox is cleared.
     */
    private String selectCloseTime = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the layout to the base activity before any findViewById call in initView.
        super.onCreate(savedInstanceState, R.layout.hy_activity_add_marker,false);
        FitStateUI.setImmersionStateMode(this);
        mContext = this;
        mBaseHandler = new Handler(this.getMainLooper());
        // The marker is required. When it is null, the else branch finishes the screen at once.
        markPoint = (MarkPoint) Navigator.getParcelableExtra(getIntent());
        markerHasPhoto = getIntent().getBooleanExtra("markerHasPhoto",false);
        if (markPoint != null) {
            latlnt = (new TypeValueBean(latLngToEN(markPoint.getLatLng()))).getValue();
            setTitle(getString(R.string.hy_map_add_marker_activity_title));
            setTitleLeftIcon("", R.mipmap.navigationbar_icon_back,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, null);
            setTitleRightButton(R.string.hy_common_sure_txt, 0,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dataCheck();
                        }
                    }, null);
            // A marker that already has a name is treated as existing, so the title bar also gets
            // a delete action behind a confirmation dialog.
            if (!TextUtils.isEmpty(markPoint.getName())) {
                setTitleRightButton(R.string.hy_common_delete, 0,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialogUtil.DialogBean msgDialog = new AlertDialogUtil.DialogBean();

                                msgDialog.title = getString(R.string.hy_map_add_marker_cancel_title);
                                msgDialog.content = getString(R.string.hy_map_add_marker_cancel_content);
                                // In this dialog the left button confirms and the right button
                                // cancels, so only onLeftClick acts.
                                msgDialog.leftButtonText = getString(R.string.hy_common_sure_txt);
                                msgDialog.rightButtonText = getString(R.string.hy_common_cancel_txt);

                                AlertDialogUtil.showNormalDialog(mContext, msgDialog, new AlertDialogUtil.BtnClick() {
                                    @Override
                                    public void onLeftClick(View v) {
                                        Intent intent = new Intent();
                                        // The caller tells a delete apart from a save by the
                                        // "operate" extra. A save never sets it.
                                        intent.putExtra("operate", "delete");
                                        intent.putExtra("markerpoint", markPoint);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }

                                    @Override
                                    public void onRightClick(View v) {
                                    }
                                });
                            }
                        },
                        null);
            }
            // Must run before the image block below, because it finds the views and creates
            // picMap.
            initView();
            initImagePicker();
            // Existing images are remote URLs. Seeding picMap with each URL mapped to itself makes
            // uploadAdatarImage skip them.
            if(markPoint.getImages() != null && markPoint.getImages().size() > 0){
                pickPathList = new ArrayList<>(9);
                pickPathList.addAll(markPoint.getImages());
                for (String path : pickPathList){
                    //url地址
                    picMap.put(path, path);
                }
                // The adapter keeps this list object itself, so later removals through the adapter
                // change the marker's image list.
                initViewPager(markPoint.getImages());
                initAddPicDisplay(markPoint.getImages().size());
            }else{
                // With no photos, the empty prompt and dotted border are shown instead of the
                // pager.
                initAddPicDisplay(0);
            }

        } else {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Binds the views and loads the marker's name, close time and distance into them. It also sets
     * the close-time toggle and row listeners.
     */
    public void initView() {

        setCloseTimeLy = findViewById(R.id.set_close_time_ly);
        cbCloseTime = (CheckBox) findViewById(R.id.cb_close_time);
        tvCloseTime = (TextView) findViewById(R.id.tv_close_time);

        mNameEditText = (EditText)findViewById(R.id.addmarkeract_editText_name);
        pagerRl = (RelativeLayout)findViewById(R.id.add_marker_pic_rl);
        mViewPager = (ViewPager)findViewById(R.id.id_viewpager);
        addPicTv = (TextView)findViewById(R.id.add_marker_add_tv);
        addPicTv.setOnClickListener(this);
        addPicCount = (TextView)findViewById(R.id.add_marker_pic_count);

        markerGpsTv = (TextView)findViewById(R.id.map_add_marker_gps_tv);
        markerDistanceTv = (TextView)findViewById(R.id.map_add_marker_distance_tv);
        if (latlnt != null)
            markerGpsTv.setText(latlnt);
        addPicBigIcon = findViewById(R.id.map_add_marker_big_icon);
        addPicBigIcon.setOnClickListener(this);
        if (!TextUtils.isEmpty(markPoint.getName()))
            mNameEditText.setText(markPoint.getName());

        // A stored close time pre-fills selectCloseTime and shows the time row checked, so saving
        // without touching it keeps the value.
        if(!TextUtils.isEmpty(markPoint.getCloseTime())){
            selectCloseTime = markPoint.getCloseTime();
            tvCloseTime.setText(markPoint.getCloseTime());
            setCloseTimeLy.setVisibility(View.VISIBLE);
            cbCloseTime.setChecked(true);
        } else {
            tvCloseTime.setText(getString(R.string.hy_common_please_select));
            setCloseTimeLy.setVisibility(View.GONE);
            cbCloseTime.setChecked(false);
        }

        // picMap exists only in photo mode; the later upload steps rely on it.
        if(markerHasPhoto){
            pagerRl.setVisibility(View.VISIBLE);
            picMap = new HashMap<>();
        }else{
            pagerRl.setVisibility(View.GONE);
        }
        // The marker's distance is formatted by AMapUtil.getFriendlyLength.
        markerDistanceTv.setText(AMapUtil.getFriendlyLength(markPoint.getDistance()));

        // Unchecking hides the row and clears selectCloseTime, so dataCheck will store an empty
        // close time.
        cbCloseTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setCloseTimeLy.setVisibility(View.VISIBLE);
                } else {
                    setCloseTimeLy.setVisibility(View.GONE);
                    tvCloseTime.setText(getString(R.string.hy_common_please_select));
                    selectCloseTime = "";
                }
            }
        });
        setCloseTimeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWheelDialog();
            }
        });

    }

    /**
     * Builds a new adapter over the given list each time, replacing any earlier one. A null list
     * leaves the pager unchanged. The page transformer is set with reversed drawing order.
     */
    public void initViewPager(ArrayList<String> pathList){
        if (pathList == null)
            return;
        mViewPager.setPageMargin(2);
        mViewPager.setOffscreenPageLimit(3);
        adapter = new AddMarkerPagerAdapter(pathList);
        mViewPager.setAdapter(adapter);
        mViewPager.setPageTransformer(true, new ScaleInTransformer());
    }

    /**
     * Sets up the shared ImagePicker singleton: gallery only, no camera, no cropping, and at most
     * 9 images.
     */
    public void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(9);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_marker_add_tv:
                imagePicker.setSelectLimit(9);
                startActivityForResult(new Intent(this, ImageGridActivity.class), IMAGE_PICKER);
                break;
            case R.id.map_add_marker_big_icon:
                imagePicker.setSelectLimit(9 - pickPathList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            default:
                break;
        }
    }

    /**
     * Validates the form on the main handler. An empty name shows a toast and stops. The close
     * time is kept only when the box is checked and a time was chosen. With no photo mode or no
     * photos, the marker is returned right away. Otherwise uploading starts, if the network is
     * available.
     */
    private void dataCheck() {

        mBaseHandler.post(new Runnable() {
            @Override
            public void run() {
                final String name = mNameEditText.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastShow(mContext, getString(R.string.hy_track_input_marker_name));
                    return;
                }

                if (cbCloseTime.isChecked() && !TextUtils.isEmpty(selectCloseTime)) {
                    markPoint.setCloseTime(selectCloseTime);
                } else {
                    markPoint.setCloseTime("");
                }

                if(!markerHasPhoto || pickPathList == null || pickPathList.size() == 0){
                    Intent intent = new Intent();
                    markPoint.setName(name);
                    intent.putExtra("markerpoint", markPoint);
                    setResult(RESULT_OK, intent);
                    finish();
                }else{

                    if(AndroidUtils.isNetworkAvailable(mContext)){
                        showOrDismissProgress(true);
                        // With no stored upload token, one is fetched first, and its success
                        // callback starts the upload.
                        if (TextUtils.isEmpty(SPfUtils.getInstance().getValue("picToken", "")
                                .toString()))
                            requestUpdateAvatarToken();
                        else
                            uploadAdatarImage();
                    }else{
                        ToastUtil.toastShow(mContext, getResources().getString(R.string.hy_net_set_error));
                    }
                }

            }

        });


    }

    /**
     * Finds the first pager path with no entry in picMap and uploads it. A successful upload
     * stores the remote URL and calls this method again, so photos go up one by one. When no path
     * is left, the URLs are gathered in pager order and the marker is returned. Example: pager
     * holds one URL and two local files; two uploads run, then the third call finishes.
     */
    public void uploadAdatarImage() {
        String url = "";
        for (int i = 0; i < adapter.getCount(); i++) {
            if(adapter.getItem(i) != null)
            if (!picMap.containsKey(adapter.getItem(i))){
                url = adapter.getItem(i);
                break;
            }
        }
        if (TextUtils.isEmpty(url)) {
            showOrDismissProgress(false);
            final String name = mNameEditText.getText().toString();
            Intent intent = new Intent();
            // The name is also sent on its own under "Name", next to the marker.
            intent.putExtra("Name", name);
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < adapter.getCount() ;i++){
                // Each pager path is swapped for its remote URL from picMap, so the list keeps the
                // pager order.
                images.add(picMap.get(adapter.getItem(i)));
            }
            markPoint.setName(name);
            markPoint.addImages(images);
            intent.putExtra("markerpoint", markPoint);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Captured for the callback, which records the upload result under this same key.
        final String path = url;
        QiniuUtils.upload(SPfUtils.getInstance().getValue("picToken", "")
                .toString(), url, null, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                try {
                    HYLog.d("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    // An expired token fetches a new one. That resumes from this same path,
                    // because picMap still has no entry for it.
                    if (!TextUtils.isEmpty(info.error) &&
                            (info.error.contains("expired token") || info.error.contains("token expired"))) {// token过期了
                        requestUpdateAvatarToken();
                    } else {
                        if (response != null) {
                            // The Qiniu response is parsed with fastjson. A missing key counts as
                            // a failed upload and stops the chain.
                            QiniuResultBean result = com.alibaba.fastjson.JSONObject.parseObject(response.toString(),
                                    QiniuResultBean.class);

                            if (result == null || TextUtils.isEmpty(result.getKey())) {
                                ToastUtil.toastShow(mContext, R.string.hy_update_pic_error);
                                showOrDismissProgress(false);
                                return;
                            }
                            // The remote URL is the stored "picDomain" value followed by the
                            // returned key.
                            picMap.put(path, SPfUtils.getInstance().getValue("picDomain",
                                    "").toString() + result.getKey());
                            // 更改图片和数据
                            uploadAdatarImage();
                        } else {
                            ToastUtil.toastShow(mContext, R.string.hy_update_pic_error);
                            showOrDismissProgress(false);
                        }
                    }

                } catch (Exception e) {
                    ToastUtil.toastShow(mContext, R.string.hy_update_pic_error);
                    showOrDismissProgress(false);
                }
            }
        }, SPfUtils.getInstance().getValue("picZone", "").toString());
    }

    /**
     * 获取图片上传凭证后继续上传
     */
    private void requestUpdateAvatarToken() {
        // Created lazily, on the first token request.
        if (accountRepository == null)
            accountRepository = AccountRepository.getInstance();
        accountRepository.uploadPicToken("track", new DataSource.DataSourceCallback<AccountApi.TokenResultBean>() {

            @Override
            public void onSuccess(AccountApi.TokenResultBean result) {

                // Token, zone and domain are stored so later uploads, in this screen or another,
                // can reuse them without a new request.
                SPfUtils.getInstance().setValue("picToken", result.getToken());
                SPfUtils.getInstance().setValue("picZone", result.getZone());
                SPfUtils.getInstance().setValue("picDomain", result.getDomain());
                uploadAdatarImage();
            }

            @Override
            public void onFail(int code, String msg) {
                // Any token failure ends the upload: the progress indicator is hidden and an error
                // toast is shown.
                showOrDismissProgress(false);
                ToastUtil.toastShow(mContext, R.string.hy_update_pic_error);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (IMAGE_PICKER == requestCode){
            // Picked items are appended to pickPathList. The count updates at once, and
            // compressPic rebuilds the pager once every file is ready.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {        //图片选择返回
                if (data != null && requestCode == IMAGE_PICKER) {
                    if (null == pickPathList){
                        pickPathList = new ArrayList<>();
                    }
                    // The picker returns its picks as ImageItem objects under
                    // "extra_result_items"; only their path is used.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (null != images && images.size() > 0) {
                        for (int i = 0; i < images.size(); i++) {
                            pickPathList.add(images.get(i).path);
                        }
                    }
                    compressPic(pickPathList);
                    initAddPicDisplay(pickPathList.size());
                }
            }
        }else if(requestCode == 1202
                && resultCode == RESULT_OK){
            int position = data.getIntExtra("deletePosition", -1);
            if(position >= 0 && position < pickPathList.size()){
                pickPathList.remove(position);
                // The adapter removes by the path string found at that index, not by index.
                adapter.removeItem(position);
                initAddPicDisplay(pickPathList.size());
            }

        }
    }

    /**
     * With photos, shows the big add icon and the count, and hides the text prompt and dotted
     * border. With none, the reverse. The count text is the number followed by a string resource,
     * e.g. 3 plus that suffix.
     */
    private void initAddPicDisplay(int size){
        addPicBigIcon.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        addPicTv.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
        addPicCount.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        addPicCount.setText(size + getString(R.string.hy_map_add_marker_page));
        pagerRl.setBackgroundResource(size > 0 ? 0 : R.drawable.shape_dotted);
    }

    /**
     * Splits paths into remote URLs, kept as they are, and local files, which Luban compresses
     * into the external cache dir with a 100 threshold. Each compressed file is added after the
     * URLs. Once that list is as long as pickPathList, the pager is rebuilt with URLs first. A
     * compression error shows the uncompressed paths instead.
     */
    public void compressPic(final List<String> pickPathList) {
        if (pickPathList == null || pickPathList.size() == 0)
            return;
        final List<String> picturesNotUploads = new ArrayList<>();
        List<String> picturesUploads = new ArrayList<>();
        for (int i = 0; i < pickPathList.size(); i++) {
            if (!pickPathList.get(i).startsWith("http://") && !pickPathList.get(i).startsWith("https://")) {
                picturesUploads.add(pickPathList.get(i));
            } else {
                picturesNotUploads.add(pickPathList.get(i));
            }
        }
        Luban.with(mContext)
                .load(picturesUploads)
                .ignoreBy(100)
                .setTargetDir(getExternalCacheDir().getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {

                        try {
                            //gzip /base64编码
                            String strBase64 = GzipBase64Util.gzipBase64(file);
                            // Each compressed file is gzip-Base64 encoded and appended to gzip
                            // with "<>" as the separator.
                            gzip = gzip + strBase64 + "<>";
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        picturesNotUploads.add(file.getPath());

                        if (picturesNotUploads.size() == AddMarkerActivity.this.pickPathList.size()) {
                            initViewPager((ArrayList<String>) picturesNotUploads);
                            try {
                                //解压
                                String parts[] = gzip.split("<>");
                                for (int i = 0; i < parts.length; i++) {
                                    String img = GzipBase64Util.ungzipBase64(parts[i]);
                                    File bean = com.alibaba.fastjson.JSONObject.parseObject(img, File.class);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        initViewPager(new ArrayList<>(AddMarkerActivity.this.pickPathList));
                    }
                }).launch();

    }

    /**
     * Accumulates the encoded compressed images across compressPic callbacks.
     */
    String gzip = "";

    /**
     * Formats a point as degrees with six decimals and a hemisphere letter, e.g. lat -33.86, lng
     * 151.2 gives "33.860000°S,151.200000°E". A value of exactly 0 takes the S or W branch. A null
     * point gives "".
     */
    public String latLngToEN(GpsPoint point) {
        String tmpString = "";

        // 经纬度格式转化
        if (point != null) {
            if (point.getLat() > 0) {
                tmpString = String.format("%.6f", point.getLat()) + "°N,";
            } else {
                tmpString = String.format("%.6f", -point.getLat()) + "°S,";
            }

            if (point.getLng() > 0) {
                tmpString += String.format("%.6f", point.getLng()) + "°E";
            } else {
                tmpString += String.format("%.6f", -point.getLng()) + "°W";
            }

        }

        return tmpString;
    }

    class AddMarkerPagerAdapter extends PagerAdapter{
        ArrayList<String> pathList;
        public AddMarkerPagerAdapter(ArrayList<String> pathList){
            this.pathList = pathList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView img = new ImageView(mContext);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String str = pathList.get(position);
            if (str.startsWith("http")){
                GlideUtils.displayImage(mContext, img, pathList.get(position));      //显示网络图
            }else {
                GlideUtils.displayImage(mContext, img, "file://" + str);             //显示本地图片
            }
            container.addView(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ShowBigPicActivity.class);
                    intent.putStringArrayListExtra("extra_data", pathList);
                    intent.putExtra("edit", 1);
                    startActivityForResult(intent, 1202);
                }
            });
            return img;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the ImageViews themselves, so the view and the key object are the same.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pathList == null ? 0 : pathList.size();
        }

        /**
         * Removes the first entry equal to the path at that position, then refreshes. An empty or
         * missing path does nothing.
         */
        public void removeItem(int position){
            String path = getItem(position);
            if(!TextUtils.isEmpty(path)){
                pathList.remove(path);
                notifyDataSetChanged();
            }

        }

        public String getItem(int position){
            // Returns null past the end instead of throwing, which the loops in uploadAdatarImage
            // check for.
            return pathList != null && position < getCount() ? pathList.get(position) : null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a
            // removed image disappears straight away.
            return POSITION_NONE;
        }
    }

    @Override
    public void setProgressMessage(String message) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Drops any pending dataCheck runnable so it cannot touch views after destruction.
        if(null != mBaseHandler){
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }


    /**
     * Set each time showWheelDialog opens. The selection listeners and onWheelSaveClick read them.
     */
    LoopView wheelViewOne, wheelViewTwo;
    TextView et_time;

    /**
     * Shows a bottom dialog, full width and 2/5 of the display height (e.g. 1920 px gives 768).
     * The layout is set on its window after show(). Both wheels reset to 0. Each selection writes
     * the zero-padded time into et_time, e.g. hour 7 and minute 5 give "07:05". Confirming copies
     * that text into the close-time fields.
     */
    public void showWheelDialog(){
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_filter_hour_select);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);

        WindowManager wm = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;    // 宽度设置为全屏
        p.height = height * 2 / 5;    // 高度设置为屏幕的0.4
        window.setAttributes(p);

        wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        wheelViewTwo = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);
        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        TextView tv_sure = (TextView) window.findViewById(R.id.tv_dialog_sure);
        et_time = (TextView) window.findViewById(R.id.et_time);
        tv_cancle.setText(getString(R.string.hy_common_cancel_txt));

        initWheelValueList();

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWheelSaveClick();
                dlg.dismiss();
            }
        });

        wheelViewOne.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {

                et_time.setText(displayDay(item) + ":" + displayDay(wheelViewTwo.getSelectedItemData()));
            }
        });

        wheelViewTwo.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                et_time.setText(displayDay(wheelViewOne.getSelectedItemData()) + ":" + displayDay(item));
            }
        });
    }

    /**
     * The chosen time is whatever et_time shows when confirm is pressed.
     */
    private void onWheelSaveClick(){
        selectCloseTime = (String) et_time.getText();
        tvCloseTime.setText(selectCloseTime);
    }

    private List<String> itemList1, itemList2;
    /**
     * Fills the wheels with hours 0 to 23 (24 items) and minutes 0 to 59 (60 items). Lists kept
     * from an earlier dialog are cleared first, so entries are not duplicated.
     */
    private void initWheelValueList() {
        if (itemList1 == null) {
            itemList1 = new ArrayList<String>();
        } else {
            itemList1.clear();
        }
        if (itemList2 == null) {
            itemList2 = new ArrayList<String>();
        } else {
            itemList2.clear();
        }
        for (int i = 0; i <= 23; i++)
            itemList1.add(i + "");
        for (int i = 0; i <= 59; i++)
            itemList2.add(i + "");
        wheelViewOne.setItems(itemList1);
        wheelViewOne.setCurrentPosition(0);
        wheelViewTwo.setItems(itemList2);
        wheelViewTwo.setCurrentPosition(0);
    }

    /**
     * Pads values below 10 with a leading zero, e.g. "5" becomes "05" and "12" stays "12".
     */
    private String displayDay(String str) {
        if (SportUtil.parseInt(str) < 10) {
            str = 0 + str;
        }
        return str;
    }


}
