/*
 * Stand-in for update-app's IUpdateDialogFragmentListener (com.vector.update_app, not served by any
 * registry): told when the user cancels the update dialog.
 */
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
