/*
 * Holds version details as five Strings: a version name, a version code, a memo, a URL and
 * CopyData, each with a plain getter and setter.
 */
package com.dorlatra.videowallpaper.bean;

public class VersionInfo {
    /**
     * Version :
     * VersionCode :
     * VersionMemo : 修复各种bug
     * Url : http://app.example/download
     */

    private String Version;
    /**
     * VersionCode is a String, so numeric comparison needs parsing first, because plain string
     * comparison puts "10" before "9".
     */
    private String VersionCode;
    private String VersionMemo;
    private String Url;
    private String CopyData;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String VersionCode) {
        this.VersionCode = VersionCode;
    }

    public String getVersionMemo() {
        return VersionMemo;
    }

    public void setVersionMemo(String VersionMemo) {
        this.VersionMemo = VersionMemo;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getCopyData() {
        return CopyData;
    }

    public void setCopyData(String copyData) {
        CopyData = copyData;
    }
}
