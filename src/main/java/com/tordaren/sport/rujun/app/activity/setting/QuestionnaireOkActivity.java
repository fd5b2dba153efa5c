/*
 * Confirmation screen shown after a questionnaire is submitted. The title back icon finishes it,
 * and the OK button moves on to QuestionnaireReportActivity with Navigator.forward.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.R;

/****
 *  问卷提交完成页面
 */
public class QuestionnaireOkActivity extends CustTitleWhiteActivity implements View.OnClickListener {

    private String TAG = QuestionnaireOkActivity.class.getSimpleName();
    private Button okBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_questionnaire_ok, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.hy_mine_questionnaire);
        // initView registers this activity as the OK button's click listener. That button is the
        // only view wired to onClick.
        initView();

        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    private void initView() {
        okBtn = (Button) findViewById(R.id.questionnaire_ok_btn);
        okBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id. Any other id falls through the switch and does nothing.
        switch (view.getId()){
            case R.id.questionnaire_ok_btn:
                Navigator.forward(QuestionnaireOkActivity.this, QuestionnaireReportActivity.class);
                break;
        }



    }
}
