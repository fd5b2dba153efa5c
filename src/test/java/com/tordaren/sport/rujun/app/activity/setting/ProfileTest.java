/*
 * Robolectric tests drive the profile, nickname, height, weight, target and head-picture screens
 * against the Backend rule's server. Each change is confirmed by polling the local LitePal row
 * through stored(), or the SettingRepository, because the save lands only after the server
 * answers. The @Before method signs a user in and gives it a birthday, and individual tests change
 * fields on that user before opening a screen. The texts helper walks a window's view tree to
 * collect every string it shows, for checks that do not depend on view ids.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.binding;
import static com.tordaren.sport.rujun.app.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.source.SettingRepository;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.activity.photo.ClipImageHeaderActivity;
import com.tordaren.sport.rujun.databinding.InfoDataBinding;
import com.tordaren.sport.rujun.databinding.SetHeightDataBinding;
import com.tordaren.sport.rujun.databinding.SetTargetDataBinding;
import com.tordaren.sport.rujun.databinding.SetWeightDataBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

/** Editing the user's profile and targets; each change is stored for the user once the server has it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The rule provides the back end each test talks to; the statically imported signIn, open,
     * binding and await helpers come from the same class.
     */
    @Rule
    public final Backend backend = new Backend();
    /**
     * Tests set fields on this object before opening a screen. Only
     * theProfileShowsSexHeightAndWeightInWords also saves it to the database.
     */
    private User user;

    @Before
    public void signIn() {
        user = Backend.signIn("13800000000");
        // Every test starts with this birthday; aUserWithoutABirthdaySeesTheProfile clears it
        // again to cover the empty case.
        user.setUserBirthday("1990-05-01 00:00:00");
    }

    /**
     * Reads the first User row. It throws IndexOutOfBoundsException when the table is empty, so
     * callers use it only after a sign-in has stored a user. Inside await it is re-read on each
     * poll, so it sees rows written later.
     */
    private static User stored() {
        return LitePal.findAll(User.class).get(0);
    }

    @Test
    public void editsNicknameAndSexOnTheProfile() {
        // Clicking the nickname row opens an edit dialog, and getLatestDialog picks it up. The
        // name is typed into it and confirmed, then the test waits until the stored user carries
        // the new name.
        InfoDataBinding profile = binding(open(UserInfoActivity.class, new Intent()));
        profile.rlMainNicknameLy.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_editline_eidt)).setText("Runner Anna");
        dialog.findViewById(R.id.dialog_editline_sbtn).performClick();
        await(() -> "Runner Anna".equals(stored().getStoredUserName()));

        // The sex choice dialog is opened through the view model rather than by a click. Checking
        // the left box and confirming stores sex 1, which other tests show as "Male".
        profile.getViewModel().showChoiceDialog(false);
        dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.dub_selcb_left_checkbox)).setChecked(true);
        dialog.findViewById(R.id.dialog_editline_sbtn).performClick();
        await(() -> stored().getUserSex() == 1);

        // The back end has the whole name: a new login brings it back, and the profile shows it (in its display form).
        HYApp.getInstance().setmUser(null);
        // With the in-memory user cleared and the local table emptied, the next sign-in can only
        // take the name from the back end.
        LitePal.deleteAll(User.class);
        assertEquals("Runner Anna", Backend.signIn("13800000000").getStoredUserName());
        InfoDataBinding shown = binding(open(UserInfoActivity.class, new Intent()));
        // Runs the posted UI work so the name view is filled before it is read. The 11-character
        // "Runner Anna" is shown as its first nine characters plus an ellipsis.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Runner An\u2026", shown.tvUsername.getText().toString());
    }

    @Test
    public void aUserWithoutABirthdaySeesTheProfile() {
        // Covers a null birthday; the short name "Runner" is expected on screen unchanged.
        user.setUserBirthday(null);
        user.setUserName("Runner");
        InfoDataBinding profile = binding(open(UserInfoActivity.class, new Intent()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Runner", profile.tvUsername.getText().toString());
    }

    @Test
    public void theNicknameScreenEditsTheWholeName() {
        // The 12-character name is set on the app's user directly. The nickname screen is expected
        // to show it in full, unlike the profile's shortened display.
        HYApp.getInstance().getmUser().setUserName("RunnerAnnaKa");
        ActivityController<SetNickActivity> nick = Robolectric.buildActivity(SetNickActivity.class).setup();
        assertEquals("RunnerAnnaKa", ((EditText) nick.get().findViewById(R.id.set_nick_et)).getText().toString());
        // Ended as leaving it ends it: a live nickname screen saves the user again on each save's answer.
        nick.destroy();
    }

    @Test
    public void aNewHeadPictureIsUploadedToTheStorageAndShown() throws Exception {
        // A real 300x200 PNG is written under C.BASE_PATH, so the picked item points at a
        // decodable file.
        File photo = new File(C.BASE_PATH, "head.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The clip screen keeps its crop on a mounted card with room.
        ShadowStatFs.registerStats("/", 10000, 5000, 5000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent());
        InfoDataBinding view = binding(profile);
        // Tapping the title row starts the image picker. The picker is not run: its result, one
        // ImageItem with the file's path, is fed straight back with RESULT_CODE_ITEMS.
        view.rlMainTitle.performClick();
        ImageItem picked = new ImageItem();
        picked.path = photo.getPath();
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(picked))));
        // The profile answers the picker result by starting the clip screen, which is opened from
        // that intent. Confirming the crop finishes it.
        ClipImageHeaderActivity clip = open(ClipImageHeaderActivity.class, shadowOf(profile).getNextStartedActivity());
        clip.findViewById(R.id.btn_sure).performClick();
        await(clip::isFinishing);

        // Only the prefix up to "?" is compared: backend.url, then "files/", the user's id and
        // "_head".
        String kept = System.getProperty("backend.url") + "files/" + user.getUserId() + "_head?";
        await(() -> stored().getUserAvatar() != null && stored().getUserAvatar().startsWith(kept));
        // Loaded by Glide from the stand-in (the view had no picture to load before).
        await(() -> view.ivHead.getDrawable() instanceof GlideDrawable);
        // The view model's info must hold exactly the avatar URL that was stored.
        assertEquals(stored().getUserAvatar(), view.getViewModel().getInfo().getUserAvatar());
    }

    @Test
    public void setsThePickedHeightThenWeight() {
        // Opened with type 5. After the height is saved, the screen starts the weight screen with
        // type 6, as asserted below.
        SetHeightActivity height = open(SetHeightActivity.class, new Intent().putExtra("extra_data", new TypeBean(5)));
        SetHeightDataBinding heightView = binding(height);
        // Setting the ruler's scale stands for the user scrolling it to 182.
        heightView.verticalScale.setCurScale(182);
        heightView.bindDataGogo.performClick();
        await(() -> stored().getUserHeight() == 182);

        Intent next = shadowOf(height).getNextStartedActivity();
        assertEquals(6, ((TypeBean) next.getParcelableExtra("extra_data")).getTypeOfFrom());
        SetWeightActivity weight = open(SetWeightActivity.class, next);
        SetWeightDataBinding weightView = binding(weight);
        // The two rulers give the current weight and the target weight; both values must reach the
        // stored user.
        weightView.verticalScale.setCurScale(72);
        weightView.targetVerticalScale.setCurScale(68);
        weightView.bindDataGogo.performClick();
        await(() -> stored().getUserWeight() == 72 && stored().getUserTargetWeight() == 68);
    }

    @Test
    public void setsStepAndCalorieTargets() {
        // Opened with type 7. The screen finishes once the save is done, and only then is the
        // repository read.
        SetTargetActivity targets = open(SetTargetActivity.class, new Intent().putExtra("extra_data", new TypeBean(7)));
        SetTargetDataBinding view = binding(targets);
        view.verticalScale.setCurScale(12000);
        view.targetVerticalScale.setCurScale(800);
        view.bindDataGogo.performClick();

        await(targets::isFinishing);
        SettingTarget target = new SettingRepository().getSettingTargetNormal();
        assertEquals(12000, target.getStepTarget());
        assertEquals(800, target.getCalorisTarget());
        // A sync state of 1 is what the repository records after the save has been answered.
        assertEquals(1, target.getSyncState());
    }

    /** The texts shown on screen under this view. */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void theProfileShowsSexHeightAndWeightInWords() {
        user.setUserSex(1);
        user.setUserHeight(175);
        user.setUserWeight(70);
        // Saved before the screen opens. The profile is expected to show sex 1 as "Male", and
        // height and weight joined as "175cm,70kg".
        user.save();
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent());
        List<String> shown = texts(profile.getWindow().getDecorView(), new ArrayList<String>());
        // The failure message is the whole list of texts, so a mismatch shows what was on screen.
        assertTrue(String.valueOf(shown), shown.contains("Male") && shown.contains("175cm,70kg"));
    }
}
