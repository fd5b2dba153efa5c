/*
 * Map settings panel for a sport screen that reports each user choice to one MapSetListener as an
 * integer code. The view with id sport_map_set_hengxian sends 0. The three map-type icons send 1,
 * 2 and 3 and also highlight the chosen icon. The two check boxes send 4 or 5 and 6 or 7 for
 * checked or unchecked. initMapSet restores the panel from stored flags. setMapSetListener must be
 * called first, because icon taps with no listener neither notify anyone nor change the highlight.
 */
package com.tordaren.sport.rujun.app.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

public class SportMapSetView extends FrameLayout {
    /**
     * Result of inflate with this view as parent and attach on, which is this FrameLayout itself.
     * The lookups below therefore search the whole panel.
     */
    private View mView;

    private ImageView mapIcon1;
    private ImageView mapIcon2;
    private ImageView mapIcon3;
    private TextView mapIconTV1;
    private TextView mapIconTV2;
    private TextView mapIconTV3;
    private CheckBox mapCB1;
    private CheckBox mapCB2;
    private Context mContext;
    private MapSetListener mapSetListener;
    private String TAG = SportMapSetView.class.getSimpleName();

    public SportMapSetView(Context context) {
        super(context);
        initView(context);
    }

    public SportMapSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportMapSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SportMapSetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.view_sport_map_set, this);
        mView.findViewById(R.id.sport_map_set_hengxian).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapSetListener != null) {
                    mapSetListener.onClick(0);
                }
            }
        });
        mapIcon1 = mView.findViewById(R.id.sport_map_set_map1);
        mapIcon1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The highlight changes only when a listener is set. Without one, the icons keep
                // the state initMapSet gave them.
                if (mapSetListener != null) {
                    setMapIcon(1);
                    mapSetListener.onClick(1);
                }
            }
        });
        mapIcon2 = mView.findViewById(R.id.sport_map_set_map2);
        mapIcon2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapSetListener != null) {
                    setMapIcon(2);
                    mapSetListener.onClick(2);
                }
            }
        });
        mapIcon3 = mView.findViewById(R.id.sport_map_set_map3);
        mapIcon3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapSetListener != null) {
                    setMapIcon(3);
                    mapSetListener.onClick(3);
                }
            }
        });

        mapIconTV1 = mView.findViewById(R.id.sport_map_set_maptv1);
        mapIconTV2 = mView.findViewById(R.id.sport_map_set_maptv2);
        mapIconTV3 = mView.findViewById(R.id.sport_map_set_maptv3);
        mapCB1 = mView.findViewById(R.id.sport_map_set_cb1);
        // Fires for user taps and for any setChecked call that changes the state, including the
        // one in initMapSet. Checked sends 4 and unchecked sends 5, and only when a listener is
        // set.
        mapCB1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mapSetListener != null) {
                    mapSetListener.onClick(b ? 4 : 5);
                }
            }
        });
        mapCB2 = mView.findViewById(R.id.sport_map_set_cb2);
        // Same pattern for the second box: checked sends 6 and unchecked sends 7.
        mapCB2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mapSetListener != null) {
                    mapSetListener.onClick(b ? 6 : 7);
                }
            }
        });
    }

    /**
     * Exactly one icon gets the rounded highlight background and the hy_col_FC491A text color. The
     * other two get a transparent background and the hy_font_leve1_col text color. Indexes outside
     * 1 to 3 change nothing.
     */
    private void setMapIcon(int index) {
        switch (index) {
            case 1:
                mapIcon1.setBackgroundResource(R.drawable.hy_bg_fc491a_radius4);
                mapIcon2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                mapIcon3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                mapIconTV1.setTextColor(ContextCompat.getColor(getContext(), R.color.hy_col_FC491A));
                mapIconTV2.setTextColor(ContextCompat.getColor(getContext(), R.color.hy_font_leve1_col));
                mapIconTV3.setTextColor(ContextCompat.getColor(getContext(), R.color.hy_font_leve1_col));
                break;
            case 2:
                mapIcon1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                mapIcon2.setBackgroundResource(R.drawable.hy_bg_fc491a_radius4);
                mapIcon3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                mapIconTV1.setTextColor(ContextCompat.getColor(getContext(), R.color.hy_font_leve1_col));
                mapIconTV2.setTextColor(ContextCompat.getColor(getContext(), R.color.hy_col_FC491A));
                mapIconTV3.setTextColor(ContextCompat.getColor(getContext(), R.color.hy_font_leve1_col));
                break;
            case 3:
                mapIcon1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                mapIcon2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                mapIcon3.setBackgroundResource(R.drawable.hy_bg_fc491a_radius4);
                mapIconTV1.setTextColor(ContextCompat.getColor(getContext(), R.color.hy_font_leve1_col));
                mapIconTV2.setTextColor(ContextCompat.getColor(getContext(), R.color.hy_font_leve1_col));
                mapIconTV3.setTextColor(ContextCompat.getColor(getContext(), R.color.hy_col_FC491A));
                break;
        }
    }

    /**
     * Road map takes priority over standard map: isRoadMap selects icon 1, otherwise isStandardMap
     * selects 2, otherwise 3. For example, both true gives 1. The second box is inverted and is
     * checked when text is hidden. If a listener is already set, check-state changes made here are
     * also reported as codes 4 to 7.
     */
    public void initMapSet(boolean isStandardMap, boolean isRoadMap, boolean isShowDot, boolean isShowText) {
        setMapIcon(isRoadMap ? 1 : isStandardMap ? 2 : 3);
        mapCB1.setChecked(isShowDot);
        mapCB2.setChecked(!isShowText);
    }

    /**
     * Replaces any earlier listener. Passing null stops all callbacks and also stops icon taps
     * from changing the highlight.
     */
    public void setMapSetListener(MapSetListener mapSetListener) {
        this.mapSetListener = mapSetListener;
    }

    /**
     * Receives one of the codes 0 to 7 sent by the handlers above. No other data is passed.
     */
    public interface MapSetListener {
        void onClick(int index);
    }
}
