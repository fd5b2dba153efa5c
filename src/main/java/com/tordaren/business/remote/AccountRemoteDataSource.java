/*
 * Runs account operations against a remote server: each public method builds a request bean, turns
 * it into JSON with toJson, calls the matching BusinessApiService endpoint obtained from RxHttp,
 * applies RxSchedulers.observableIO2Main and subscribes a BaseObserver. That observer forwards the
 * server's success value or error code and message to the caller's DataSourceCallback, skipping
 * the call when no callback was given. A single shared instance, created by getInstance, keeps the
 * Context from its first call and uses it only to show a toast when a bind-related request fails
 * with code 1. Logout, user-info query and the two token requests read the current user id from
 * CommonApp at call time, so they depend on a user already being signed in there. The two
 * verification-code requests differ from the rest: they parse the returned string with fastjson
 * themselves and report empty or unparseable replies as a success carrying null.
 */
package com.tordaren.business.remote;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.R;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.api.AccountApi.BindInfo;
import com.tordaren.business.api.AccountApi.RegistResultBean;
import com.tordaren.business.api.AccountApi.TokenResultBean;
import com.tordaren.business.api.AccountApi.UserBean;
import com.tordaren.business.api.BusinessApiService;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;

/**
 * Holds no per-request state; each method starts its own independent subscription, so calls may
 * overlap and complete in any order.
 */
public class AccountRemoteDataSource {

    /**
     * Lazily created shared instance; once set it is returned for every later getInstance call for
     * the rest of the process.
     */
    private static AccountRemoteDataSource INSTANCE = null;

    /**
     * Context captured from the first getInstance call; read only by the bind, unbind and
     * bind-info failure handlers to load the error string resource and show a toast.
     */
    private Context mContext;

