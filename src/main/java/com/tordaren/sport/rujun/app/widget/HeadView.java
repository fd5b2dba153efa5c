/*
 * Title bar widget that inflates a layout with a title, an optional text action, a back area and
 * an optional icon. When built from XML, it fills these from the view's attributes. Each of the
 * three clickable parts reports to one OnTextClickListener with its own type code. The listener is
 * read at click time, so it may be set after construction. Setters let callers change the title,
 * the action's text, colour and enabled state, and the icon's visibility and selection.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

public class HeadView extends RelativeLayout {
    /**
     * Type codes passed to onTextClick so the listener can tell the back area, the text action and
     * the icon apart.
     */
    public static final int TYPE_BACK = 0x01;
    public static final int TYPE_HANDLE = 0x02;
    public static final int TYPE_MORE = 0x03;
    private TextView mTvTitle;
    private TextView mTvHandle;
    private ImageView mIvMore;
    private OnTextClickListener mListener;

    /**
     * Values read from XML attributes before init runs; all stay null when the one-argument
     * constructor is used.
     */
    private String title;
    private String handle;
    private Drawable src;

    public HeadView(Context context) {
        super(context);
        // No attributes are read here, so the title is set to null and the action text and icon
        // keep the visibility the layout gives them.
        init();
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their index within the HeadView styleable: 0 is the title, 2 the
        // action text and 1 the icon drawable. init must come after this, since it reads these
        // three fields.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        title = array.getString(0);
        handle = array.getString(2);
        src = array.getDrawable(1);
        // Recycling releases the TypedArray once the three values have been copied out.
        array.recycle();
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hy_head_view_layout, this, true);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitle.setText(title);
        mTvHandle = (TextView) view.findViewById(R.id.tv_handle);
        // The action text is only made visible when a non-empty string was supplied.
        if (!TextUtils.isEmpty(handle)) {
            mTvHandle.setVisibility(View.VISIBLE);
            mTvHandle.setText(handle);
        }
        mTvHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is set are ignored.
                if (mListener != null) {
                    mListener.onTextClick(TYPE_HANDLE);
                }
            }
        });
        view.findViewById(R.id.iv_back_ly).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTextClick(TYPE_BACK);
                }
            }
        });
        mIvMore = (ImageView) view.findViewById(R.id.iv_more);
        // An icon from the attributes makes both the icon and its label visible; without one, both
        // keep their layout visibility.
        if (src != null) {
            mIvMore.setImageDrawable(src);
            mIvMore.setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_more_label).setVisibility(View.VISIBLE);
        }

        mIvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onTextClick(TYPE_MORE);
                }
            }
        });
    }


    public void setOnTextClickListener(OnTextClickListener listener) {
        mListener = listener;
    }

    public void setTitleText(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleText(int title) {
        mTvTitle.setText(title);
    }

    /**
     * A null or empty string hides the action text; anything else shows it with the new text.
     */
    public void setHandleText(String title) {
        if (TextUtils.isEmpty(title)) {
            mTvHandle.setVisibility(View.GONE);
        } else {
            mTvHandle.setVisibility(View.VISIBLE);
            mTvHandle.setText(title);
        }
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the context's
     * resources.
     */
    public void setRightTextColor(int resId) {
        mTvHandle.setTextColor(getContext().getResources().getColor(resId));
    }

    public void setHandleEnable(boolean isEnable) {
        if (isEnable) {
            mTvHandle.setEnabled(true);
        } else {
            mTvHandle.setEnabled(false);
        }
    }

    /**
     * Only the icon's visibility changes here; its label keeps whatever state it already has.
     */
    public void setMoreEnable(boolean isEnable){
        if(isEnable){
            mIvMore.setVisibility(View.VISIBLE);
        } else {
            mIvMore.setVisibility(View.GONE);
        }
    }

    public void setMoreSelected(boolean isSelect) {
        if (isSelect) {
            mIvMore.setSelected(true);
        } else {
            mIvMore.setSelected(false);
        }
    }

    public ImageView getmIvMore() {
        return mIvMore;
    }

    public interface OnTextClickListener {
        void onTextClick(int type);
    }


}
