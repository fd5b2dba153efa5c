/*
 * Shows an HTML string inside a LinearLayout in one of two modes: a plain mode with stripped text
 * and up to three thumbnails, and a rich mode that rebuilds the content piece by piece in a
 * RichTextView. setHtmlStr stores the HTML and the mode, switchRichViewShow picks the visible
 * container, and initHtmlStr clears both loaded flags and fills only the chosen mode. The toggle
 * image then swaps the containers and fills the other mode the first time it is shown. Rich
 * content is split off the main thread, and each text or image piece is appended on the main
 * thread.
 */
package com.tordaren.library.common.xrichtext;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tordaren.library.common.R;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.RichUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 包裹 RichTextView，支持粗入、精入两种展示模式
 */

public class RichTextViewWrap extends LinearLayout {

    /**
     * Any displayType other than RICH_TEXT is handled as this plain mode by switchRichViewShow and
     * initHtmlStr.
     */
    public static final int POOR_TEXT = 0;//粗入，纯文本
    public static final int RICH_TEXT = 1;//精入，包含图片文本

    private static String TAG = "RichTextViewWrap";

    private ImageView ivRichShow;

    private TextView tvContent;

    private RichTextView richTextView;

    private ImageView ivRich0;

    private LinearLayout llRich1;
    private ImageView ivRich1First;
    private ImageView ivRich1Second;

    private LinearLayout llRich2;
    private ImageView ivRich2First;
    private ImageView ivRich2Second;
    private ImageView ivRich2Third;

    /**
     * Kept in step with the visible container: switchRichViewShow sets it from displayType, and
     * the toggle click flips it after swapping the views.
     */
    private boolean isRichTvShow = false;//精入是否展开
    private int displayType = RICH_TEXT;//展示类型，默认为精入
    /**
     * These two flags stop a mode from being filled twice. initHtmlStr resets both so that new
     * HTML refills the chosen mode, and the click handler fills the other mode only while its flag
     * is false.
     */
    private boolean isRichContentLoader=false;//精入是否加载
    private boolean isPoorContentLoader=false;//粗入是否加载

    private LinearLayout llRtv;

    private String htmlStr;//html富文本内容

    private Disposable richLoadDisposable;//精入异步加载

    /**
     * Holds a View visibility constant read from the iv_rich_visible attribute. It is applied once
     * in initView, before any content is set, and later calls to showPoorView or initHtmlStr
     * overwrite the toggle's visibility.
     */
    private int ivRichVisible =View.GONE;//切换按钮显示与否

    private IViewStateListener mIViewStateListener;

    /**
     * Called from the toggle click with true when the rich container becomes visible and false
     * when the plain one does; setHtmlStr does not call it.
     */
    public interface IViewStateListener{
        /**
         *   精入、粗入状态,是否展开精入
         *   @param isRichOpen 是否展开精入状态
         * */
        void currentState(boolean isRichOpen);
    }

