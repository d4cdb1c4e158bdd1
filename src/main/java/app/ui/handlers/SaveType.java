package app.ui.handlers;

/**
 * The layouts of the download folder that the SAVE_TYPE preference names: all files in the root
 * (DEFAULT), a photo and a video sub-folder (PHOTO_VIDEO), one folder per user and publish day
 * (USERNAME_DATE), or one folder per user (USERNAME).
 */
public enum SaveType {
    DEFAULT,
    PHOTO_VIDEO,
    USERNAME_DATE,
    USERNAME
}
