/*
 * Shows a one-button alert only when the device's MAC address equals one fixed test address; on
 * any other device the call does nothing.
 */
package com.bellefen.funnyad.TestDevice;

import android.content.Context;

import com.bellefen.funnyad.DfTool.DfAlert;
import com.bellefen.funnyad.DfTool.DfUniqueIdentifier;

public class TestDeviceAlert {
    /**
     * 仅在测试设备（按mac判断）上弹出提醒
     */
    public static void alert(Context context,String alertStr){
        String mac = DfUniqueIdentifier.getMac(context);

        String title = "设备提醒";

        if (mac.equals("0a:00:00:00:00:01")){ //测试
            DfAlert.alertOneButton(context,title,alertStr);
        }
    }
}
