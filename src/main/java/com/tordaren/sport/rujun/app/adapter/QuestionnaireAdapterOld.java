/*
 * An older form of the questionnaire list built on the Gt beans. It binds each question title and
 * a fresh nested QuestionnaireItemAdapterOld over that question's options, and tap handling writes
 * selectors, the complete flag and the answer code back onto the beans before rebinding. It knows
 * only option types 0 (single choice), 1 (at least two picks) and 2 (at least one pick); any other
 * type only triggers the refresh.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.business.bean.GtQuestionAnswerBean;
import com.tordaren.business.bean.GtQuestionnaireBean;
import com.tordaren.sport.rujun.R;

import java.util.List;

/**
 * 调查问卷Adapter，旧版
 */

public class QuestionnaireAdapterOld extends BaseQuickAdapter<GtQuestionnaireBean, ViewHolder> {

    public QuestionnaireAdapterOld( List<GtQuestionnaireBean> data) {
        super(R.layout.hy_item_questionnaire, data);
    }

    /**
     * Replaces the whole question list and refreshes the view.
     */
    public void setData(List<GtQuestionnaireBean> data) {
        setNewData(data);
    }

    @Override
    protected void convert(ViewHolder helper, final GtQuestionnaireBean item) {
        String optionText = "";
        // The hint is placed before the question text here, and only for types 1 and 2.
        if (item.getOptionType() == 1) {
            optionText = mContext.getString(R.string.hy_mine_questionnaire_option_type1);
        } else if (item.getOptionType() == 2) {
            optionText = mContext.getString(R.string.hy_mine_questionnaire_option_type2);
        }
        helper.setText(R.id.item_questionnaire_title, optionText + item.getContent());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        RecyclerView recyclerView = helper.getView(R.id.item_questionnaire_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        // A new option adapter is created on every bind, so a recycled row never keeps a previous
        // question's options.
        final QuestionnaireItemAdapterOld adapper = new QuestionnaireItemAdapterOld(item.getOptionList());
        recyclerView.setAdapter(adapper);
        adapper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every option, then selects the tapped one; repeated taps keep it
                // selected.
                if (item.getOptionType() == 0) {//单选
                    for (GtQuestionAnswerBean questionAnswerBean : item.getOptionList()) {
                        questionAnswerBean.setSelector(0);
                    }
                    item.getOptionList().get(position).setSelector(1);
                    item.setComplete(true);
                    item.setAnswerCode(item.getOptionList().get(position).getCode());
                }else if (item.getOptionType() == 1) {//多选≥2个
                    // Toggles the tapped option and joins the selected codes with no separator,
                    // e.g. "AC". The answer is complete only with two or more selections;
                    // otherwise only the flag is reset and the last answer code stays.
                    item.getOptionList().get(position).setSelector(item.getOptionList().get(position).getSelector() == 0 ? 1 : 0);

                    StringBuilder answer = new StringBuilder();
                    int number = 0;
                    for (GtQuestionAnswerBean bean : item.getOptionList()) {
                        if (bean.getSelector() == 1) {
                            answer.append(bean.getCode());
                            number++;
                        }
                    }
                    if(number > 1){
                        item.setComplete(true);
                        item.setAnswerCode(answer.toString());
                    }else{
                        item.setComplete(false);
                    }
                }else if (item.getOptionType() == 2) {//多选≥1个
                    // Same as type 1, except that one selection is enough.
                    item.getOptionList().get(position).setSelector(item.getOptionList().get(position).getSelector() == 0 ? 1 : 0);

                    StringBuilder answer = new StringBuilder();
                    int number = 0;
                    for (GtQuestionAnswerBean bean : item.getOptionList()) {
                        if (bean.getSelector() == 1) {
                            answer.append(bean.getCode());
                            number++;
                        }
                    }
                    if(number > 0){
                        item.setComplete(true);
                        item.setAnswerCode(answer.toString());
                    }else{
                        item.setComplete(false);
                    }
                }

                // Rebinds all rows so that the new option adapters show the changed selector
                // flags.
                notifyDataSetChanged();
            }
        });
    }
}
