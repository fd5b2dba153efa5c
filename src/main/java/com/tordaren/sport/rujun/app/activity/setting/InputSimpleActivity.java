/*
 * Single-line text editing screen. The starting text comes from a TypeValueBean passed through
 * Navigator. The input is length-limited by a filter, a hint shows the remaining character count
 * as the user types, and the trimmed text is submitted through AccountRepository. The activity is
 * registered on EventBus from onCreate to onDestroy. It closes only when an INFO_SAVE_SUCCESS
 * event arrives on the main thread, or when the return control is pressed.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.TypeValueBean;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.widget.EmojiInputLenFilter;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputSimpleActivity extends CustTitleWhiteActivity {

    /**
     * Type codes passed to AccountRepository.saveUser to pick which user field the value is saved
     * under.
     */
    public static final int NICK = 1;
    public static final int SIGN = 2;

    private RelativeLayout ivBaseReturn;
    private TextView tvTitle;
    private TextView tvSave;
    private EditText inputEt;

    private TextView inputRemindTv;

    private String fromValue;
    /**
     * Read from an integer resource through the application context at field initialisation, so it
     * is set before onCreate. It sizes both the input filter and the remaining-count hint.
     */
    private int SIGNATURE_MAX=HYApp.getContext().getResources().getInteger(R.integer.signature_max_length);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_input_simple, true);
        FitStateUI.setImmersionStateMode(this);

        // Registration happens before the save button can be tapped, so the success event that
        // closes the screen cannot arrive unheard.
        EventBus.getDefault().register(this);
        // The intent must carry a TypeValueBean with a non-null value, because initEvent calls
        // fromValue.length().
        fromValue = ((TypeValueBean) Navigator.getParcelableExtra(getIntent())).getValue();
        initView();
        initEvent();
    }

    public void initView() {
        ivBaseReturn = (RelativeLayout) findViewById(R.id.iv_base_return);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.hy_setting_signature));
        tvSave = (TextView) findViewById(R.id.tv_save);
        inputEt = (EditText) findViewById(R.id.input_et);
        // The filter caps input at SIGNATURE_MAX, using EmojiInputLenFilter's own way of counting
        // length.
        InputFilter[] filters = {new EmojiInputLenFilter(SIGNATURE_MAX)};
        inputEt.setFilters(filters);
        inputRemindTv =  (TextView)findViewById(R.id.input_remind_tv);
    }

    public void initEvent() {
        //返回的点击事件
        ivBaseReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                String inputValue = inputEt.getText().toString().trim();
                // The text is already trimmed, so input made only of spaces becomes empty and
                // nothing is submitted.
                if(inputValue == null || inputValue.length()<1){
                    return;
                }
                // The screen stays open after submitting and waits for the success event posted
                // back on EventBus.
                AccountRepository.getInstance().saveUser(NICK,inputValue);
            }
        });

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // The count uses trimmed text. For example, with a maximum of 30, "  hello " leaves
               // 30 - 5 = 25, and that number is formatted into the hint string.
               int tmpLeng = SIGNATURE_MAX - inputEt.getText().toString().trim().length();
               String tmpStr = String.format(getString(R.string.hy_input_nicke_name_remind),""+tmpLeng);
               inputRemindTv.setText(tmpStr);
            }
        });
        // The text is set after the watcher is added, so afterTextChanged fires for the initial
        // value and the hint is correct at once. The cursor is then placed at the end.
        inputEt.setText(fromValue);
        inputEt.setSelection(fromValue.length());
    }

    /**
     * Removes every character that is not an ASCII letter, an ASCII digit or a CJK ideograph in
     * U+4E00..U+9FA5, then trims. For example, "ab-c 1!" becomes "abc1".
     */
    public String stringFilter(String str)throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";   //正则表达式

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo eventInfo) {
        // Only a save-success event closes the screen. Any other event type leaves it open.
        if (eventInfo.getType() == C.UserInfoOptCode.INFO_SAVE_SUCCESS) {
            finish();
        } else {
            eventInfo.getType();
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
