/*
 * Draws one option of the older questionnaire as a selection icon plus a lettered label, based on
 * the selector flag that QuestionnaireAdapterOld sets on the shared Gt answer beans.
 */
package com.tordaren.sport.rujun.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.business.bean.GtQuestionAnswerBean;
import com.tordaren.sport.rujun.R;

import java.util.List;

/**
 * 调查问卷选项Adapter
 */

public class QuestionnaireItemAdapterOld extends BaseQuickAdapter<GtQuestionAnswerBean, ViewHolder> {

    public QuestionnaireItemAdapterOld(List<GtQuestionAnswerBean> data) {
        super(R.layout.hy_item_questionnaire_content, data);
    }

    public void setData(List<GtQuestionAnswerBean> data) {
        setNewData(data);
    }

    @Override
    protected void convert(ViewHolder helper, GtQuestionAnswerBean item) {
        // The pressed icon appears only when the selector equals 1; every other value shows the
        // normal icon.
        helper.setImageResource(R.id.item_questionnaire_content_icon, item.getSelector() == 1 ? R.mipmap.motionshare_icon_datasharing_pressed : R.mipmap.motionshare_icon_datasharing_normal);
        // The label letter is position plus 65: position 0 gives 'A' and 1 gives 'B'. From the
        // 27th option on, the label is a character after 'Z'.
        helper.setText(R.id.item_questionnaire_content_content, (char) (helper.getAdapterPosition() + 65) + "." + item.getContent());
    }
}
