/*
 * Formats a duration in milliseconds as "mm:ss", or as "hh:mm:ss" from one hour up. The sign is
 * ignored.
 */
package app.util;

import java.util.concurrent.TimeUnit;

public final class TimeFormat {

	public static String formatDuration(long millis) {
		// The sign is dropped, so -90000 and 90000 both give "01:30".
		long abs = Math.abs(millis);
		StringBuffer stringBuffer = new StringBuffer("");
		try {
			long hours = TimeUnit.MILLISECONDS.toHours(abs);
			// For example, 3725000 ms gives hours 1, minutes 62-60=2 and seconds 3725-3600-120=5,
			// so the result is "01:02:05". Hours are not capped, so 100 hours gives "100:00:00".
			long minutes = TimeUnit.MILLISECONDS.toMinutes(abs) - (hours * 60);
			long seconds = (TimeUnit.MILLISECONDS.toSeconds(abs) - (3600 * hours) - (60 * minutes));
			String hoursText = "" + hours;
			if (hours < 10) {
				hoursText = "0" + hours;
			}
			String minutesText = "" + minutes;
			if (minutes < 10) {
				minutesText = "0" + minutes;
			}
			String secondsText = "" + seconds;
			if (seconds < 10) {
				secondsText = "0" + seconds;
			}
			// Under an hour the hours are left out, so 59000 ms gives "00:59".
			if (hours > 0) {
                stringBuffer.append(hoursText);
                stringBuffer.append(":");
			}
            stringBuffer.append(minutesText);
            stringBuffer.append(":");
            stringBuffer.append(secondsText);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return stringBuffer.toString();
	}
}
