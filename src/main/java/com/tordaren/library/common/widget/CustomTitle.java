/*
 * A title-bar widget that shows a title, an optional "more" button and an optional split line,
 * configured from XML. Every constructor funnels into the three-argument one. That constructor
 * reads the attributes into fields before inflating the layout, because the view step applies
 * those fields to the children. A click on the more button is forwarded to whatever listener is
 * registered at that moment.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.R;

/**
 * 自定义公用标题
 */
public class CustomTitle extends RelativeLayout {

    private String mTitle = "";
    private int    mBigMoreVisible = 0;//0:Visible; 8:GONE

    private int mSplitLineVisible = 0;//0:Visible; 8:GONE

    private TextView mTextViewTitle;

    private TextView mTextViewSplitLine;

    private ImageView mImageViewMore;

    private Drawable ivMoreDrawable = null;

    public CustomTitle(Context context) {//new CustomTitle(context);必须实现该构造
        this(context,null);
    }

    public CustomTitle(Context context, AttributeSet attrs) {//在xml中使用就会走该构造
        this(context, attrs, 0);
    }

    //在xml中使用,如果没有制定style,defStyleAttr为0
    public CustomTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context,attrs,defStyleAttr);
        initView();
    }

    private void initTypeface(Context context,AttributeSet attrs, int defStyleAttr) {

        // Without attributes, as with the one-argument constructor, the field defaults stand:
        // empty title, button and line visible, and no custom drawable.
        if(attrs != null){
            // 获取标题属性值
            Resources.Theme theme = context.getTheme();
            TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.CustomTitle, defStyleAttr, 0);
            // When ctitle is absent this yields null, replacing the empty-string default.
            mTitle = a.getString(R.styleable.CustomTitle_ctitle);
            // The integer is handed unchanged to setVisibility, so it must be a View visibility
            // constant; for example, 4 would make the button INVISIBLE.
            mBigMoreVisible = a.getInt(R.styleable.CustomTitle_big_more_visible, 0);
            mSplitLineVisible = a.getInt(R.styleable.CustomTitle_split_line_visible,0);
            ivMoreDrawable = a.getDrawable(R.styleable.CustomTitle_big_more_drawable);
            a.recycle();
        }

    }

    private void initView() {

        // A non-null root means the inflated views are attached directly to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_title, this);
        mTextViewTitle = (TextView)findViewById(R.id.tv_title);
        mImageViewMore = (ImageView)findViewById(R.id.iv_more);
        mTextViewSplitLine = (TextView)findViewById(R.id.tv_split_line);

        mTextViewTitle.setText(mTitle);
        mImageViewMore.setVisibility(mBigMoreVisible);
        mTextViewSplitLine.setVisibility(mSplitLineVisible);
        // The layout's own image is kept unless a drawable was given in XML.
        if (ivMoreDrawable != null) {
            mImageViewMore.setImageDrawable(ivMoreDrawable);
        }
        mImageViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener is read when the click happens, so one registered after construction
               // still receives clicks; with none set, the click does nothing.
               if(mListenner != null){
                   mListenner.onClick();
               }
            }
        });
    }

    /**
     * Takes a View visibility constant, the same as the XML attribute.
     */
    public void setmBigMoreVisible(int visible) {
        mImageViewMore.setVisibility(visible);
    }

    public void setmTitle(String title) {

        if (mTextViewTitle != null) mTextViewTitle.setText(title);
    }

    public interface MoreClickListenner{
        void onClick();
    }

    private MoreClickListenner mListenner;
    public void setOnMoreClickListenner(MoreClickListenner listenner){
        mListenner = listenner;
    }
}
