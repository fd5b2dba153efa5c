/*
 * Keeps a user's heart-rate range as an int array. It prefers local storage, falls back to the
 * remote source, and otherwise builds a default range from a maximum heart rate. loadRange returns
 * at once with the stored range or a default, and when nothing is stored it asks the remote source
 * to load one. That answer arrives through mLoadCompleteListener, which stores it locally and
 * hands it to the optional AsyncLoadCompleteListener. The default maximum starts at 70 and is
 * replaced in the constructor by a value calculated for the current user, when one is set.
 */
package com.tordaren.business.source;

import android.content.Context;

import com.tordaren.business.local.HeartRateLocalDataSource;
import com.tordaren.business.remote.HeartRateRemoteDataSource;
import com.tordaren.business.remote.HeartRateRemoteDataSource.LoadCompleteListener;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.util.HYLog;

import java.util.Arrays;

public class HeartRateRepository {

    private static final int DEFAULT_HR = 70;

    private HeartRateRemoteDataSource mHRRemoteDataSource = null;
    private AsyncLoadCompleteListener mAsyncCompleteListener = null;
    private int mMaxHR = DEFAULT_HR;


    public interface AsyncLoadCompleteListener {
        void onLoadComplete(int[] data);
    }


    public HeartRateRepository(Context ctx, AsyncLoadCompleteListener l) {

        // mLoadCompleteListener is set by a field initializer. Those run before this constructor
        // body, so the listener passed here is already non-null.
        mHRRemoteDataSource = new HeartRateRemoteDataSource(mLoadCompleteListener);
        mAsyncCompleteListener = l;
        calcDefaultMaxHR();

    }

    public HeartRateRepository(Context ctx) {
        this(ctx, null);
    }

    /**
     * The remote copy is written only after a successful local save, and the return value reflects
     * only the local save.
     */
    public boolean saveRange(int[] data) {
        if (HeartRateLocalDataSource.saveRange(data)){

            if(mHRRemoteDataSource!=null) {
                mHRRemoteDataSource.saveRange(data);
            }
            return true;

        } else {
            log("save range fail.");
            return false;
        }

    }

    public int[] loadRange() {
        final int[] settingHeartRate;
        settingHeartRate = HeartRateLocalDataSource.loadRange();
        if (settingHeartRate != null && settingHeartRate.length != 0) {
            log("loadRange LocalData settingHeartRate = "+ Arrays.toString(settingHeartRate));
        } else {
            log("loadRange LocalData settingHeartRate = null");
            if(mHRRemoteDataSource!=null) {
                mHRRemoteDataSource.loadRange();
            }
        }


        int[] returned;
        if(settingHeartRate!=null && settingHeartRate.length!=0) {
            returned = settingHeartRate;

        } else {
            // Example: with mMaxHR 70 and no stored range, this returns 31, 38, 39, 46, 47, 54,
            // 55, 62, 63, 70.
            returned = makeDefaultRange(mMaxHR);
            log("loadRange makeDefaultRange settingHeartRate = "+ Arrays.toString(returned));
        }

        return returned;
    }


    public LoadCompleteListener mLoadCompleteListener = new LoadCompleteListener() {

        @Override
        public void onLoadComplete(int[] data) {

            // An empty remote answer is replaced by the default range, which is also pushed back
            // to the remote source. Either way the data is then saved locally.
            if (data == null || data.length == 0) {
                log("mLoadCompleteListener settingHeartRate = null");
                data = makeDefaultRange(mMaxHR);
                log("makeDefaultRange settingHeartRate = " + Arrays.toString(data));

                if (mHRRemoteDataSource != null) {
                    mHRRemoteDataSource.saveRange(data);
                }
            }
            log("mLoadCompleteListener settingHeartRate = " + Arrays.toString(data));

            HeartRateLocalDataSource.saveRange(data);

            if(mAsyncCompleteListener!=null) {
                mAsyncCompleteListener.onLoadComplete(data);
            }

        }
    };





    public static int calcDefaultMaxHR(boolean male, int age, int weight) {
        int maxHr = 0;

        // Example: male, age 30, weight 70 gives 210 - 15 - 7 = 188, plus 4 for male is 192. Age
        // uses integer division, so age 31 also subtracts 15.
        maxHr = 210 - (age / 2) - ((int) (weight * 0.11));

        if (male) {
            maxHr += 4;
        }

        // The result is clamped to 40..256.
        maxHr = maxHr < 40 ? 40 : maxHr;
        maxHr = maxHr > 256 ? 256 : maxHr;

        return maxHr;
    }


    public static int[] makeDefaultRange(int max) {

        int[] returned = new int[10];
        // Builds five pairs downward from max: entries in a pair are one apart, and the gap
        // between pairs is one step. With max 190 and step 19 the result is 91, 110, 111, 130,
        // 131, 150, 151, 170, 171, 190. The loop stops before index 0, so that entry is set
        // separately.
        int step = (int) (max * 0.1);

        returned[9] = max;

        // roll back
        for (int i = 8; i > 0; i = i - 2) {
            returned[i] = returned[i + 1] - step;
            returned[i - 1] = returned[i] - 1;
        }
        returned[0] = returned[1] - step;

        return returned;
    }


    private void calcDefaultMaxHR() {

        User u = CommonApp.getInstance().getmUser();
        if (u != null) {
            // Sex code 1 is passed as male; any other value counts as not male.
            int maxHR = calcDefaultMaxHR(u.getUserSex() == 1, u.getUserAge(),
                    u.getUserWeight());
            mMaxHR = maxHR;

        }
    }


    private void log(String msg) {
        HYLog.d(this.getClass().getSimpleName(), msg);
    }

}
