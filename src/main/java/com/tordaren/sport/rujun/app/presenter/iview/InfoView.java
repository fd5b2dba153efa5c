/*
 * A view contract that adds one call, saveHearRateRange, to what IView declares.
 */
package com.tordaren.sport.rujun.app.presenter.iview;

import com.tordaren.base.IView;

public interface InfoView extends IView {
    void saveHearRateRange();
}
