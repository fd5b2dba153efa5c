/*
 * Shows an agreement text in which two fixed character ranges are tappable and passes each tap to
 * an optional listener. Every constructor inflates the layout and calls setData once. setData
 * wraps the localized string in a SpannableString, attaches one Clickable span per range and turns
 * on link handling for the TextView. Each span holds one of the two listener fields. Those fields
 * call clickTxt1 or clickTxt2 only when an AgreementListener is registered, so taps made before
 * setAgreementListener do nothing.
 */
package com.tordaren.sport.rujun.app.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

import java.util.Locale;

public class AgreementView extends FrameLayout {
    private String TAG = AgreementView.class.getSimpleName();
    private Context mContext;
    private AgreementListener mAgreementListener;
    private CheckBox mCheckBox ;
    private TextView tvContent;
    private TranslateAnimation anim ;


    public AgreementView(Context context) {
        super(context);
        initView(context);
    }

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AgreementView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context){
        mContext = context;
        // Passing this as the root attaches the layout's children directly to this FrameLayout, so
        // the returned view is this view and the content TextView can be found through it.
        View rootView  = LayoutInflater.from(context).inflate(R.layout.view_agreement, this);

        tvContent = (TextView) rootView.findViewById(R.id.view_agreement_content);

        setData();
    }

    private void setData(){
        String priacyText = mContext.getString(R.string.hy_private_str_txt);
        SpannableString spannableString = new SpannableString(priacyText);
        // The span ranges are hard-coded character offsets into the string resource, and the pair
        // is chosen by whether the default locale's language is Chinese. They must be updated
        // whenever either translation's text changes. An end offset past the string's length makes
        // setSpan throw IndexOutOfBoundsException.
        if(Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
            spannableString.setSpan(new Clickable(clickTxt1), 53, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new Clickable(clickTxt2), 64, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            spannableString.setSpan(new Clickable(clickTxt1), 133, 150, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new Clickable(clickTxt2), 155, 171, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(spannableString);
        // LinkMovementMethod is what routes touches on the text to each ClickableSpan's onClick;
        // without it the spans are drawn but do not react.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so no coloured box is drawn behind a span
        // while it is pressed.
        tvContent.setHighlightColor(0);

    }


    /**
     * setData reads this field during construction. It is already set by then because field
     * initializers run after super() returns and before the constructor body calls initView.
     */
    private View.OnClickListener clickTxt1 = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if(mAgreementListener != null){
                mAgreementListener.clickTxt1();
            }
        }

    };

    private View.OnClickListener clickTxt2 = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if(mAgreementListener != null){
                mAgreementListener.clickTxt2();
            }
        }

    };


    /**
     * A non-static inner class, so updateDrawState can use the enclosing view's getResources. The
     * wrapped listener must not be null, because onClick calls it without a check.
     */
    private class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        private Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);

        }

        /**
         * 重写父类updateDrawState方法，设置字体颜色并去掉下划线
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.hy_col_FC491A));
            ds.setUnderlineText(false);
        }
    }


    /**
     * The spans read mAgreementListener at tap time, so the latest value applies, and passing null
     * silences both links.
     */
    public void setAgreementListener(AgreementListener agreementListener){
        mAgreementListener = agreementListener;
    }


    public interface AgreementListener {
        void clickTxt1();
        void clickTxt2();
    }

    public void release(){

    }

}
