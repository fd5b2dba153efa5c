/*
 * Loads Montserrat font variants and a DIN Alternate Bold face from the app's assets on first
 * request. Each face is cached in its own static field, so later calls return the same Typeface
 * object. Every getter uses the same double-checked pattern: an unlocked null check, then a second
 * check inside a block locked on Typeface.class, which all getters share. The context is used only
 * to reach its assets on the first call for each font. getInstance returns a lazily built
 * singleton, but every getter is static and works without it.
 */
package com.tordaren.library.common.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * @Deaction: 字体管理类
 */
public class FontUtil {
    /**
     * Holds the Black weight despite its generic name; filled only by getFontBlack.
     */
    private static Typeface mTypeface;//Montserrat-Black.ttf
    private static Typeface mBlackItalic;//Montserrat-BlackItalic.ttf
    private static Typeface mBold;//Montserrat-Bold.ttf
    private static Typeface mBoldItalic;//Montserrat-BoldItalic.ttf
    private static Typeface mExtraBold;//Montserrat-ExtraBold.ttf
    private static Typeface mExtraBoldItalic;//Montserrat-ExtraBoldItalic.ttf
    private static Typeface mExtraLight;//Montserrat-ExtraLight.ttf
    private static Typeface mExtraLightItalic;//Montserrat-ExtraLightItalic.ttf
    private static Typeface mItalic;//Montserrat-Italic.ttf
    private static Typeface mLight;//Montserrat-Light.ttf
    private static Typeface mLightItalic;//Montserrat-LightItalic.ttf
    private static Typeface mMedium;//Montserrat-Medium.ttf
    private static Typeface mMediumItalic;//Montserrat-MediumItalic.ttf
    private static Typeface mRegular;//Montserrat-Regular.ttf
    private static Typeface mSemiBold;//Montserrat-SemiBold.ttf
    private static Typeface mSemiBoldItalic;//Montserrat-SemiBoldItalic.ttf
    private static Typeface mThin;//Montserrat-Thin.ttf
    private static Typeface mThinItalic;//Montserrat-ThinItalic.ttf
    /**
     * Set and returned only by getInstance.
     */
    private static FontUtil instance = null;

