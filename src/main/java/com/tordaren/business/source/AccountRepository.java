/*
 * Acts as the single account repository. Each operation goes to the remote data source, and
 * results are announced as EventBus events rather than returned; the exception is the token
 * requests, which hand the caller's callback straight through. After a successful login, the local
 * source's onLogin result becomes the cached mActiveUser. Logout and deletion run the local
 * onLogout and then clear the cache. Login, registration, logout and deletion post an EventAccount
 * BEGIN before the request, then SUCCESS or FAIL from the callback.
 */
package com.tordaren.business.source;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.event.EventBindInfo;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.event.EventRstPwd;
import com.tordaren.business.event.EventSendCode;
import com.tordaren.business.local.AccountLocalDataSource;
import com.tordaren.business.remote.AccountRemoteDataSource;
import com.tordaren.business.utils.GlobalContext;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AccountRepository implements AccountDataSource {

    private final AccountRemoteDataSource mAccRemoteDataSource;
    private final AccountLocalDataSource mAccLocalDataSource;
    /**
     * Created lazily by the first getInstance call.
     */
    private static AccountRepository INSTANCE = null;
    /**
     * Cached current user. It is filled by getUser from local storage or by a successful login,
     * and reset to null after a successful logout or deletion. A null value means either not
     * loaded yet or logged out.
     */
    private User mActiveUser = null;

    /**
     * Both sources are built from CommonApp's context, so CommonApp must already hold a context
     * when getInstance is first called.
     */
    private AccountRepository() {
        mAccRemoteDataSource = AccountRemoteDataSource.getInstance(CommonApp.getContext());
        mAccLocalDataSource = AccountLocalDataSource.getInstance(CommonApp.getContext());
    }

    /**
     * Builds the repository on the first call and returns that same object on every later call.
     */
    public static AccountRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AccountRepository();
        }
        return INSTANCE;
    }

    /**
     * Reads local storage only while the cache is null, so changes made to local storage by other
     * code afterwards are not reread. If the local source returns null, the cache stays null and
     * the next call asks again.
     */
    @Override
    public User getUser() {
        if (mActiveUser == null) {
            mActiveUser = mAccLocalDataSource.getUser();
        }
        return mActiveUser;
    }

    @Override
    public void loginByAuthCode(String areaCode, String phoneNum, String smsCode) {
        // BEGIN goes out before the request starts, so subscribers see it ahead of any SUCCESS or
        // FAIL, even if the callback fires at once.
        EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.BEGIN));

        mAccRemoteDataSource.loginByAuthcode(areaCode, phoneNum, smsCode, new DataSourceCallback<AccountApi.UserBean>() {
            @Override
            public void onSuccess(AccountApi.UserBean user) {
                // The cache is replaced by whatever onLogin returns, and the SUCCESS event carries
                // that object rather than the raw UserBean. When the local source is null, the
                // cache keeps its old value and that old value is posted.
                if (mAccLocalDataSource != null) {
                    mActiveUser = mAccLocalDataSource.onLogin(user);
                }

                EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.SUCCESS, mActiveUser));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Only errMsg is forwarded and errCode is dropped, so subscribers cannot tell
                // failure kinds apart by code.
                EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.FAIL, errMsg));
            }

        });
    }

    @Override
    public void loginOrRegisterByEmail(String email, String smsCode, String pwd) {
        EventBus.getDefault().post(new EventAccount(EventAccount.REGISTER, EventAccount.BEGIN));
        mAccRemoteDataSource.loginOrRegisterByEmail(email, smsCode, pwd, new DataSourceCallback<AccountApi.UserBean>() {
            @Override
            public void onSuccess(AccountApi.UserBean user) {
                if (mAccLocalDataSource != null) {
                    mActiveUser = mAccLocalDataSource.onLogin(user);
                }

                EventBus.getDefault().post(new EventAccount(EventAccount.REGISTER, EventAccount.SUCCESS, mActiveUser));
                // The user is logged in as by the other logins: the app and its screens take it from the login event.
                EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.SUCCESS, mActiveUser));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventAccount(EventAccount.REGISTER, EventAccount.FAIL, errMsg));
            }

        });
    }

    /**
     * Password login by area code and phone number. It follows the same event sequence and cache
     * update as loginByAuthCode.
     */
    @Override
    public void login(String areaCode, String phoneNum, String passwd) {
        EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.BEGIN));

        mAccRemoteDataSource.login(areaCode, phoneNum, passwd, new DataSourceCallback<AccountApi.UserBean>() {
            @Override
            public void onSuccess(AccountApi.UserBean user) {
                if (mAccLocalDataSource != null) {
                    mActiveUser = mAccLocalDataSource.onLogin(user);
                }

                EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.SUCCESS, mActiveUser));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.FAIL, errMsg));
            }

        });
    }

    /**
     * Email and password login with the same event sequence as the phone logins.
     */
    @Override
    public void loginByEmail(String email, String passwd) {
        EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.BEGIN));

        mAccRemoteDataSource.loginByEmail(email, passwd, new DataSourceCallback<AccountApi.UserBean>() {
            @Override
            public void onSuccess(AccountApi.UserBean user) {
                if (mAccLocalDataSource != null) {
                    mActiveUser = mAccLocalDataSource.onLogin(user);
                }

                EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.SUCCESS, mActiveUser));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.FAIL, errMsg));
            }

        });
    }

    /**
     * Third-party login. It sends the platform's id, name, avatar, platform type and sex to the
     * server, and updates the cache on success like the other logins.
     */
    @Override
    public void login(String thirdId, String userName, String userAvatar, String platType, String sex) {
        EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.BEGIN));

        mAccRemoteDataSource.login(thirdId, userName, userAvatar, platType, sex, new DataSourceCallback<AccountApi.UserBean>() {
            @Override
            public void onSuccess(AccountApi.UserBean user) {
                if (mAccLocalDataSource != null) {
                    mActiveUser = mAccLocalDataSource.onLogin(user);
                }

                EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.SUCCESS, mActiveUser));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Unlike the other logins, this FAIL event carries no message text.
                EventBus.getDefault().post(new EventAccount(EventAccount.LOGIN, EventAccount.FAIL));
            }

        });
    }

    /**
     * Local cleanup waits for the server to confirm. If no user is cached, for example getUser was
     * never called and no login happened since start, onLogout is skipped but SUCCESS is still
     * posted. On failure, the cache and local data stay as they were.
     */
    @Override
    public void logout() {
        EventBus.getDefault().post(new EventAccount(EventAccount.LOGOUT, EventAccount.BEGIN));
        mAccRemoteDataSource.logout(new DataSourceCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (mAccLocalDataSource != null && mActiveUser != null) {
                    mAccLocalDataSource.onLogout(mActiveUser.getUserId());
                }

                mActiveUser = null;
                EventBus.getDefault().post(new EventAccount(EventAccount.LOGOUT, EventAccount.SUCCESS));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventAccount(EventAccount.LOGOUT, EventAccount.FAIL, errMsg));
            }
        });
    }

    /**
     * Uses the same remote logout call and the same local cleanup as logout, but posts
     * DELETE_ACCOUNT events, so subscribers can tell the two apart.
     */
    @Override
    public void deleteAccount() {
        EventBus.getDefault().post(new EventAccount(EventAccount.DELETE_ACCOUNT, EventAccount.BEGIN));
        mAccRemoteDataSource.logout(new DataSourceCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (mAccLocalDataSource != null && mActiveUser != null) {
                    // Logs only when the local cleanup actually runs, that is, when both the local
                    // source and a cached user exist.
                    HYLog.i("deleteAccount", "onLogout");
                    mAccLocalDataSource.onLogout(mActiveUser.getUserId());
                }

                mActiveUser = null;
                EventBus.getDefault().post(new EventAccount(EventAccount.DELETE_ACCOUNT, EventAccount.SUCCESS));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventAccount(EventAccount.DELETE_ACCOUNT, EventAccount.FAIL, errMsg));
            }
        });
    }

    /**
     * Success always posts code 1001. The user name and phoneExist are attached only when the
     * result is non-null and phoneExist equals 1. For example, phoneExist 0 or a null result gives
     * EventSendCode(1001, ""). Failures post 1002 with the server message.
     */
    @Override
    public void reqSmsCode(AccountApi.SendCodeBean codeBean) {
        mAccRemoteDataSource.reqSmsCode(codeBean, new DataSourceCallback<AccountApi.SendCodeResult>() {
            @Override
            public void onSuccess(AccountApi.SendCodeResult result) {
                if (result != null && result.phoneExist == 1) {
                    EventBus.getDefault().post(new EventSendCode(1001, result.userName, result.phoneExist));
                } else {
                    EventBus.getDefault().post(new EventSendCode(1001, ""));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventSendCode(1002, errMsg));
            }
        });
    }

    /**
     * Same handling as reqSmsCode, including the phoneExist check, applied to the email code
     * result.
     */
    @Override
    public void reqSmsEmailCode(AccountApi.SendEmailCodeBean codeBean) {
        mAccRemoteDataSource.reqSmsEmailCode(codeBean, new DataSourceCallback<AccountApi.SendCodeResult>() {
            @Override
            public void onSuccess(AccountApi.SendCodeResult result) {
                if (result != null && result.phoneExist == 1) {
                    EventBus.getDefault().post(new EventSendCode(1001, result.userName, result.phoneExist));
                } else {
                    EventBus.getDefault().post(new EventSendCode(1001, ""));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventSendCode(1002, errMsg));
            }
        });
    }

    /**
     * Posts EventAccount with the literal type 4 rather than a named constant. The returned
     * BindInfo is not passed on, and the cached user is not changed.
     */
    @Override
    public void bindPhone(AccountApi.BindPhoneBean bindPhoneBean) {
        mAccRemoteDataSource.bindPhone(bindPhoneBean, new DataSourceCallback<AccountApi.BindInfo>() {
            @Override
            public void onSuccess(AccountApi.BindInfo user) {
                EventBus.getDefault().post(new EventAccount(4, EventAccount.SUCCESS));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventAccount(4, EventAccount.FAIL, errMsg));
            }
        });
    }

    /**
     * Results go out as EventBindInfo: 1001 with the BindInfo on success, or 1002 with the message
     * and null info on failure. unbind and requestBindInfo use the same pair.
     */
    @Override
    public void bindThird(AccountApi.BindThirdBean bindThirdBean) {
        mAccRemoteDataSource.bindThird(bindThirdBean, new DataSourceCallback<AccountApi.BindInfo>() {
            @Override
            public void onSuccess(AccountApi.BindInfo bindInfo) {
                EventBus.getDefault().post(new EventBindInfo(1001, "", bindInfo));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventBindInfo(1002, errMsg, null));
            }
        });
    }

    @Override
    public void unbind(AccountApi.UnbindBean unbindBean) {
        mAccRemoteDataSource.unbind(unbindBean, new DataSourceCallback<AccountApi.BindInfo>() {
            @Override
            public void onSuccess(AccountApi.BindInfo bindInfo) {
                EventBus.getDefault().post(new EventBindInfo(1001, "", bindInfo));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventBindInfo(1002, errMsg, null));
            }
        });
    }


    @Override
    public void requestBindInfo(AccountApi.RequestBindBean requestBindBean) {
        // Unlike bindThird and unbind, this method posts a 1000 event with empty text and null
        // info before the request is sent.
        EventBus.getDefault().post(new EventBindInfo(1000, "", null));
        mAccRemoteDataSource.requestBindInfo(requestBindBean, new DataSourceCallback<AccountApi.BindInfo>() {
            @Override
            public void onSuccess(AccountApi.BindInfo bindInfo) {
                EventBus.getDefault().post(new EventBindInfo(1001, "", bindInfo));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventBindInfo(1002, errMsg, null));
            }
        });
    }

    /**
     * Success carries no user, stores nothing locally and discards the RegistResultBean, unlike
     * loginOrRegisterByEmail, which also logs the user in.
     */
    @Override
    public void register(AccountApi.RegistBodyBean register) {
        EventBus.getDefault().post(new EventAccount(EventAccount.REGISTER, EventAccount.BEGIN));
        mAccRemoteDataSource.register(register, new DataSourceCallback<AccountApi.RegistResultBean>() {
            @Override
            public void onSuccess(AccountApi.RegistResultBean registResultBean) {
                EventBus.getDefault().post(new EventAccount(EventAccount.REGISTER, EventAccount.SUCCESS));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventAccount(EventAccount.REGISTER, EventAccount.FAIL, errMsg));
            }

        });
    }

    /**
     * Reports through EventRstPwd: 1001 with empty text on success, 1002 with the message on
     * failure. Neither the cache nor local storage is touched.
     */
    @Override
    public void resetPwd(AccountApi.Register register) {
        mAccRemoteDataSource.resetPwd(register, new DataSourceCallback<String>() {
            @Override
            public void onSuccess(String user) {
                EventBus.getDefault().post(new EventRstPwd(1001, ""));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventRstPwd(1002, errMsg));
            }
        });
    }

    /**
     * Email variant of resetPwd with the same EventRstPwd codes.
     */
    @Override
    public void resetPwdForEmail(AccountApi.RegisterEmail register) {
        mAccRemoteDataSource.resetPwdForEmail(register, new DataSourceCallback<String>() {
            @Override
            public void onSuccess(String user) {
                EventBus.getDefault().post(new EventRstPwd(1001, ""));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventRstPwd(1002, errMsg));
            }
        });
    }

    @Override
    public void requestSession() {

        mAccRemoteDataSource.requestSession(new DataSourceCallback<AccountApi.UserBean>() {
            @Override
            public void onSuccess(AccountApi.UserBean user) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

        });
    }

    /**
     * Edits one field of the user object held by CommonApp in place, sends the whole user to the
     * server, and restores the field if the call fails. Type 0 is the user name, 1 the signature,
     * 2 the avatar. Any other type changes nothing but still sends the user. For example, type 1
     * with "hi" keeps the old signature, sets "hi", and sets the old value back on failure.
     * CommonApp's user must be non-null.
     */
    public void saveUser(int type, String txt) {
        User user = CommonApp.getInstance().getmUser();
        String oldTxt = "";
        switch (type) {//更新本地
            case 0:
                oldTxt = user.getStoredUserName();
                user.setUserName(txt);
                break;
            case 1:
                oldTxt = user.getUserSignature();
                user.setUserSignature(txt);
                break;
            case 2:
                oldTxt = user.getUserAvatar();
                user.setUserAvatar(txt);
                break;
        }
        // oldTxt is reassigned inside the switch, so it cannot be captured by the anonymous
        // callback. This copy is effectively final.
        String finalOldTxt = oldTxt;
        mAccRemoteDataSource.updateUserInfo(user, new DataSourceCallback<String>() {
            @Override
            public void onSuccess(String param) {
                // Local storage is written only after the server accepts the change, so a failure
                // leaves the stored copy untouched. Only the in-memory field is restored.
                mAccLocalDataSource.updateUser(user);
                EventBus.getDefault().post(new EventInfo(C.UserInfoOptCode.INFO_SAVE_SUCCESS));
            }

            @Override
            public void onFail(int errCode, String errMsg) {//恢复原值
                // Restores the same field that the first switch changed, using the value saved
                // before the edit.
                switch (type) {
                    case 0:
                        user.setUserName(finalOldTxt);
                        break;
                    case 1:
                        user.setUserSignature(finalOldTxt);
                        break;
                    case 2:
                        user.setUserAvatar(finalOldTxt);
                        break;
                }
                EventBus.getDefault().post(new EventInfo(C.UserInfoOptCode.INFO_SAVE_FAIL, errCode, errMsg));
            }
        });
    }

    /**
     * Sends the given user to the server. On success it sets sync state 1 and writes the user
     * locally. On failure it posts INFO_SAVE_FAIL with the code only and shows errMsg as a toast.
     * Unlike the per-field overload, nothing is rolled back: the caller's object keeps its edits.
     */
    @Override
    public void saveUser(User user) {

        HYLog.i("AccountRepository", "saveUser headUrl:" + user.getUserAvatar());
        HYLog.i("AccountRepository", "saveUser userBackgroundUrl:" + user.getUserBackground());
        //更新网络User
        mAccRemoteDataSource.updateUserInfo(user, new DataSourceCallback<String>() {
            @Override
            public void onSuccess(String param) {
                user.setSyncState(1);
                mAccLocalDataSource.updateUser(user);
                EventBus.getDefault().post(new EventInfo(C.UserInfoOptCode.INFO_SAVE_SUCCESS));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().post(new EventInfo(C.UserInfoOptCode.INFO_SAVE_FAIL, errCode));
                ToastUtil.toastShow(GlobalContext.getInstance().getContext(), errMsg);
            }
        });


    }

    /**
     * Writes to local storage only, with no server call and no event. mActiveUser is not
     * reassigned.
     */
    public void saveUserLocal(User user) {
        mAccLocalDataSource.updateUser(user);
    }

    /**
     * Token requests skip EventBus: the caller's callback goes straight to the remote source and
     * receives the result there.
     */
    @Override
    public void requestUserAvatorToken(String bucket, DataSourceCallback<AccountApi.TokenResultBean> callback) {
        mAccRemoteDataSource.requestUpdateAvatarToken(bucket, callback);
    }

    /**
     * Same pass-through as requestUserAvatorToken, but for a general picture upload token for the
     * given bucket.
     */
    @Override
    public void uploadPicToken(String bucket, DataSourceCallback<AccountApi.TokenResultBean> callback) {
        mAccRemoteDataSource.uploadPicToken(bucket, callback);
    }

}
