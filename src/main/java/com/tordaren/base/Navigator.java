/*
 * Static helpers that build an Intent for an Activity class or an action string, attach a payload
 * mostly under one shared extra key, and start the target. overlay methods leave the caller
 * running, forward methods also finish the caller when it is an Activity, startForResult launches
 * only from an Activity, and setResult returns a payload and finishes. Receivers read the payload
 * with getParcelableExtra or getStringExtra, which both look under PARCELABLE_EXTRA_KEY.
 */
package com.tordaren.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

public class Navigator
{
    /**
     * Despite its name, this key carries Parcelable, Serializable, String and int payloads alike;
     * SERIALIZABLE_EXTRA_KEY is used only by the two chart overloads.
     */
    public static final String PARCELABLE_EXTRA_KEY = "extra_data";
    private static final String SERIALIZABLE_EXTRA_KEY = "serializable_data";

    public static void overlay(Context context, Class<? extends Activity> targetClazz, int flags, Parcelable parcelable)
    {
        Intent intent = new Intent(context, targetClazz);
        // setFlags replaces the Intent's flags and skips negative values, so passing -1 starts the
        // target with default flags.
        setFlags(intent, flags);
        // A null parcelable adds no extra, so the target finds no entry under the key and
        // getParcelableExtra returns null there.
        putParcelableExtra(intent, parcelable);
        context.startActivity(intent);
    }

    public static void overlay(Context context, Class<? extends Activity> targetClazz, Parcelable parcelable)
    {
        Intent intent = new Intent(context, targetClazz);
        putParcelableExtra(intent, parcelable);
        context.startActivity(intent);
    }

    public static void overlay(Context context, Class<? extends Activity> targetClazz, ArrayList<? extends Parcelable> extraList)
    {
        Intent intent = new Intent(context, targetClazz);
        // The list is stored as a parcelable array list under the shared key; getParcelableExtra
        // does not return a list, so the receiver needs getParcelableArrayListExtra.
        putParcelableExtra(intent, extraList);
        context.startActivity(intent);
    }

    public static void overlay(Context context, Class<? extends Activity> targetClazz, Serializable serializable,
                               ArrayList<? extends Parcelable> extraList, int chartTypeLeft, int chartTypeRight)
    {
        Intent intent = new Intent(context, targetClazz);
        putParcelableExtra(intent, extraList);
        intent.putExtra(SERIALIZABLE_EXTRA_KEY, serializable);
        // The two chart type ints are stored unconditionally under fixed keys, while the
        // serializable goes under its own key so it can sit beside the list.
        intent.putExtra("chartTypeLeft", chartTypeLeft);
        intent.putExtra("chartTypeRight", chartTypeRight);
        context.startActivity(intent);
    }

    public static void overlay(Context context, Class<? extends Activity> targetClazz, Serializable serializable,
                               ArrayList<? extends Parcelable> extraList,
                               int chartTypeLeft, int chartTypeRight,
                               float[] actSegTimes) {
        Intent intent = new Intent(context, targetClazz);
        putParcelableExtra(intent, extraList);
        intent.putExtra(SERIALIZABLE_EXTRA_KEY, serializable);
        intent.putExtra("chartTypeLeft", chartTypeLeft);
        intent.putExtra("chartTypeRight", chartTypeRight);
        // A null or empty array leaves divisions absent, so getFloatArrayExtra on the receiving
        // side returns null.
        if (actSegTimes != null && actSegTimes.length > 0) {
            intent.putExtra("divisions", actSegTimes);
        }
        context.startActivity(intent);
    }

    public static void overlay(Context context, Class<? extends Activity> targetClazz, Serializable serializable)
    {
        Intent intent = new Intent(context, targetClazz);
        putSerializableExtra(intent, serializable);
        context.startActivity(intent);
    }

    public static void overlay(Context context, Class<? extends Activity> targetClazz)
    {
        context.startActivity(new Intent(context, targetClazz));
    }

