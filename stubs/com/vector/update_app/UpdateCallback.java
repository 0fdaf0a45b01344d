/*
 * Stand-in for update-app's UpdateCallback (com.vector.update_app, not served by any registry): the
 * steps of UpdateAppManager.checkNewApp that the app fills in. All run on the main thread.
 */
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the server's reply into the check's result. */
    protected abstract UpdateAppBean parseJson(String json);

    /** Called when the parsed result says "Yes". */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** Called before the request is sent. */
    protected void onBefore() {
    }

    /** Called when the check has ended, whatever its outcome. */
    protected void onAfter() {
    }

    /** Called when no newer version is offered or the request failed. */
    protected void noNewApp(String error) {
    }
}
