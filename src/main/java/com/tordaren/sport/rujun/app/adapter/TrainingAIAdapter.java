/*
 * Binds TrainPlanAI entries to RecyclerView rows through the shared ViewHolder. Each row gets an
 * icon, a title, a tips line, a strength label, a date and a count label. setData replaces the
 * whole list through setNewData.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.library.common.bean.table.TrainPlanAI;
import com.tordaren.sport.rujun.R;

import java.util.List;

public class TrainingAIAdapter extends BaseQuickAdapter<TrainPlanAI, ViewHolder> {

    public TrainingAIAdapter(List<TrainPlanAI> data) {
        super(R.layout.hy_item_training_ai,data);
    }

    public void setData(List<TrainPlanAI> data){
        setNewData(data);
    }

    @Override
    protected void convert(ViewHolder helper, TrainPlanAI item) {
        //图标
        helper.setImageResource(R.id.item_training_ai_icon,item.getLogoRes());
        //标题
        helper.setText(R.id.item_training_ai_title,item.getTitle());

        // The tips line is made visible on every bind, so a recycled row never keeps it hidden.
        helper.setVisibility(R.id.item_training_ai_tips,View.VISIBLE);

        //强度与时间
        String strength = mContext.getString(R.string.item_training_ai_strength1);
        // Strength values 1 to 4 select their own label; any other value keeps the level-1 label
        // set just above.
        if(item.getStrength() == 1){
            strength = mContext.getString(R.string.item_training_ai_strength1);
        }else if(item.getStrength() == 2){
            strength = mContext.getString(R.string.item_training_ai_strength2);
        }else if(item.getStrength() == 3){
            strength = mContext.getString(R.string.item_training_ai_strength3);
        }else if(item.getStrength() == 4) {
            strength = mContext.getString(R.string.item_training_ai_strength4);
        }
        helper.setText(R.id.item_training_ai_strength,strength);

        // Takes the part before the first space, splits it on "-", and joins the first three
        // pieces with dots; for example, "Y-M-D hh:mm" becomes "Y.M.D". The date part must have at
        // least three dash-separated pieces, or the indexing throws.
        String[] times = item.getTime().split(" ",-1)[0].split("-",-1);
        helper.setText(R.id.item_training_ai_time,times[0] + "." + times[1] + "." + times[2]);

        //次数
        String number = mContext.getString(R.string.item_training_ai_number1);
        // A count of 2 selects the second label; every other count shows the first.
        if(item.getNumber() == 1){
            number = mContext.getString(R.string.item_training_ai_number1);
        }else if(item.getNumber() == 2){
            number = mContext.getString(R.string.item_training_ai_number2);
        }
        helper.setText(R.id.item_training_ai_number,number);
    }

}
