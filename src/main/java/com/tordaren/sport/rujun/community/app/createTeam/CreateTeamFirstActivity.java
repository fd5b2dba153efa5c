/*
 * Collects the first page of team-creation input (cover image, name, region, signature and short
 * introduction) into a CreateTeamLocal draft and passes it, with the cover Material, to
 * CreateTeamSecondActivity. The activity owns the widgets and the draft. CreateTeamPresenter does
 * the bind-info, location and image-picker work and calls back into setLocationInfo, setTeamCover
 * and showPhoneDialog. The draft and cover are saved in onSaveInstanceState and restored in
 * onCreate, and setHoldData writes whatever is present into the views. Moving on is blocked until
 * a bound phone is reported and ctl.isDone() is true, and a RESULT_OK from the second page closes
 * this page too.
 */
package com.tordaren.sport.rujun.community.app.createTeam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.sport.rujun.community.BaseActivity2;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.BaiduLocation;
import com.tordaren.sport.rujun.community.beans.CreateTeamLocal;
import com.tordaren.sport.rujun.community.beans.ICreateTeam;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.LinearMenuLayout;
import com.tordaren.sport.rujun.community.widget.SelectCityPopupWindow;
import com.tordaren.sport.rujun.community.widget.Simple2AlertDialog;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;
import com.tordaren.sport.rujun.community.widget.SingleInputAlertDialog;
import com.tordaren.sport.rujun.community.widget.ToastImp;

public class CreateTeamFirstActivity extends BaseActivity2<CreateTeamPresenter,ICreateTeam> implements View.OnClickListener, TextWatcher {
    private static final String HOLD_KEY="hold_data";
    private static final String HOLD_MATERIAL="hold_material";
    /**
     * Request code for CreateTeamSecondActivity; onActivityResult finishes this page only for this
     * code with RESULT_OK.
     */
    private static final int REQUEST_CODE=102;
    private TextView nextTextView, tv_tips;
    private ImageView ivTeamCover;
    private LinearMenuLayout lmlMenuTeamName, lmlMenuRegion;
    private AppCompatEditText et_signature, et_simple_introduction;
    /**
     * Draft that every input writes into; it is never null after onCreate, and its isDone()
     * decides both the next button colour and whether navigation happens.
     */
    private CreateTeamLocal ctl;
    private SelectCityPopupWindow selectCityPopupWindow;
    private SingleInputAlertDialog singleInputAlertDialog;
    private Simple2AlertDialog simple2AlertDialog;
    /**
     * Starts false, so the next button shows the phone dialog until the presenter calls
     * showPhoneDialog(true).
     */
    private boolean isPhoneBinded;
    /**
     * Picked cover kept as a whole Material because it is forwarded to the second page, while ctl
     * only stores its URL.
     */
    private Material material;

