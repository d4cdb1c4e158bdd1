package engine;

import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import http.HttpSettings;

/**
 * The options of the file downloader's set-up (FileDownloader's InitCustomMaker), as filled in by
 * the application: the service notification and the connection factory.
 */
public final class EngineBuilder {

    public static final class Options {
        /** The library's own set-up object these options are handed to. */
        public final DownloadMgrInitialParams.InitCustomMaker maker;
        public NotificationConfig config;
        public HttpSettings.ConfigFactory factory;

        public Options(DownloadMgrInitialParams.InitCustomMaker maker) {
            this.maker = maker;
        }
    }
}
