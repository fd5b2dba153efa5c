/*
 * Debug entry screen: it builds a radio button for each entry in userArr, lets the user pick a
 * host from hot_group and an ID from user_group, then applies both and opens MainActivity2. The
 * host goes into the static NetTools.BASE_URL_BAK, and the ID is set on the current user only when
 * that user is a TestManager.SimpleUser. Two extra handlers open the team weekly screens directly.
 */
package com.tordaren.sport.rujun.community;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tordaren.sport.rujun.community.app.weekly.TeamWeeklyActivity;
import com.tordaren.sport.rujun.community.app.weekly.TeamWeeklyDetailsActivity;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.NetTools;
import com.tordaren.sport.rujun.community.utils.TestManager;
import com.tordaren.sport.rujun.community.utils.Tools;

public class SelectUserActivity extends AppCompatActivity {
    private RadioGroup hot_group,user_group;
    /**
     * Duplicate entries each get their own button.
     */
    private String userArr[] = {"100000000000000001","100000000000000002","teamuser011","teamuser012","teamuser013",
            "teamuser014","teamuser015", "others001", "others002", "sampleuser20211028", "sampleuser002", "teamuser001",
            "100000000000000002", "100000000000000003"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_blank);
        hot_group = (RadioGroup) findViewById(R.id.hot_group);
        user_group = (RadioGroup) findViewById(R.id.user_group);
        // The buttons have no explicit IDs; RadioGroup assigns one to each child when it is added,
        // which getCheckedRadioButtonId below depends on.
        for (int i = 0; i < userArr.length; i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(userArr[i]);
            if(i == 0) {
                radioButton.setChecked(true);
            }
            user_group.addView(radioButton);
        }
        findViewById(R.id.in).setOnClickListener(view -> {
            // Assumes each group has a checked button; onResume checks the first child of both
            // groups every time, so a selection exists.
            RadioButton radio_button1 = (RadioButton) hot_group.findViewById(hot_group.getCheckedRadioButtonId());
            String host = radio_button1.getText().toString();
            RadioButton radio_button2 = (RadioButton) user_group.findViewById(user_group.getCheckedRadioButtonId());
            String user = radio_button2.getText().toString();
            IUser iUser = CommunityManager.getCurrentUser();
            if(iUser instanceof TestManager.SimpleUser) {
                ((TestManager.SimpleUser)iUser).setId(user);
            }
            LogUtils.d("host : " + host);
            LogUtils.d("user : " + user);
            // The host is written before MainActivity2 starts, so screens opened from there read
            // the chosen value.
            NetTools.BASE_URL_BAK = host;
            Tools.startActivity(getApplicationContext(), MainActivity2.class);
            // Finishing removes this screen, so going back from MainActivity2 does not return
            // here.
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets both groups to their first child, dropping any earlier choice;
        // hot_group needs at least one child from the layout.
        hot_group.check(hot_group.getChildAt(0).getId());
        user_group.check(user_group.getChildAt(0).getId());
    }

    /**
     * The public (View) signature fits a layout onClick handler.
     */
    public void clickWeek(View view) {
        Tools.startActivity(this, TeamWeeklyActivity.class);
    }

    public void clickWeekNone(View view) {
        // Opens the details screen with a fixed TeamId and the none flag set to true.
        Bundle bundle = new Bundle();
        bundle.putLong("TeamId",333l);
        bundle.putBoolean("none",true);
        Tools.startActivity(this, TeamWeeklyDetailsActivity.class,bundle);
    }
}
