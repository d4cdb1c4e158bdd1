/*
 * Holds Handlers keyed by int id, which DownloadTaskManager looks up to signal.
 */
package app.download.tasks;

import android.os.Handler;
import android.util.SparseArray;

public final class HandlerRegistry implements HandlerRegistryApi {

	public final SparseArray<Handler> handlers = new SparseArray<>();

}
