/*
 * Draws one questionnaire option as a selected or unselected icon followed by a letter label and
 * the option text, reading the selector flag that the parent questionnaire adapter writes on the
 * same beans.
 */
package com.tordaren.sport.rujun.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.business.bean.QuestionAnswerBean;
import com.tordaren.sport.rujun.R;

import java.util.List;

/**
 * 调查问卷选项Adapter
 */

public class QuestionnaireItemAdapter extends BaseQuickAdapter<QuestionAnswerBean, ViewHolder> {

    public QuestionnaireItemAdapter(List<QuestionAnswerBean> data) {
        super(R.layout.hy_item_questionnaire_content, data);
    }

    public void setData(List<QuestionAnswerBean> data) {
        setNewData(data);
    }

    @Override
    protected void convert(ViewHolder helper, QuestionAnswerBean item) {
        // Only a selector of 1 shows the pressed icon; any other value shows the normal icon.
        helper.setImageResource(R.id.item_questionnaire_content_icon, item.getSelector() == 1 ? R.mipmap.motionshare_icon_datasharing_pressed : R.mipmap.motionshare_icon_datasharing_normal);
        // Adding 65 to the adapter position gives the letter label, so position 0 is 'A' and
        // position 2 is 'C'; past 26 options the labels go beyond 'Z'.
        helper.setText(R.id.item_questionnaire_content_content, (char) (helper.getAdapterPosition() + 65) + "." + item.getContent());
    }
}
