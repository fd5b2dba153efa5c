/*
 * A Toast that uses a custom layout with one text view, and both setText overloads write into that
 * text view. The static makeText factories each build one, set its text and duration and, in one
 * overload, its gravity and offsets, following the pattern of Toast.makeText.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaren.sport.rujun.community.R;

public class ToastImp extends Toast {
    private final TextView toast_text;

    public ToastImp(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        this.setView(view);
        toast_text = (TextView) view.findViewById(R.id.toast_text);
    }

    /**
     * Measures a fresh, detached copy of the toast layout holding sample text, giving the layout's
     * height for that text without showing a toast.
     */
    public static int getHeight(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView toast_text = (TextView) view.findViewById(R.id.toast_text);
        toast_text.setText("getHeight");
        // measure(0, 0) passes MeasureSpec UNSPECIFIED for both dimensions, so the view takes its
        // natural size.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    @Override
    public void setText(int resId) {
        toast_text.setText(resId);
    }

    @Override
    public void setText(CharSequence s) {
        toast_text.setText(s);
    }

    public static ToastImp makeText(Context context, CharSequence text) {
        ToastImp toast = new ToastImp(context);
        toast.setText(text);
        // This overload always uses LENGTH_SHORT.
        toast.setDuration(ToastImp.LENGTH_SHORT);
        return toast;
    }

    public static ToastImp makeText(Context context, int id) {
        // Resolves the string resource first, then delegates to the CharSequence overload.
        return makeText(context, context.getString(id));
    }

    public static ToastImp makeText(Context context, CharSequence text, int duration) {
        ToastImp toast = new ToastImp(context);
        toast.setText(text);
        toast.setDuration(duration);
        return toast;
    }

    public static ToastImp makeText(Context context, String text, int duration, int gravity, int xOffset, int yOffset) {
        ToastImp toastImp = makeText(context, text, duration);
        toastImp.setGravity(gravity, xOffset, yOffset);
        return toastImp;
    }
}
