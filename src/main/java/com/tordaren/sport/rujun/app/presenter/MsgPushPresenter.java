/*
 * Persists a user's push settings by handing the given User to the shared AccountRepository, with
 * no filtering or validation of its own.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.bean.table.User;

public class MsgPushPresenter extends BasePresenter{
    private AccountRepository accountRepository = AccountRepository.getInstance();
    public MsgPushPresenter(Context context) {
        super(context);
    }

    public void saveUserPushInfo(User user){
        accountRepository.saveUser(user);
    }

}