    private AccountRemoteDataSource(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is kept: later calls return the existing instance and ignore
     * their argument, so a context passed afterwards never reaches the toast code.
     */
    public static AccountRemoteDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AccountRemoteDataSource(context);
        }
        return INSTANCE;
    }

    /**
     * 登录
     */
    public void login(String area,String phone, String password, final DataSource.DataSourceCallback<UserBean> callback) {
        // Area code, phone and password go into LoginReqBean, whose JSON form is the body of the
        // phone-login request.
        AccountApi.LoginReqBean bean = new AccountApi.LoginReqBean(area, phone, password);
        RxHttp.getInstance().getHttpsServer(BusinessApiService.class)
                .loginByPhone(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean result) {
                        // The callback may be null: the request is still sent and its result
                        // simply dropped, which is the same in every method below.
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Server and network errors arrive as a numeric code plus message and are
                        // passed through unchanged; no retry or mapping happens here.
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }
                });
    }



    /**
     * 使用邮箱登录
     */
    public void loginByEmail(String email, String password, final DataSource.DataSourceCallback<UserBean> callback) {

        // Reuses the email login-or-register bean, passing an empty string as its second argument,
        // the slot that loginOrRegisterByEmail fills with the verification code, so only email and
        // password carry data for this call.
        AccountApi.LoginOrRegisterByEmailReqBean bean = new AccountApi.LoginOrRegisterByEmailReqBean(email, "", password);
        RxHttp.getInstance().getHttpsServer(BusinessApiService.class)
                .loginByEmail(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }
                });
    }


    /**
     * 根据验证码登录
     */
    public void loginByAuthcode(String areaCode, String phone, String smsCode, final DataSource.DataSourceCallback<UserBean> callback) {
        // Phone login by one-time code: area code, phone and the received code form the body, and
        // no password is involved.
        AccountApi.LoginByAuthCodeReqBean bean = new AccountApi.LoginByAuthCodeReqBean(areaCode, phone, smsCode);
        RxHttp.getInstance().getHttpsServer(BusinessApiService.class)
                .loginByAuthCode(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }
                });
    }


    /**
     * 根据邮箱验证码 进行登录
     *
     * @param email    邮箱
     * @param smsCode  验证码
     */
    public void loginOrRegisterByEmail(String email, String smsCode, String pwd, final DataSource.DataSourceCallback<UserBean> callback) {
        // Same bean type as the email password login, but here all three fields are filled and the
        // request goes to the login-or-register endpoint instead.
        AccountApi.LoginOrRegisterByEmailReqBean bean = new AccountApi.LoginOrRegisterByEmailReqBean(email, smsCode,pwd);
        RxHttp.getInstance().getHttpsServer(BusinessApiService.class)
                .loginOrRegisterByEmail(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }
                });
    }

    /**
     * Debug logging helper tagged with this class's simple name; used by the code-request, bind,
     * register and reset handlers to record raw replies.
     */
    private void log(String msg) {
        HYLog.d(AccountRemoteDataSource.class.getSimpleName(), msg);
    }

    /**
     * Third-party login overload, picked by its six parameters against the four of the phone login
     * above; the external user id, nickname, avatar, platform and sex are packed into
     * ThirdLoginBean.
     */
    public void login(String thirdUserId, String nickName, String avatar, String platfrom, String sex, final DataSource.DataSourceCallback<UserBean> callback) {
        AccountApi.ThirdLoginBean bean = new AccountApi.ThirdLoginBean(thirdUserId, nickName, avatar, platfrom, sex);
        RxHttp.getInstance().getHttpsServer(BusinessApiService.class)
                .loginByThird(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean respBean) {
                        if (callback != null) {
                            callback.onSuccess(respBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 登出
     */
    public void logout(final DataSource.DataSourceCallback callback) {

        // The user id is read at call time, not cached, so logout must be called before the app
        // clears its current user or the request carries whatever id remains.
        String userId = CommonApp.getInstance().getmUserId();
        AccountApi.LogoutBean bean = new AccountApi.LogoutBean(userId);
        // Uses getHttpServer, while the login, code, register and reset calls use getHttpsServer;
        // bind, user-info, token and logout calls share this accessor.
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .logout(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 请求验证码。
     *
     * @param codeBean 验证码请求参数
     */
    public void reqSmsCode(AccountApi.SendCodeBean codeBean, final DataSource.DataSourceCallback callback) {
        // codeBean must be non-null, since toJson is called on it before any request is made.
        RxHttp.getInstance().getHttpsServer(BusinessApiService.class)
                .reqSmsCode(codeBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Logs the raw reply, or a fixed placeholder when the reply is null.
                        log(null != result ? result : "null respBean bean.");
                        if (null != callback) {
                            // A null or empty reply counts as success with a null value, so
                            // callers of onSuccess must accept null.
                            if (TextUtils.isEmpty(result)) callback.onSuccess(null);
                            else {
                                try {
                                    // fastjson maps the reply text onto SendCodeResult; a reply
                                    // such as {} yields an object whose fields keep their default
                                    // values rather than an error.
                                    AccountApi.SendCodeResult sendCodeResult = JSONObject.parseObject(result, AccountApi.SendCodeResult.class);
                                    callback.onSuccess(sendCodeResult);
                                } catch (JSONException e) {
                                    // A reply that fastjson rejects with JSONException is logged
                                    // and then reported as success with null, not as failure, so a
                                    // malformed reply looks the same to the caller as an empty
                                    // one.
                                    log(e.getMessage());
                                    callback.onSuccess(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 请求邮箱验证码。
     *
     * @param codeBean 验证码请求参数
     */
    public void reqSmsEmailCode(AccountApi.SendEmailCodeBean codeBean, final DataSource.DataSourceCallback callback) {
        // Email counterpart of reqSmsCode, with identical handling: empty reply or parse error
        // gives onSuccess(null), and server errors go to onFail.
        RxHttp.getInstance().getHttpsServer(BusinessApiService.class)
                .reqSmsEmailCode(codeBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        log(null != result ? result : "null respBean bean.");
                        if (null != callback) {
                            if (TextUtils.isEmpty(result)) callback.onSuccess(null);
                            else {
                                try {
                                    AccountApi.SendCodeResult sendCodeResult = JSONObject.parseObject(result, AccountApi.SendCodeResult.class);
                                    callback.onSuccess(sendCodeResult);
                                } catch (JSONException e) {
                                    log(e.getMessage());
                                    callback.onSuccess(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }


    /**
     * Sends the phone-binding request and returns the server's BindInfo; bindPhoneBean must be
     * non-null because its toJson runs before the request.
     */
    public void bindPhone(AccountApi.BindPhoneBean bindPhoneBean, final DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .bindPhone(bindPhoneBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<BindInfo>() {
                    @Override
                    public void onSuccess(BindInfo bindInfo) {
                        // Logs the BindInfo's string form, or a placeholder when the server sent
                        // none.
                        log(null != bindInfo ? bindInfo.toString() : "null user bean.");
                        if (null != callback) {
                            callback.onSuccess(bindInfo);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }

                        // Error code 1 additionally shows a toast from the hy_net_set_error
                        // resource; this runs after onFail and even when no callback was given,
                        // using the context kept from the first getInstance call.
                        if (errorCode == 1) {
                            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
                        }
                    }
                });
    }

    /**
     * Same flow as bindPhone, carrying a BindThirdBean body to the third-party binding endpoint
     * and returning BindInfo.
     */
    public void bindThird(AccountApi.BindThirdBean bindThirdBean, final DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .bindThird(bindThirdBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<BindInfo>() {
                    @Override
                    public void onSuccess(BindInfo bindInfo) {
                        log(null != bindInfo ? bindInfo.toString() : "null user bean.");
                        if (null != callback) {
                            callback.onSuccess(bindInfo);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }

                        // Same extra toast on error code 1 as in bindPhone.
                        if (errorCode == 1) {
                            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
                        }
                    }
                });
    }

    /**
     * Removes a binding; the reply is again read as BindInfo, so callers receive the updated
     * binding state in the same shape as the bind calls.
     */
    public void unbind(AccountApi.UnbindBean unbindBean, final DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .unbind(unbindBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<BindInfo>() {
                    @Override
                    public void onSuccess(BindInfo bindInfo) {
                        log(null != bindInfo ? bindInfo.toString() : "null user bean.");
                        if (null != callback) {
                            callback.onSuccess(bindInfo);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }

                        // Same extra toast on error code 1 as in the other binding calls.
                        if (errorCode == 1) {
                            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
                        }
                    }
                });
    }

    /**
     * 手机号注册
     */
    public void register(AccountApi.RegistBodyBean registBody, final DataSource.DataSourceCallback callback) {
        // Phone-number registration; the server's RegistResultBean is logged and passed through,
        // and no toast is shown on failure.
        RxHttp.getInstance().getHttpsServer(BusinessApiService.class)
                .register(registBody.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<RegistResultBean>() {
                    @Override
                    public void onSuccess(RegistResultBean resultBean) {
                        log(null != resultBean ? resultBean.toString() : "null register bean.");
                        if (null != callback) {
                            callback.onSuccess(resultBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }


    public void requestSession(final DataSource.DataSourceCallback dsCallback) {

    }

    /**
     * Password reset by phone; unlike the code requests, the String reply is passed on raw without
     * parsing, so an empty reply arrives as an empty string.
     */
    public void resetPwd(AccountApi.Register registBody, final DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpsServer(BusinessApiService.class)
                .resetPwd(registBody.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        log(null != result ? result : "null user bean.");
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }


    /**
     * Email password reset, handled exactly like resetPwd but with a RegisterEmail body and its
     * own endpoint.
     */
    public void resetPwdForEmail(AccountApi.RegisterEmail registBody, final DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpsServer(BusinessApiService.class)
                .resetPwdForEmail(registBody.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        log(null != result ? result : "null user bean.");
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 请求绑定信息。
     */
    public void requestBindInfo(AccountApi.RequestBindBean requestBindBean, final DataSource.DataSourceCallback callback) {

        // Fetches the current binding state as BindInfo, with the same logging and error-code-1
        // toast as the bind and unbind calls.
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .requestBindInfo(requestBindBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<BindInfo>() {
                    @Override
                    public void onSuccess(BindInfo bindInfo) {
                        log(null != bindInfo ? bindInfo.toString() : "null user bean.");
                        if (null != callback) {
                            callback.onSuccess(bindInfo);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }

                        if (errorCode == 1) {
                            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
                        }
                    }
                });
    }

    /**
     * 更新用户信息。
     */
    public void updateUserInfo(User user, final DataSource.DataSourceCallback<String> callback) {
        // A null user returns at once without calling the callback, so a caller waiting for
        // onSuccess or onFail gets neither.
        if (null == user) {
            return;
        }

        AccountApi.ReqUserBean bean = new AccountApi.ReqUserBean(user);
        // The cat1Phone field is overwritten with the watch phone stored in shared preferences,
        // replacing whatever the constructor set from the user.
        bean.cat1Phone = HYGblData.getWatchPhoneBySPreferences();

        // The update reply is typed as String and passed through unparsed.
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .updateUserInfo(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 查询用户信息。
     */
    public void queryUserInfo(final DataSource.DataSourceCallback<String> callback) {

        // Queries info for the user id currently held by CommonApp; the reply string is passed
        // raw, so any parsing is left to the caller.
        String userId = CommonApp.getInstance().getmUserId();
        AccountApi.RequestBean bean = new AccountApi.RequestBean(userId);

        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .queryUserInfo(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 获取更新头像的token。
     */
    public void requestUpdateAvatarToken(String bucket, final DataSource.DataSourceCallback<TokenResultBean> callback) {

        // Avatar upload token: the request names the storage bucket passed in and a fixed type and
        // key built from the current user id.
        String userId = CommonApp.getInstance().getmUserId();
        AccountApi.RequestBean bean = new AccountApi.RequestBean(userId);
        bean.userId = userId;
        bean.bucket = bucket;
        bean.type = "1";
        // The object key is the user id plus a suffix, for example user id 42 gives key 42_head,
        // so each user's new avatar targets the same key every time.
        bean.key = userId + "_head";

        // On success the TokenResultBean is passed on unchanged; this class does not upload the
        // image itself.
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .requestUpdateAvatarToken(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<TokenResultBean>() {
                    @Override
                    public void onSuccess(TokenResultBean tokenResultBean) {
                        if (null != callback) {
                            callback.onSuccess(tokenResultBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 获取上传图片的token.
     */
    public void uploadPicToken(String bucket, final DataSource.DataSourceCallback<TokenResultBean> callback) {

        // General picture-upload token: only the bucket is set on top of the constructor's user
        // id, with no type or key fields, unlike the avatar request.
        String userId = CommonApp.getInstance().getmUserId();
        AccountApi.RequestBean bean = new AccountApi.RequestBean(userId);
        bean.bucket = bucket;

        // Same reply handling as the avatar token: TokenResultBean on success, code and message on
        // failure.
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .uploadPicToken(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<TokenResultBean>() {
                    @Override
                    public void onSuccess(TokenResultBean tokenResultBean) {
                        if (null != callback) {
                            callback.onSuccess(tokenResultBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }
}
