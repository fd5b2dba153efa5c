/*
 * Lists the user's favorite track folders and lets them add, open and delete folders. onCreate
 * builds a message-handling main-thread handler, gives it to the TrackFavorAdapter, and loads the
 * folder list 200 ms later through TrackRemoteDataSource. The adapter reports selection changes
 * and folder taps back through that handler. A boolean edit flag switches the title bar and bottom
 * bars between browse mode, with the add bar, and edit mode, with the delete bar and a selection
 * count. Adds and deletes go through the data source and update the adapter and empty label on
 * success, while an EventAddFavorFloder posted on EventBus triggers a reload.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.SplitUtils;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.TrackFavorAdapter;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackFolderBean;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.tordaren.sport.rujun.databinding.TrackFavorDataBinding;
import com.tordaren.sport.rujun.event.EventAddFavorFloder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 路径收藏文件夹列表界面
 */
public class TrackFavorActivity extends CustTitleWhiteActivity {
    /**
     * Replaced in initHandler and set to null in onDestroy; queued work and handleMessage check it
     * before acting.
     */
    protected Handler mBaseHandler;
    private TrackFavorAdapter adapter;

    /**
     * True while folders are being picked for deletion; both title bar setters copy it into the
     * adapter.
     */
    private boolean edit = false;
    private View deletely;
    private View addLy;

