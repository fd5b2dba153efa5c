/*
 * First step of publishing a track: the user types a name, sees a trimmed-length counter, and Next
 * stores the name into the track, writes it back to HYGblData.tempTrack and opens
 * TrackReleaseActivity with the same sport and detailPath extras. A text watcher keeps the Next
 * button colour, the character filter and the counter in step with the input.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.base.util.SplitUtils;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.ClickFilter;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;

/**
 * 轨迹 发布 头部
 */
public class TrackReleaseNameActivity extends CustTitleWhiteActivity {
    private Track mTrack;
    private ItemTrackSportBean sport;
    private EditText inputEt;
    private TextView inputRemindTv;
    /**
     * Used only as the denominator of the counter text, as in "3/20".
     */
    private int NIKE_MAX = 20;
    private String detailPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_release_name, false);
        FitStateUI.setImmersionStateMode(this);
        // The name is set on this instance and written back to HYGblData.tempTrack before the next
        // screen opens.
        mTrack = (Track) ParcelHelper.copy(HYGblData.tempTrack);
        sport = getIntent().getParcelableExtra("sport");
        detailPath = getIntent().getStringExtra("detailPath");
        initView();
    }

    public void initView() {
        setTitle("");
        setTitleLeftIcon("", R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        setTitleRightButton(R.string.hy_next, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String names = inputEt.getText().toString();
                // Whitespace-only input is rejected, but the untrimmed text is what gets stored.
                if (TextUtils.isEmpty(names.trim())) {
                    HYApp.getInstance().showToast(HYApp.getInstance().getString(R.string.hy_track_input_name));
                } else if (ClickFilter.isMore(v.getId(), 1000)) {
                    mTrack.setName(names);
                    Intent intent = new Intent(mContext, TrackReleaseActivity.class);
                    // TrackReleaseActivity reads the track from HYGblData.tempTrack, not from the
                    // intent, so this assignment must come before startActivity.
                    HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
                    intent.putExtra("sport", sport);
                    intent.putExtra("detailPath",detailPath);
                    mContext.startActivity(intent);
                    // Finishing here means Back from the release screen does not return to name
                    // entry.
                    finish();
                }
            }
        }, null);
        // Starts in the inactive colour because the field starts empty; the watcher switches it as
        // text changes.
        setTitleRightButtonTextColor( R.color.hy_font_leve4_col);
        inputEt = (EditText) findViewById(R.id.input_et);
        inputRemindTv = (TextView) findViewById(R.id.input_remind_tv);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String name = inputEt.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    setTitleRightButtonTextColor( R.color.hy_font_assistant_col);
                } else {
                    setTitleRightButtonTextColor( R.color.hy_font_leve4_col);
                }
                // When SplitUtils.stringFilter changes the text, it replaces the field and moves
                // the caret to the end; setText fires this watcher again, and that pass updates
                // colour and counter.
                String tmp = SplitUtils.stringFilter(name);
                if (name.length() > 0 && !name.equals(tmp)) {
                    inputEt.setText(tmp);
                    inputEt.setSelection(tmp.length());
                } else {
                    int pos = NIKE_MAX;
                    // Counts the trimmed text, e.g. " ab " shows "2/20".
                    String remind = inputEt.getText().toString().trim().length() + "/" + pos;
                    inputRemindTv.setText(remind);
                }
            }
        });
        // Sets the counter once before any typing, normally "0/20".
        int pos = NIKE_MAX;
        String remind = inputEt.getText().toString().trim().length() + "/" + pos;
        inputRemindTv.setText(remind);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
