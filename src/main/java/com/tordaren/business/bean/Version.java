/*
 * Holds one version record and its per-part strings (apollo, boot, ble, apolloAll) so it can
 * travel between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * move the fields in one fixed sequence, so the two must always change together. getUpdateOrder
 * turns the underscore-joined upgradeOrder into a list, and clone gives a shallow copy of every
 * field.
 */
package com.tordaren.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * 文件名：Version <br/>
 * 描述:版本信息<br/>
 * <p>
 */
public class Version implements Parcelable,Cloneable {

    /**
     * The value of each constant equals the name of one of the String fields apollo, boot, ble and
     * apolloAll.
     */
    public static final String UO_APOLLO = "apollo" ;
    public static final String UO_BOOT = "boot" ;
    public static final String UO_BLE = "ble" ;
    public static final String UO_APOLLO_ALL = "apolloAll" ;

    /**
     * 版本号
     */
    private String versionCode ;

    /**
     * 包名
     */
    private String packageName ;
    /**
     * 版本名
     */
    private String versionName ;
    private int id ;
    private int forceUpgrade ;
    private long crc ;
    private String downloadUrl ;
    private String versionDec ;
    private String ctime ;
    private String mtime ;

    /**
     * Read through hasNewVersion rather than a get-style accessor, and carried in the parcel as
     * one byte.
     */
    private boolean newVersion ;

    private String apollo ;
    /**
     * Public and not written by writeToParcel, so a copy rebuilt by CREATOR always has address 0.
     */
    public int address ;
    private String ble ;

    public String getApollo() {
        return apollo;
    }

    public void setApollo(String apollo) {
        this.apollo = apollo;
    }

    public String getBle() {
        return ble;
    }

    public void setBle(String ble) {
        this.ble = ble;
    }

    public String getBoot() {
        return boot;
    }

    public void setBoot(String boot) {
        this.boot = boot;
    }

    public String getApolloAll() {
        return apolloAll;
    }

    public void setApolloAll(String apolloAll) {
        this.apolloAll = apolloAll;
    }

    private String boot ;
    private String apolloAll ;

    /**
     * Underscore-separated sequence with a setter but no plain getter; it is read back through
     * getUpdateOrder.
     */
    private String upgradeOrder ;

    /**
     * Leaves out versionCode, packageName, id, forceUpgrade, crc, versionDec, ctime, mtime and
     * address.
     */
    @Override
    public String toString() {
        return "versionName: "+this.versionName+",upgrade order: "+upgradeOrder+",downloadUrl: "+downloadUrl+",apollo: "+apollo+",boot: "
                +boot+",ble: "+ble+",apolloAll:"+apolloAll+",newVersion:"+newVersion ;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Splits on each underscore, so "boot_apollo_ble" gives [boot, apollo, ble]. Arrays.asList
     * returns a fixed-size list, so add or remove throws UnsupportedOperationException. An empty
     * upgradeOrder gives one empty element, trailing underscores add nothing, and a null
     * upgradeOrder throws NullPointerException.
     */
    public List<String> getUpdateOrder(){
        return Arrays.asList(upgradeOrder.split("_"));
    }

    public void setUpgradeOrder(String upgradeOrder) {
        this.upgradeOrder = upgradeOrder;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public long getCrc() {
        return crc;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionDec() {
        return versionDec;
    }

    public void setVersionDec(String versionDec) {
        this.versionDec = versionDec;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean hasNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the read sequence in createFromParcel. Adding, removing or moving
        // a field on only one side shifts every later read.
        dest.writeInt(this.id);
        dest.writeString(this.packageName);
        dest.writeString(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeString(this.versionDec);
        dest.writeString(this.downloadUrl);
        // Writes 1 or 0, and createFromParcel maps any nonzero byte back to true.
        dest.writeByte((byte) (this.newVersion ? 1:0));
        dest.writeInt(this.forceUpgrade);
        dest.writeLong(this.crc);
        dest.writeString(this.upgradeOrder);
        dest.writeString(this.apollo);
        dest.writeString(this.ble);
        dest.writeString(this.boot);
        dest.writeString(this.apolloAll);
        dest.writeString(this.ctime);
        dest.writeString(this.mtime);
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds instances from a Parcel.
     */
    public static Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }

        @Override
        public Version createFromParcel(Parcel source) {
            // Built with the no-argument constructor and filled through setters in the same
            // sequence the fields were written.
            Version version = new Version() ;
            version.setId(source.readInt());
            version.setPackageName(source.readString());
            version.setVersionCode(source.readString());
            version.setVersionName(source.readString());
            version.setVersionDec(source.readString());
            version.setDownloadUrl(source.readString());
            version.setNewVersion(source.readByte() != 0);
            version.setForceUpgrade(source.readInt());
            version.setCrc(source.readLong());
            version.setUpgradeOrder(source.readString());
            version.setApollo(source.readString());
            version.setBle(source.readString());
            version.setBoot(source.readString());
            version.setApolloAll(source.readString());
            version.setCtime(source.readString());
            version.setMtime(source.readString());

            return version;
        }
    };

    /**
     * 自定义clone方法
     * @return
     * @throws CloneNotSupportedException
     */
    @Override
    public Version clone() throws CloneNotSupportedException {
        // Object.clone copies each field by reference, which is enough here because the reference
        // fields are immutable Strings. The class implements Cloneable, so super.clone succeeds
        // and the null fallback is not returned.
        Version clone = null;
        try {
            clone = (Version)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
