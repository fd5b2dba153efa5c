/*
 * Full-screen step for typing a team verification code. The complete button appears only once four
 * characters are entered. Pressing it forwards the code to the presenter, if one exists, and
 * always posts an "event_auto_code" message carrying it over the event bus.
 */
package com.tordaren.sport.rujun.community.app.createTeam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.settings.TeamSettingsBaseFragment;
import com.tordaren.sport.rujun.community.beans.MessageWrap;
import com.tordaren.sport.rujun.community.utils.EventBusUtil;
import com.tordaren.sport.rujun.community.widget.alopen.OnInputListener;
import com.tordaren.sport.rujun.community.widget.alopen.SplitEditTextView;

import java.util.Objects;

public class InputAuthCodeFragment extends TeamSettingsBaseFragment {
    private SplitEditTextView splitEditTextView;
    private Button btn_complete;
    /**
     * Set only by onInputFinished, so it stays null until the input reports completion.
     */
    private String number;

    public static InputAuthCodeFragment getInstance() {
        return new InputAuthCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_auth_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        splitEditTextView = view.findViewById(R.id.sedt_auth_code);
        btn_complete = (Button) view.findViewById(R.id.btn_complete);
        splitEditTextView.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String content) {
                btn_complete.setVisibility(View.VISIBLE);
                number = content;
            }

            @Override
            public void onInputChanged(String content) {
                // Shows the button only at exactly four characters; any other length, or empty
                // input, hides it again.
                if (!TextUtils.isEmpty(content) && content.length() == 4) {
                    btn_complete.setVisibility(View.VISIBLE);
                } else {
                    btn_complete.setVisibility(View.INVISIBLE);
                }

            }
        });
        btn_complete.setOnClickListener(v -> {
            if (presenter != null) {
                // The code goes into the view's tag, keyed by the button id, so the presenter can
                // read it from the clicked view.
                v.setTag(v.getId(), number);
                presenter.onClick(v);
            }
            // Posted even when presenter is null, so listeners on the bus still get the code.
            EventBusUtil.post(new MessageWrap("event_auto_code", number));
        });
        // Keeps the system keyboard hidden and lets the window resize; getActivity must be
        // non-null here or requireNonNull throws.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected String getNavigationTitle() {
        return getString(R.string.input_auth_code);
    }

    @Override
    protected String getNavigationRightText() {
        // Null so the navigation bar shows no right-hand text.
        return null;
    }

}
