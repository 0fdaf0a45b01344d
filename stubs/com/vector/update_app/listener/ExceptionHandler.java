/*
 * Stand-in for update-app's ExceptionHandler (com.vector.update_app, not served by any registry):
 * receives an exception thrown while an update check reply is handled.
 */
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
