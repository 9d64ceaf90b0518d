/*
 * Plain holder for the settings the game passes at init. Each field is a String that stays null
 * until its setter runs, and nothing here checks or converts a value.
 */
package com.valrovan.official.vo;

/**
 * The game's app settings given at init. host is the region key of the server list.
 */
public class AppInfo {

    private String appId;
    /**
     * The getter and setter keep this spelling, so callers must use getAppSeceret and
     * setAppSeceret.
     */
    private String appSeceret;
    private String adVer;
    private String host;
    private String language;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSeceret() {
        return appSeceret;
    }

    public void setAppSeceret(String appSeceret) {
        this.appSeceret = appSeceret;
    }

    public String getAdVer() {
        return adVer;
    }

    public void setAdVer(String adVer) {
        this.adVer = adVer;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
