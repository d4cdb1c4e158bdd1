/*
 * Reads this app's version name and display label from the package manager, using the context held
 * in ResourceHelper's shared holder. Both methods return null when the package name is blank or
 * the package is not found.
 */
package app.util;

import app.measurement.ValueProvider;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.util.ResourceHelper;

public final class AppInfo {

	/**
	 * 获取应用程序版本名称信息
	 */
	public static String getAppVersion() {
		// Any other exception, such as an unset holder or context, is caught here and reported as
		// version "1.0.0". The not-found case below returns null instead.
		try {
			ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
	        String packageName = resources.context.getPackageName();
	        if (!ValueProvider.isBlank(packageName)) {
				try {
					PackageInfo packageInfo = resources.context.getPackageManager().getPackageInfo(packageName, 0);
					if (packageInfo != null) {
						return packageInfo.versionName;
					}
				} catch (PackageManager.NameNotFoundException e2) {
					e2.printStackTrace();
				}
	        }    
			// Reached for a blank package name, a not-found package or a null package info.
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return "1.0.0";
		}
	}

	/**
	 * Unlike getAppVersion, exceptions other than NameNotFoundException are not caught and reach
	 * the caller.
	 */
	public static String getAppName() {
		ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
        String packageName = resources.context.getPackageName();
        if (!ValueProvider.isBlank(packageName)) {
            try {
                PackageManager packageManager = resources.context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null)
                    return packageInfo.applicationInfo.loadLabel(packageManager).toString();
            } catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
            }
        }
		return null;
	}
}
