package app.download.tasks;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * The binding to FileDownloader's download service: {@link #service} tells whether it is bound,
 * {@link #connect} binds it and runs the callback once it is.
 */
public final class DownloadTracker {
    public final ServiceState service = new ServiceState();

    public final void connect(Runnable onConnected) {
        FileDownloader.getImpl().bindService(onConnected);
    }

    /** Connection state of the download service. */
    public static final class ServiceState {
        public final boolean isConnected() {
            return FileDownloader.getImpl().isServiceConnected();
        }
    }

    public static final class Holder {
        public static final DownloadTracker INSTANCE = new DownloadTracker();
    }
}
