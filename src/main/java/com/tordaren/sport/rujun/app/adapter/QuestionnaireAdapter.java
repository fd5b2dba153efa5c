/*
 * Shows each questionnaire question as a title above a nested option list, and records answers on
 * the question beans as options are tapped. Each bind creates a fresh QuestionnaireItemAdapter
 * over the question's own option list, so the selector flags written here are exactly what the
 * option rows draw. Option type 0 is single choice. Type 1 needs at least two picks. Type 2 needs
 * at least one. Type 3 needs at least one, with the last option excluding all the others. Every
 * tap updates the question's complete flag and answer code, then rebinds the whole list.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.business.bean.QuestionAnswerBean;
import com.tordaren.business.bean.QuestionnaireBean;
import com.tordaren.sport.rujun.R;

import java.util.List;

/**
 * 调查问卷Adapter
 */

public class QuestionnaireAdapter extends BaseQuickAdapter<QuestionnaireBean, ViewHolder> {

    public QuestionnaireAdapter(List<QuestionnaireBean> data) {
        super(R.layout.hy_item_questionnaire, data);
    }

    /**
     * Replaces the whole question list and refreshes the view.
     */
    public void setData(List<QuestionnaireBean> data) {
        setNewData(data);
    }

    @Override
    protected void convert(ViewHolder helper, final QuestionnaireBean item) {
        String optionText = "";
        // Types 1 to 3 append a hint string after the question text; type 0 and unknown types get
        // none.
        if (item.getOptionType() == 1) {
            optionText = mContext.getString(R.string.hy_mine_questionnaire_option_type1);
        } else if (item.getOptionType() == 2 || item.getOptionType() == 3) {
            optionText = mContext.getString(R.string.hy_mine_questionnaire_option_type2);
        }
        helper.setText(R.id.item_questionnaire_title, item.getContent() + optionText);

        // A new layout manager and option adapter are created on each bind, because a recycled row
        // may now show a different question.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        RecyclerView recyclerView = helper.getView(R.id.item_questionnaire_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        final QuestionnaireItemAdapter adapper = new QuestionnaireItemAdapter(item.getOptionList());
        recyclerView.setAdapter(adapper);
        adapper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All options are cleared and then the tapped one is set. Tapping the same option
                // again leaves it selected, and the answer is that option's code.
                if (item.getOptionType() == 0) {//单选
                    for (QuestionAnswerBean questionAnswerBean : item.getOptionList()) {
                        questionAnswerBean.setSelector(0);
                    }
                    item.getOptionList().get(position).setSelector(1);
                    item.setComplete(true);
                    item.setAnswerCode(item.getOptionList().get(position).getCode());
                } else if (item.getOptionType() == 1) {//多选≥2个
                    // Toggles the tapped option, then joins the selected codes in list order with
                    // no separator, so selecting A and C gives "AC". The answer counts as complete
                    // only with two or more selections. Below that, only the complete flag is
                    // reset; the earlier answer code is left in place.
                    item.getOptionList().get(position).setSelector(item.getOptionList().get(position).getSelector() == 0 ? 1 : 0);

                    StringBuilder answer = new StringBuilder();
                    int number = 0;
                    for (QuestionAnswerBean bean : item.getOptionList()) {
                        if (bean.getSelector() == 1) {
                            answer.append(bean.getCode());
                            number++;
                        }
                    }
                    if (number > 1) {
                        item.setComplete(true);
                        item.setAnswerCode(answer.toString());
                    } else {
                        item.setComplete(false);
                    }
                } else if (item.getOptionType() == 2) {//多选≥1个
                    // Same toggle and join as type 1, but a single selection is enough to complete
                    // the answer.
                    item.getOptionList().get(position).setSelector(item.getOptionList().get(position).getSelector() == 0 ? 1 : 0);

                    StringBuilder answer = new StringBuilder();
                    int number = 0;
                    for (QuestionAnswerBean bean : item.getOptionList()) {
                        if (bean.getSelector() == 1) {
                            answer.append(bean.getCode());
                            number++;
                        }
                    }
                    if (number > 0) {
                        item.setComplete(true);
                        item.setAnswerCode(answer.toString());
                    } else {
                        item.setComplete(false);
                    }
                } else if (item.getOptionType() == 3) {
                    item.getOptionList().get(position).setSelector(item.getOptionList().get(position).getSelector() == 0 ? 1 : 0);

                    // The last option excludes the rest. Selecting it clears every other option,
                    // and selecting any other option clears it. Deselecting the last option
                    // changes nothing else.
                    if (position == adapper.getItemCount() - 1) {//选择了“以上均无”
                        if (item.getOptionList().get(position).getSelector() == 1) {
                            for (int i = 0; i < adapper.getItemCount() - 1; i++) {
                                if (item.getOptionList().get(i).getSelector() == 1) {
                                    item.getOptionList().get(i).setSelector(0);
                                }
                            }
                        }
                    } else {//选择了普通选项
                        if (item.getOptionList().get(position).getSelector() == 1 && item.getOptionList().get(adapper.getItemCount() - 1).getSelector() == 1) {
                            item.getOptionList().get(adapper.getItemCount() - 1).setSelector(0);
                        }
                    }

                    // Unlike types 1 and 2, each code here is followed by a comma, so A and C give
                    // "A,C,".
                    StringBuilder answer = new StringBuilder();
                    int number = 0;
                    for (QuestionAnswerBean bean : item.getOptionList()) {
                        if (bean.getSelector() == 1) {
                            answer.append(bean.getCode());
                            answer.append(",");
                            number++;
                        }
                    }
                    if (number > 0) {
                        item.setComplete(true);
                        item.setAnswerCode(answer.toString());
                    } else {
                        item.setComplete(false);
                    }
                }

                // Rebinds every question row; the rebound row builds a new option adapter that
                // reads the updated selector flags.
                notifyDataSetChanged();
            }
        });
    }
}
