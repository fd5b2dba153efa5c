/*
 * Drives the compose screen for a new post: a text field with @-mentions, a grid of picked photos
 * or a single video, and an option list for a sport record, a location, people to remind and who
 * can see the post. Launch extras (materials, a sport, a team event and the publish type) are read
 * into fields in onCreate ahead of super.onCreate. Later choices come back through
 * onActivityResult, onNewIntent and the sport-note dialog and are kept in fields. The nav publish
 * button gathers them all and hands them to the presenter. The inherited refresh-list machinery
 * pages the sport list shown inside the sport-note dialog.
 */
package com.tordaren.sport.rujun.community.app.publish;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.PurePreviewActivity;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListActivity;
import com.tordaren.sport.rujun.community.adapters.ListItemViewAdapter;
import com.tordaren.sport.rujun.community.adapters.PublishMaterialAdapter;
import com.tordaren.sport.rujun.community.adapters.SportNoteAdapter;
import com.tordaren.sport.rujun.community.adapters.TeamDetailsAdapter;
import com.tordaren.sport.rujun.community.app.PublishManager;
import com.tordaren.sport.rujun.community.app.location.LocationActivity;
import com.tordaren.sport.rujun.community.beans.BaiduPoi;
import com.tordaren.sport.rujun.community.beans.IPoi;
import com.tordaren.sport.rujun.community.beans.ISport;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.PublishItem;
import com.tordaren.sport.rujun.community.beans.ResMaterial;
import com.tordaren.sport.rujun.community.beans.WhoCanSeeItem;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.ResponseSport;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.DividerItemDecoration;
import com.tordaren.sport.rujun.community.widget.GridSpacingItemDecoration;
import com.tordaren.sport.rujun.community.widget.MsgEditText;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;
import com.tordaren.sport.rujun.community.widget.SportNoteDialog;
import com.tordaren.sport.rujun.community.widget.ToastImp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends RefreshListActivity<ResponseSport, PublishPresenter> {

    /**
     * Request codes are told apart in onActivityResult; REQUEST_CODE_FRIEND is public because this
     * class never starts the friend picker itself, it only handles its result.
     */
    private static final int REQUEST_CODE_LOCATION = 101;
    private static final int REQUEST_CODE_WHO_CAN_SEE = 102;
    public static final int REQUEST_CODE_FRIEND = 103;

    /**
     * TYPE_TEAM is 2. Only TYPE_PERSON adds the fourth "who can see" row, and onCreate falls back
     * to 1 when no data bundle came with the intent.
     */
    public static final int TYPE_PERSON = 1;
    public static final int TYPE_TEAM = TYPE_PERSON + 1;

    /**
     * Placeholder "add" tile kept as the last grid item while more materials may be picked;
     * check() adds it, and the publish and preview paths skip it by instanceof.
     */
    private ResMaterial resMaterial = new ResMaterial(R.mipmap.photo_icon_addpic);
    private SportNoteDialog sportNoteDialog;
    /**
     * Built on the inherited list, so pages the refresh-list base loads land in this adapter,
     * which the sport-note dialog displays.
     */
    private SportNoteAdapter sportNoteAdapter = new SportNoteAdapter(list);

    @Override
    protected PublishPresenter newPresenter() {
        return new PublishPresenter(this, new PublishModel(getApplicationContext()));
    }

    private RecyclerView publish_material_recyclerview;
    private MsgEditText publish_edit;
    private ListItemViewAdapter listItemViewAdapter;
    private List<PublishItem> publishItems;
    private ArrayList<Material> materialList;
    private MaterialType materialType;
    private IPoi poi;
    private ISport sport;
    private ArrayList<ISport> sportList;
    private WhoCanSeeItem whoCanSeeItem;
    private TextView publish_select_team;
    private ArrayList<BaseTeamInfo> checkedTeams;
    private ITeamEvents teamEvents;

    private int publishType;

    /**
     * Each launcher packs its extras under the keys "teamEvents", "materialList", "ResponseSport"
     * and "type", which onCreate reads back from the bundle extra "data".
     */
    public static void startActivity(Context context, ITeamEvents iTeamEvents, int publishType) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("teamEvents", iTeamEvents);
        bundle.putInt("type", publishType);
        Tools.startActivity(context, PublishActivity.class, bundle);
    }

    public static void startActivity(Context context, ArrayList<Material> materialList, int publishType) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("materialList", materialList);
        bundle.putInt("type", publishType);
        Tools.startActivity(context, PublishActivity.class, bundle);
    }

    /**
     * A null material yields an empty list, so the screen opens with only the add tile.
     */
    public static void startActivity(Context context, Material material, int publishType) {
        ArrayList<Material> materialList = new ArrayList<>();
        if (null != material)
            materialList.add(material);
        startActivity(context, materialList, publishType);
    }

    /**
     * Unlike the other launchers this one also carries a sport, which onCreate passes on to
     * presenter.setPublishSport.
     */
    public static void startActivity(Context context, Material material, ISport sport, int type) {
        ArrayList<Material> materialList = new ArrayList<>();
        if (null != material)
            materialList.add(material);

        Bundle bundle = new Bundle();
        bundle.putSerializable("ResponseSport", sport);
        bundle.putSerializable("materialList", materialList);
        bundle.putInt("type", type);
        Tools.startActivity(context, PublishActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // With no data bundle, publishType becomes 1 and the other extras stay null. materialList
        // is then swapped for an empty list, so later code never null-checks it, and an empty list
        // gives type OTHER.
        Bundle data = getIntent().getBundleExtra("data");
        sport = null == data ? null : (ISport) data.getSerializable("ResponseSport");
        teamEvents = null == data ? null : (ITeamEvents) data.getSerializable("teamEvents");
        publishType = null == data ? 1 : data.getInt("type");
        materialList = null == data ? null : (ArrayList<Material>) data.getSerializable("materialList");
        materialList = null == materialList ? new ArrayList<>() : materialList;
        materialType = materialList.isEmpty() ? MaterialType.OTHER : materialList.get(0).getMaterialType();
        LogUtils.i("materialType = " + materialType.name());
        // Runs before super.onCreate, so the list already holds the add tile or is trimmed to one
        // video before any view reads it.
        check();

        super.onCreate(savedInstanceState);

        setNavLeftIcon(R.mipmap.nav_icon_close);

        TextView publish_text = newNavTextView(getString(R.string.publish_btn));
        // Refuses to publish only when text, real materials, poi and sport are all absent. The
        // emptiness test uses the visible text, while the presenter gets getRealText() together
        // with the users from getAllAt().
        publish_text.setOnClickListener((View v) -> {
            String txt = publish_edit.getText().toString();
            ArrayList<Material> materials = new ArrayList();
            for (Material material : materialList) {//放置素材
                if (material instanceof ResMaterial)
                    continue;
                materials.add(material);
            }
            if (TextUtils.isEmpty(txt)
                    && materials.isEmpty()
                    && null == poi
                    && null == sport
            ) {
                ToastImp.makeText(getActivity(), R.string.publish_edit_empty).show();
                return;
            }
            txt = publish_edit.getRealText();
            List<IUser> noticeUsers = publish_edit.getAllAt();

            presenter.publish(publishType, txt, materials, teamEvents, sport, poi, noticeUsers, whoCanSeeItem, checkedTeams);
        });
        addView2NavMenu(publish_text);

        presenter.setPublishSport(this.sport);
    }

    /**
     * Keeps the list rules per type, where size counts the tile if present. VDO: an empty list
     * gets only the tile; otherwise just the first item is kept, so no more can be added. IMG and
     * OTHER: the tile is appended only when size is below MAX_PICK_MATERIAL_COUNT and it is not
     * already there. If the limit were 9, eight photos get the tile as ninth item; nine photos get
     * none.
     */
    private void check() {
        int size = materialList.size();
        if (MaterialType.VDO.equals(materialType)) {// 类型是视频
            if (size < 1) {
                materialList.add(resMaterial);
            } else {
                Material material = materialList.get(0);
                materialList.clear();
                materialList.add(material);
            }
        } else if (MaterialType.IMG.equals(materialType)) {//类型是照片
            if (size < CommunityManager.Config.MAX_PICK_MATERIAL_COUNT) {
                if (materialList.contains(resMaterial))
                    return;
                materialList.add(resMaterial);
            }
        } else {
            /** 防止素材类型错误 */
            if (size < CommunityManager.Config.MAX_PICK_MATERIAL_COUNT && !materialList.contains(resMaterial))
                materialList.add(resMaterial);
        }
    }

    /**
     * A later launch that reaches this existing instance appends its materials. The type is taken
     * from the first new item, and the grid is reset to one column for video and three otherwise.
     * Example: three photos plus the tile, then two new photos: the tile is removed (3), the new
     * ones are appended (5), and check() re-adds the tile (6) if the limit allows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle bundle = intent.getBundleExtra("data");
        ArrayList<Material> materials = (ArrayList<Material>) bundle.getSerializable("materialList");
        if (null != materials && !materials.isEmpty() && null != publish_material_recyclerview) {

            materialType = materials.get(0).getMaterialType();
            LogUtils.i("materialType = " + materialType.name());

            int spanCount = MaterialType.VDO.equals(materialType) ? 1 : 3;
            publish_material_recyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), spanCount));

            materialList.remove(resMaterial);//移除添加按钮
            materialList.addAll(materials);
            check();
            publish_material_recyclerview.getAdapter().notifyDataSetChanged();

        }
    }

    @Override
    public void onNavLeftIconClick() {
        onBackPressed();
    }

    /**
     * Back always asks for confirmation; only the positive button finishes the screen, and any
     * other answer leaves the draft open.
     */
    @Override
    public void onBackPressed() {
        new SimpleAlertDialog(this)
                .setText(getString(R.string.publish_exit_edit_without_save))
                .setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            finish();
                        }
                    }
                }).show();
    }

    @Override
    protected View getCustomContentView() {
        // publish_edit is assigned before initTeamEventView because that method writes the
        // invitation text into it. Passing the presenter to addTextChangedListener means it
        // implements TextWatcher.
        View inflate = getLayoutInflater().inflate(R.layout.activity_publish, null);
        publish_edit = (MsgEditText) inflate.findViewById(R.id.publish_edit);
        publish_edit.setColor(Color.parseColor("#FC491A"));
        publish_edit.addTextChangedListener(presenter);
        publish_select_team = (TextView) inflate.findViewById(R.id.publish_select_team);

        initMaterialRecyclerView(inflate);
        initSelectRecyclerView(inflate);
        initTeamEventView(inflate);

        // Confirm hands the first checked sport in the adapter's data to onSportNoteSetup. Any
        // click on this listener, confirm or not, then dismisses the dialog.
        sportNoteDialog = new SportNoteDialog(getActivity(), sportNoteAdapter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (R.id.sport_note_list_confirm == v.getId()) {
                    List<?> list = sportNoteAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        Object obj = list.get(i);
                        if (obj instanceof ISport) {
                            ISport sport1 = ((ISport) obj);
                            if (sport1.isChecked()) {
                                onSportNoteSetup(sport1);
                                break;
                            }
                        }
                    }
                }
                sportNoteDialog.dismiss();
            }
        });

        sportNoteDialog
                .setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        super.onItemClick(adapter, view, position);

                        Object item = adapter.getItem(position);
                        // Single selection: tapping a sport row of item type 0 checks it and
                        // unchecks every other ISport. Other rows only cause the refresh below.
                        if (item instanceof ISport && ((ISport) item).getItemType() == 0) {
                            for (Object obj : adapter.getData()) {
                                if (obj instanceof ISport) {
                                    ((ISport) obj).setChecked(obj.equals(item));
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                })
        ;

        return inflate;
    }

    /**
     * With a team event, the text is prefilled with the current user's name followed by the
     * invitation formatted with the event topic. The included layout is bound by reusing
     * TeamDetailsAdapter.convert on a holder that wraps that view, so an adapter without data is
     * enough. Without a team event the layout is hidden.
     */
    private void initTeamEventView(View inflate) {

        View view = inflate.findViewById(R.id.publish_team_events_layout);
        if (null != teamEvents) {

            String invitation = getString(R.string.publish_invitation, teamEvents.getTopic());
            String txt = CommunityManager.getCurrentUser().getName() + invitation;
            publish_edit.setText(txt);
            view.setVisibility(View.VISIBLE);
            TeamDetailsAdapter adapter = new TeamDetailsAdapter(null);
            adapter.convert(new BaseViewHolder(view), teamEvents);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public EditText cancelInputMethodByOutsideOfEditText() {
        return publish_edit;
    }

    private void initMaterialRecyclerView(View inflate) {
        publish_material_recyclerview = (RecyclerView) inflate.findViewById(R.id.publish_material_recyclerview);
        publish_material_recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes materialList directly. After removal, check() brings the add
                // tile back, or for an emptied video list leaves only the tile.
                if (R.id.publish_material_item_cancel == view.getId()) {
                    materialList.remove(position);
                    check();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Object item = adapter.getItem(position);
                if (item instanceof ResMaterial) {// 添加material
                    LogUtils.d("新增素材");
                    /**
                     * 1. {@link ResMaterial} 有一个 素材 里面没有东西时 materialType 重置为 OTHER
                     */
                    if (materialList.size() == 1) {
                        materialType = MaterialType.OTHER;
                    }
                    LogUtils.i("materialType = " + materialType.name() + " materialList.size() = " + materialList.size());
                    PublishManager.getInstance().showBottomDialog(PublishActivity.this, publishType, materialType, CommunityManager.Config.MAX_PICK_MATERIAL_COUNT - (materialList.size() - 1));
                } else {//preview
                    /** 预览图片 */
                    List<Object> materials0 = adapter.getData();
                    List<Material> materials = new ArrayList<>();
                    for (Object obj : materials0) {
                        if (!(obj instanceof Material) || obj instanceof ResMaterial)
                            continue;
                        materials.add((Material) obj);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("materials", (ArrayList<Material>) materials);
                    bundle.putInt("position", materials.indexOf(item));
                    Tools.startActivity(view.getContext(), PurePreviewActivity.class, bundle);
                }
            }
        });
        // Spacing is in pixels from a dimension resource. The grid uses one column for video and
        // three otherwise, while the adapter is always given 3.
        int space = getResources().getDimensionPixelSize(R.dimen.x6);
        int spanCount = MaterialType.VDO.equals(materialType) ? 1 : 3;
        publish_material_recyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), spanCount));
        publish_material_recyclerview.addItemDecoration(new GridSpacingItemDecoration(spanCount, space, false));
        PublishMaterialAdapter adapter = new PublishMaterialAdapter(this, space, 3, materialList);
        publish_material_recyclerview.setAdapter(adapter);
    }

    private void initSelectRecyclerView(View inflate) {
        RecyclerView publish_select_recyclerview = (RecyclerView) inflate.findViewById(R.id.publish_select_recyclerview);
        publish_select_recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        publish_select_recyclerview.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL, new ColorDrawable(Color.parseColor("#242424"))));
        publish_select_recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order in which publishItems is filled below. Row 3 exists
                // only for TYPE_PERSON, so case 3 can only fire then.
                switch (position) {
                    case 0://运动笔记
                        sportLogic();
                        break;
                    case 1://添加位置
                        Tools.startActivityForResult(PublishActivity.this, LocationActivity.class, REQUEST_CODE_LOCATION);
                        break;
                    case 2://提醒谁看
                        presenter.checkAnd2FriendActivity(whoCanSeeItem);
                        break;
                    case 3://谁可以看
                        whoCanSeeLogic();
                        break;
                }
            }
        });

        publishItems = new ArrayList<>();
        publishItems.add(new PublishItem(this,
                R.drawable.selector_release_icon_record, R.string.list_item_select_sport,
                R.mipmap.common_icon_view_selected, 0));
        publishItems.add(new PublishItem(this,
                R.drawable.selector_release_icon_seat, R.string.list_item_select_location,
                R.mipmap.common_icon_view_selected, 0));
        publishItems.add(new PublishItem(this,
                R.mipmap.release_icon_remind, R.string.list_item_select_remind,
                R.mipmap.common_icon_view_selected, 0));
        if (TYPE_PERSON == publishType)
            publishItems.add(new PublishItem(
                    R.mipmap.release_icon_who, getString(R.string.list_item_select_who_can),
                    R.mipmap.common_icon_view_selected, getString(R.string.who_can_every_one)));

        publish_select_recyclerview.setAdapter(listItemViewAdapter = new ListItemViewAdapter(publishItems));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. A null intent stores the BaiduPoi.INVISIBLE value instead of
        // leaving poi null, and onLocationSetup then labels the row with its name.
        if (REQUEST_CODE_LOCATION == requestCode) {
            if (null != data) {
                Bundle bundle = data.getBundleExtra("data");
                poi = (IPoi) bundle.getSerializable("location");
            } else {
                poi = BaiduPoi.INVISIBLE;
            }
            onLocationSetup(poi);
        } else if (REQUEST_CODE_WHO_CAN_SEE == requestCode) {
            if (null == data)
                return;
            // Row 3's right text shows the chosen visibility. Choosing ONLY clears every mention
            // already in the text.
            whoCanSeeItem = (WhoCanSeeItem) data.getSerializableExtra("whoCanSeeItem");
            if (null != whoCanSeeItem) {
                publishItems.get(3).setRightText(whoCanSeeItem.getName());
                listItemViewAdapter.notifyItemChanged(3);
            }
            if (WhoCanSeeItem.ONLY.equals(whoCanSeeItem)) {
                publish_edit.cleanAllAt();
            }

            // checkedTeams is replaced only when the extra is present and non-null, so an absent
            // extra keeps the earlier selection.
            if (data.hasExtra("checkedTeams")) {
                ArrayList<BaseTeamInfo> teams = (ArrayList<BaseTeamInfo>) data.getSerializableExtra("checkedTeams");
                if (null != teams)
                    this.checkedTeams = teams;
            }
            if (null != this.checkedTeams && !this.checkedTeams.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (BaseTeamInfo teamInfo : this.checkedTeams) {
                    builder.append(teamInfo.getName()).append(",");
                }
                // Drops the trailing separator: teams "A" and "B" build "A,B," and show as "A,B".
                // An empty or null selection hides the label.
                builder.deleteCharAt(builder.length() - 1);
                publish_select_team.setText(builder.toString());
                publish_select_team.setVisibility(View.VISIBLE);
            } else {
                publish_select_team.setText("");
                publish_select_team.setVisibility(View.GONE);
            }


        } else if (REQUEST_CODE_FRIEND == requestCode) {
            if (null == data) return;
            boolean needBackspace = data.getBooleanExtra("needBackspace", false);
            IUser user = (IUser) data.getSerializableExtra("IUser");
            if (null != user) {
                // needBackspace deletes one character before the mention is inserted. A user who
                // is already mentioned is not added twice.
                if (needBackspace) {
                    backspace();
                }
                if (publish_edit.getAllAt().contains(user)) {
                    return;
                }
                String name = user.getName();
                publish_edit.addAtSpan("@", name, user);
            }
        }

    }

    /**
     * A null poi leaves the row untouched; otherwise row 1 shows the poi name and is marked
     * checked.
     */
    private void onLocationSetup(IPoi poi) {
        if (null == poi)
            return;
        publishItems.get(1).setLeftText(poi.poiName());
        publishItems.get(1).setChecked(true);
        listItemViewAdapter.notifyItemChanged(1);
    }

    private void whoCanSeeLogic() {
        // Passes whether the text has any mentions, plus the current visibility and teams, so the
        // picker can open with them.
        WhoCanSeeActivity.startActivityForResult(PublishActivity.this, !publish_edit.getAllAt().isEmpty(), whoCanSeeItem, checkedTeams, REQUEST_CODE_WHO_CAN_SEE);
    }

    private void sportLogic() {
        if (null != sportNoteDialog) {
            sportNoteDialog.show();
        }
    }

    /**
     * Stores the chosen sport for publishing and shows its toString3 text on row 0.
     */
    public void onSportNoteSetup(ISport sport) {
        this.sport = sport;
        publishItems.get(0).setLeftText(sport.toString3(this));
        publishItems.get(0).setChecked(true);
        listItemViewAdapter.notifyItemChanged(0);
    }

    @Override
    protected String getCustomTitle() {
        return "";
    }

    /**
     * Dismissing here means the dialog is not left showing while the activity is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (null != sportNoteDialog)
            sportNoteDialog.dismiss();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return sportNoteAdapter;
    }

    /**
     * Reads the dialog's field directly, so sportNoteDialog must already exist, from
     * getCustomContentView, whenever the base class asks for it.
     */
    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return sportNoteDialog.mSmartRefreshLayout;
    }

    /**
     * The "no more" footer appears when paging ends and is hidden again by the two notify
     * overrides below whenever data is reset or appended.
     */
    @Override
    public void onNoMoreData() {
        super.onNoMoreData();

        if (null != sportNoteDialog) {
            sportNoteDialog.showNoMore(true);
        }
    }

    @Override
    public void notifyAdapterDataSetChanged() {
        super.notifyAdapterDataSetChanged();
        if (null != sportNoteDialog) {
            sportNoteDialog.showNoMore(false);
        }
    }

    @Override
    public void notifyAdapterItemRangeInserted(int positionStart, int itemCount) {
        super.notifyAdapterItemRangeInserted(positionStart, itemCount);
        if (null != sportNoteDialog) {
            sportNoteDialog.showNoMore(false);
        }
    }

    /**
     * Sends only a key-down of DEL, as if delete were pressed once in the text field.
     */
    public void backspace() {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        publish_edit.dispatchKeyEvent(event);
    }

    public WhoCanSeeItem getWhoCanSee() {
        return whoCanSeeItem;
    }
}
