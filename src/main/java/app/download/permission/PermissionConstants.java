/*
 * Permission groups used by the download flow, plus three request callbacks that ask the system
 * for one group each. The request codes are 0 for notifications, 1 for storage and 2 for media;
 * they must match the cases in PermissionDownloadActivity.onRequestPermissionsResult, or a grant
 * result would not run the pending download.
 */
package app.download.permission;

import java.lang.ref.WeakReference;

import compat.PermissionRequester;
import app.callbacks.PermissionCallback;

public final class PermissionConstants {
    public static final String[] NOTIFICATION_PERMISSIONS = {"android.permission.POST_NOTIFICATIONS"};
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] MEDIA_PERMISSIONS = {"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"};

    public static final class MediaPermissionCallback implements PermissionCallback {
        /**
         * A weak reference lets a dialog hold this callback without keeping a finished activity
         * alive.
         */
        public final WeakReference<PermissionDownloadActivity> activityRef;

        public MediaPermissionCallback(PermissionDownloadActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void request() {
            PermissionDownloadActivity activity = this.activityRef.get();
            // If the activity has been collected, the request is dropped without any message to
            // the user.
            if (activity == null) {
                return;
            }
            // Code 2 routes the result to the media case of onRequestPermissionsResult.
            PermissionRequester.requestPermissions(activity, PermissionConstants.MEDIA_PERMISSIONS, 2);
        }
    }

    public static final class NotificationPermissionCallback implements PermissionCallback {
        public final WeakReference<PermissionDownloadActivity> activityRef;

        public NotificationPermissionCallback(PermissionDownloadActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void request() {
            PermissionDownloadActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // Code 0 routes the result to the notification case.
            PermissionRequester.requestPermissions(activity, PermissionConstants.NOTIFICATION_PERMISSIONS, 0);
        }
    }

    public static final class StoragePermissionCallback implements PermissionCallback {
        public final WeakReference<PermissionDownloadActivity> activityRef;

        public StoragePermissionCallback(PermissionDownloadActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void request() {
            PermissionDownloadActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // Code 1 routes the result to the storage case.
            PermissionRequester.requestPermissions(activity, PermissionConstants.STORAGE_PERMISSIONS, 1);
        }
    }
}
