package com.taobao.accs.utl;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/** Stand-in for the ACCS channel's Utils (Aliyun push SDK): whether this is the app's main process. */
public class Utils {

    public static boolean isMainProcess(Context context) {
        String name = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    name = info.processName;
                }
            }
        }
        // a process that can't be named is taken as the main one
        return name == null || name.equals(context.getPackageName());
    }
}
