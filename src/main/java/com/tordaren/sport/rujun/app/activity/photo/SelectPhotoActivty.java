/*
 * Lists the device's JPEG and PNG photos grouped by folder and forwards a chosen folder to
 * ShowPhotoActivity. onCreate reads the caller's extras and shows the grid while a background
 * thread queries MediaStore. That thread fills mGruopMap, keyed by parent folder name, then posts
 * SCAN_OK. The main-thread handler turns the map into ImageBean rows and swaps the grid for the
 * folder list. A tapped folder's paths are sent to ShowPhotoActivity, and its results 12, 11 and
 * 13 are relayed back to this screen's caller. A receiver for the close action, registered in
 * onCreate and unregistered in onDestroy, finishes the screen when a crop screen broadcasts it.
 */
package com.tordaren.sport.rujun.app.activity.photo;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.GroupAdapter;
import com.tordaren.sport.rujun.data.model.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择照片类目
 */
public class SelectPhotoActivty extends CustTitleWhiteActivity {
    private ListView mGroupListView;
    /**
     * The only message the handler acts on; the scan thread posts it once, after mGruopMap is
     * fully filled.
     */
    private static final int SCAN_OK = 1;
    private ProgressDialog mProgressDialog;//加载动画
    /**
     * Keyed by the parent folder's own name, not its full path. For example,
     * "/a/DCIM/Camera/x.jpg" and "/b/Camera/y.jpg" both land in the "Camera" group. Each list
     * keeps the query's newest-first order.
     */
    private HashMap<String, List<String>> mGruopMap = new HashMap<String, List<String>>();//相册集合
    private List<String> mAllPhotoList = new ArrayList<String>();//所有图片
    /**
     * Set to null in onDestroy. Both the scan thread and handleMessage check it to skip work after
     * the screen is gone.
     */
    private Handler mHandler;//更新ui
    private GridView mGridViewView;
    /**
     * Rows in the order subGroupOfImage produced them; the list view's item index is looked up in
     * here.
     */
    private List<ImageBean> list = new ArrayList<ImageBean>();//类目列表数据
    private ImageView ivReturn;
    private TextView tvClose;
    private GroupAdapter adapter;

    int photoSize;
    int carPhotoSize;
    /**
     * Passed on unchanged to ShowPhotoActivity, together with isSquare.
     */
    int type;
    int isSquare = 0;
    ReceiveBroadCast receiveBroadCast;

