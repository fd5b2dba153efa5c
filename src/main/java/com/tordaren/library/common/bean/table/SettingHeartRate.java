/*
 * A LitePal row holding one user's heart-rate zone bounds: a minimum and maximum for each of five
 * zones. Both constructors stamp the row with the app's current user id and the type code 7. The
 * array constructor, asIntArray and asContentValues share one layout: warmup, fat burn, aerobic,
 * anaerobic and ultimate, minimum before maximum in each pair. A zone array can therefore become a
 * row and come back out unchanged. asContentValues gives the same bounds as column name and value
 * pairs for a ContentValues-based write.
 */
package com.tordaren.library.common.bean.table;

import android.content.ContentValues;

import com.tordaren.library.common.CommonApp;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class SettingHeartRate extends LitePalSupport {
    /**
     * Marked ignore, so LitePal creates no columns for these fields and does not persist them. No
     * code in this class reads or writes them.
     */
    @Column(ignore =  true)
    private String mtime, ctime;
    @Column(nullable = false)
    private int id;
    @Column(nullable = false)
    private String userId;
    /**
     * Both constructors set this to 7, and asContentValues writes 7 whatever the field holds.
     */
    private int setType;//心率推荐数据：7
    /**
     * The bounds are plain ints with no check that a minimum is below its maximum or that zones do
     * not overlap.
     */
    private int ultimateMin;
    private int ultimateMax;
    private int anaerobicMin;
    private int anaerobicMax;
    private int aerobicMin;
    private int aerobicMax;
    private int fatburnMin;
    private int fatburnMax;
    private int warmupMin;
    private int warmupMax;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSetType() {
        return setType;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }

    public int getUltimateMin() {
        return ultimateMin;
    }

    public void setUltimateMin(int ultimateMin) {
        this.ultimateMin = ultimateMin;
    }

    public int getUltimateMax() {
        return ultimateMax;
    }

    public void setUltimateMax(int ultimateMax) {
        this.ultimateMax = ultimateMax;
    }

    public int getAnaerobicMin() {
        return anaerobicMin;
    }

    public void setAnaerobicMin(int anaerobicMin) {
        this.anaerobicMin = anaerobicMin;
    }

    public int getAnaerobicMax() {
        return anaerobicMax;
    }

    public void setAnaerobicMax(int anaerobicMax) {
        this.anaerobicMax = anaerobicMax;
    }

    public int getAerobicMin() {
        return aerobicMin;
    }

    public void setAerobicMin(int aerobicMin) {
        this.aerobicMin = aerobicMin;
    }

    public int getAerobicMax() {
        return aerobicMax;
    }

    public void setAerobicMax(int aerobicMax) {
        this.aerobicMax = aerobicMax;
    }

    public int getFatBurnMin() {
        return fatburnMin;
    }

    public void setFatBurnMin(int fatburnMin) {
        this.fatburnMin = fatburnMin;
    }

    public int getFatBurnMax() {
        return fatburnMax;
    }

    public void setFatBurnMax(int fatburnMax) {
        this.fatburnMax = fatburnMax;
    }

    public int getWarmupMin() {
        return warmupMin;
    }

    public void setWarmupMin(int warmupMin) {
        this.warmupMin = warmupMin;
    }

    public int getWarmupMax() {
        return warmupMax;
    }

    public void setWarmupMax(int warmupMax) {
        this.warmupMax = warmupMax;
    }

    /**
     * Reads the user id from the CommonApp singleton when the object is created, so that user must
     * be set before construction. All ten bounds stay 0.
     */
    public SettingHeartRate() {
        super();
        setUserId(CommonApp.getInstance().getmUserId());
        setSetType(7);
    }

    /**
     * Expects at least ten values in asIntArray order; any entries after index 9 are ignored. For
     * example, {100,110,111,130,131,150,151,170,171,190} gives a warmup of 100 to 110 and an
     * ultimate zone of 171 to 190. A shorter array throws ArrayIndexOutOfBoundsException partway
     * through, and a null array throws NullPointerException.
     */
    public SettingHeartRate(int[] heartRateDatas) {
        super();
        setUserId(CommonApp.getInstance().getmUserId());
        setSetType(7);
        setWarmupMin(heartRateDatas[0]);
        setWarmupMax(heartRateDatas[1]);
        setFatBurnMin(heartRateDatas[2]);
        setFatBurnMax(heartRateDatas[3]);
        setAerobicMin(heartRateDatas[4]);
        setAerobicMax(heartRateDatas[5]);
        setAnaerobicMin(heartRateDatas[6]);
        setAnaerobicMax(heartRateDatas[7]);
        setUltimateMin(heartRateDatas[8]);
        setUltimateMax(heartRateDatas[9]);
    }

    /**
     * Takes userId from CommonApp at call time, not from this object's field. A row built earlier
     * for another user is therefore written under the current one. id, mtime and ctime are left
     * out.
     */
    public ContentValues asContentValues() {
        ContentValues values = new ContentValues();
        values.put("userId", CommonApp.getInstance().getmUserId());
        values.put("setType", 7);
        values.put("warmupMin", getWarmupMin());
        values.put("warmupMax", getWarmupMax());
        values.put("fatburnMin", getFatBurnMin());
        values.put("fatburnMax", getFatBurnMax());
        values.put("aerobicMin", getAerobicMin());
        values.put("aerobicMax", getAerobicMax());
        values.put("anaerobicMin", getAnaerobicMin());
        values.put("anaerobicMax", getAnaerobicMax());
        values.put("ultimateMin", getUltimateMin());
        values.put("ultimateMax", getUltimateMax());
        return values;
    }

    /**
     * The inverse of the array constructor. new SettingHeartRate(x.asIntArray()) reproduces x's
     * ten bounds.
     */
    public int[] asIntArray() {
        return new int[]{
                getWarmupMin(), getWarmupMax(),
                getFatBurnMin(), getFatBurnMax(),
                getAerobicMin(), getAerobicMax(),
                getAnaerobicMin(), getAnaerobicMax(),
                getUltimateMin(), getUltimateMax()};
    }
}
