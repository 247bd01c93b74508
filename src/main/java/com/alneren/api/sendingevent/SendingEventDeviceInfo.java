/*
 * Holds device and install details that Gson writes to JSON under the lowercase keys given in each
 * @SerializedName. @Expose marks every field, so the fields are also written by a Gson set to
 * include only exposed fields. The accessors only read and write the fields and check no values.
 */
package com.alneren.api.sendingevent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendingEventDeviceInfo {
    /**
     * String fields left unset stay null, and Gson leaves null fields out of its output unless it
     * is built with serializeNulls.
     */
    @SerializedName("advertisingid")
    @Expose
    private String advertisingid;
    @SerializedName("appversion")
    @Expose
    private int appversion;
    @SerializedName("clickid")
    @Expose
    private String clickid;
    @SerializedName("deviceid")
    @Expose
    private String deviceid;
    @SerializedName("devicetype")
    @Expose
    private String devicetype;
    @SerializedName("installationtime")
    @Expose
    private long installationtime;
    @SerializedName("osversion")
    @Expose
    private int osversion;
    @SerializedName("packagename")
    @Expose
    private String packagename;
    @SerializedName("platform")
    @Expose
    private String platform;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getOsversion() {
        return osversion;
    }

    public void setOsversion(int osversion) {
        this.osversion = osversion;
    }

    public int getAppversion() {
        return appversion;
    }

    public void setAppversion(int appversion) {
        this.appversion = appversion;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getAdvertisingid() {
        return advertisingid;
    }

    public void setAdvertisingid(String advertisingid) {
        this.advertisingid = advertisingid;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public long getInstallationtime() {
        return installationtime;
    }

    public void setInstallationtime(long installationtime) {
        this.installationtime = installationtime;
    }

    public String getClickid() {
        return clickid;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

}
