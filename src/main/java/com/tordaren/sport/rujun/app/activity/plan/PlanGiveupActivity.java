/*
 * Screen that lets the user pick one of seven reasons for giving up a plan and returns the chosen
 * reason text to the calling activity. The submit button scans the radio buttons in order and
 * takes the first checked one's label. It sends that label back under the "reason" extra with
 * RESULT_OK, then finishes. The title bar's back icon finishes without setting a result.
 */
package com.tordaren.sport.rujun.app.activity.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.R;

/**
 * 放弃计划页面
 *
 */
public class PlanGiveupActivity extends CustTitleWhiteActivity {

    private Button mSubmitButton = null;
    /**
     * Fixed at seven entries to match the seven radio buttons looked up at the end of onCreate; an
     * unfilled slot would throw in the submit loop.
     */
    private RadioButton[] mReasonRadioButtons = new RadioButton[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_plan_giveup,false);
        FitStateUI.setImmersionStateMode(this);
        initTile();

        mSubmitButton = (Button) findViewById(R.id.plangiveupact_button_submit);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fallback text used when no radio button is checked, so the result always carries
                // a reason.
                String reason = getResources().getString(R.string.hy_sport_plan_mytrain_giveup_reason7);
                // The array is filled later in onCreate, but clicks only arrive after onCreate
                // returns, so every slot is set by the time this runs.
                for(RadioButton rb : mReasonRadioButtons) {
                    if(rb.isChecked()) {
                        reason = rb.getText().toString();
                        break;
                    }
                }

                Intent intent = new Intent();
                // The caller reads the chosen text back from its result intent under this key.
                intent.putExtra("reason", reason);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        mReasonRadioButtons[0] = (RadioButton) findViewById(R.id.plangiveupact_radioButton_reason1);
        mReasonRadioButtons[1] = (RadioButton) findViewById(R.id.plangiveupact_radioButton_reason2);
        mReasonRadioButtons[2] = (RadioButton) findViewById(R.id.plangiveupact_radioButton_reason3);
        mReasonRadioButtons[3] = (RadioButton) findViewById(R.id.plangiveupact_radioButton_reason4);
        mReasonRadioButtons[4] = (RadioButton) findViewById(R.id.plangiveupact_radioButton_reason5);
        mReasonRadioButtons[5] = (RadioButton) findViewById(R.id.plangiveupact_radioButton_reason6);
        mReasonRadioButtons[6] = (RadioButton) findViewById(R.id.plangiveupact_radioButton_reason7);
    }

    private void initTile() {
        setTitle(R.string.hy_sport_plan_giveup);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },null);
    }
}