    /**
     * The shorter constructors chain here. The one-argument form passes null attrs, so attributes
     * are skipped and the fields keep their defaults: no HTML and a GONE toggle.
     */
    public RichTextViewWrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (attrs!=null){
            // Attributes are read before initView, because initView applies ivRichVisible to the
            // toggle. initView does not call initHtmlStr, so HTML read here is shown only after
            // setHtmlStr or initHtmlStr runs.
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.rich_text_view_wrap, defStyleAttr, 0);
            loadAttributes(a);
            a.recycle();
        }
        initView(context);
    }

    public RichTextViewWrap(Context context) {
        this(context,null);
    }

    public RichTextViewWrap(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RichTextViewWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }

    private void loadAttributes(TypedArray a) {
        htmlStr = a.getString(R.styleable.rich_text_view_wrap_html_content);
        ivRichVisible = a.getInt(R.styleable.rich_text_view_wrap_iv_rich_visible, View.GONE);
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this view, then
     * caches each one for the show methods.
     */
    private void initView(Context mContext) {
        View viewContent = LayoutInflater.from(mContext).inflate(R.layout.rich_text_view_wrap, this, true);
        ivRichShow = viewContent.findViewById(R.id.iv_rich_show);
        tvContent = viewContent.findViewById(R.id.tv_content);
        richTextView = viewContent.findViewById(R.id.rtx);
        ivRich0 = viewContent.findViewById(R.id.iv_rich0);
        llRich1 = viewContent.findViewById(R.id.ll_rich1);
        ivRich1First = viewContent.findViewById(R.id.iv_rich1_first);
        ivRich1Second = viewContent.findViewById(R.id.iv_rich1_second);
        llRich2 = viewContent.findViewById(R.id.ll_rich2);
        ivRich2First = viewContent.findViewById(R.id.iv_rich2_first);
        ivRich2Second = viewContent.findViewById(R.id.iv_rich2_second);
        ivRich2Third = viewContent.findViewById(R.id.iv_rich2_third);
        llRtv = viewContent.findViewById(R.id.ll_rtv);

        ivRichShow.setVisibility(ivRichVisible);
        ivRichShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rich mode is showing, so switch to the plain container, report false, and fill
                // it only if it has not been filled since the last initHtmlStr.
                if (isRichTvShow){
                    ivRichShow.setImageResource(R.drawable.icon_open);
                    richTextView.setVisibility(GONE);
                    llRtv.setVisibility(VISIBLE);

                    if (mIViewStateListener!=null){
                        mIViewStateListener.currentState(false);
                    }

                    if (!isPoorContentLoader){
                        showPoorView();
                    }
                }else {
                    // Plain mode is showing, so switch to the rich container, report true, and
                    // start the rich load only once per content.
                    ivRichShow.setImageResource(R.drawable.icon_back);
                    richTextView.setVisibility(VISIBLE);
                    llRtv.setVisibility(GONE);
                    if (mIViewStateListener!=null){
                        mIViewStateListener.currentState(true);
                    }
                    //解决重复加载问题
                    if (!isRichContentLoader) showRichView();
                }
                // Flipped last, so the branch above is chosen by the state from before this click.
                isRichTvShow = !isRichTvShow;
            }
        });
    }

    /**
     *  设置富文本内容
     *  默认精入
     * */
    public void setHtmlStr(String htmlStr) {
        setHtmlStr(htmlStr,RICH_TEXT);
    }

    /**
     *  设置富文本内容
     *  @param displayType 默认展示精入还是粗入
     * */
    public void setHtmlStr(String htmlStr,int displayType) {
        // The mode must be stored before switchRichViewShow reads it, and visibility is set before
        // initHtmlStr loads any content.
        this.htmlStr = htmlStr;
        this.displayType = displayType;
        switchRichViewShow();
        initHtmlStr();
    }

    /**
     * Sets only visibility, flag and icon; content is loaded separately. icon_back marks the open
     * rich view and icon_open the plain view.
     */
    private void switchRichViewShow() {
        if (displayType ==RICH_TEXT){
            richTextView.setVisibility(VISIBLE);
            llRtv.setVisibility(GONE);
            this.isRichTvShow=true;
            ivRichShow.setImageResource(R.drawable.icon_back);
        }else {
            richTextView.setVisibility(GONE);
            llRtv.setVisibility(VISIBLE);
            this.isRichTvShow=false;
            ivRichShow.setImageResource(R.drawable.icon_open);
        }
    }

    /**
     *  重置加载状态，并按展示类型加载内容
     * */
    public void initHtmlStr() {
        // Both flags are cleared, so a mode filled for earlier HTML is refilled when it is next
        // shown.
        isPoorContentLoader=false;
        isRichContentLoader=false;

        if (!TextUtils.isEmpty(htmlStr)){
            if (displayType ==RICH_TEXT){
                showRichView();
            }else {
                showPoorView();
            }
        }else {
            // With null or empty HTML nothing is loaded and the toggle is hidden, so the click
            // handler cannot switch modes.
            ivRichShow.setVisibility(GONE);
        }
    }

    private void showPoorView() {
        // The list is used as image sources for Glide and the string as the body text. The toggle
        // is shown first and may be hidden again below.
        ArrayList<String> mList = RichUtil.getTextFromHtml(htmlStr,true);
        String s = RichUtil.getOnlyTextFromHtml(htmlStr);
        ivRichShow.setVisibility(VISIBLE);
        tvContent.setText(s);
        if (mList!=null && mList.size()>0){
            // One image fills ivRich0, two fill the llRich1 pair, and three or more fill the
            // llRich2 row with only the first three; for example, five images show items 0, 1 and
            // 2.
            if (mList.size()==1){
                ivRich0.setVisibility(VISIBLE);
                llRich1.setVisibility(GONE);
                llRich2.setVisibility(GONE);
                // The same drawable serves as both the placeholder and the error image.
                Glide.with(getContext()).load(mList.get(0)).centerCrop()
                        .placeholder(R.drawable.rich_img_load_fail)
                        .error(R.drawable.rich_img_load_fail).into(ivRich0);
            }else if (mList.size()==2){
                ivRich0.setVisibility(GONE);
                llRich1.setVisibility(VISIBLE);
                llRich2.setVisibility(GONE);
                Glide.with(getContext()).load(mList.get(0)).centerCrop()
                        .placeholder(R.drawable.rich_img_load_fail)
                        .error(R.drawable.rich_img_load_fail).into(ivRich1First);
                Glide.with(getContext()).load(mList.get(1)).centerCrop()
                        .placeholder(R.drawable.rich_img_load_fail)
                        .error(R.drawable.rich_img_load_fail).into(ivRich1Second);
            }else {
                ivRich0.setVisibility(GONE);
                llRich1.setVisibility(GONE);
                llRich2.setVisibility(VISIBLE);
                Glide.with(getContext()).load(mList.get(0)).centerCrop()
                        .placeholder(R.drawable.rich_img_load_fail)
                        .error(R.drawable.rich_img_load_fail).into(ivRich2First);
                Glide.with(getContext()).load(mList.get(1)).centerCrop()
                        .placeholder(R.drawable.rich_img_load_fail)
                        .error(R.drawable.rich_img_load_fail).into(ivRich2Second);
                Glide.with(getContext()).load(mList.get(2)).centerCrop()
                        .placeholder(R.drawable.rich_img_load_fail)
                        .error(R.drawable.rich_img_load_fail).into(ivRich2Third);
            }
        }else {
            // With no images, every image slot is hidden and the toggle stays only if the text
            // gets cut off.
            ivRich0.setVisibility(GONE);
            llRich1.setVisibility(GONE);
            llRich2.setVisibility(GONE);

            // Empty text and no images leave nothing to switch to, so the toggle is hidden and the
            // mode is not marked as loaded.
            if (TextUtils.isEmpty(s)){
                ivRichShow.setVisibility(GONE);
                return;
            }
            // Posted so the check runs after the TextView has laid out the new text; before that,
            // getLayout can be null and the line count is not ready.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    int line=tvContent.getLineCount();
                    // Checks the last line, where ellipsizing happens: 3 lines give index 2, and 0
                    // lines fall back to 0 rather than -1.
                    int index = line==0?0:line-1;
                    if (tvContent.getLayout()==null){
                        ivRichShow.setVisibility(GONE);
                        return;
                    }
                    // A count above zero means characters were replaced by an ellipsis, so the
                    // text is longer than shown and the toggle stays visible.
                    int ellipsisCounts = tvContent.getLayout().getEllipsisCount(index);
                    if (ellipsisCounts > 0){//大于0就是省略了
                        ivRichShow.setVisibility(VISIBLE);
                    }else {
                        ivRichShow.setVisibility(GONE);
                    }
                }
            });
        }
        // Reached on every path except the empty-text return above.
        isPoorContentLoader=true;
    }

    /**
     * The flag is set at once, before the posted load runs, so a second click before the load
     * finishes does not queue another one. The post runs the build on a later main-thread pass.
     */
    private void showRichView() {
        richTextView.post(new Runnable() {
            @Override
            public void run() {
                dealWithContent();
            }
        });
        isRichContentLoader=true;
    }

    private void dealWithContent() {
        // A load still running for earlier HTML is cancelled before the view is cleared, so its
        // pieces are not appended to the new content.
        if (richLoadDisposable != null && !richLoadDisposable.isDisposed()) {
            richLoadDisposable.dispose();
        }
        richTextView.clearAllLayout();
        //解析  然后 显示
        showDataSync(htmlStr);
        // Set again after each clear. On a click the image list is parsed again from htmlStr, and
        // indexOf gives -1 if the clicked path is not in it.
        richTextView.setOnRtImageClickListener(new RichTextView.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(String imagePath) {
                ArrayList<String> itemList = RichUtil.getTextFromHtml(htmlStr,true);
                int position = itemList.indexOf(imagePath);
                Intent intent = new Intent();
                intent.putExtra("image_data", itemList);
                intent.putExtra("position", position);
                // The target is found only by this implicit action, and it receives the list under
                // image_data and the index under position.
                intent.setAction("disPlayImage");
                getContext().startActivity(intent);

            }
        });

    }

    /**
     * Splitting runs on the io scheduler and view building on the main thread; a single emitter
     * sends the pieces in sequence, so their order is kept.
     */
    private void showDataSync(final String html) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                showEditData(e, html);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that dealWithContent can dispose of this load when the content
                        // is reloaded.
                        richLoadDisposable = d;
                    }

                    @Override
                    public void onNext(String text) {
                        // Pieces containing both "<img" and "src=" become image views with the
                        // extracted source; everything else is added as text, each at
                        // richTextView.getLastIndex().
                        if (richTextView != null) {
                            if (text.contains("<img") && text.contains("src=")) {
                                String imagePath = RichUtil.getImgSrc(text);
                                richTextView.addImageViewAtIndex(richTextView.getLastIndex(), imagePath);
                            } else {
                                richTextView.addTextViewAtIndex(richTextView.getLastIndex(), text);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and pieces already added stay on screen.
                        HYLog.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        HYLog.d(TAG, "onComplete");
                    }
                });
    }

    /**
     * Emits each piece in list order and then completes; any exception while splitting or emitting
     * goes to onError instead.
     */
    private void showEditData(ObservableEmitter<String> emitter, String html) {
        try {
            List<String> textList = RichUtil.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                emitter.onNext(text);
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * Replaces any earlier listener; null stops the callbacks, since each call is null-checked.
     */
    public void setmIViewStateListener(IViewStateListener mIViewStateListener) {
        this.mIViewStateListener = mIViewStateListener;
    }
}
