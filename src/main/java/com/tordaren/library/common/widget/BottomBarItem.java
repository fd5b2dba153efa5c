/*
 * Builds its children in code: a 30 by 26dp frame holding a centred 24dp icon and an 8dp red oval
 * hidden until showRedDot, then a 10sp label. Styled attributes give the two icon resources, the
 * label text, the two label colours and an id. setStatus records the selected flag and swaps the
 * icon and colour; the icon setters reapply it so a new resource shows at once.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.library.common.R;

/**
 * 底部栏的一项: an icon over a label, with a red dot at the icon's top right corner. Icon and label
 * colour follow the selected state that BottomBarLayout sets.
 */
public class BottomBarItem extends LinearLayout {

    private ImageView mIcon;
    private TextView mText;
    private View mRedDot;
    private int mIconNormalResourceId;
    private int mIconSelectedResourceId;
    private int mTextColorNormal;
    private int mTextColorSelected;
    private long mItemId;
    private boolean mSelected;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // Missing attributes fall back to icon id 0 (no icon), grey and orange label colours, and
        // item id 0; the array is recycled once all reads are done and must not be used after.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        mIconNormalResourceId = ta.getResourceId(R.styleable.BottomBarItem_bar_icon_normal, 0);
        mIconSelectedResourceId = ta.getResourceId(R.styleable.BottomBarItem_bar_icon_selected, 0);
        String text = ta.getString(R.styleable.BottomBarItem_bar_item_text);
        mTextColorNormal = ta.getColor(R.styleable.BottomBarItem_bar_text_color_normal, Color.parseColor("#999999"));
        mTextColorSelected = ta.getColor(R.styleable.BottomBarItem_bar_text_color_selected, Color.parseColor("#FC491A"));
        // The id is read as an int and widened to the long field.
        mItemId = ta.getInt(R.styleable.BottomBarItem_bar_item_id, 0);
        ta.recycle();

        FrameLayout iconFrame = new FrameLayout(context);
        mIcon = new ImageView(context);
        iconFrame.addView(mIcon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        mRedDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        mRedDot.setBackground(dot);
        mRedDot.setVisibility(GONE);
        // The frame is 3dp wider than the icon on each side and 1dp taller above it, so the 8dp
        // dot at its top right corner overlaps the icon by 5dp across and 7dp down.
        iconFrame.addView(mRedDot, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(dp(30), dp(26)));

        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mText.setText(text);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starting in the normal state sets the icon and colour before any tab is selected.
        setStatus(false);
    }

    /**
     * The cast truncates: dp(26) at density 2.625 is 68.25 and gives 68 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setIconNormalResourceId(int resId) {
        mIconNormalResourceId = resId;
        // Reapplying the current state shows the new icon at once when it belongs to that state.
        setStatus(mSelected);
    }

    public void setIconSelectedResourceId(int resId) {
        mIconSelectedResourceId = resId;
        setStatus(mSelected);
    }

    /**
     * 红点提示的业务id of this tab
     */
    public long getItemId() {
        return mItemId;
    }

    public void showRedDot(boolean show) {
        mRedDot.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows the selected or the normal icon and label colour. An icon id of 0 leaves the icon
     * empty.
     */
    void setStatus(boolean selected) {
        // Package-private, so code outside this package cannot change the selection state
        // directly.
        mSelected = selected;
        int resId = selected ? mIconSelectedResourceId : mIconNormalResourceId;
        if (resId != 0) {
            mIcon.setImageResource(resId);
        } else {
            // Clearing the drawable keeps the other state's icon from staying on screen.
            mIcon.setImageDrawable(null);
        }
        mText.setTextColor(selected ? mTextColorSelected : mTextColorNormal);
    }
}
