/*
 * Lets the user write text and attach up to nine images for one sport record, then saves the
 * record to the server. When an existing record is passed in, its content and comma-separated
 * picture paths prefill the text box and image grid. On confirm, any image whose path does not
 * start with "http" triggers this chain: fetch an upload token, compress the local files with
 * Luban, then upload them through QiniuImageHandler. onComplete then joins the remote paths and
 * new URLs into one comma list for release. The images list is shared by the grid callbacks,
 * onActivityResult and the upload steps, and each outcome is posted on EventBus as an
 * EventPublishSport cancel, success or fail state.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.ImagePickerLoader;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.QiniuImageHandler;
import com.tordaren.library.common.util.QiniuUtils;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ImagePickerAdapter;
import com.tordaren.sport.rujun.data.api.RecordApi;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.model.stat.SportDetailResultBean;
import com.tordaren.sport.rujun.data.remote.SportDetailRecordDataSource;
import com.tordaren.sport.rujun.event.EventPublishSport;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishSportRecordActivity extends CustTitleWhiteActivity implements
        ImagePickerAdapter.OnRecyclerViewItemClickListener, QiniuImageHandler.OnUploadListener {
    private static final String TAG = PublishSportRecordActivity.class.getSimpleName();

    /**
     * Current selection. Entries whose path starts with "http" are already remote; the rest are
     * local files that must be uploaded before saving.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    private EditText mEtTopic;
    private ImagePickerAdapter adapter;

    /**
     * Position the adapter reports for the add-image cell, as opposed to the index of an existing
     * image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for the multi-select grid; onActivityResult only accepts RESULT_CODE_ITEMS
     * paired with this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview/delete screen; onActivityResult only accepts RESULT_CODE_BACK
     * paired with this code.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Upper bound on attached images, used both as the picker's select limit and as the adapter's
     * maximum.
     */
    private static final int MAX_IMG_COUNT = 9;
    /**
     * Bucket name sent when requesting the upload token.
     */
    private static final String BUCKET = "activity";

    /**
     * Read from the "SportBase" extra and used without a null check by initView and release, so
     * the caller must supply it.
     */
    private ItemSportBean itemSportBean;

    private AccountRepository mAccountRepository;

    /**
     * Optional existing record from the "SportDetailResultBean" extra; when null, the screen
     * starts with empty text and no images.
     */
    private SportDetailResultBean mDetailResultBean;

    private SportDetailRecordDataSource mDataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The picker must be configured and both extras read before initView, because initView
        // builds the title from itemSportBean.
        super.onCreate(savedInstanceState, R.layout.hy_publish_sport_record_activity, false);

        FitStateUI.setImmersionStateMode(this);
        initImagePicker();
        itemSportBean = getIntent().getParcelableExtra("SportBase");
        mDetailResultBean = getIntent().getParcelableExtra("SportDetailResultBean");

        initView();
    }

    /**
     * Configures the ImagePicker singleton that ImageGridActivity reads. Crop frame and output are
     * both square, with a side equal to the screen width; a 1080 px wide screen gives 1080x1080
     * output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setHeader(false);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(MAX_IMG_COUNT);              //选中数量限制
        imagePicker.setMultiMode(true);                      //多选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状

        int screenWidth = ScreenUtil.getScreenWidth();
        imagePicker.setFocusWidth(screenWidth);                  //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(screenWidth);                 //裁剪框的高度。单位像素
        imagePicker.setOutPutX(screenWidth);                  //保存文件的宽度。单位像素
        imagePicker.setOutPutY(screenWidth);                 //保存文件的高度。单位像素
    }

    private void initView() {
        // The title is the sport type's display name followed by the first ten characters of the
        // activity date string.
        setTitle(SportIconNameUtil.getActivityName(itemSportBean.getSportType())
                + itemSportBean.getActivityDate().substring(0, 10));
        setTitleLeftIcon("", R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog();
            }
        }, null);
        setTitleRightButton(R.string.hy_common_sure_txt, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToRelease();
            }
        }, null);
        // Confirm starts disabled. It is enabled by a text change, a deletion or a changed
        // selection from the picker or preview.
        setRightButtonEnabled(false);

        mEtTopic = (EditText) findViewById(R.id.et_topic);
        if (mDetailResultBean != null) {
            String content = mDetailResultBean.getContent();
            if (!TextUtils.isEmpty(content)) {
                // This prefill runs before the TextWatcher is attached, so it does not enable the
                // confirm button.
                mEtTopic.setText(content);
            }
            String pictures = mDetailResultBean.getPictures();
            if (!TextUtils.isEmpty(pictures)) {
                if (pictures.contains(",")) {
                    // The limit of -1 keeps empty pieces, which the loop below skips: "a,,b,"
                    // gives "a", "", "b", "" and adds two images.
                    String[] split = pictures.split(",", -1);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.addAll(Arrays.asList(split));
                    for (String string : strings) {
                        if (!TextUtils.isEmpty(string)) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = string;
                            images.add(imageItem);
                        }
                    }
                } else {
                    // A value with no comma is taken as a single picture path.
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = pictures;
                    images.add(imageItem);
                }
            }
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_choose_pic);
        // The adapter receives the images list at creation; later replacements are passed in again
        // through setImages.
        adapter = new ImagePickerAdapter(this, images, MAX_IMG_COUNT);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        mEtTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit enables confirm, even one that leaves the text blank; blank text is
                // checked later only when no images are attached.
                setRightButtonEnabled(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit confirmation as the title's back icon instead of
        // finishing at once.
        showTipDialog();
    }

    /**
     * Exit confirmation. The left button does nothing here, while the right one posts STATE_CANCLE
     * and closes the screen.
     */
    private void showTipDialog() {
        AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
        dialogBean.title = getString(R.string.hy_exit_ensure);
        dialogBean.leftButtonText = getString(R.string.hy_common_cancel_txt);
        dialogBean.rightButtonText = getString(R.string.hy_common_sure_txt);
        AlertDialogUtil.showNormalDialog(this, dialogBean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                EventBus.getDefault().post(new EventPublishSport(EventPublishSport.STATE_CANCLE));
                finish();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add cell opens the grid with the current images preselected; any other position
        // opens the preview at that index.
        if (position == IMAGE_ITEM_ADD) {
            //打开选择,本次允许选择的数量
            ImagePicker.getInstance().setSelectLimit(MAX_IMG_COUNT);
            Intent intent = new Intent(this, ImageGridActivity.class);
            // 进入选择时显示已经选中的图片
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview is fed the adapter's own list, cast to ArrayList so it can be put as a
            // Serializable extra.
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onItemDelete(int position) {
        // Removes only from the images list by index; this method makes no adapter call.
        images.remove(position);
        setRightButtonEnabled(true);
    }

    /**
     * 图片选择回调
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches below apply the same rule. If the current list is empty or the sizes
        // differ, the result replaces images outright. Otherwise it replaces them only if some
        // current path is missing from the result. For example, current [a,b] and result [a,c]
        // replace, but result [b,a] changes nothing and leaves the confirm state as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> selectImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectImages != null) {
                    // A size change alone counts as a change, so no path comparison is needed.
                    if (images.size() == 0 || images.size() != selectImages.size()) {
                        images = selectImages;
                        adapter.setImages(selectImages);
                        setRightButtonEnabled(true);
                    } else {
                        // 只有存在未被选中的旧图片时才更新
                        for (ImageItem img1 : images) {
                            // Inner scan over the returned list, at most nine by nine comparisons
                            // because of the select limit.
                            boolean changed = true;
                            for (ImageItem img2 : selectImages) {
                                if (TextUtils.equals(img1.path, img2.path)) {
                                    changed = false;
                                }
                            }
                            if (changed) {
                                images = selectImages;
                                adapter.setImages(selectImages);
                                setRightButtonEnabled(true);
                                // Stops after the first missing path because the whole list has
                                // already been replaced.
                                return;
                            }
                        }
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {  // 删除图片返回
            // The preview screen returns the list that remains after its own deletions.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> selectImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectImages != null) {
                    if (images.size() == 0 || images.size() != selectImages.size()) {
                        images = selectImages;
                        adapter.setImages(selectImages);
                        setRightButtonEnabled(true);
                    } else {
                        for (ImageItem img1 : images) {
                            boolean changed = true;
                            for (ImageItem img2 : selectImages) {
                                if (TextUtils.equals(img1.path, img2.path)) {
                                    changed = false;
                                }
                            }
                            if (changed) {
                                images = selectImages;
                                adapter.setImages(selectImages);
                                setRightButtonEnabled(true);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    private void startToRelease() {
        // With no images, the text-only path runs, and there the text must not be blank.
        if (images == null || images.isEmpty()) {
            startToReleaseContent();
            return;
        }
        boolean needUpload = false;
        for (ImageItem item : images) {
            // The "http" prefix also matches "https" paths. Any path without it means at least one
            // upload is needed.
            if (!item.path.startsWith("http")) {
                needUpload = true;
                break;
            }
        }
        HYLog.i(TAG, "needUpload = " + needUpload);

        if (needUpload) {
            showOrDismissProgress(true);
            requestUpdateAvatarToken();
        } else {
            // All images are already remote, so onComplete is called directly with no new URLs and
            // only the existing paths are joined.
            onComplete(null);
        }
    }

    private void startToReleaseContent() {
        // Blank is judged after trim, while release sends the untrimmed text.
        if (TextUtils.isEmpty(mEtTopic.getText().toString().trim())) {
            ToastUtil.toastShow(mContext, R.string.hy_input_null);
            return;
        }
        showOrDismissProgress(true);
        // An empty pictures string marks a record with no images.
        release("");
    }

    private void requestUpdateAvatarToken() {
        // The repository is fetched lazily on the first upload.
        if (mAccountRepository == null) {
            mAccountRepository = AccountRepository.getInstance();
        }
        mAccountRepository.uploadPicToken(BUCKET, new DataSource.DataSourceCallback<AccountApi.TokenResultBean>() {
            @Override
            public void onSuccess(AccountApi.TokenResultBean param) {
                Log.i(TAG, "onSuccess() domain = " + param.getDomain());

                // Token, domain and zone from the response drive the upload; on failure the
                // progress is hidden and nothing is saved.
                uploadImages(param.getToken(), param.getDomain(), param.getZone());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.toastShow(mContext, R.string.hy_update_pic_error);
                showOrDismissProgress(false);
            }
        });
    }

    /**
     * Collects the local images in list order, compresses them with Luban into the external cache
     * directory and, once every file is done, uploads them. Luban skips compression for files
     * under its 200 KB threshold. Remote images are left untouched.
     */
    public void uploadImages(final String token, final String domain, final String zoneName) {
        final List<String> list = new ArrayList<>();
        final List<String> newPath = new ArrayList<>();
        final ArrayList<ImageItem> uploadImages = new ArrayList<>();
        for (ImageItem item : images) {
            if (!item.path.startsWith("http")) {
                list.add(item.path);
                uploadImages.add(item);
            }
        }


        Luban.with(mContext)
                .load(list)
                .ignoreBy(200)
                .setTargetDir(getExternalCacheDir().getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String item = file.getPath();
                        // Luban calls onSuccess once per file. The upload starts only when the
                        // result count equals the number of local paths.
                        newPath.add(item);
                        if (list.size() == newPath.size()) {
                            //修改本地图片路径
                            for (int i = 0; i < uploadImages.size(); i++) {
                                if (!"image/gif".equals(uploadImages.get(i).mimeType)) {
                                    uploadImages.get(i).path = newPath.get(i);
                                }
                            }
                            int toUploadCount = uploadImages.size();//需要上传的图片数量
                            // The handler is told how many uploads to expect and reports back
                            // through onComplete, onError or onTokenOverdue on this activity.
                            QiniuImageHandler qiniuHandler = new QiniuImageHandler(toUploadCount, domain);
                            qiniuHandler.setOnUploadListener(PublishSportRecordActivity.this);
                            for (ImageItem image : uploadImages) {
                                if ("image/gif".equals(image.mimeType)) {
                                    // The key is the current time in milliseconds plus the
                                    // formatted width and height string. GIFs also get a ".GIF"
                                    // suffix and the true flag.
                                    String fileKey = String.valueOf(System.currentTimeMillis()) + getString(R.string.hy_pic_size, image.width, image.height) + ".GIF";
                                    QiniuUtils.upload(token, image.path, fileKey, qiniuHandler, zoneName, true);
                                } else {
                                    String fileKey = String.valueOf(System.currentTimeMillis()) + getString(R.string.hy_pic_size, image.width, image.height);
                                    QiniuUtils.upload(token, image.path, fileKey, qiniuHandler, zoneName, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error abandons the whole publish; the user stays on the
                        // screen with progress hidden.
                        HYLog.i(TAG, "compress onError: " + e);
                        ToastUtil.toastShow(mContext, R.string.hy_update_pic_error);
                        showOrDismissProgress(false);
                    }
                }).launch();

    }

    /**
     * Builds the save request from the sport bean, the current text and the joined picture list.
     * Numeric ids and the type are turned into strings by concatenation.
     */
    private void release(String pics) {
        if (mDataSource == null) {
            // The data source is fetched lazily on the first save.
            mDataSource = SportDetailRecordDataSource.getInstance();
        }
        RecordApi.RequestSaveBean bean = new RecordApi.RequestSaveBean();
        String content = mEtTopic.getText().toString();
        bean.setActivityDate(itemSportBean.getActivityDate());
        bean.setActivityId(itemSportBean.getActivityid() + "");
        bean.setContent(content);
        bean.setPictures(pics);
        bean.setUserId(HYApp.getInstance().getmUserId());
        bean.setWatchId(itemSportBean.getWatchId());
        bean.setSetType(itemSportBean.getSportType() + "");
        mDataSource.saveSportDetailRecord(bean, new DataSource.DataSourceCallback<RecordApi.DetailResultBean>() {

            @Override
            public void onSuccess(RecordApi.DetailResultBean param) {
                Log.i(TAG, "onSuccess() release success");
                showOrDismissProgress(false);
                // The toast depends on a non-null result, but the success event and finish always
                // follow a success callback.
                if (param != null) {
                    ToastUtil.toastShow(mContext, R.string.hy_release_success);
                }
                EventBus.getDefault().post(new EventPublishSport(EventPublishSport.STATE_SUCC, param));
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the server message is shown and STATE_FAIL is posted, and the screen
                // stays open so the user can confirm again.
                ToastUtil.toastShow(mContext, errMsg);

                EventBus.getDefault().post(new EventPublishSport(EventPublishSport.STATE_FAIL));
                showOrDismissProgress(false);
            }
        });
    }

    @Override
    public void onComplete(List<String> urls) {
        StringBuilder sb = new StringBuilder();
        for (ImageItem item : images) {
            if (item.path.startsWith("http")) {
                HYLog.i(TAG, "item.path = " + item.path);
                sb.append(item.path).append(",");
            }
        }
        if (urls == null || urls.isEmpty()) {
            HYLog.i(TAG, "new item.path = null");
        } else {
            for (String url : urls) {
                HYLog.i(TAG, "new item.path = " + url);
                sb.append(url).append(",");
            }
        }
        String pics = sb.toString().substring(0, sb.lastIndexOf(","));
        HYLog.i(TAG, "图片上传成功pics = " + pics);
        release(pics);
    }

    @Override
    public void onError() {
        // An upload error only hides the progress; no toast or event is posted.
        showOrDismissProgress(false);
    }

    @Override
    public void onTokenOverdue() {
        // An expired token is handled like an error, by hiding the progress only.
        showOrDismissProgress(false);
    }

}
