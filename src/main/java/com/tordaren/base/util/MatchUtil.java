/*
 * Stateless checks, each a single test that callers combine; the password length limits and the
 * character rule are separate methods.
 */
package com.tordaren.base.util;

import java.util.regex.Pattern;

/**
 * Input checks for the account forms. Null never passes.
 */
public class MatchUtil {

    /** Passwords are 6 to 20 characters. */
    private static final int PWD_MIN_LENGTH = 6;
    private static final int PWD_MAX_LENGTH = 20;

    /** Mainland mobile numbers: 11 digits starting 13x to 19x. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Needs at least one digit, so an empty string fails.
     */
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    /** Letters and digits only. */
    private static final Pattern PWD_CHARS = Pattern.compile("^[A-Za-z0-9]+$");

    private MatchUtil() {
    }

    public static boolean isMobileNO(String mobile) {
        // Exactly eleven characters, with no spaces, plus sign or country code.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isDigital(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /**
     * Verification codes are six characters.
     */
    public static boolean isLengthSix(String text) {
        // Counts characters of any kind; it does not check that they are digits.
        return text != null && text.length() == 6;
    }

    public static boolean isLengthMinLegal(String pwd) {
        return pwd != null && pwd.length() >= PWD_MIN_LENGTH;
    }

    public static boolean isLengthMaxLegal(String pwd) {
        return pwd != null && pwd.length() <= PWD_MAX_LENGTH;
    }

    public static boolean isPwdLegal(String pwd) {
        // An empty string fails, and so does any symbol or non-ASCII letter.
        return pwd != null && PWD_CHARS.matcher(pwd).matches();
    }
}
