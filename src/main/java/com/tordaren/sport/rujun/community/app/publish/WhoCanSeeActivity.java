/*
 * Lets the user choose who can see a post: a list of every WhoCanSeeItem value plus the user's
 * joined teams, loaded through myJoinList. The confirm button in the nav bar returns the chosen
 * item and checked teams with RESULT_OK, but PART is refused until at least one team is checked.
 * Picking the second row can first ask for confirmation when the caller asked for it. Callers
 * start it through startActivityForResult, which packs the current choice, teams and alert flag
 * into the bundle.
 */
package com.tordaren.sport.rujun.community.app.publish;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tordaren.sport.rujun.community.BaseActivity;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.ChoiceListener;
import com.tordaren.sport.rujun.community.adapters.WhoCanSeeAdapter;
import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.beans.IDataModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.WhoCanSeeItem;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;
import com.tordaren.sport.rujun.community.widget.ToastImp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhoCanSeeActivity extends BaseActivity implements IDataModel {

    private WhoCanSeeAdapter whoCanSeeAdapter;
    /**
     * Set from the "needShow" launch flag; when true, picking row 1 needs a confirmation first.
     */
    private boolean needShowAlertByOnly;
    private List<WhoCanSeeItem> whoCanSeeItems;
    /**
     * Current choice, reset to the first enum value when the view is built and replaced on each
     * applied row click.
     */
    private WhoCanSeeItem whoCanSeeItem;
    private List<BaseTeamInfo> dataList;

    public static void startActivityForResult(Activity activity, boolean needShowAlertByOnly, WhoCanSeeItem checkedWho, ArrayList<BaseTeamInfo> checkedTeams, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("WhoCanSeeItem", checkedWho);
        bundle.putSerializable("teams", checkedTeams);
        bundle.putBoolean("needShow", needShowAlertByOnly);
        Tools.startActivityForResult(activity, WhoCanSeeActivity.class, requestCode, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Of the launch bundle, only the "needShow" flag is read here, before super.onCreate runs.
        Bundle arguments = getArguments();
        if (arguments != null) {
            needShowAlertByOnly = arguments.getBoolean("needShow", false);
        }
        super.onCreate(savedInstanceState);

        View view = newNavTextView(getString(R.string.alert_dialog_text_positive));
        view.setOnClickListener((it) -> {
            ArrayList<BaseTeamInfo> checkedTeams = whoCanSeeAdapter.getCheckedTeams();
            // PART with no team checked shows a toast and keeps the screen open.
            if (WhoCanSeeItem.PART.equals(whoCanSeeItem) && checkedTeams.isEmpty()) {
                ToastImp.makeText(WhoCanSeeActivity.this, getString(R.string.who_can_see_toast1)).show();
            } else {
                Intent intent = new Intent();
                intent.putExtra("checkedTeams", checkedTeams);
                intent.putExtra("whoCanSeeItem", whoCanSeeItem);
                setResult(Activity.RESULT_OK, intent);
                // The result is set before onBackPressed closes the screen, so the caller receives
                // it.
                onBackPressed();
            }
        });
        addView2NavMenu(view);

        startLoading();
        dataList = new ArrayList<>();
        // Only the first page is requested (offset 0, configured page size); teams that are not
        // BaseTeamInfo are skipped.
        myJoinList(false, 0, CommunityManager.Config.REQUEST_PAGE_SIZE, new WeakViewCallback<WhoCanSeeActivity, IListWithCount<ITeam>>(this) {
            @Override
            public void onSuccess(WhoCanSeeActivity view, IListWithCount<ITeam> iTeamIListWithCount) {
                // If the adapter or result is missing the list stays unfilled, but loading is
                // still stopped below.
                if (view.whoCanSeeAdapter != null && iTeamIListWithCount != null) {
                    for (ITeam team : iTeamIListWithCount.getList()) {
                        if (team instanceof BaseTeamInfo) {
                            dataList.add((BaseTeamInfo) team);
                        }
                    }
                    view.whoCanSeeAdapter.setupDataList(dataList);
                }
                stopLoading();
            }
        });
    }

    @Override
    protected View getCustomContentView() {
        View customContentView = getLayoutInflater().inflate(R.layout.activity_who_can_see, null);
        RecyclerView recyclerView = customContentView.findViewById(R.id.who_can_see_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        // values() gives a fresh array, but the enum constants in it are shared, so their checked
        // flags are reset here with only index 0 left checked.
        whoCanSeeItems = Arrays.asList(WhoCanSeeItem.values());
        whoCanSeeItem = whoCanSeeItems.get(0);
        whoCanSeeItem.setChecked(true);
        for (int i = 0; i < whoCanSeeItems.size(); i++) {
            whoCanSeeItems.get(i).setChecked(i == 0);
        }

        whoCanSeeAdapter = new WhoCanSeeAdapter(whoCanSeeItems, dataList);
        recyclerView.setAdapter(whoCanSeeAdapter);
        recyclerView.getItemAnimator().setChangeDuration(0);//屏蔽改变时的闪烁效果

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Row 1 is the only row that can need confirmation; the choice is applied only if
                // the positive button is pressed, and the dialog is dismissed either way.
                if (1 == position) {
                    if (needShowAlertByOnly) {
                        SimpleAlertDialog simpleAlertDialog = new SimpleAlertDialog(getActivity());
                        simpleAlertDialog.setText(getString(R.string.publish_secret_hint));
                        simpleAlertDialog.alert_dialog_text.setMaxLines(2);
                        simpleAlertDialog.setOnClickListener((DialogInterface dialog, int which) -> {
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                onRealSimpleItemClick(adapter, view, position);
                            }
                            dialog.dismiss();
                        });
                        simpleAlertDialog.show();
                    } else {
                        onRealSimpleItemClick(adapter, view, position);
                    }
                } else {
                    onRealSimpleItemClick(adapter, view, position);
                }
            }

            public void onRealSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // The choice is stored before ChoiceListener updates the check marks, so the
                // confirm button reads the row last clicked.
                whoCanSeeItem = whoCanSeeItems.get(position);
                ChoiceListener.simpleItemClick(adapter, view, position);
            }
        });
        return customContentView;
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.list_item_select_who_can);
    }

    @Override
    protected IContract.IPresenter newPresenter() {
        // No presenter is created; the team list is loaded through this activity's own IDataModel
        // call.
        return null;
    }
}
