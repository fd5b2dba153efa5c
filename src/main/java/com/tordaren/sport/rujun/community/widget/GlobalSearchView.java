/*
 * Hosts an inflated search bar inside a FrameLayout and relays its events to one optional
 * onSearchListener. The IME search key reports an empty query through onCleanText, or hands
 * non-empty text to onEditorSearch and hides the keyboard if the listener accepts it. A text
 * watcher toggles the delete button. For non-empty text it posts a DelayedTask that later reports
 * the current text through onAfterTextChanged, and clearing the text reports onCleanText.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.InputMethodTools;
import com.tordaren.sport.rujun.community.utils.WeakRunnable;

public class GlobalSearchView extends FrameLayout implements View.OnClickListener {
    public EditText location_search_edit;
    public ImageView global_search_left;
    /**
     * Null until setSearchListener is called; every callback site checks it, so events before then
     * are dropped.
     */
    private onSearchListener onSearchListener;

    public GlobalSearchView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GlobalSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GlobalSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GlobalSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, so the child views exist before any setter runs.
     */
    void init(Context context) {
        // Inflated with a null root, so the layout root's own params are dropped and explicit ones
        // (-1 match parent, -2 wrap content) are given below.
        View searchLayout = LayoutInflater.from(context).inflate(R.layout.global_search, null);
        addView(searchLayout, new RelativeLayout.LayoutParams(-1, -2));
        this.location_search_edit = searchLayout.findViewById(R.id.global_search_edit);
        this.global_search_left = searchLayout.findViewById(R.id.global_search_left);
        global_search_left.setOnClickListener(this);
        searchLayout.findViewById(R.id.global_search_delete).setOnClickListener(this);
        location_search_edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty query still counts as handled: the keyboard is hidden and the listener
                // hears onCleanText, not onEditorSearch.
                if (TextUtils.isEmpty(v.getText().toString())) {
                    InputMethodTools.hide((EditText) v);
                    if (onSearchListener != null) {
                        onSearchListener.onCleanText();
                    }
                    return true;
                }
                // Only a true return consumes the action; otherwise, and for other action ids,
                // false leaves it to default handling.
                if (onSearchListener != null && onSearchListener.onEditorSearch(v.getText().toString())) {
                    InputMethodTools.hide((EditText) v);
                    return true;
                }

            }
            return false;
        });
        location_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean vis = !s.toString().isEmpty();
                searchLayout.findViewById(R.id.global_search_delete).setVisibility(vis ? View.VISIBLE : View.INVISIBLE);
                if (vis) {
                    // Each non-empty change posts one task that reads the text when it runs, so
                    // typing "a" then "b" before the queue drains may report "ab" twice.
                    location_search_edit.post(new DelayedTask(GlobalSearchView.this));
                } else if (onSearchListener != null) {
                    onSearchListener.onCleanText();
                }
            }
        });
    }

    public String getText() {
        return location_search_edit.getText().toString();
    }

    public void setHint(int hintResId) {
        location_search_edit.setHint(hintResId);
    }

    @Override
    public void onClick(View v) {
        if (R.id.global_search_delete == v.getId()) {
            // Setting empty text also fires afterTextChanged, which already calls onCleanText, so
            // the listener gets it twice per delete tap.
            location_search_edit.setText("");
            if (onSearchListener != null) {
                onSearchListener.onCleanText();
            }
        }
    }

    /**
     * Static, so it keeps no implicit reference to an outer instance; the view is handed only to
     * the WeakRunnable superclass.
     */
    static class DelayedTask extends WeakRunnable<GlobalSearchView> {
        public DelayedTask(GlobalSearchView globalSearchView) {
            super(globalSearchView);
        }

        @Override
        public void onRun(GlobalSearchView globalSearchView) {
            // Uses the text as it is at run time, not at post time, and reports it only if a
            // listener is set by then.
            if (globalSearchView.location_search_edit != null) {
                Editable s = globalSearchView.location_search_edit.getText();
                if (globalSearchView.onSearchListener != null) {
                    globalSearchView.onSearchListener.onAfterTextChanged(s.toString());
                }
            }
        }
    }

    public void setLeftImageResource(int leftImgResId) {
        global_search_left.setImageResource(leftImgResId);
    }

    public interface onSearchListener {
        boolean onEditorSearch(String text);

        void onCleanText();

        default void onAfterTextChanged(String s) {
        }
    }

    public void setSearchListener(onSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }
}