    /**
     * Lazy singleton with double-checked locking on FontUtil.class; the object carries no state
     * because every field is static.
     */
    public static FontUtil getInstance() {
        if (instance == null) {
            synchronized (FontUtil.class) {
                if (instance == null) {
                    instance = new FontUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Declared apart from the Montserrat fields but cached the same way, by
     * getDINAlternateBoldFont.
     */
    private static Typeface mDINAlternateBold; //DIN_Alternate_Bold.ttf

    /**
     * Returns the DIN Alternate Bold face, loading fonts/DIN_Alternate_Bold.ttf from the context's
     * assets on the first call only.
     */
    public static Typeface getDINAlternateBoldFont(Context context) {
        // Unlocked check: once the face is cached, calls return without taking the lock.
        if (mDINAlternateBold == null) {
            // All font getters lock on Typeface.class, so a slow first load of one font makes
            // first loads of the others wait.
            synchronized (Typeface.class) {
                // The second check under the lock stops a thread that waited behind another from
                // loading the same asset again.
                if (mDINAlternateBold == null) {
                    // createFromAsset throws a RuntimeException when the asset is absent, and the
                    // field then stays null for the next call.
                    mDINAlternateBold = Typeface.createFromAsset(context.getAssets(), "fonts/DIN_Alternate_Bold.ttf");
                }
            }
        }

        return mDINAlternateBold;
    }

    /**
     * Black weight, cached in mTypeface; the context that makes the first call supplies the
     * assets, and later contexts are not used.
     */
    public static Typeface getFontBlack(Context context) {
        if (mTypeface == null) {
            synchronized (Typeface.class) {
                if (mTypeface == null) {
                    mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Black.ttf");
                }
            }
        }

        return mTypeface;
    }

    /**
     * Black italic, with the same lazy, lock-guarded load of Montserrat-BlackItalic.ttf as
     * getDINAlternateBoldFont.
     */
    public static Typeface getFontBlackItalic(Context context) {
        if (mBlackItalic == null) {
            synchronized (Typeface.class) {
                if (mBlackItalic == null) {
                    mBlackItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-BlackItalic.ttf");
                }
            }
        }

        return mBlackItalic;
    }

    /**
     * Bold weight; once loaded, every caller shares the same Typeface object.
     */
    public static Typeface getFontBold(Context context) {
        if (mBold == null) {
            synchronized (Typeface.class) {
                if (mBold == null) {
                    mBold = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Bold.ttf");
                }
            }
        }

        return mBold;
    }


    /**
     * Bold italic from Montserrat-BoldItalic.ttf, kept in mBoldItalic.
     */
    public static Typeface getFontBoldItalic(Context context) {
        if (mBoldItalic == null) {
            synchronized (Typeface.class) {
                if (mBoldItalic == null) {
                    mBoldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-BoldItalic.ttf");
                }
            }
        }

        return mBoldItalic;
    }


    /**
     * Extra-bold weight; the name lacks the getFont prefix used by its neighbours, but the loading
     * is identical.
     */
    public static Typeface getExtraBold(Context context) {
        if (mExtraBold == null) {
            synchronized (Typeface.class) {
                if (mExtraBold == null) {
                    mExtraBold = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-ExtraBold.ttf");
                }
            }
        }

        return mExtraBold;
    }

    /**
     * Extra-bold italic, loaded on first use into mExtraBoldItalic.
     */
    public static Typeface getFontExtraBoldItalic(Context context) {
        if (mExtraBoldItalic == null) {
            synchronized (Typeface.class) {
                if (mExtraBoldItalic == null) {
                    mExtraBoldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-ExtraBoldItalic.ttf");
                }
            }
        }

        return mExtraBoldItalic;
    }

    /**
     * Extra-light weight from Montserrat-ExtraLight.ttf.
     */
    public static Typeface getFontExtraLight(Context context) {
        if (mExtraLight == null) {
            synchronized (Typeface.class) {
                if (mExtraLight == null) {
                    mExtraLight = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-ExtraLight.ttf");
                }
            }
        }

        return mExtraLight;
    }

    /**
     * Extra-light italic; if the asset fails to load, the field stays null and each later call
     * tries the load again.
     */
    public static Typeface getFontExtraLightItalic(Context context) {
        if (mExtraLightItalic == null) {
            synchronized (Typeface.class) {
                if (mExtraLightItalic == null) {
                    mExtraLightItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-ExtraLightItalic.ttf");
                }
            }
        }

        return mExtraLightItalic;
    }

    /**
     * Regular-weight italic, stored in mItalic.
     */
    public static Typeface getFontItalic(Context context) {
        if (mItalic == null) {
            synchronized (Typeface.class) {
                if (mItalic == null) {
                    mItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Italic.ttf");
                }
            }
        }

        return mItalic;
    }


    /**
     * Light weight, cached in mLight.
     */
    public static Typeface getFontLight(Context context) {
        if (mLight == null) {
            synchronized (Typeface.class) {
                if (mLight == null) {
                    mLight = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.ttf");
                }
            }
        }

        return mLight;
    }

    /**
     * Light italic, cached in mLightItalic.
     */
    public static Typeface getFontLightItalic(Context context) {
        if (mLightItalic == null) {
            synchronized (Typeface.class) {
                if (mLightItalic == null) {
                    mLightItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-LightItalic.ttf");
                }
            }
        }

        return mLightItalic;
    }

    /**
     * Medium weight from Montserrat-Medium.ttf.
     */
    public static Typeface getFontMedium(Context context) {
        if (mMedium == null) {
            synchronized (Typeface.class) {
                if (mMedium == null) {
                    mMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Medium.ttf");
                }
            }
        }

        return mMedium;
    }

    /**
     * Medium italic from Montserrat-MediumItalic.ttf.
     */
    public static Typeface getFontMediumItalic(Context context) {
        if (mMediumItalic == null) {
            synchronized (Typeface.class) {
                if (mMediumItalic == null) {
                    mMediumItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-MediumItalic.ttf");
                }
            }
        }

        return mMediumItalic;
    }

    /**
     * Regular weight, the upright counterpart of getFontItalic.
     */
    public static Typeface getFontRegular(Context context) {
        if (mRegular == null) {
            synchronized (Typeface.class) {
                if (mRegular == null) {
                    mRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.ttf");
                }
            }
        }

        return mRegular;
    }

    /**
     * Semi-bold weight, cached in mSemiBold.
     */
    public static Typeface getFontSemiBold(Context context) {
        if (mSemiBold == null) {
            synchronized (Typeface.class) {
                if (mSemiBold == null) {
                    mSemiBold = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-SemiBold.ttf");
                }
            }
        }

        return mSemiBold;
    }

    /**
     * Semi-bold italic, cached in mSemiBoldItalic.
     */
    public static Typeface getFontSemiBoldItalic(Context context) {
        if (mSemiBoldItalic == null) {
            synchronized (Typeface.class) {
                if (mSemiBoldItalic == null) {
                    mSemiBoldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-SemiBoldItalic.ttf");
                }
            }
        }

        return mSemiBoldItalic;
    }


    /**
     * Thin weight, cached in mThin.
     */
    public static Typeface getFontThin(Context context) {
        if (mThin == null) {
            synchronized (Typeface.class) {
                if (mThin == null) {
                    mThin = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Thin.ttf");
                }
            }
        }

        return mThin;
    }

    /**
     * Thin italic, the last of the eighteen Montserrat getters, each backed by one of the eighteen
     * fields declared at the top.
     */
    public static Typeface getFontThinItalic(Context context) {
        if (mThinItalic == null) {
            synchronized (Typeface.class) {
                if (mThinItalic == null) {
                    mThinItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-ThinItalic.ttf");
                }
            }
        }

        return mThinItalic;
    }

}
