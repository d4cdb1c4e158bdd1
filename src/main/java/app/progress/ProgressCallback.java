package app.progress;

/**
 * The spelling of DownloadProgressCallback that TweetListAdapter's rows implement.
 */
public interface ProgressCallback extends DownloadProgressCallback {
}
