/*
 * Models one downloaded video or photo entry. LitePal persists its plain fields through
 * LitepalSupportModel, Parcelable carries it between Android components, and MultiItemEntity lets
 * a list adapter choose a video or photo layout. Fields marked @Column(ignore = true) hold list
 * and UI state that is not stored but is still parceled. setLink derives fileType from the link,
 * and isDownloadFinish turns itself true once the saved file exists. The copy actions run a
 * LitePal lookup on the AppExecutors executor, build text there, then post back to the main thread
 * through ResourceHelper to copy the text and show a toast.
 */
package com.android.model;

import app.measurement.ValueProvider;

import app.callback.DurationCallback;

import app.executor.AppExecutors;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.util.Clipboard;

import app.util.DateFormats;

import app.util.TimeFormat;

import app.files.FileUtils;

import app.util.ResourceHelper;

import common.ToastUtils;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadItemModel extends LitepalSupportModel implements Parcelable, MultiItemEntity {

    /**
     * Kept out of LitePal columns; both constructors start it at -1.
     */
    @Column(ignore = true)
    private int downloadState;

    @Column(ignore = true)
    private boolean isRemove;

    @Column(ignore = true)
    private boolean selected;

    @Column(ignore = true)
    private String lengthStr;

    @Column(ignore = true)
    private Bitmap thumb;

    /**
     * Item-type codes returned by getItemType; they are static and not final, so changing one
     * affects every instance and the adapter's layout mapping at once.
     */
    public static int PHOTO_TYPE = 3;

    public static int VIDEO_TYPE = 2;
    /**
     * Rebuilds an item through the Parcel constructor, which must read fields in exactly the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<DownloadItemModel> CREATOR = new Parcelable.Creator() {
        @Override
        public DownloadItemModel createFromParcel(Parcel source) {
            return new DownloadItemModel(source);
        }

        @Override
        public DownloadItemModel[] newArray(int size) {
            return new DownloadItemModel[size];
        }
    };
    private long addTime;
    private int precent;
    private boolean isDownloadFinish;
    /**
     * Starts as "" so equals and hashCode work on a fresh item.
     */
    private String downloadObjectId = "";
    private String link;
    private String displayLink;
    private boolean isVideo;
    private String fileType;
    private String saveFilePath;
    private String saveFileRootFolder;
    private String downloadId;
    private String channel;
    private String autherId;
    private String url;
    private String title;
    private String tags;
    private long favCount;
    private long publishTime;
    private long fileSize;
    private String sizeTitle;
    private long durationMillis;

    /**
     * Builds the repost title off the main thread and copies it when the callback fires; copyTitle
     * follows the same path but shows a different string resource in its toast.
     */
    public void copyAll() {
        getNewTitle(new DurationCallback() { public void accept(String text) { copyAll(text); } });
    }

    /**
     * Copies only the hashtags extracted from the repost title, not the stored tags field.
     */
    public void copyTag() {
        getTextTags(new DurationCallback() { public void accept(String text) { copyTag(text); } });
    }

    public void copyTitle() {
        getNewTitle(new DurationCallback() { public void accept(String text) { copyTitle(text); } });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Identity is downloadObjectId alone, so two items that never had it set both hold "" and
     * compare equal.
     */
    @Override
    public boolean equals(Object object) {
        return object != null && (object instanceof DownloadItemModel) && getDownloadObjectId().equals(((DownloadItemModel) object).getDownloadObjectId());
    }

    /**
     * Uses the same key as equals, so equal items share a hash code.
     */
    @Override
    public int hashCode() {
        return getDownloadObjectId() == null ? 0 : getDownloadObjectId().hashCode();
    }

    public long getAddTime() {
        return this.addTime;
    }

    public String getAutherId() {
        return this.autherId;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getDisplayLink() {
        return this.displayLink;
    }

    public String getDownloadId() {
        return this.downloadId;
    }

    public String getDownloadObjectId() {
        return this.downloadObjectId;
    }

    public int getDownloadState() {
        return this.downloadState;
    }

    /**
     * Treats durationMillis as seconds and multiplies it by 1000 before formatting. For example 90
     * becomes 90000 ms, and each branch passes that same value to TimeFormat.formatDuration.
     * Values of 1 or less, and any exception, give "".
     */
    public String getDurationMillis() {
        try {
            if (this.durationMillis > 1) {
                long ms = (long) (this.durationMillis * 1000.0d);
                if (ms > 3600000) {
                    return TimeFormat.formatDuration(ms);
                }
                if (ms < 60000 * 10) {
                    return TimeFormat.formatDuration(ms);
                }
                return TimeFormat.formatDuration(ms);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public long getFavCount() {
        return this.favCount;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getFileType() {
        return this.fileType;
    }

    /**
     * Chooses the adapter layout: VIDEO_TYPE when isVideo is set, otherwise PHOTO_TYPE.
     */
    @Override
    public int getItemType() {
        if (this.isVideo) {
            return VIDEO_TYPE;
        }
        return PHOTO_TYPE;
    }

    public String getLengthStr() {
        return this.lengthStr;
    }

    public String getLink() {
        return this.link;
    }

    public int getPrecent() {
        return this.precent;
    }

    public long getPublishTime() {
        return this.publishTime;
    }

    public String getSaveFilePath() {
        return this.saveFilePath;
    }

    public String getSaveFileRootFolder() {
        return this.saveFileRootFolder;
    }

    public String getSizeTitle() {
        return this.sizeTitle;
    }

    public String getTags() {
        return this.tags;
    }

    public Bitmap getThumb() {
        return this.thumb;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Checks the disk on each call. If a file exists at saveFilePath, the flag is set true and
     * stays true. Only setDownloadFinish can set it back to false.
     */
    public boolean isDownloadFinish() {
        if (FileUtils.exists(this.saveFilePath)) {
            this.isDownloadFinish = true;
        }
        return this.isDownloadFinish;
    }

    public boolean isRemove() {
        return this.isRemove;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * True only when the title is not blank by ValueProvider.isBlank and contains a '#'.
     */
    public boolean isTitleExistTag() {
        String str = getTitle();
        if (!ValueProvider.isBlank(str)) {
            return str.contains("#");
        }
        return false;
    }

    public boolean isVideo() {
        return this.isVideo;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAutherId(String autherId) {
        this.autherId = autherId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDisplayLink(String displayLink) {
        this.displayLink = displayLink;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        this.isDownloadFinish = downloadFinish;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadObjectId(String str) {
        this.downloadObjectId = str;
    }

    public void setDownloadState(int state) {
        this.downloadState = state;
    }

    /**
     * getDurationMillis reads this value as seconds.
     */
    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public void setFavCount(long favCount) {
        this.favCount = favCount;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setLengthStr(String lengthStr) {
        this.lengthStr = lengthStr;
    }

    public void setLink(String link) {
        String str;
        this.link = link;
        if (!ValueProvider.isBlank(link)) {
            // Only the part before the first '?' is searched, so dots inside the query string are
            // not taken as an extension.
            int cursorIndex = link.indexOf("?");
            if (cursorIndex != -1) {
                String fileName = link.substring(0, cursorIndex);
                int index = fileName.lastIndexOf(".");
                // A dot before the last slash belongs to a directory or host name, not to the file
                // name.
                if (index == -1 || index < fileName.lastIndexOf("/")) {
                    str = "";
                } else {
                    str = fileName.substring(index + 1, fileName.length());
                }
                this.fileType = str;
            } else {
                int index2 = link.lastIndexOf(".");
                if (index2 == -1 || index2 < link.lastIndexOf("/")) {
                    str = "";
                } else {
                    str = link.substring(index2 + 1, link.length());
                }
                this.fileType = str;
            }
        } else {
            // A blank link clears fileType to "".
            this.fileType = "";
        }
    }

    public void setPrecent(int precent) {
        this.precent = precent;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRemove(boolean remove) {
        this.isRemove = remove;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public void setSaveFileRootFolder(String saveFileRootFolder) {
        this.saveFileRootFolder = saveFileRootFolder;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSizeTitle(String sizeTitle) {
        this.sizeTitle = sizeTitle;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(boolean video) {
        this.isVideo = video;
    }

    /**
     * The field order here is the wire format. The Parcel constructor must read the same types in
     * the same order, so a field added here must be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.downloadObjectId);
        dest.writeString(this.link);
        dest.writeString(this.displayLink);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeString(this.fileType);
        dest.writeString(this.saveFilePath);
        dest.writeString(this.saveFileRootFolder);
        dest.writeString(this.downloadId);
        dest.writeString(this.channel);
        dest.writeString(this.autherId);
        dest.writeLong(this.addTime);
        dest.writeInt(this.precent);
        dest.writeString(this.url);
        dest.writeByte(this.isDownloadFinish ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.tags);
        dest.writeLong(this.favCount);
        dest.writeLong(this.publishTime);
        dest.writeLong(this.fileSize);
        dest.writeString(this.sizeTitle);
        dest.writeLong(this.durationMillis);
        dest.writeByte(this.isRemove ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.thumb, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downloadState);
        dest.writeString(this.lengthStr);
    }

    /**
     * precent and downloadState start at -1, and addTime is the construction time in epoch
     * milliseconds.
     */
    public DownloadItemModel() {
        SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
        this.addTime = new Date().getTime();
        this.precent = -1;
        this.isDownloadFinish = false;
        this.isRemove = false;
        this.selected = false;
        this.downloadState = -1;
    }

    /**
     * Sets the same defaults as the no-argument constructor, then overwrites each field from the
     * parcel in write order.
     */
    public DownloadItemModel(Parcel in) {
        SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
        this.addTime = new Date().getTime();
        this.precent = -1;
        this.isDownloadFinish = false;
        this.isRemove = false;
        this.selected = false;
        this.downloadState = -1;
        this.downloadObjectId = in.readString();
        this.link = in.readString();
        this.displayLink = in.readString();
        this.isVideo = in.readByte() != 0;
        this.fileType = in.readString();
        this.saveFilePath = in.readString();
        this.saveFileRootFolder = in.readString();
        this.downloadId = in.readString();
        this.channel = in.readString();
        this.autherId = in.readString();
        this.addTime = in.readLong();
        this.precent = in.readInt();
        this.url = in.readString();
        this.isDownloadFinish = in.readByte() != 0;
        this.title = in.readString();
        this.tags = in.readString();
        this.favCount = in.readLong();
        this.publishTime = in.readLong();
        this.fileSize = in.readLong();
        this.sizeTitle = in.readString();
        this.durationMillis = in.readLong();
        this.isRemove = in.readByte() != 0;
        // Bitmap's class loader is passed so readParcelable can recreate the thumbnail.
        this.thumb = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        this.selected = in.readByte() != 0;
        this.downloadState = in.readInt();
        this.lengthStr = in.readString();
    }

    private String getNewTitle() {
        String username = "";
        DownloadUserModel userModel = (DownloadUserModel) LitePal.where("autherId=?", this.autherId).findFirst(DownloadUserModel.class);
        if (userModel != null) {
            username = userModel.getAutherUserName();
            String title = getTitle();
            return ("#Repost @" + username) + "\n" + title;
        }
        return "";
    }

    // Collects the hashtags of the text, stripped of punctuation and lower-cased, separated by spaces.
    private String getTextTags(String title) {
        String str;
        try {
            // Spaces are inserted before '@' and '#' so glued tags split apart. For example
            // "#Repost @bob\nHello #Cat!" splits into tokens that include "#Repost" and "#Cat!",
            // and yields "#repost #cat " with a trailing space.
            title = title.replace("@", " @").replace("#", " #").replace("\n", " ");
            str = "";
            for (String str2 : title.split(" ")) {
                if (str2.startsWith("#")) {
                    // The character class removes brackets, symbols, listed punctuation and
                    // whitespace but not '#', so each kept tag still begins with '#'.
                    str = (str + str2.replaceAll("[\\)\\(\\}\\{\\]\\[\\$\\^\\?\\*\\+\\|><\uff09\uff08\u3011.\u3010`~!&=':;,/\uff01\uffe5\u2026\u2014\u2019\u2018\uff1b\uff1a\u201d\u201c\u3002\uff0c\u3001\uff1f\\s\\u2063]", "").toLowerCase()) + " ";
                }
            }
        } catch (Exception e) {
            // On any exception the whole result is "", not a partial list of tags.
            return "";
        }
        return str;
    }

    private static void passTextTags(DurationCallback callback, String arg0) {
        callback.accept(arg0);
    }

    /**
     * Called on the executor thread, where both the query and the tag extraction run; only the
     * callback is posted to the main thread.
     */
    public void fetchTextTags(DurationCallback callback) {
        String title = getNewTitle();
        String result = getTextTags(title);
        ResourceHelper.AppContextHolder.resources.postToMain(() -> passTextTags(callback, result));
    }

    public static void passNewTitle(DurationCallback callback, String arg0) {
        callback.accept(arg0);
    }

    /**
     * Called on the executor thread; the title is computed there and handed to the callback on the
     * main thread through postToMain.
     */
    public void fetchNewTitle(DurationCallback callback) {
        String str = getNewTitle();
        ResourceHelper.AppContextHolder.resources.postToMain(() -> passNewTitle(callback, str));
    }

    /**
     * Hands the work to the background executor and returns at once; the callback fires later on
     * the main thread, so callers get no text on return.
     */
    private void getNewTitle(DurationCallback callback) {
        AppExecutors.AppExecutorsHolder.executor.execute(() -> fetchNewTitle(callback));
    }

    /**
     * Callback target for copyAll: puts the text on the clipboard and shows a toast from a string
     * resource.
     */
    private static void copyAll(String arg0) {
        Clipboard.copyToClipboard(arg0);
        ToastUtils.show(2131755132);
    }

    private static void copyTitle(String arg0) {
        Clipboard.copyToClipboard(arg0);
        ToastUtils.show(2131755355);
    }

    /**
     * Callback target for copyTag; it copies the extracted hashtags and shows the same toast
     * resource as copyAll.
     */
    private static void copyTag(String arg0) {
        Clipboard.copyToClipboard(arg0);
        ToastUtils.show(2131755132);
    }

    /**
     * Hands tag extraction to the background executor; the result reaches the callback on the main
     * thread.
     */
    private void getTextTags(DurationCallback callback) {
        AppExecutors.AppExecutorsHolder.executor.execute(() -> fetchTextTags(callback));
    }
}
