/*
 * Callback whose three Object fields mean different things depending on the constructor. For
 * uploads they hold the request, the consent callback and a shared AtomicReference; for video they
 * hold the activity, the player and the download item. After an upload it classifies the response,
 * queues a status update through the conditional helper, and publishes the status to threads
 * waiting on the reference. The player path restores the position or pauses the video.
 */
package app.measurement;

import com.android.model.DownloadItemModel;
import com.google.android.gms.internal.ads.tt;
import com.google.android.gms.internal.ads.uk;
import com.google.android.gms.internal.ads.xu;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypVideoPlayer;
import player.callbacks.VideoStateHandler;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class UploadResultCallback implements UploadCallback, VideoStateHandler, xu {

    public final Object callbackData;
    public final Object host;
    public final Object sink;

    public UploadResultCallback(Serializable serializable, Object host, Object data) {
        this.host = host;
        sink = serializable;
        callbackData = data;
    }

    public UploadResultCallback(ShowActivity showActivity, YypVideoPlayer yypVideoPlayer, DownloadItemModel downloadItemModel) {
        callbackData = showActivity;
        host = yypVideoPlayer;
        sink = downloadItemModel;
    }

    @Override
    public void onUploadComplete(int statusCode, IOException error, byte[] body) {
        ConsentCallback consentCallback = (ConsentCallback) host;
        consentCallback.begin();
        UploadRequest request = (UploadRequest) callbackData;
        UploadStatus status;
        // Success needs code 200, 204 or 304 and no exception; an exception fails even alongside
        // 200. A failure becomes BACKOFF when its code appears in the comma-separated
        // backoffStatusCodes flag, matched as exact untrimmed text. So "429,503" backs off a 503,
        // but "429, 503" would not.
        if ((statusCode != 200 && statusCode != 204 && statusCode != 304) || error != null) {
            Logger logger = ((AppMeasurement) consentCallback.appMeasurement).logger;
            AppMeasurement.checkLogger(logger);
            logger.errorEventLogger.log("[sgtm] Upload failed for row_id. response, exception", request.rowId, statusCode, error);
            if (Arrays.asList(((String) Flags.backoffStatusCodes.get(null)).split(",")).contains(String.valueOf(statusCode))) {
                status = UploadStatus.BACKOFF;
            } else {
                status = UploadStatus.FAILURE;
            }
        } else {
            Logger logger = ((AppMeasurement) consentCallback.appMeasurement).logger;
            AppMeasurement.checkLogger(logger);
            logger.errorLogger.log(request.rowId, "[sgtm] Upload succeeded for row_id");
            status = UploadStatus.SUCCESS;
        }
        AtomicReference atomic = (AtomicReference) sink;
        ConditionalPropertyHelper helper = ((AppMeasurement) consentCallback.appMeasurement).getConditionalHelper();
        long rowId = request.rowId;
        // The status code, row id and upload time travel in a ForwardTask, enqueued after the
        // helper's begin and end.
        UserPropertyListener request2 = new UserPropertyListener(status.getCode(), rowId, request.uploadTime);
        helper.begin();
        helper.end();
        AppMetadata meta = helper.getMetadata(true);
        helper.enqueue(new ForwardTask(helper, meta, request2, 0));
        Logger logger = ((AppMeasurement) consentCallback.appMeasurement).logger;
        AppMeasurement.checkLogger(logger);
        logger.errorLogger.log(rowId, status, "[sgtm] Updated status for row_id");
        // notifyAll under the reference's monitor wakes every waiting thread, and each one sees
        // the new status once it reacquires the monitor.
        synchronized (atomic) {
            atomic.set(status);
            atomic.notifyAll();
        }
    }

    /** The player is back from fullscreen: its state is restored. */
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        restoreVideoState();
    }

    /**
     * In state 2 a positive position becomes the seek point for the next start; state 5 pauses;
     * other states change nothing. Item info is refreshed in every case.
     */
    public void restoreVideoState() {
        int state;
        YypVideoPlayer player = (YypVideoPlayer) host;
        state = player.getCurrentState();
        if (state == 2) {
            long time = player.getCurrentPositionWhenPlaying();
            if (time > 0) {
                player.setSeekOnStart(time);
            }
        } else if (state == 5) {
            player.onVideoPause();
        }
        player.refreshItemInfo();
    }

    @Override
    public void zza_3(Object obj) {
        ((tt) obj).F((uk) host, (String) sink, (String) callbackData);
    }
}
