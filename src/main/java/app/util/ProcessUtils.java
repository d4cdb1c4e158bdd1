/*
 * Finds the current process name by trying three sources in order. It returns the first one found,
 * or null.
 */
package app.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

public final class ProcessUtils {

	/**
	 * 根据进程的PID获取进程的名字
	 */
	public static String getProcessName(Context context) {
		// On API 28 and above, Application.getProcessName gives the name directly.
		if (Build.VERSION.SDK_INT >= 28) {
			return Application.getProcessName();
		}
		try {
			// Earlier versions read /proc/self/cmdline, whose fields end in NUL characters. trim
			// strips trailing NULs because they fall below the space character.
			try (BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/self/cmdline"))) {
				String readLine = bufferedReader.readLine();
				if (readLine != null) {
					return readLine.trim();
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
        // As a last resort, this process's pid is matched against ActivityManager's running
        // processes. An empty or unmatched list gives null.
        try {
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (!(activityManager == null || activityManager.getRunningAppProcesses() == null)) {
                for (ActivityManager.RunningAppProcessInfo next : activityManager.getRunningAppProcesses()) {
					if (next.pid == myPid) {
						return next.processName;
					}
				}
            }
			return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}
}
