/*
 * Queues download tasks while the download service is not connected and hands them to per-handler
 * message queues once it is. enqueueTask starts a connection and parks the task in pendingTasks;
 * notifyTasks later drains that list, registers each task whose handler is present and signals
 * those handlers. When the connection is lost, handleServiceUnbound moves active tasks back into
 * pendingTasks, restarts them and tries to reconnect. pendingTasks is guarded by its own monitor,
 * and it is taken before the active task list whenever both are locked.
 */
package app.download.tasks;

import app.download.event.ConnectionStatus;
import app.download.service.ServiceBinding;
import app.measurement.Logger;

import android.os.Handler;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public final class DownloadTaskManager extends BaseTaskManager implements TaskCallbacks {

	public final ArrayList<DownloadRecord.Entry> pendingTasks = new ArrayList<>();

	@Override
	public void notifyTasks() {
		HandlerRegistryApi ServiceLocator = HandlerRegistryProvider.Holder.INSTANCE.getRegistry();
		synchronized (pendingTasks) {
			final List<DownloadRecord.Entry> tasks = (List<DownloadRecord.Entry>) pendingTasks.clone();
			this.pendingTasks.clear();
			ArrayList<Integer> handlers = new ArrayList<>(((HandlerRegistry) ServiceLocator).handlers.size());

			// Tasks whose handler key has no registered Handler are discarded rather than kept
			// pending.
			for (DownloadRecord.Entry object : tasks) {
				int identifier = object.getHandlerKey();
				if (((HandlerRegistry) ServiceLocator).handlers.get(identifier) != null) {
					TaskHandle handle = object.getTaskHandle();
					handle.queued = true;
					handle.getId();
					MoreClickListener.Holder.INSTANCE.register(handle);
					// Each handler id is signalled once, however many tasks it received.
					if (!handlers.contains(identifier)) {
						handlers.add(identifier);
					}
				} else {
					object.discard();
				}
			}
			HandlerRegistry registry = (HandlerRegistry) ServiceLocator;
			for (Integer identifier : handlers) {
				// wake up the handlers that received tasks
				registry.handlers.get(identifier).sendEmptyMessage(3);
			}
		}
	}

	@Override
	public void handleServiceUnbound() {
		if (state == ConnectionStatus.Kind.lost) {
			HandlerRegistryApi ServiceLocator = HandlerRegistryProvider.Holder.INSTANCE.getRegistry();
			MoreClickListener active = MoreClickListener.Holder.INSTANCE;
			if (active.activeTasks.size() > 0) {
				synchronized (pendingTasks) {
					ArrayList<DownloadRecord.Entry> tasks = this.pendingTasks;
					// move the active tasks into the pending list, skipping duplicates
					synchronized (active.activeTasks) {
						for (DownloadRecord.Entry task : active.activeTasks) {
							if (!tasks.contains(task)) {
								tasks.add(task);
							}
						}
						active.activeTasks.clear();
					}
					for (DownloadRecord.Entry task : pendingTasks) {
						task.onRestart();
					}
					HandlerRegistry registry = (HandlerRegistry) ServiceLocator;
					for (int i = 0; i < registry.handlers.size(); i++) {
						SparseArray<Handler> handlers = registry.handlers;
						// Every registered handler gets message 2, not only the ones that held the
						// moved tasks.
						handlers.get(handlers.keyAt(i)).sendEmptyMessage(2);
					}
				}
				// Reconnecting is attempted only when the lost connection left active tasks
				// behind. A failure is logged, and the tasks stay pending.
				try {
					ServiceConnector service = ServiceConnector.Holder.INSTANCE;
					if (!service.connection.isConnected()) {
						service.connect(ServiceBinding.DEFAULT);
					}
				} catch (IllegalStateException e) {
					Logger.n(this, "restart service failed, you may need to restart downloading manually when the app comes back to foreground");
				}
			}
		} else {
			MoreClickListener active = MoreClickListener.Holder.INSTANCE;
			if (active.activeTasks.size() > 0) {
				Logger.n(this, "file download service has be unbound but the size of active tasks are not empty %d ", active.activeTasks.size());
			}
		}
	}

	public boolean enqueueTask(TaskHandle object) {
		ServiceConnector service = ServiceConnector.Holder.INSTANCE;
		if (!service.connection.isConnected()) {
			synchronized (pendingTasks) {
				// The connection is checked again under the lock because another thread may have
				// connected in the meantime. A task is prepared and added only once, even if it is
				// enqueued repeatedly.
				if (!service.connection.isConnected()) {
					service.connect(ServiceBinding.DEFAULT);
					if (!this.pendingTasks.contains(object)) {
						object.prepare();
						this.pendingTasks.add(object);
					}
					return true;
				}
			}
		}
		// When the service is already connected, the task is dropped from the pending list and
		// false reports that it was not queued.
		removeTask(object);
		return false;
	}

	public void removeTask(TaskHandle object) {
		if (!pendingTasks.isEmpty()) {
			synchronized (pendingTasks) {
				pendingTasks.remove(object);
			}
		}
	}

}