    public static void overlay(Context context, Class<? extends Activity> targetClazz, int extraData)
    {
        Intent intent = new Intent(context, targetClazz);
        // The int is stored as an int extra under the shared key; getParcelableExtra returns null
        // for it, so the receiver has to use getIntExtra.
        intent.putExtra(PARCELABLE_EXTRA_KEY, extraData);
        context.startActivity(intent);
    }

    public static void overlay(Context context, String action)
    {
        Intent intent = new Intent(action);

        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, so the flag is added just in that case.
        if(!isActivity(context))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void overlay(Context context, String action, Serializable data)
    {
        Intent intent = new Intent(action);
        putSerializableExtra(intent, data);

        if(!isActivity(context))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void overlay(Context context, String action, String data)
    {
        Intent intent = new Intent(action);
        // The String passes through putSerializableExtra and is stored as a Serializable, which
        // getStringExtra still returns because the stored object is a String.
        putSerializableExtra(intent, data);

        if(!isActivity(context))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void overlay(Context context, String action, Parcelable parcelable)
    {
        Intent intent = new Intent(action);
        putParcelableExtra(intent, parcelable);

        if(!isActivity(context))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void forward(Context context, Class<? extends Activity> targetClazz, int flags, Parcelable parcelable)
    {
        Intent intent = new Intent(context, targetClazz);
        setFlags(intent, flags);
        // This writes the extra directly, so a null parcelable is still stored under the key as a
        // null value; hasExtra is then true and getParcelableExtra returns null.
        intent.putExtra(PARCELABLE_EXTRA_KEY, parcelable);
        context.startActivity(intent);

        // The caller finishes only after startActivity has been requested, and a context that is
        // not an Activity is left as it is.
        if(isActivity(context))
            ((Activity)context).finish();
    }

    public static void forward(Context context, String action, Parcelable extraData)
    {
        Log.i("DK_ACTION", "action:" + action);

        Intent intent = new Intent(action);
        intent.putExtra(PARCELABLE_EXTRA_KEY, extraData);
        // Unlike the action overlay methods, no FLAG_ACTIVITY_NEW_TASK is added when the context
        // is not an Activity.
        context.startActivity(intent);

        if(isActivity(context))
            ((Activity)context).finish();
    }


    public static void forward(Context context, Class<? extends Activity> targetClazz, Parcelable parcelable)
    {
        Intent intent = new Intent(context, targetClazz);
        putParcelableExtra(intent, parcelable);
        context.startActivity(intent);

        if (isActivity(context))
            ((Activity)context).finish();
    }

    public static void forward(Context context, Class<? extends Activity> targetClazz, Serializable serializable)
    {
        Intent intent = new Intent(context, targetClazz);
        putSerializableExtra(intent, serializable);
        context.startActivity(intent);

        if (isActivity(context))
            ((Activity)context).finish();
    }

    public static void forward(Context context, Class<? extends Activity> targetClazz, int extraData)
    {
        Intent intent = new Intent(context, targetClazz);
        intent.putExtra(PARCELABLE_EXTRA_KEY, extraData);
        context.startActivity(intent);

        if (isActivity(context))
            ((Activity)context).finish();
    }


    public static void forward(Context context, Class<? extends Activity> targetClazz)
    {
        context.startActivity(new Intent(context, targetClazz));

        if (isActivity(context))
            ((Activity)context).finish();
    }


    public static void forward(Context context, String action)
    {
        Log.i("DK_ACTION", "action:" + action);

        Intent intent = new Intent(action);
        context.startActivity(intent);

        if(isActivity(context))
            ((Activity)context).finish();
    }


    /**
     * Same as the Class-and-Parcelable overlay: it starts the target and leaves the caller
     * running.
     */
    public static void forwardNoFinish(Context context, Class<? extends Activity> targetClazz, Parcelable parcelable)
    {
        Intent intent = new Intent(context, targetClazz);

        putParcelableExtra(intent, parcelable);

        context.startActivity(intent);
    }

    public static void startForResult(Context context, Class<?> targetClazz, int reqCode)
    {
        Intent intent = new Intent(context, targetClazz);

        // Only an Activity can receive a result, so any other context returns here without
        // launching and the built Intent is dropped.
        if(!isActivity(context)) return;

        Activity activity = (Activity)context;
        activity.startActivityForResult(intent, reqCode);

    }

    public static void startForResult(Context context, Class<?> targetClazz, int reqCode, int limit)
    {
        Intent intent = new Intent(context, targetClazz);
        intent.putExtra("limit_day" , limit);

        if(!isActivity(context)) return;

        Activity activity = (Activity)context;
        activity.startActivityForResult(intent, reqCode);
    }


    public static void startForResult(Context context, Class<?> targetClazz, int reqCode, Parcelable parcelable)
    {
        Intent intent = new Intent(context, targetClazz);

        putParcelableExtra(intent, parcelable);

        if(!isActivity(context)) return;

        Activity activity = (Activity)context;
        activity.startActivityForResult(intent, reqCode);

    }

    public static void startForResult(Context context, Class<?> targetClazz, int reqCode, ArrayList<? extends Parcelable> extraList)
    {
        Intent intent = new Intent(context, targetClazz);

        putParcelableExtra(intent, extraList);

        if(!isActivity(context)) return;

        Activity activity = (Activity)context;
        activity.startActivityForResult(intent, reqCode);

    }

    public static void setResult(Context context, int retCode, Parcelable parcelable)
    {
        Intent intent = new Intent();

        putParcelableExtra(intent, parcelable);

        // The payload travels in a fresh Intent that reaches the starting activity's
        // onActivityResult with retCode; this Activity then finishes, while any other context does
        // nothing.
        if(!isActivity(context)) return;

        Activity activity = (Activity)context;
        activity.setResult(retCode, intent);
        activity.finish();
    }

    private static boolean isActivity(Context context)
    {
        return (context != null) && (context instanceof Activity);
    }

    private static void setFlags(Intent intent, int flags)
    {
        if(flags >= 0 && intent != null)
            intent.setFlags(flags);
    }

    private static void putParcelableExtra(Intent intent, Parcelable parcelable)
    {
        if(parcelable != null && intent != null)
            intent.putExtra(PARCELABLE_EXTRA_KEY, parcelable);
    }

    private static void putParcelableExtra(Intent intent, ArrayList<? extends Parcelable> extraList)
    {
        if (extraList != null && intent != null) {
            intent.putParcelableArrayListExtra(PARCELABLE_EXTRA_KEY, extraList);
        }
    }

    private static void putSerializableExtra(Intent intent, Serializable serializable)
    {
        if (serializable != null && intent != null) {
            intent.putExtra(PARCELABLE_EXTRA_KEY, serializable);
        }
    }

    public static <T> T getParcelableExtra(Intent intent)
    {
        T t = null;

        // Returns null when the intent is null, lacks the key, or holds a non-Parcelable value
        // there such as an int; the result is typed as whatever the caller assigns it to, so a
        // wrong type fails at the caller.
        if (intent != null && intent.hasExtra(PARCELABLE_EXTRA_KEY)) {
            t = intent.getParcelableExtra(PARCELABLE_EXTRA_KEY);
        }

        return t;
    }

    public static <T> T getStringExtra(Intent intent)
    {
        T t = null;

        if (intent != null && intent.hasExtra(PARCELABLE_EXTRA_KEY)) {
            // Reads a String under the shared key, as written by the String action overlay, and
            // returns null when the intent is null or has no such extra.
            t = (T) intent.getStringExtra(PARCELABLE_EXTRA_KEY);
        }

        return t;
    }
}
