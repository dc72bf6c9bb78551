/*
 * Dialog click handler that only closes the dialog and shows a short toast on the wrapper's
 * activity; it changes no wrapper state and reports nothing.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class SPlatformWrapper$2 implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    SPlatformWrapper$2(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Toast.makeText(SPlatformWrapper.getContext(this.wrapper), "切换账号失败，不作处理", Toast.LENGTH_SHORT).show();
    }
}