    TextView mFavorEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_favor, false, true);

        FitStateUI.setImmersionStateMode(this);
        // This plain handler is replaced by initHandler a few lines below; only the replacement
        // reaches the adapter.
        mBaseHandler = new Handler(getMainLooper());// 显示更新UI的handler

        setTitle(R.string.hy_track_favor);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        // initHandler must run before initView so the adapter gets the message-handling handler,
        // and initView before setTitlrbarNoEditStatus, which uses adapter, deletely and addLy.
        initHandler();

        EventBus.getDefault().register(this);// eventbus注册

        initView();
        setTitlrbarNoEditStatus();

        //请求
        dataSource = new TrackRemoteDataSource();

        // Runs on the main looper after 200 ms, by which time dataSource has been assigned above.
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showOrDismissProgress(true);
                requestFolder();
            }
        }, 200);
    }

    private void refreshLeftBtnStr() {
        // The title shows the selection count, e.g. two selected folders give the delete tip
        // formatted with 2.
        int size = adapter.getSelectSize();
        if (size == 0) {
            setTitle(getString(R.string.hy_track_folder_nosel_tip));
        } else {
            setTitle(getString(R.string.hy_track_folder_delete_tip, size));
        }

        // In edit mode the left icon becomes a close button that clears edit and returns to browse
        // mode.
        setTitleLeftIcon("", R.mipmap.shoucang_icon_cha, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit = false;
                setTitlrbarNoEditStatus();
            }
        }, null);
    }

    private void setTitlrbarEditStatus() {
        setTitle("");
        refreshLeftBtnStr();

        // Clears the right button so Edit cannot be pressed again while already editing.
        setTitleRightButton("", 0, null, null);
        adapter.setEdit(edit);
        deletely.setVisibility(View.VISIBLE);
        addLy.setVisibility(View.GONE);
    }

    private void setTitlrbarNoEditStatus() {
        setTitle(R.string.hy_track_favor);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        setTitleRightButton(getString(R.string.hy_common_edit), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit = true;
                setTitlrbarEditStatus();
            }
        }, null);

        adapter.setEdit(edit);
        deletely.setVisibility(View.GONE);
        addLy.setVisibility(View.VISIBLE);
    }


    private void initHandler() {
        mBaseHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages that arrive after onDestroy nulled the field are ignored.
                if (mBaseHandler == null) return;
                switch (msg.what) {
                    case TrackFavorAdapter.FOLDER_DELETE_CHANGE: {
                        // 选中数量变化
                        refreshLeftBtnStr();
                        break;
                    }
                    case TrackFavorAdapter.FOLDER_ENTER: {
                        // 打开文件夹
                        TrackFolderBean bean = (TrackFolderBean) msg.obj;

                        Intent intent = new Intent(TrackFavorActivity.this.mContext, TrackFavorListActivity.class);
                        // The folder's id and name open the list screen; status is always passed
                        // as an empty string.
                        intent.putExtra("catalogId", bean.getId());
                        intent.putExtra("status", "");
                        intent.putExtra("title", bean.getName());
                        TrackFavorActivity.this.mContext.startActivity(intent);
                        break;
                    }
                }
            }
        };
    }

    private void changeSelectSize() {
        adapter.getSelectSize();
    }


    private void initView() {
        // Fetches the binding of the already inflated layout through its context_ly root view.
        ViewDataBinding binding = DataBindingUtil.getBinding(findViewById(R.id.context_ly));
        adapter = new TrackFavorAdapter(mBaseHandler);

        TrackFavorDataBinding dataBinding = (TrackFavorDataBinding) binding;
        dataBinding.favorLy.setAdapter(adapter);
        dataBinding.deleteLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteButtonClick();
            }
        });
        deletely = dataBinding.deleteLy;
        addLy = dataBinding.addLy;
        addLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
        mFavorEmpty = (TextView) findViewById(R.id.favor_empty_ly);
    }


    private void deleteFloder() {
        List<TrackFolderBean> list = adapter.getSelectList();
        // Joins the selected ids with commas, e.g. ids 3, 7 and 9 give "3,7,9"; needs at least one
        // selection, which onDeleteButtonClick checks before asking for confirmation.
        String ids = "" + list.get(0).getId();
        for (int i = 1; i < list.size(); i++) {
            ids = ids + "," + list.get(i).getId();
        }

        if (mBaseHandler != null) {

            final String deleteIds = ids;
            mBaseHandler.post(new Runnable() {
                @Override
                public void run() {
                    showOrDismissProgress(true);
                    dataSource.deleteFavorFolder(HYApp.getInstance().getmUserId(), deleteIds, new DataSource.DataSourceCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            showOrDismissProgress(false);
                            // Selected items are removed locally only after the server accepts the
                            // delete, and the empty label appears if none remain.
                            adapter.deleteSelect();
                            if (adapter.getCount() == 0) {
                                mFavorEmpty.setVisibility(TextView.VISIBLE);
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errorMsg) {
                            // On failure the adapter is left as it was and the server's message is
                            // shown.
                            showOrDismissProgress(false);
                            ToastUtil.toastShow(HYApp.getInstance(), errorMsg);
                        }
                    });
                }
            });
        }
    }

    public void onDeleteButtonClick() {
        // With nothing selected only a toast is shown; otherwise a confirm dialog runs
        // deleteFloder on its right button, and the left button does nothing.
        if (adapter.getSelectList().size() == 0) {
            ToastUtil.toastShow(HYApp.getInstance(), getString(R.string.hy_track_favor_delete_tip));
        } else

        {
            AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
            bean.title = getString(R.string.hy_track_delete_tip);
            bean.content = getString(R.string.hy_track_delete_tip_content);
            bean.leftButtonText = getString(R.string.hy_common_cancel_txt);
            bean.rightButtonText = getString(R.string.hy_common_sure_txt);
            AlertDialogUtil.showNormalDialog(mContext, bean, new AlertDialogUtil.BtnClick() {
                @Override
                public void onRightClick(View view) {
                    deleteFloder();
                }

                @Override
                public void onLeftClick(View view) {

                }
            });
        }
    }

    private void showAddDialog() {
        // At most 20 folders: with 20 or more already listed, the dialog is not opened.
        if (adapter.getCount() >= 20) {
            ToastUtil.toastShow(this, getString(R.string.hy_track_favor_add_larger));
            return;
        }
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_add_folder);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // An AlertDialog sets this flag when it sees no text-entry view, which keeps the soft
        // keyboard away from the EditText in this custom content; clearing it lets the keyboard
        // appear.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // dialog宽度自适应屏幕
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The dialog is stretched to the full display width.
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = width;
        window.setAttributes(lp);

        final EditText name = (EditText) window.findViewById(R.id.name);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewrites the name with SplitUtils.stringFilter and moves the cursor to the end;
                // setText fires afterTextChanged again, and the equality check ends that round
                // when the filter leaves the text unchanged.
                String text = name.getText().toString();
                String result = SplitUtils.stringFilter(text);
                if (text.length() > 0 && !text.equals(result)) {
                    name.setText(result);
                    name.setSelection(result.length());
                }
            }
        });
        TextView btn_ok = (TextView) window.findViewById(R.id.btn_ok);
        btn_ok.setText(R.string.hy_common_save);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = name.getEditableText().toString();
                // An empty name keeps the dialog open with a toast; otherwise the request is
                // queued and the dialog closes before the server answers.
                if (TextUtils.isEmpty(content)) {
                    HYApp.getInstance().showToast(getString(R.string.hy_track_favor_add_name));
                } else {
                    addFolder(content);
                    dlg.dismiss();
                }
            }
        });

        TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
        btn_cancel.setText(R.string.hy_common_cancel_txt);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }

    private void addFolder(final String name) {
        if (mBaseHandler != null) {
            mBaseHandler.post(new Runnable() {
                @Override
                public void run() {
                    showOrDismissProgress(true);
                    // The success result is treated as the full folder list and replaces the
                    // adapter's contents instead of appending one folder.
                    dataSource.addFavorFolder(HYApp.getInstance().getmUserId(), name, new DataSource.DataSourceCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            showOrDismissProgress(false);
                            adapter.clear();
                            adapter.addMore((List<TrackFolderBean>) o);
                            mFavorEmpty.setVisibility(TextView.GONE);
                        }

                        @Override
                        public void onFail(int errCode, String errorMsg) {
                            showOrDismissProgress(false);
                            ToastUtil.toastShow(HYApp.getInstance(), errorMsg);
                        }
                    });
                }
            });
        }
    }

    private void requestFolder() {
        // Passes 1L as the second argument. A null or empty result shows a toast and the empty
        // label, otherwise the adapter is refilled. This method only hides the progress indicator;
        // onCreate shows it beforehand, the EventBus reload does not.
        dataSource.requestTrackFavor(HYApp.getInstance().getmUserId(), 1L, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object o) {
                showOrDismissProgress(false);
                adapter.clear();
                if (o == null || ((List<TrackFolderBean>) o).size() <= 0) {
                    ToastUtil.toastShow(TrackFavorActivity.this, getString(R.string.hy_no_more_data_diff));
                    mFavorEmpty.setVisibility(TextView.VISIBLE);
                } else {
                    adapter.addMore((List<TrackFolderBean>) o);
                    mFavorEmpty.setVisibility(TextView.GONE);
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(HYApp.getInstance(), errorMsg);
                // The adapter is not cleared on failure, yet the empty label is shown.
                mFavorEmpty.setVisibility(TextView.VISIBLE);
            }
        });
    }

    TrackRemoteDataSource dataSource;

    /**
     * EventBus delivers this on the main thread; it reloads the whole folder list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅事件源
    public void handleRequestEvent(EventAddFavorFloder bean) {
        requestFolder();
    }

    @Override
    public void onDestroy() {
        // Removes pending runnables and messages and nulls the field so anything still arriving is
        // dropped; the unregister below balances the register in onCreate.
        if (mBaseHandler != null) {
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        EventBus.getDefault().unregister(this);//eventbus反注册
        super.onDestroy();
    }
}
