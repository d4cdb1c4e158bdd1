package app.future;

/**
 * The owner of a piece of background work, told how it ended (DownloadTask kind 1, DispatchTask
 * kind 2).
 */
public interface TaskOwner {
    void onSuccess(Object result);

    void onFailure(Exception e);
}
