/*
 * Holds one shared formatter for "yyyy-MM-dd HH:mm:ss" timestamps, with hours on a 24-hour clock.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

public final class DateFormats {
	@SuppressLint("SimpleDateFormat")
	public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
