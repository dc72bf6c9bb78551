/*
 * Handles a dialog click by closing the dialog, setting the wrapper's logout flag through a static
 * accessor, and then reporting a logout.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

class SPlatformWrapper$10 implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    SPlatformWrapper$10(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.setLogoutFlag(this.wrapper, true);
        this.wrapper.notifyLogout();
    }
}
