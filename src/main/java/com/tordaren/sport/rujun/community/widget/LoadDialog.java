/*
 * A dialog whose only content is a ProgressBar built in code, shown over a transparent window
 * background.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatDialog;
import android.widget.ProgressBar;

public class LoadDialog extends AppCompatDialog {
    public LoadDialog(Context context) {
        super(context);
        //设置窗口背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(new ProgressBar(context));
    }
}
