/*
 * Drives the media picker screen. onViewCreated reads the picker options from the launch Bundle
 * and asks for storage permission; with permission granted, it has PickModel scan images, videos
 * or both. When both are wanted, images are scanned first and videos second, and the two folder
 * maps are merged by folder path. packPopData builds the folder menu from the resulting map, and
 * refresh fills the grid for the chosen menu entry. Later taps either toggle an item in
 * selectedList, capped at limitCount, or open the camera, clip, preview or result screens, and
 * every jump reuses and mutates the same launch Bundle.
 */
package com.tordaren.sport.rujun.community.app.pick;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.CameraActivity;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.PickMaterialAdapter;
import com.tordaren.sport.rujun.community.app.clip.ClipActivity;
import com.tordaren.sport.rujun.community.app.publish.PublishActivity;
import com.tordaren.sport.rujun.community.beans.CameraResMaterial;
import com.tordaren.sport.rujun.community.beans.ClipImageArguments;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialFolder;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.MessageWrap;
import com.tordaren.sport.rujun.community.beans.ResMaterial;
import com.tordaren.sport.rujun.community.utils.EventBusUtil;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.OnMenuItemClickListener;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.PopMenu;
import com.tordaren.sport.rujun.community.widget.ToastImp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PickPresenter extends BasePresenter<PickActivity, PickModel> implements View.OnClickListener {

    public PickPresenter(PickActivity view, PickModel model) {
        super(view, model);
        // The model builds its CursorLoaders with the application context.
        model.setContext(view.getActivity().getApplicationContext());
    }

    private Bundle from;
    private MaterialType materialType;
    private Class fromCls;
    //最多可选数量
    private int limitCount;
    //选择图片后是否进入裁剪
    private boolean isClipImg;
    //是否在第一位显示照相机
    private boolean firstCameraRes;

    private MaterialType choiceMaterialType;
    /**
     * refresh reads popMenuData[position], so packPopData must have run before any refresh.
     */
    private MaterialFolder[] popMenuData = new MaterialFolder[0];
    /**
     * Maps a folder's absolute path to its materials; refresh reads it for the grid.
     */
    private ArrayMap<String, ArrayList<Material>> materialMap;

    public static final int REQUEST_CODE = 211;

    //界面展示的集合
    List<Material> mMaterialList = new ArrayList<>();
    //拍照Item
    private CameraResMaterial cameraResMaterial = new CameraResMaterial(R.mipmap.photo_icon_camera);

    //选中的集合
    private ArrayList<Material> selectedList = new ArrayList<>();


    /**
     * Checks run in order: camera tile; image in clip mode opens clipping; a video while anything
     * is selected shows a toast; a video with nothing selected opens the camera screen with it;
     * anything else toggles selection and updates the counter.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            Object o = adapter.getItem(position);
            if (o instanceof ResMaterial) {
                jump2Camera();
            } else if (o instanceof Material) {
                Material item = (Material) o;
                if (isClipImg && MaterialType.IMG.equals(item.getMaterialType())) {
                    jump2ClipImg(PickPresenter.this.view, from, item);
                } else if (selectedList.size() > 0 && MaterialType.VDO.equals(item.getMaterialType())) {
                    //已选了图片时不能再选视频
                    ToastImp.makeText(PickPresenter.this.view, PickPresenter.this.view.getString(R.string.pick_choice_photo_video)).show();
                } else if (selectedList.size() == 0 && MaterialType.VDO.equals(item.getMaterialType())) {
                    //未选中任何素材时点击视频
                    jump2Camera(PickPresenter.this.view, from, item);
                } else {
                    choiceLogic(adapter, position, item);
                    int selectedImgCount = selectedList.size();
                    PickPresenter.this.view.updateCount(limitCount, selectedImgCount);
                }
            }
        }
    };

    @Override
    public void onViewCreated(final Bundle from) {
        super.onViewCreated(this.from);
        this.from = from;
        // Bundle.getInt and getBoolean return 0 and false for absent keys, so a missing limitCount
        // allows no selection at all.
        materialType = (MaterialType) from.getSerializable("materialType");
        fromCls = (Class) from.getSerializable("from");
        limitCount = from.getInt("limitCount");
        isClipImg = from.getBoolean("isClipImg");
        firstCameraRes = from.getBoolean("firstCameraRes");
        ClipImageArguments clipImageArguments = (ClipImageArguments) from.getSerializable("clipImageArguments");
        if (isClipImg || MaterialType.VDO.equals(materialType)) {
            //若是裁剪模式或者是视频时隐藏底部控件
            view.hidePreViewAndNext();
        }
        // Without write storage permission the screen shows a toast and closes, and no scan
        // starts.
        new RxPermissions(view.getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastImp.makeText(view.getActivity(), R.string.setting_permission).show();
                        view.finish();
                    } else {
                        onPermissionGet();
                    }
                });
    }

    private void onPermissionGet() {
        view.startLoading();
        //图片和视频都要时先扫描图片
        MaterialType type;
        // OTHER means images and videos both; the image scan goes first and the video scan is
        // chained from its callbacks.
        if (MaterialType.OTHER.equals(materialType)) {
            type = MaterialType.IMG;
        } else {
            type = materialType;
        }
        model.scanMaterial(view.getActivity().getSupportLoaderManager(), type
                , new WeakViewCallback<PickActivity,
                        ArrayMap<String, ArrayList<Material>>>(view) {
                    @Override
                    public void onSuccess(PickActivity view, ArrayMap<String, ArrayList<Material>> data) {
                        if (MaterialType.OTHER.equals(materialType)) {
                            //新建合并后的数据，再去扫描视频
                            PickPresenter.this.materialMap = new ArrayMap<>();
                            // The image result is kept in data while the second scan runs; the
                            // merge waits for it.
                            model.scanMaterial(view.getActivity().getSupportLoaderManager(), MaterialType.VDO
                                    , new WeakViewCallback<PickActivity, ArrayMap<String, ArrayList<Material>>>(view) {
                                        @Override
                                        public void onSuccess(PickActivity view, ArrayMap<String, ArrayList<Material>> viewData) {
                                            //循环处理
                                            for (String key : data.keySet()) {
                                                ArrayList<Material> materials = data.get(key);
                                                if (materials != null) {
                                                    // The lists are never empty, because the model
                                                    // creates a list only when adding its first item, so
                                                    // get(0) has an element.
                                                    LogUtils.i(key + "，materials = " + materials.size() + " AddDate : " + materials.get(0).getAddDate());
                                                    if (viewData.containsKey(key)) {
                                                        ArrayList<Material> VDOMaterials = viewData.get(key);
                                                        if (VDOMaterials != null) {
                                                            materials.addAll(VDOMaterials);
                                                        }
                                                        LogUtils.i(key + "，111materials = " + materials.size());
                                                        PickPresenter.this.materialMap.put(key, materials);
                                                    } else {
                                                        PickPresenter.this.materialMap.put(key, materials);
                                                        LogUtils.i(key + "，222materials = " + materials.size());
                                                    }
                                                }
                                            }
                                            // Folders holding only videos are added after all
                                            // image folders.
                                            for (String key : viewData.keySet()) {
                                                if (!data.containsKey(key)) {
                                                    PickPresenter.this.materialMap.put(key, viewData.get(key));
                                                }
                                            }

                                            packPopData(view, materialMap);
                                            refresh(0);

                                        }

                                        @Override
                                        public void onFailed(String msg) {
                                            view.stopLoading();
                                            // If the video scan fails, the image map is shown
                                            // alone.
                                            PickPresenter.this.materialMap = data;
                                            packPopData(view, materialMap);
                                            refresh(0);

                                        }
                                    });


                        } else {
                            materialMap = data;
                            packPopData(view, materialMap);
                            refresh(0);
                        }

                    }

                    @Override
                    public void onFailed(String msg) {
                        if (MaterialType.OTHER.equals(materialType)) {
                            // If the image scan fails in OTHER mode, the video scan is still
                            // tried, and its map is used alone; onScanFailed runs only when both
                            // fail.
                            model.scanMaterial(PickPresenter.this.view.getActivity().getSupportLoaderManager(), MaterialType.VDO
                                    , new WeakViewCallback<PickActivity, ArrayMap<String, ArrayList<Material>>>(PickPresenter.this.view) {
                                        @Override
                                        public void onSuccess(PickActivity view, ArrayMap<String, ArrayList<Material>> data) {
                                            PickPresenter.this.materialMap = data;
                                            packPopData(view, materialMap);
                                            refresh(0);
                                        }

                                        @Override
                                        public void onFailed(String msg) {
                                            onScanFailed();
                                        }
                                    });
                        } else {
                            onScanFailed();
                        }
                    }
                });
    }

    /**
     * An empty map gives a menu with only the "all" entry at count 0, and a grid holding at most
     * the camera tile.
     */
    private void onScanFailed() {
        view.stopLoading();
        materialMap = new ArrayMap<>();
        packPopData(view, materialMap);
        refresh(0);
    }

    /**
     * Position 0 concatenates every folder in map order; any other position shows the folder whose
     * path matches that menu entry.
     */
    private void refresh(int position) {
        String tipLabel = popMenuData[position].name;
        view.updateSpinnerText(tipLabel);
        List<Material> materials = new ArrayList<>();
        if (position == 0) {
            for (ArrayList<Material> materialList : materialMap.values()) {
                if (materialList == null) continue;
                materials.addAll(materialList);
            }
        } else {
            materials.addAll(materialMap.get(popMenuData[position].path));
        }
        if (materials.size() > 1) {
            // Null entries move to the front; since Collections.sort is stable and the comparator
            // returns 0 for non-null pairs, all other items keep their order.
            Collections.sort(materials, new Comparator<Material>() {
                @Override
                public int compare(Material o1, Material o2) {
                    if (o1 == null && o2 == null) {
                        return 0;
                    }
                    if (o1 == null) {
                        return -1;
                    }
                    if (o2 == null) {
                        return 1;
                    }
                    return 0;
                }
            });

        }
        // A fresh list each time, with the camera tile first when firstCameraRes is set.
        mMaterialList = new ArrayList<>();

        if (firstCameraRes) {
            mMaterialList.add(cameraResMaterial);
        }
        mMaterialList.addAll(materials);
        ((PickActivity) view).refresh(mMaterialList);
    }

    //解析数据
    private void packPopData(PickActivity view, ArrayMap<String, ArrayList<Material>> data) {
        //解析
        popMenuData = new MaterialFolder[data.size() + 1];
        // Entry 0 counts every material, e.g. folders of 3 and 5 items give the suffix " (8)".
        int allSize = 0;
        for (List list : data.values()) {
            allSize += list.size();
        }
        MaterialFolder folder0 = new MaterialFolder();
        String name = " (" + allSize + ")";
        if (MaterialType.OTHER.equals(materialType)) {
            name = view.getString(R.string.pick_all_pick) + name;
        } else if (MaterialType.IMG.equals(materialType)) {
            name = view.getString(R.string.pick_all_image) + name;
        } else if (MaterialType.VDO.equals(materialType)) {
            name = view.getString(R.string.pick_all_vdo) + name;
        }
        folder0.name = name;
        // This path is never looked up in materialMap, because refresh handles position 0
        // separately.
        folder0.path = "/";
        // The first folder's first item becomes the cover of the "all" entry; with no folders
        // there is no cover.
        folder0.cover = data.isEmpty() ? null : data.get(data.keyAt(0)).get(0);
        popMenuData[0] = folder0;
        if (data != null && !data.isEmpty()) {
            int pos = 0;
            // Entry pos matches the pos-th key in iteration order, and refresh relies on that
            // order when it maps a menu position back to a folder.
            for (String key : data.keySet()) {
                ++pos;
                List<Material> value = data.get(key);
                MaterialFolder folder = new MaterialFolder();
                // Labels a folder with its last path segment and count, e.g. /sdcard/DCIM/Camera
                // with 4 items becomes "Camera (4)".
                folder.name = key.substring(key.lastIndexOf("/") + 1) + " (" + value.size() + ")";
                folder.path = key;
                folder.cover = value.get(0);
                popMenuData[pos] = folder;
            }
        }
    }

    private void showPop(View v) {
        PopMenu view = new PopMenu(this.view, popMenuData);
        // The menu position is passed straight to refresh, so it indexes popMenuData directly.
        view.setOnMenuItemClickListener((OnMenuItemClickListener<Object>) (menuItems, position) -> refresh(position));
        view.showAsDropDown(v, 0, v.getResources().getDimensionPixelSize(R.dimen.y10));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pick_nav_spinner) {
            showPop(v);
        } else if (id == R.id.pick_pre) {//点击了预览
            jump2PreView();
        } else if (id == R.id.pick_nav_next) {//点击了下一步
            jump2Result(view, from, selectedList);
        }
    }


    /**
     * The limit is checked only when checking an item, so unchecking always works; with limitCount
     * 9 and 9 selected, an unchecked tap only shows the toast.
     */
    private void choiceLogic(RecyclerView.Adapter adapter, int position, Material item) {
        boolean isChecked = !item.isChecked();
        if (isChecked && selectedList.size() >= limitCount) {
            ToastImp.makeText(view, view.getString(R.string.pick_max_hint, limitCount)).show();
        } else {
            item.setChecked(isChecked);
            if (isChecked) {
                selectedList.add(item);
            } else {
                selectedList.remove(item);
            }
            // The adapter gets the updated list before the whole grid redraws.
            if (adapter instanceof PickMaterialAdapter) {
                ((PickMaterialAdapter) adapter).updateSelectedList(selectedList);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Single item: goes to PublishActivity with the stored publishType when launched from it, and
     * otherwise posts an event_pick_img message; both paths finish with RESULT_OK.
     */
    public static void jump2Result(Activity activity, Bundle from, Material selectElem) {

        Class fromCls = (Class) from.getSerializable("from");
        LogUtils.d("jump2Result" + activity.getClass().getSimpleName() + ",from " + fromCls.getSimpleName());
        if (fromCls.equals(PublishActivity.class)) {
            PublishActivity.startActivity(activity, selectElem, from.getInt("publishType"));
        } else {
            EventBusUtil.post(new MessageWrap("event_pick_img", selectElem));
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * List variant: only the PublishActivity case forwards the items, while other callers just get
     * RESULT_OK before the screen closes.
     */
    public static void jump2Result(Activity activity, Bundle from, ArrayList<Material> selectElems) {

        Class fromCls = (Class) from.getSerializable("from");
        if (fromCls.equals(PublishActivity.class)) {
            PublishActivity.startActivity(activity, selectElems, from.getInt("publishType"));
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }


    //去看大图
    private void jump2PreView() {
        // Writes the selection into the shared launch Bundle, so later jumps that reuse from also
        // carry it.
        from.putSerializable("materials", selectedList);
        Tools.startActivityForResult(view, PreviewActivity.class, REQUEST_CODE, from);
    }

    public static void jump2ClipImg(final Activity activity, Bundle from, Material material) {

        // Every static jump writes the material into the caller's Bundle before it starts the next
        // screen for REQUEST_CODE.
        from.putSerializable("material", material);
        Tools.startActivityForResult(activity, ClipImageActivity.class, REQUEST_CODE, from);

    }

    public static void jump2ClipVdo(final Activity activity, Bundle from, Material material) {

        from.putSerializable("material", material);
        Tools.startActivityForResult(activity, ClipActivity.class, REQUEST_CODE, from);

    }


    public static void jump2Camera(final Activity activity, Bundle from, Material material) {

        from.putSerializable("material", material);
        Tools.startActivityForResult(activity, CameraActivity.class, REQUEST_CODE, from);
    }


    private void jump2Camera() {

        Tools.startActivityForResult(view, CameraActivity.class, REQUEST_CODE, from);
        // For a video-only picker, the pick screen closes once the camera is opened.
        if(MaterialType.VDO.equals(materialType)){
            view.finish();
        }

    }
}
