/*
 * Shows the message center screen with a back arrow that finishes the activity and a system
 * message row that opens the system message list.
 */
package com.tordaren.sport.rujun.app.push.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.databinding.PushMsgDataBinding;

public class PushMsgActivity extends CustTitleWhiteActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_push_msg, false, true);
        FitStateUI.setImmersionStateMode(this);
        // The base onCreate has already inflated the layout, so the binding is fetched from the
        // existing root view rather than created; this must come after super.onCreate.
        PushMsgDataBinding binding = DataBindingUtil.getBinding(findViewById(R.id.context_ly));
        setTitle(R.string.hy_msg_center_title);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushMsgActivity.this.finish();
            }
        }, null);
        binding.sysMsgLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigator.overlay starts the system message screen on top of this one; this
                // screen stays on the back stack.
                Navigator.overlay(mContext, PushSysMsgActivity.class);
            }
        });
    }

}
