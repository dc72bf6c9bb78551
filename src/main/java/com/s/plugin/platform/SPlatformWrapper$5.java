/*
 * Dialog click handler that closes the dialog and hands off to the wrapper's static exit routine,
 * using the wrapper's activity as the toast context.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class SPlatformWrapper$5 implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    SPlatformWrapper$5(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Exit handling runs first, and the short toast is shown afterwards.
        SPlatformWrapper.handleExit(this.wrapper);
        Toast.makeText(SPlatformWrapper.getContext(this.wrapper), "请显示游戏退出对话框", Toast.LENGTH_SHORT).show();
    }
}
