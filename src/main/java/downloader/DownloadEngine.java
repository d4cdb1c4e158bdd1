package downloader;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import engine.EngineBuilder;

/**
 * Set-up of the file downloader (FileDownloader). {@link #with} registers the application with the
 * library and returns the options the application fills in; the library reads its connection
 * creator through those options when it opens a connection, and {@link #commit} hands the
 * notification settings and the parallel count over before the download service starts.
 */
public final class DownloadEngine {
    /** The options of the last {@link #with} call; null until the application has set them up. */
    public static volatile EngineBuilder.Options options;

    public static EngineBuilder.Options with(Application application) {
        DownloadMgrInitialParams.InitCustomMaker maker = FileDownloader.setupOnApplicationOnCreate(application);
        EngineBuilder.Options created = new EngineBuilder.Options(maker);
        // The connection creator is read per connection, so the timeouts the application sets
        // after this call are the ones used.
        maker.connectionCreator(url -> {
            EngineBuilder.Options current = options;
            if (current != null && current.factory != null) {
                return current.factory.create(url);
            }
            return new FileDownloadUrlConnection.Creator().create(url);
        });
        options = created;
        return created;
    }

    /**
     * Hands the notification settings and the parallel count to the library. Runs before the
     * download service is first bound; does nothing when the engine was not set up.
     */
    public static void commit(int maxNetworkThreadCount) {
        EngineBuilder.Options current = options;
        if (current == null) {
            return;
        }
        if (current.config != null) {
            current.maker.foregroundServiceConfig(current.config.build());
        }
        if (maxNetworkThreadCount > 0) {
            current.maker.maxNetworkThreadCount(maxNetworkThreadCount);
        }
        current.maker.commit();
    }
}
