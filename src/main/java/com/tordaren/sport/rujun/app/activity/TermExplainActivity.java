/*
 * Shows an HTML string passed as the "msg" extra on a page without a title bar, with a close
 * button that finishes it.
 */
package com.tordaren.sport.rujun.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.base.BaseActivity;
import com.tordaren.sport.rujun.R;

public class TermExplainActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets contexts that are not activities, such as the application, start
     * this page.
     */
    public static void startTermExplain(Context context, String msg) {
        Intent intent = new Intent();
        intent.setClass(context, TermExplainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView; requesting it later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hy_activity_term_explain);
        initView();
    }

    private void initView() {
        String msg = getIntent().getStringExtra("msg");
        TextView content = findViewById(R.id.term_explain_text);
        // API 24 and up uses the overload that takes flags; older versions only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int flag = Html.FROM_HTML_MODE_COMPACT;
            // Compact mode separates block-level elements with single line breaks.
            content.setText(Html.fromHtml(msg, flag));
        } else {
            content.setText(Html.fromHtml(msg));
        }
        ImageView btnExit = findViewById(R.id.term_explain_close);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
