/*
 * Carries a questionnaire flag that can be read or replaced later; the constructor implicitly
 * calls a no-argument EventBase constructor.
 */
package com.tordaren.sport.rujun.app.event;

import com.tordaren.library.common.event.EventBase;

public class EventQuestionRefresh extends EventBase {
    private boolean questionnaireOk;

    public EventQuestionRefresh(boolean questionnaireOk) {
        this.questionnaireOk = questionnaireOk;
    }

    public boolean isQuestionnaireOk() {
        return questionnaireOk;
    }

    public void setQuestionnaireOk(boolean questionnaireOk) {
        this.questionnaireOk = questionnaireOk;
    }
}
