/*
 * A full-width dialog pinned to the bottom of the screen that shows a pull-to-refresh list of
 * sport notes. The caller supplies the RecyclerView's adapter and one click listener that serves
 * both the cancel and the confirm button. The SmartRefreshLayout is public so callers can drive
 * loading. showNoMore toggles a footer that starts hidden. The back key and outside touches do not
 * close the dialog.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.SportNoteAdapter;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SportNoteDialog extends AlertDialog {
	private final DisplayMetrics displayMetrics;
	private final View sport_note_bottom_layout;
	private final RecyclerView recyclerView;
	public final SmartRefreshLayout mSmartRefreshLayout;

	public SportNoteDialog(Context context, SportNoteAdapter adapter, android.view.View.OnClickListener onClickListener) {
		super(context);
		displayMetrics = Tools.getDisplayMetrics(context);
		View view = LayoutInflater.from(context).inflate(R.layout.bottom_menu_sport_layout, null);
		mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.mSmartRefreshLayout);
		sport_note_bottom_layout = view.findViewById(R.id.sport_note_bottom_layout);
		// INVISIBLE rather than GONE keeps the footer's space reserved, so toggling it in
		// showNoMore does not change the list's height.
		sport_note_bottom_layout.setVisibility(View.INVISIBLE);
		recyclerView = (RecyclerView) view.findViewById(R.id.bottom_menu_recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		recyclerView.setAdapter(adapter);
		setView(view);
		// One listener receives both buttons, so it must tell them apart by view id.
		view.findViewById(R.id.sport_note_list_cancel).setOnClickListener(onClickListener);
		view.findViewById(R.id.sport_note_list_confirm).setOnClickListener(onClickListener);
	}

	public void showNoMore(boolean isShow) {
		sport_note_bottom_layout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void show() {
		super.show();
		Window window = getWindow();
		// Clearing the decor view's padding and making the background transparent lets the content
		// reach the screen edges without the default dialog frame.
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// View.setBackground exists only from API 16 (Jelly Bean), which is why the version check
		// is there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
		}
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// MATCH_PARENT width together with Gravity.BOTTOM makes the dialog a full-width sheet at
		// the bottom of the screen.
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(attributes);
	}

	public SportNoteDialog setOnItemChildClickListener(OnItemChildClickListener adapter) {
		// Each call adds another touch listener to the RecyclerView instead of replacing the
		// previous one.
		if (recyclerView != null) recyclerView.addOnItemTouchListener(adapter);
		return SportNoteDialog.this;
	}
}
