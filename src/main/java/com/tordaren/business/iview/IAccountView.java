/*
 * View contract with one extra method to show a bind notice dialog for a RegistBodyBean.
 */
package com.tordaren.business.iview;

import com.tordaren.base.IView;
import com.tordaren.business.api.AccountApi;

public interface IAccountView extends IView {
    void showBindNoticeDialog(final AccountApi.RegistBodyBean bean);
}
