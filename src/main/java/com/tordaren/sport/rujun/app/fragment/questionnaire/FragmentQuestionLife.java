/*
 * Questionnaire of type 2 with option type 0 and, unlike the base class, no header at all.
 */
package com.tordaren.sport.rujun.app.fragment.questionnaire;

public class FragmentQuestionLife extends FragmentQuestionNormal {

    @Override
    protected void addHeaderView() {
    }

    @Override
    protected int getQuestionType() {
        return 2;
    }

    @Override
    protected int getQuestionOptionType() {
        return 0;
    }
}
