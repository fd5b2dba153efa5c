/*
 * Second step of team creation. Two collapsible panels let the user choose whether joining needs a
 * verification code and whether clock-in is on, each tracked as a "Y"/"N" string. Choosing
 * verification lays InputAuthCodeFragment over base_container and hides the done button.
 * setVerifyCode and onBackPressed remove fragments again and restore the title and button. The
 * done button runs checkAllInfo, which passes both flags, the code, the team info and the header
 * material from the arguments to the presenter.
 */
package com.tordaren.sport.rujun.community.app.createTeam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.BaseActivity2;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.CreateTeamLocal;
import com.tordaren.sport.rujun.community.beans.ICreateTeam;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.widget.LinearCheckMenuLayout;
import com.tordaren.sport.rujun.community.widget.LinearMenuLayout;
import com.tordaren.sport.rujun.community.widget.ToastImp;

import java.util.List;

public class CreateTeamSecondActivity extends BaseActivity2<CreateTeamPresenter, ICreateTeam> implements View.OnClickListener {
    /**
     * Summary rows that expand or collapse the option panels below them; their right text mirrors
     * the current choice.
     */
    private LinearMenuLayout lml_menu_validation,lml_menu_clock_in;
    /**
     * Radio-like pairs: no_need/need for verification, no/yes for clock-in; onClick keeps exactly
     * one of each pair checked.
     */
    private LinearCheckMenuLayout lcml_no_need,lcml_need,lcml_no,lcml_yes;
    /**
     * Divider under each summary row; hidden while the matching panel is open so the panel joins
     * the row.
     */
    private View lineView,lineView2;
    private LinearLayout ll_validation,ll_clock_in;
    /**
     * Starts as "N" to match lcml_no_need, which getCustomContentView checks; changing one without
     * the other makes the UI and the submitted value disagree.
     */
    private String isVerify = "N";
    /**
     * Starts as "Y" to match the pre-checked lcml_yes and the clock-in summary text set in
     * getCustomContentView.
     */
    private String isClockIn ="Y";
    private CreateTeamLocal ctl;
    private TextView createTeamView;
    /**
     * Stays null until setVerifyCode runs, which checkAllInfo treats as missing when verification
     * is "Y".
     */
    private String verifyCode;
    private Material material;

