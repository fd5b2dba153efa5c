/*
 * Dispatches a server Response to a handler chosen by its integer result code. The constructor
 * fills a map from codes (1000, 1010, 1013 to 1020, 2001 to 2009) to Processer objects, and
 * handleResponse looks up resp.result and calls that object's process. A code with no entry is
 * only logged. The force-update handler posts an EventForceUpdate on the default EventBus, guarded
 * by a static counter so the event goes out at most once while the class is loaded.
 */
package com.tordaren.library.common.http;

import com.tordaren.base.http.Response;
import com.tordaren.library.common.event.EventForceUpdate;
import com.tordaren.library.common.util.HYLog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ResponseHandler {
    /**
     * Keyed by Response.result and filled once in the constructor; nothing changes it afterwards.
     */
    private HashMap<Integer, Processer> mProcesserList = new HashMap<Integer, Processer>();
    /**
     * Static, so it is shared by every instance; it is only ever incremented, which makes the
     * first force-update response the one that posts the event.
     */
    private static int forceUpdateAppCount = 0;//强制更新app广播的次数
    private ResponseHandler(){
        initProcessList();
    }

    private static ResponseHandler INSTANCE;
    /**
     * Creates the instance on the first call, which also builds the handler map, and returns that
     * same object afterwards.
     */
    public static ResponseHandler getInstance(){
        if(INSTANCE == null){
            INSTANCE = new ResponseHandler();
        }
        return INSTANCE;
    }

    /**
     * Example: result 1020 runs ForceUpdateApp.process; result 0 or 404 has no map entry, so a
     * debug line is written and nothing else happens.
     */
    public void handleResponse(Response resp){
        Processer processer = mProcesserList.get(resp.result);
        if(processer != null){
            processer.process(resp);
        } else {
            HYLog.d("ResponseHandler", "resp is null!");
        }
    }

    /**
     * Each code maps to a fresh inner-class instance; putting a code twice would keep only the
     * later handler.
     */
    private void initProcessList(){
        //参数异常
        mProcesserList.put(1000, new ParamExceptional());
        //用户不存在
        mProcesserList.put(1010, new UserNotExiet());
        //账号在其它地方登录
        mProcesserList.put(1013, new OtherLogin());
        //session失效
        mProcesserList.put(1014, new ExpireSessionProcesser());
        //记录不存在
        mProcesserList.put(1015, new DataNotExist());
        //没签名
        mProcesserList.put(1016, new HeaderSignLess());
        //包头包含session
        mProcesserList.put(1017, new HeaderHasSession());
        //走https接口
        mProcesserList.put(1018, new WithHttps());
        //session不存在
        mProcesserList.put(1019, new SessionError());
        //app强制更新
        mProcesserList.put(1020, new ForceUpdateApp());
        //该车已被其他人分享
        mProcesserList.put(2001, new HasShared());
        //验证码不匹配
        mProcesserList.put(2002, new SmsCodeError());
        //验证码过期
        mProcesserList.put(2003, new SmsCodeOutOfDate());
        //手机号未注册或者验证失败
        mProcesserList.put(2004, new PhoneNotExiet());
        //手机号已经存在
        mProcesserList.put(2005, new PhoneIsExiet());
        //账号密码错误
        mProcesserList.put(2006, new PwdError());
        //输入的新旧密码相同
        mProcesserList.put(2007, new NewOldPwdDiff());
        //上一个设备未解绑
        mProcesserList.put(2008, new LastNotUnbind());
        //发送短信的次数超过限制
        mProcesserList.put(2009, new SmscodeTooMuch());
    }

    /**
     * Callback type stored in the map; it receives the whole Response, not just its code.
     */
    private interface Processer {
        void process(Response resp);
    }

    private class ParamExceptional implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class UserNotExiet implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class OtherLogin implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class ExpireSessionProcesser implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class DataNotExist implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class HeaderSignLess implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class HeaderHasSession implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class WithHttps implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class SessionError implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class ForceUpdateApp implements Processer {

        @Override
        public void process(Response resp) {
            // Example: the first 1020 response, with the counter at 0, posts the event and raises
            // the counter to 1; every later 1020 response fails the counter test and posts
            // nothing.
            if (resp != null && resp.getResult()==1020 && forceUpdateAppCount==0){
                EventBus.getDefault().post(new EventForceUpdate());
                forceUpdateAppCount++;
            }
        }
    }

    private class HasShared implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class SmsCodeError implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class SmsCodeOutOfDate implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class PhoneNotExiet implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class PhoneIsExiet implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class PwdError implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class NewOldPwdDiff implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class LastNotUnbind implements Processer {

        @Override
        public void process(Response resp) {

        }
    }

    private class SmscodeTooMuch implements Processer {

        @Override
        public void process(Response resp) {

        }
    }
}
