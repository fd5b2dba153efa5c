/*
 * Binds each SportRatio to a row showing its percentage and name, with a small dot tinted to the
 * item's colour. Even adapter positions use the left TextView and odd ones use the right. convert
 * picks the side and builds the label, and changeCompoundDrawableColor loads the dot, tints it and
 * attaches it.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.imp.SportRatio;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

public class WeeklyDetailsTextAdapter extends BaseQuickAdapter<SportRatio, BaseViewHolder> {


    public WeeklyDetailsTextAdapter(List<SportRatio> datas) {
        super(R.layout.item_weekly_details_text_layout, datas);
    }


    @Override
    protected void convert(BaseViewHolder helper, SportRatio item) {
        TextView tv_left = helper.getView(R.id.tv_left);
        TextView tv_right = helper.getView(R.id.tv_right);
        int mPosition = helper.getAdapterPosition();
        // Percent is a fraction: 0.25 becomes 25 before Tools.decimalFormat formats it, and then
        // "% " and the name are appended.
        String data = Tools.decimalFormat.format(item.getPercent() * 100) + "% " + item.getName();
        // Rows are recycled, so each branch also hides the other TextView; otherwise a holder
        // reused from the other parity would show both sides.
        if (mPosition % 2 == 0) {
            tv_left.setText(data);
            tv_left.setVisibility(View.VISIBLE);
            changeCompoundDrawableColor(tv_left, true, item.getColor());
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setText(data);
            tv_right.setVisibility(View.VISIBLE);
            changeCompoundDrawableColor(tv_right, false, item.getColor());
            tv_left.setVisibility(View.GONE);
        }
    }

    private void changeCompoundDrawableColor(TextView mTv, boolean rtl, int mColor) {
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(mTv.getContext(), R.drawable.shape_small_dot);
        if (gradientDrawable == null) {
            return;
        }
        // mutate() gives this drawable its own state, so setColor does not tint other views that
        // loaded the same shape resource.
        gradientDrawable = (GradientDrawable) gradientDrawable.mutate();
        gradientDrawable.setColor(mColor);
        // When rtl is true the dot goes in the left compound slot, otherwise in the right, so it
        // sits on the same side as the visible text.
        if (rtl) {
            mTv.setCompoundDrawablesWithIntrinsicBounds(gradientDrawable, null, null, null);
        } else {
            mTv.setCompoundDrawablesWithIntrinsicBounds(null, null, gradientDrawable, null);
        }
    }


}
