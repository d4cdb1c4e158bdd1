/*
 * Reports whether FastSaverService is among the running services, matching by class name through
 * the shared context's ActivityManager.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.service.FastSaverService;

import java.util.List;

import app.util.ResourceHelper;

public final class ServiceUtils {

	public static boolean isServiceRunning() {
		String name = FastSaverService.class.getName();
		ActivityManager activityManager = (ActivityManager) ResourceHelper.AppContextHolder.resources.context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system returns, so the match is not
        // cut off by a small limit.
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
		if (runningServices != null && runningServices.size() != 0) {
			for (ActivityManager.RunningServiceInfo next : runningServices) {
				if (name.equals(next.service.getClassName())) {
					return true;
				}
			}
		}
		return false;
	}
}
