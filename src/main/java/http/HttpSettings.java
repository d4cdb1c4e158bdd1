/*
 * Builder holds the timeouts, and ConfigFactory turns them into one
 * FileDownloadUrlConnection.Creator when it is built. DownloadEngine's connection creator calls
 * create for each URL whenever the options carry a factory.
 */
package http;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

import java.io.IOException;

/**
 * Connection settings of the file downloader: the timeouts (milliseconds) given to
 * FileDownloader's URL connection.
 */
public final class HttpSettings {

    public static final class Builder {
        public int connectTimeout;
        public int readTimeout;
    }

    /** Opens the file downloader's connections with the builder's timeouts. */
    public static final class ConfigFactory {
        public final FileDownloadUrlConnection.Creator creator;

        public ConfigFactory(Builder builder) {
            FileDownloadUrlConnection.Configuration configuration = new FileDownloadUrlConnection.Configuration();
            // A zero or negative timeout leaves the library's own value in place. The builder is
            // read only here, so changing it later has no effect.
            if (builder.connectTimeout > 0) {
                configuration.connectTimeout(builder.connectTimeout);
            }
            if (builder.readTimeout > 0) {
                configuration.readTimeout(builder.readTimeout);
            }
            creator = new FileDownloadUrlConnection.Creator(configuration);
        }

        /**
         * An IOException from opening the connection passes straight to the caller.
         */
        public final FileDownloadConnection create(String url) throws IOException {
            return creator.create(url);
        }
    }
}
