/*
 * Old-style questionnaire, as in FragmentQuestionLifeOld, but it requests type 2.
 */
package com.tordaren.sport.rujun.app.fragment.questionnaire;

/**
 * func: 综合问卷
 */
public class FragmentQuestionNormalOld extends FragmentQuestionLifeOld {
    @Override
    protected int getQuestionType() {
        return 2;
    }
}