    //处理扫描好图片之后的事件
    private void initHandler() {
        // Bound to the main looper, so handleMessage runs on the UI thread, where the adapter and
        // views may be changed.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                //mHandler为null代表activity已经销毁了
                if (mHandler == null) {
                    return;
                }
                super.handleMessage(msg);
                switch (msg.what) {
                    case SCAN_OK:
                        // Non-null here, because loadImages starts the scan thread only after a
                        // dialog was obtained.
                        mProgressDialog.dismiss();
                        list = subGroupOfImage(mGruopMap);
                        // subGroupOfImage returns null when no images were found, so an empty list
                        // is used and the adapter always gets a list.
                        if (list == null) {
                            list = new ArrayList();
                        }
                        adapter = new GroupAdapter(SelectPhotoActivty.this, list, mGroupListView);
                        mGroupListView.setAdapter(adapter);
                        // The folder list replaces the grid that was visible while scanning.
                        mGroupListView.setVisibility(View.VISIBLE);
                        mGridViewView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_select_photo_activity);
        FitStateUI.setImmersionStateMode(this);
        initHandler();
        setTitle(getText(R.string.hy_photo_type));
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Missing extras default to -1 for both sizes and 0 for type and isSquare.
        photoSize = getIntent().getIntExtra("photoSize", -1);
        carPhotoSize = getIntent().getIntExtra("carPhotoSize", -1);
        type = getIntent().getIntExtra("type", 0);
        isSquare = getIntent().getIntExtra("isSquare", 0);
        mGroupListView = (ListView) this.findViewById(R.id.photosel_list_view);
        // Until the scan finishes, only the grid is shown.
        mGroupListView.setVisibility(View.GONE);
        mGridViewView = (GridView) this.findViewById(R.id.photosel_grid_view);
        mGridViewView.setVisibility(View.VISIBLE);
        loadImages();
        mGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i matches the order of list, and its folder name selects the full path
                // list from mGruopMap. Every group holds at least one path, so get(0) below always
                // has an element.
                List<String> list1 = mGruopMap.get(list.get(i).getFolderName());
                Intent intent = new Intent(SelectPhotoActivty.this, ShowPhotoActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("isSquare", isSquare);
                intent.putStringArrayListExtra("data", (ArrayList<String>) list1);
                // Saves the directory of the folder's first (newest) photo under "phototgroupid"
                // in the "phototgroup" preferences.
                String photoFile = new File(list1.get(0)).getParent();
                SharedPreferences.Editor editor = getSharedPreferences("phototgroup",
                        MODE_PRIVATE).edit();
                editor.putString("phototgroupid", photoFile).commit();
                // Request code 13. onActivityResult branches only on the result code, not on this
                // value.
                startActivityForResult(intent, 13);
            }
        });
        // Registered for the close action that both crop screens broadcast, so this screen closes
        // when a crop is confirmed or uploaded.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tordaren.sport.rujun.close.photo");
        registerReceiver(receiveBroadCast, intentFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are relayed to the caller and this screen finishes, but only when data is
        // present. 12 passes "photoPath" back as 12. 11 passes "photoPath" back as 10. 13 passes
        // the "select_image" list back as 13.
        if (resultCode == 12) {
            if (data != null) {
                String path = data.getStringExtra("photoPath");
                Intent intent1 = new Intent();
                intent1.putExtra("photoPath", path);
                setResult(12, intent1);
                finish();
            }

        }
        if (resultCode == 11) {
            if (data != null) {
                String path = data.getStringExtra("photoPath");
                Intent intent1 = new Intent();
                intent1.putExtra("photoPath", path);
                setResult(10, intent1);
                finish();
            }

        }
        if (resultCode == 13) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("select_image");
                Intent intent1 = new Intent();
                intent1.putExtra("select_image", photos);
                setResult(13, intent1);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 利用ContentProvider扫描手机中的图片
     */
    private void loadImages() {
        // Without mounted external storage, a toast is shown and no scan starts, so the grid stays
        // visible and mProgressDialog stays null.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, R.string.hy_not_sd, Toast.LENGTH_SHORT).show();
            return;
        }
        mProgressDialog = MyProgressDialog.getProgressDialog(this);
        // With no dialog, the scan is skipped; the SCAN_OK branch relies on this dialog being
        // non-null.
        if (null == mProgressDialog) {
            return;
        }
        mProgressDialog.setCancelable(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = SelectPhotoActivty.this
                        .getContentResolver();
                // The query keeps only JPEG and PNG rows, sorted by DATE_ADDED descending. Every
                // folder's list therefore starts with its newest photo, which becomes the folder's
                // top image.
                Cursor cursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or " +
                                MediaStore.Images.Media.MIME_TYPE
                                + "=?", new String[]{
                                "image/jpeg", "image/png"}, MediaStore.Images
                                .Media.DATE_ADDED + " DESC");
                while (cursor.moveToNext()) {
                    //获取图片的路径
                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    //获取该图片的父路径名
                    String parentName = new File(path).getParentFile()
                            .getName();
                    //根据父路径名将图片放入到mGruopMap中
                    if (!mGruopMap.containsKey(parentName)) {
                        List<String> chileList = new ArrayList<String>();
                        chileList.add(path);
                        mGruopMap.put(parentName, chileList);
                    } else {
                        mGruopMap.get(parentName).add(path);
                    }
                }
                // The cursor is closed before the handler is told, and the map is not changed
                // after the post. handleMessage reads it only after receiving SCAN_OK.
                cursor.close();
                //通知Handler扫描图片完成
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SCAN_OK);
                }
            }
        }).start();

    }

    /**
     * 按文件夹生成类目列表，没有图片时返回null
     */
    private List<ImageBean> subGroupOfImage
    (HashMap<String,List<String>> mGruopMap) {
        // An empty map gives null rather than an empty list; the handler replaces null with an
        // empty list.
        if (mGruopMap.size() == 0) {
            return null;
        }
        List<ImageBean> list = new ArrayList<ImageBean>();
        Iterator<Map.Entry<String, List<String>>> it = mGruopMap.entrySet()
                .iterator();
        // HashMap iteration order is unspecified, so the folder rows are not sorted by name or
        // date.
        while (it.hasNext()) {
            ImageBean mImageBean = new ImageBean();
            Map.Entry<String, List<String>> entry = it.next();
            String key = entry.getKey();
            List<String> value = entry.getValue();
            mImageBean.setFolderName(key);
            mImageBean.setImageCounts(value.size());
            // The first path is the newest image in the folder, because of the query's descending
            // DATE_ADDED order.
            mImageBean.setTopImagePath(value.get(0));
            list.add(mImageBean);
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        // Drops a pending SCAN_OK and nulls the handler, so a scan that finishes late posts
        // nothing and leaves the views alone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Matches the registration in onCreate, which always runs before this.
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    /**
     * Finishes the screen on any close-action broadcast, whatever the intent carries.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