    @Override
    protected CreateTeamPresenter newPresenter() {
        return new CreateTeamPresenter(this,new CreateTeamModel(getApplicationContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ctl and material come from the arguments and are used only at submit time; ctl must be
        // present, because checkAllInfo calls isDone on it.
        ctl = (CreateTeamLocal)getArguments().getParcelable("team_info");
        material = (Material)getArguments().getSerializable("team_head");
        createTeamView =newNavTextView(getString(R.string.preview_done));
        createTeamView.setOnClickListener(this);
        addView2NavMenu(createTeamView);
    }

    @Override
    public void onBackPressed() {
        // The list is read before popBackStack, so it still holds the fragments that need
        // removing.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        getSupportFragmentManager().popBackStack();
        // Any fragment here means the code-entry overlay is showing, so back closes it instead of
        // leaving the screen.
        if(fragments.size()>0){
            cloeInputAuthCode(fragments);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected View getCustomContentView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_create_team_second,null);
        lml_menu_validation = rootView.findViewById(R.id.lml_menu_validation);
        lml_menu_clock_in = rootView.findViewById(R.id.lml_menu_clock_in);
        lineView = rootView.findViewById(R.id.v_line1);
        lineView2 = rootView.findViewById(R.id.v_line2);
        ll_validation = rootView.findViewById(R.id.ll_validation);
        ll_clock_in = rootView.findViewById(R.id.ll_clock_in);
        lcml_no_need = rootView.findViewById(R.id.lcml_no_need);
        lcml_need = rootView.findViewById(R.id.lcml_need);
        // The need row starts with the enter-code prompt as its right text; setVerifyCode replaces
        // it with the entered code.
        lcml_need.setTextToRight(getString(R.string.please_enter_verification_code));
        lcml_no = rootView.findViewById(R.id.lcml_no);
        lcml_yes = rootView.findViewById(R.id.lcml_yes);
        initMenu(lml_menu_validation,getString(R.string.group_authentication),getString(R.string.no));
        initMenu(lml_menu_clock_in,getString(R.string.clock_in),getString(R.string._clock_in));
        initCheckMenu(lcml_no_need,getString(R.string.no),View.INVISIBLE);
        initCheckMenu(lcml_need,getString(R.string.yes),View.VISIBLE);
        initCheckMenu(lcml_no,getString(R.string.not_clock_in), View.INVISIBLE);
        initCheckMenu(lcml_yes,getString(R.string._clock_in), View.INVISIBLE);
        lml_menu_validation.setOnClickListener(this);
        lml_menu_clock_in.setOnClickListener(this);
        lcml_no_need.setOnClickListener(this);
        lcml_need.setOnClickListener(this);
        lcml_no.setOnClickListener(this);
        lcml_yes.setOnClickListener(this);

        // Default checks must agree with the initial isVerify ("N") and isClockIn ("Y") values.
        lcml_no_need.setCheck(true);
        lcml_yes.setCheck(true);
        return rootView;
    }

    private void initCheckMenu(LinearCheckMenuLayout llMenuNumber, String title, int menuCheck) {
        llMenuNumber.setCheckBoxText(title);
        llMenuNumber.setRightVisibility(menuCheck);
    }

    private void initMenu(LinearMenuLayout linearMenuLayout, String title,String rightText) {
        linearMenuLayout.setTextToLeft(title);
        linearMenuLayout.setTextSizeToRight(R.dimen.sp_12);
        linearMenuLayout.setTextToRight(rightText);
        linearMenuLayout.setCompoundDrawablesWithIntrinsicBoundsLeft(0, 0, 0, 0);
        linearMenuLayout.setCompoundDrawablesWithIntrinsicBoundsRight(0, 0, R.mipmap.common_icon_down, 0);

    }

    /**
     * Stores the code, shows it on the need row, then removes every attached fragment to return to
     * the options view.
     */
    public void setVerifyCode(String code){
        verifyCode = code;
        lcml_need.setTextToRight(verifyCode);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        cloeInputAuthCode(fragments);
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.create_team_first_title);
    }

    @Override
    public void onClick(View view) {
        // Tapping a summary row toggles its panel, swaps the divider and flips the arrow between
        // up and down icons.
        if (view.equals(lml_menu_validation)) {
            if (ll_validation.getVisibility() == View.GONE) {
                ll_validation.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
                lml_menu_validation.setCompoundDrawablesWithIntrinsicBoundsRight(0, 0, R.mipmap.common_icon_up, 0);
            } else {
                ll_validation.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
                lml_menu_validation.setCompoundDrawablesWithIntrinsicBoundsRight(0, 0, R.mipmap.common_icon_down, 0);
            }
        } else if(view.equals(lml_menu_clock_in)){
            if (ll_clock_in.getVisibility() == View.GONE) {
                ll_clock_in.setVisibility(View.VISIBLE);
                lineView2.setVisibility(View.GONE);
                lml_menu_clock_in.setCompoundDrawablesWithIntrinsicBoundsRight(0, 0, R.mipmap.common_icon_up, 0);
            } else {
                ll_clock_in.setVisibility(View.GONE);
                lineView2.setVisibility(View.VISIBLE);
                lml_menu_clock_in.setCompoundDrawablesWithIntrinsicBoundsRight(0, 0, R.mipmap.common_icon_down, 0);
            }
        }else if(view.equals(lcml_no_need)){
            // Each choice sets its flag, unchecks the partner row, and copies the row's label into
            // the summary row.
            isVerify = "N";
            lcml_no_need.setCheck(true);
            lcml_need.setCheck(false);
            lml_menu_validation.setTextToRight(lcml_no_need.getCheckBoxText());
        }else if(view.equals(lcml_need)){
            isVerify = "Y";
            lcml_need.setCheck(true);
            lcml_no_need.setCheck(false);
            lml_menu_validation.setTextToRight(lcml_need.getCheckBoxText());
            // Picking need always opens code entry, even if a code was already entered.
            openInputAuthCode();
        }else if(view.equals(lcml_no)){
            isClockIn = "N";
            lcml_no.setCheck(true);
            lcml_yes.setCheck(false);
            lml_menu_clock_in.setTextToRight(lcml_no.getCheckBoxText());
        }else if(view.equals(lcml_yes)){
            isClockIn = "Y";
            lcml_yes.setCheck(true);
            lcml_no.setCheck(false);
            lml_menu_clock_in.setTextToRight(lcml_yes.getCheckBoxText());
        }else if(view.equals(createTeamView)) {
            checkAllInfo();
        }
    }

    /**
     * Checks run in order: a missing code with verification on shows tips1 first, and only then is
     * team completeness checked.
     */
    private void checkAllInfo() {
        if(TextUtils.equals(isVerify,"Y")&&TextUtils.isEmpty(verifyCode)){
            ToastImp.makeText(this,getString(R.string.create_team_second_tips1)).show();
        }else if(ctl.isDone()){
            // verifyCode may still be null here when isVerify is "N".
            presenter.submit(isVerify,isClockIn,verifyCode,ctl,material);
        }else{
            ToastImp.makeText(this,getString(R.string.create_team_second_tips2)).show();
        }
    }

    private void openInputAuthCode() {
        // Added without addToBackStack, so removal is done by cloeInputAuthCode rather than by
        // popping.
        getSupportFragmentManager().beginTransaction().add(R.id.base_container, InputAuthCodeFragment.getInstance()).commit();
        setCustomTitle(getString(R.string.create_team_second_title));
        // Hidden so the team cannot be submitted while the code overlay is open.
        createTeamView.setVisibility(View.INVISIBLE);
    }

    private void cloeInputAuthCode(List<Fragment> fragments) {
        // Each fragment is removed in its own transaction; the title and done button are restored
        // whether or not the list is empty.
        for (int i = 0; i < fragments.size(); i++) {
            getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commit();
        }
        setCustomTitle(getString(R.string.create_team_first_title));
        createTeamView.setVisibility(View.VISIBLE);
    }
}