    @Override
    protected CreateTeamPresenter newPresenter() {
        return new CreateTeamPresenter(this,new CreateTeamModel(getApplicationContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brings back the draft and cover saved in onSaveInstanceState; a fresh launch falls
        // through to an empty CreateTeamLocal.
        if(savedInstanceState!=null){
            ctl=savedInstanceState.getParcelable(HOLD_KEY);
            material=(Material) savedInstanceState.getSerializable(HOLD_MATERIAL);
        }
        if(ctl==null){
            ctl=new CreateTeamLocal();
        }
        nextTextView = newNavTextView(getString(R.string.pick_next));
        // Initial colour only; afterTextChanged recolours the button from ctl.isDone() after each
        // edit.
        nextTextView.setTextColor(ContextCompat.getColor(this, R.color.text_white3));
        nextTextView.setOnClickListener(this);
        addView2NavMenu(nextTextView);
        selectCityPopupWindow=new SelectCityPopupWindow(this);
        // Whenever the popup closes, backgroundAlpha(this,false) resets the window background.
        selectCityPopupWindow.setOnDismissListener(()-> selectCityPopupWindow.backgroundAlpha(this,false));
        selectCityPopupWindow.setWindowSize(this);
        singleInputAlertDialog=new SingleInputAlertDialog(this);
        // Caps the team name typed in the dialog at 18 characters.
        singleInputAlertDialog.setMaxlength(18);
        singleInputAlertDialog.setHint(getString(R.string._18));
        singleInputAlertDialog.setOnClickListener((dialog, which) -> {
            // Only the -1 button value commits the typed name; any other button leaves the draft
            // as it was.
            if(which==-1){
                setTeamName(singleInputAlertDialog.getText());
            }
        });
        simple2AlertDialog=new Simple2AlertDialog(this);
        simple2AlertDialog.setTitle(getString(R.string.create_team_first_dialog_title));
        simple2AlertDialog.setText(getString(R.string.create_team_first_dialog_tips1));
        simple2AlertDialog.setButtons(new String[]{getString(R.string.create_team_first_dialog_cancel),getString(R.string.create_team_first_dialog_confirm)});
        simple2AlertDialog.setOnClickListener((dialog, which) -> {
            // -1 opens the register screen through Navigator with TypeBean(3); any other button
            // finishes this activity, so the flow cannot go on without a bound phone.
            if(which==-1){
                Navigator.overlay(this, "com.tordaren.roozym.sports.RegisterActivity", new TypeBean(3));
            }else{
                finish();
            }
        });
    }

    /**
     * Stores the text in the draft first, then shows the name or the placeholder according to
     * ctl.teamNameIsEmpty() rather than the raw string.
     */
    private void setTeamName(String text) {
        ctl.setTeamName(text);
        if(ctl.teamNameIsEmpty()){
            lmlMenuTeamName.setTextToRight(getString(R.string.please_input));
        }else{
            lmlMenuTeamName.setTextToRight(text);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any exception while saving is printed and swallowed, so state saving does not abort.
        try {
            outState.putParcelable(HOLD_KEY,ctl);
            outState.putSerializable(HOLD_MATERIAL,material);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View getCustomContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_create_team_first, null);
        tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        ivTeamCover = (ImageView) view.findViewById(R.id.iv_team_cover);
        lmlMenuTeamName = (LinearMenuLayout) view.findViewById(R.id.lml_menu_team_name);
        lmlMenuRegion = (LinearMenuLayout) view.findViewById(R.id.lml_menu_region);
        et_signature = (AppCompatEditText) view.findViewById(R.id.et_signature);
        et_simple_introduction = (AppCompatEditText) view.findViewById(R.id.et_simple_introduction);
        // Both editors share this activity as watcher, so an edit in either one re-syncs both
        // fields into ctl.
        et_signature.addTextChangedListener(this);
        et_simple_introduction.addTextChangedListener(this);
        initMenu(lmlMenuTeamName, getString(R.string.team_name), getString(R.string.please_input));
        initMenu(lmlMenuRegion, getString(R.string.region), getString(R.string.please_choose));

        lmlMenuTeamName.setOnClickListener(this);
        lmlMenuRegion.setOnClickListener(this);
        ivTeamCover.setOnClickListener(this);
        // Called after all views are found because it writes into them.
        setHoldData();
        return view;
    }

    private void setHoldData() {
        if(material!=null){
            setTeamCover(material);
        }
        if(ctl!=null){
            setTeamName(ctl.getTeamName());
            // Rebuilds a BaiduLocation from the draft so setLocationInfo can refresh the region
            // row and the popup the same way a new location would.
            BaiduLocation baiduLocation=new BaiduLocation(ctl.getProvince(),ctl.getCity());
            setLocationInfo(baiduLocation);
            // Editors are filled only for non-empty saved text.
            if(!TextUtils.isEmpty(ctl.getSignature())){
                et_signature.setText(ctl.getSignature());
            }
            if(!TextUtils.isEmpty(ctl.getSimpleIntroduction())){
                et_simple_introduction.setText(ctl.getSimpleIntroduction());
            }
        }
    }

    /**
     * Gate for the next button. Without a bound phone it reopens the dialog and stops. Otherwise
     * it copies both editors into ctl and either launches the second page, with the draft under
     * "team_info" and the cover under "team_head", or shows the incomplete-information toast.
     */
    private void checkInfo() {
        if(!isPhoneBinded){
            showPhoneDialog(false);
            return;
        }
        Editable eSignature = et_signature.getText();
        if(eSignature!=null){
            ctl.setSignature(eSignature.toString());
        }
        Editable eSimple = et_simple_introduction.getText();
        if(eSimple!=null){
            ctl.setSimpleIntroduction(eSimple.toString());
        }
        if(ctl.isDone()){
            Bundle bundle=new Bundle();
            bundle.putParcelable("team_info",ctl);
            bundle.putSerializable("team_head",material);
            // Started for a result with REQUEST_CODE so that onActivityResult can close this page
            // once the team is created.
            Tools.startActivityForResult(this, CreateTeamSecondActivity.class, REQUEST_CODE,bundle);
        }else{
            ToastImp.makeText(this, getString(R.string.incomplete_information)).show();
        }
    }

    /**
     * Sets the left title and a small right-hand placeholder, and clears the row's compound
     * drawables.
     */
    private void initMenu(LinearMenuLayout lml, String title, String noInput) {
        lml.setTextToLeft(title);
        lml.setTextSizeToRight(R.dimen.sp_12);
        lml.setTextToRight(noInput);
        lml.setCompoundDrawablesWithIntrinsicBoundsLeft(0, 0, 0, 0);
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.create_team_first_title);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the identity of the clicked view; nextTextView is the nav bar item added
        // in onCreate.
        if(v.equals(nextTextView)){
            checkInfo();
        }else if(v.equals(lmlMenuTeamName)){
            setTextToDialog();
        } else if(v.equals(lmlMenuRegion)){

            showSelectCity();
        }else if(v.equals(ivTeamCover)){

            // Opens the picker; the chosen image returns through the presenter's event_pick_img
            // handler into setTeamCover.
            presenter.settingTeamCover();
        }
    }

    /**
     * Prefills the dialog with the current name, or with empty text when the draft has none, so
     * reopening it edits the existing value.
     */
    private void setTextToDialog() {
        singleInputAlertDialog.setTitle(getString(R.string.team_name));
        if(ctl.teamNameIsEmpty()){
            singleInputAlertDialog.setText("");
        }else{
            singleInputAlertDialog.setText(ctl.getTeamName());
        }
        singleInputAlertDialog.show();
    }
    /**
     * Records the bind state and toggles the dialog. It shows the dialog only when unbound and not
     * already visible, and dismisses it only when bound and visible, so repeated calls with the
     * same value change nothing.
     */
    public void showPhoneDialog(boolean isBinded){
        LogUtils.i("showPhoneDialog isBinded："+isBinded);
        isPhoneBinded=isBinded;
        if(!isBinded&&!simple2AlertDialog.isShowing()){
            simple2AlertDialog.show();
        }
        if(isBinded&&simple2AlertDialog.isShowing()){
            simple2AlertDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the city popup along with the activity.
        hideSelectCity();
    }

    /**
     * Keeps the Material, stores its URL as the cover path in ctl, draws it through
     * displayImageRound with 5, and hides the tip text.
     */
    public void setTeamCover(Material material) {
        this.material=material;
        ctl.setCoverPath(material.getUrl());
        Tools.displayImageRound(ivTeamCover, material.getUrl(), 5);
        tv_tips.setVisibility(View.INVISIBLE);
    }

    /**
     * Writes province and city into the draft, then shows them. For example, "Beijing"/"Beijing"
     * displays as "Beijing", while "Guangdong"/"Shenzhen" displays as "Guangdong · Shenzhen".
     */
    public void setLocationInfo(BaiduLocation baiduLocation) {
        String last_province = baiduLocation.getProvince();
        String last_city = baiduLocation.getCity();
        ctl.setProvince(baiduLocation.getProvince());
        ctl.setCity(baiduLocation.getCity());
        if (TextUtils.equals(last_province, last_city)) {
            lmlMenuRegion.setTextToRight(last_city);
        } else {
            String last_location = String.format("%s · %s", last_province, last_city);
            lmlMenuRegion.setTextToRight(last_location);
        }

        // Also hands the same location to the city popup.
        if(selectCityPopupWindow!=null){
            selectCityPopupWindow.setLocation(baiduLocation);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted by a confirmation dialog; only the -1 button finishes, so a stray
        // back press does not drop the draft.
        new SimpleAlertDialog(this)
                .setText(getString(R.string._12))
                .setOnClickListener((dialog, which) -> {
                    if(which==-1){
                        finish();
                    }
                }).show();
    }

    private void showSelectCity() {
        if(selectCityPopupWindow!=null){
            selectCityPopupWindow.open(this);
        }
    }

    private void hideSelectCity(){
        if(selectCityPopupWindow!=null){
            selectCityPopupWindow.close(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CreateTeamPresenter.startCreateTeam sets RESULT_OK on its view before finishing, so a
        // successful creation closes this page as well.
        if(REQUEST_CODE==requestCode&&resultCode==RESULT_OK){
            finish();
        }
    }


    /**
     * Required by TextWatcher; all work happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit in either editor. It syncs both editors into ctl and colours the next
     * button by ctl.isDone(), giving live feedback before checkInfo enforces the same check.
     */
    @Override
    public void afterTextChanged(Editable s) {
        Editable eSignature = et_signature.getText();
        if(eSignature!=null){
            ctl.setSignature(eSignature.toString());
        }
        Editable eSimple = et_simple_introduction.getText();
        if(eSimple!=null){
            ctl.setSimpleIntroduction(eSimple.toString());
        }
        nextTextView.setTextColor(Color.parseColor(ctl.isDone()?"#FC491A":"#7c7c7c"));
    }
}
