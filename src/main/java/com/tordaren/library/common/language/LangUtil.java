package com.tordaren.library.common.language;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tordaren.library.common.util.SPfUtils;

import java.util.Locale;

/**
 * Keeps the "language" setting, which the HTTP layer sends to the back end, in step with the
 * system language.
 */
public class LangUtil {

    private static final String KEY_LANGUAGE = "language";

    private LangUtil() {
    }

    /**
     * Stores the current system language code, e.g. "zh" or "en".
     */
    public static void showLanguage(Activity activity) {
        SPfUtils.getInstance().setValue(KEY_LANGUAGE, currentLanguage());
    }

    /**
     * When the system language differs from the stored one (the user changed it while the app
     * was in the background), stores the new one and restarts the app at restartClass, so every
     * screen and request uses it.
     */
    public static void onResume(Activity activity, Class<?> restartClass) {
        String stored = (String) SPfUtils.getInstance().getValue(KEY_LANGUAGE, "");
        String current = currentLanguage();
        if (TextUtils.isEmpty(stored)) {
            SPfUtils.getInstance().setValue(KEY_LANGUAGE, current);
            return;
        }
        if (!stored.equals(current)) {
            SPfUtils.getInstance().setValue(KEY_LANGUAGE, current);
            Intent intent = new Intent(activity, restartClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    private static String currentLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
