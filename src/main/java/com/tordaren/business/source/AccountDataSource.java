/*
 * Declares the account operations the repository offers. These cover reading and saving the user,
 * several login and registration paths, logout and account deletion, verification codes, password
 * reset, phone and third-party binding, and upload tokens. Most methods return void, so their
 * results must come back outside the call. Only the two token requests take a DataSourceCallback.
 */
package com.tordaren.business.source;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.AccountApi;
import com.tordaren.library.common.bean.table.User;

public interface AccountDataSource extends DataSource {
    User getUser();

    void loginByAuthCode(String areaCode, String phoneNumOrEmail, String smsCode);

    void loginOrRegisterByEmail(String email, String emailCode, String pwd);

    void login(String areaCode, String telOrEmail, String pwd);

    void loginByEmail(String email, String pwd);

    /**
     * This third-party login overload has the same name as the password login but takes five
     * strings, so callers must keep the argument order exactly.
     */
    void login(String thirdId, String userName, String userAvatar, String platType, String sex);

    void logout();

    void deleteAccount();

    void requestSession();

    void reqSmsCode(AccountApi.SendCodeBean codeBean);

    void reqSmsEmailCode(AccountApi.SendEmailCodeBean codeBean);

    void register(AccountApi.RegistBodyBean register);

    void saveUser(User user);

    void resetPwd(AccountApi.Register register);

    void resetPwdForEmail(AccountApi.RegisterEmail register);

    void bindPhone(AccountApi.BindPhoneBean bindPhoneBean);

    void bindThird(AccountApi.BindThirdBean bindWechatBean);

    void unbind(AccountApi.UnbindBean unbindBean);

    void requestBindInfo(AccountApi.RequestBindBean requestBindBean);

    void requestUserAvatorToken(String bucket, DataSourceCallback<AccountApi.TokenResultBean> callback);

    void uploadPicToken(String bucket, DataSourceCallback<AccountApi.TokenResultBean> callback);
}
