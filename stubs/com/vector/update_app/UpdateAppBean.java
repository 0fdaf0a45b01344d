/*
 * Stand-in for update-app's UpdateAppBean (com.vector.update_app, not served by any registry): the
 * result of an update check, as the app's UpdateCallback.parseJson fills it in.
 */
package com.vector.update_app;

public class UpdateAppBean {
    private String update;
    private String newVersion;
    private String apkFileUrl;

    /** "Yes" when a newer version is offered, "No" otherwise. */
    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getUpdate() {
        return update;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }
}
