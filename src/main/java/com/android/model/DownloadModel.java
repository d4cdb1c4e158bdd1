/*
 * Holds one downloaded post: its persisted metadata, the items fetched for it, and transient
 * layout state for showing those items in a grid. The constructor and resetViewRowCount derive a
 * column count and row heights from the screen width, and setDownloadItemModels turns the item
 * count into the height of the expanded view. The copy methods start a background task with this
 * model and a callback; the static *Action methods are public entry points that forward to private
 * steps which build the "#Repost @user" title or the hashtag list and copy text to the clipboard.
 * The whole object, apart from nativeAd, travels through Parcel in one fixed field order.
 */
package com.android.model;

import actions.StringUtils;
import actions.TagCallback;

import android.os.Parcel;
import android.os.Parcelable;

import app.callback.DurationCallback;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.measurement.ValueProvider;

import app.tasks2.DispatchRunnable;

import app.executor.AppExecutors;

import helper.JsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.annotation.Column;

import app.download3.TwitterShareHelper;

import app.ui.handlers.BackgroundTaskRunnable;
import app.ui.handlers.LoadAvatarTask;
import app.ui.handlers.LoadTaskRunnable;

import app.util.ResourceHelper;
import common.ToastUtils;

import app.util.Clipboard;

/**
 * 下载下来的内容
 *
 */

@SuppressWarnings("ALL")
public class DownloadModel extends LitepalSupportModel implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor below, so reading stays in the order
     * writeToParcel uses.
     */
    public static final Creator<DownloadModel> CREATOR = new Creator<DownloadModel>() {
        @Override
        public DownloadModel createFromParcel(Parcel in) {
            return new DownloadModel(in);
        }

        @Override
        public DownloadModel[] newArray(int size) {
            return new DownloadModel[size];
        }
    };

    /**
     * Starts as "" and is the only field that equals and hashCode compare, so two models with the
     * same id count as the same download.
     */
    private String downloadId = "";//该下载具体的ID

    private String title;//标题
    private String url = "";//下载对象地址
    private boolean isDownloadFinish;//该下载项目整体是否下载完成;
    private String channel;//来源渠道，如INS、TW等

    private String displayUrl;
    private String tags;

    private boolean isVideo;

    private String saveFileRootFolder;
    /**
     * Stamped in epoch milliseconds when the object is built, then overwritten by the Parcel
     * constructor or by setAddTime.
     */
    private long addTime = new Date().getTime();
    private long publishTime;//发布时间

    private String autherId;
    private int downloadFinishCount = 0;
    private int downloadItemCount;//本次下载个数
    private int downloadItemCoverCount;
    private long favCount = -1;//喜欢
    /**
     * Fields marked Column(ignore = true) are kept out of the LitePal table; most of them still
     * travel through the Parcel, so they survive passing between components but not a reload from
     * storage.
     */
    @Column(ignore = true)
    private boolean isRemove = false;

    @Column(ignore = true)
    private int viewRowCount;

    //高度
    @Column(ignore = true)
    private int minHeight;//默认高度
    @Column(ignore = true)
    private int itemHeight;//默认每个单品高度
    @Column(ignore = true)
    private int currentHeight;//当前高度
    @Column(ignore = true)
    private int maxHeight;//最大高度(会有不同)

    @Column(ignore = true)
    private DownloadUserModel downloadUser;

    @Column(ignore = true)
    private boolean selected;

    @Column(ignore = true)
    private int downloadingCount = -1;

    @Column(ignore = true)
    private boolean isAd = false;

    /**
     * Neither stored nor written to the Parcel, so a copy rebuilt from a Parcel always has this
     * null.
     */
    @Column(ignore = true)
    private UnifiedNativeAd nativeAd;

    /**
     * Not stored, only parcelled; assign it through setDownloadItemModels so maxHeight and
     * currentHeight follow the item count.
     */
    @Column(ignore = true)
    private List<DownloadItemModel> downloadItemModels;

    /**
     * Uses 6 columns when TwitterShareHelper.isTabletLayout() returns true and 3 otherwise,
     * falling back to 3 if that call throws, then sizes one grid row from the screen width.
     */
    public DownloadModel() {
        try {
            viewRowCount = TwitterShareHelper.isTabletLayout() ? 6 : 3;
        } catch (Exception e) {
            e.printStackTrace();
            viewRowCount = 3;
        }
        // Integer arithmetic: if the screen is 1080 px, dpToPx(36.0) gives 108 and dpToPx(3.0)
        // gives 9, then with 3 columns (1080 - 108 - 27) / 3 = 315, and 315 * 12 / 11 = 343.
        minHeight = ((ResourceHelper.Holder.INSTANCE.getScreenWidth() - ResourceHelper.dpToPx(36.0)) - viewRowCount * ResourceHelper.dpToPx(3.0)) / viewRowCount * 12 / 11;
        // With the numbers above and dpToPx(4.0) giving 12, each item is 331 px, a little shorter
        // than its row.
        itemHeight = minHeight - ResourceHelper.dpToPx(4.0);
        // Same formula as minHeight, so a new model starts collapsed to one row; maxHeight stays 0
        // until items are set.
        currentHeight = ((ResourceHelper.Holder.INSTANCE.getScreenWidth() - ResourceHelper.dpToPx(36.0)) - viewRowCount * ResourceHelper.dpToPx(3.0)) / viewRowCount * 12 / 11;
    }

    /**
     * Runs this() first so the layout defaults exist, then reads every value in exactly the order
     * writeToParcel writes them; adding or moving a field means changing both methods together.
     */
    public DownloadModel(Parcel in) {
        this();
        downloadId = in.readString();
        title = in.readString();
        url = in.readString();
        isDownloadFinish = in.readByte() != 0;
        channel = in.readString();
        displayUrl = in.readString();
        tags = in.readString();
        isVideo = in.readByte() != 0;
        saveFileRootFolder = in.readString();
        addTime = in.readLong();
        publishTime = in.readLong();
        autherId = in.readString();
        downloadFinishCount = in.readInt();
        downloadItemCount = in.readInt();
        favCount = in.readLong();
        downloadItemCoverCount = in.readInt();
        isRemove = in.readByte() != 0;

        // The layout values from the sending side replace the ones this() just computed for this
        // device.
        viewRowCount = in.readInt();
        minHeight = in.readInt();
        maxHeight = in.readInt();
        itemHeight = in.readInt();
        currentHeight = in.readInt();

        downloadUser = in.readParcelable(DownloadUserModel.class.getClassLoader());
        selected = in.readByte() != 0;
        downloadingCount = in.readInt();
        isAd = in.readByte() != 0;
        downloadItemModels = in.createTypedArrayList(DownloadItemModel.CREATOR);
    }

    /**
     * Identity is the download id alone; an object of another type or null is never equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object != null) {
            if (object instanceof DownloadModel) {
                DownloadModel downloadModel = (DownloadModel) object;
                return this.getDownloadId().equals(downloadModel.getDownloadId());
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Uses the same id as equals so hash-based collections stay consistent, with 0 for a null id.
     */
    @Override
    public int hashCode() {
        String id = getDownloadId();
        return id == null ? 0 : id.hashCode();
    }

    /*Setter & Getter - Start*/
    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDownloadFinish() {
        return isDownloadFinish;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        isDownloadFinish = downloadFinish;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * Writes the same flag as setVideo.
     */
    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public String getSaveFileRootFolder() {
        return saveFileRootFolder;
    }

    public void setSaveFileRootFolder(String saveFileRootFolder) {
        this.saveFileRootFolder = saveFileRootFolder;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getDownloadFinishCount() {
        return downloadFinishCount;
    }

    public void setDownloadFinishCount(int downloadFinishCount) {
        this.downloadFinishCount = downloadFinishCount;
    }

    public int getDownloadItemCount() {
        return downloadItemCount;
    }

    public void setDownloadItemCount(int downloadItemCount) {
        this.downloadItemCount = downloadItemCount;
    }

    public String getAutherId() {
        return autherId;
    }

    public void setAutherId(String autherId) {
        this.autherId = autherId;
    }

    public int getDownloadItemCoverCount() {
        return downloadItemCoverCount;
    }

    public void setDownloadItemCoverCount(int downloadItemCoverCount) {
        this.downloadItemCoverCount = downloadItemCoverCount;
    }

    public long getFavCount() {
        return favCount;
    }

    public void setFavCount(long favCount) {
        this.favCount = favCount;
    }

    public DownloadUserModel getDownloadUser() {
        return downloadUser;
    }

    public void setDownloadUser(DownloadUserModel downloadUser) {
        this.downloadUser = downloadUser;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getCurrentHeight() {
        return currentHeight;
    }

    public void setCurrentHeight(int currentHeight) {
        this.currentHeight = currentHeight;
    }

    public int getDownloadingCount() {
        return downloadingCount;
    }

    public void setDownloadingCount(int downloadingCount) {
        this.downloadingCount = downloadingCount;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public List<DownloadItemModel> getDownloadItemModels() {
        return downloadItemModels;
    }

    /**
     * Stores the list, recomputes the full grid height from its size, then moves currentHeight to
     * either that full height or the single-row minimum.
     */
    public void setDownloadItemModels(List<DownloadItemModel> downloadItemModels) {
        this.downloadItemModels = downloadItemModels;
        // Rows are the item count divided by columns, rounded up: 7 items in 3 columns is 7 / 3 +
        // 1 = 3 rows, so maxHeight = 3 * minHeight.
        int maxHeight = (downloadItemModels.size() % viewRowCount == 0 ? downloadItemModels.size() / viewRowCount : downloadItemModels.size() / viewRowCount + 1) * minHeight;
        setMaxHeight(maxHeight);
        // A view that was open past one row snaps to the new full height, a view at or below
        // minHeight stays at minHeight, and maxHeight is always 0 or a multiple of minHeight.
        if (getCurrentHeight() > getMinHeight() && getCurrentHeight() < maxHeight) {
            setCurrentHeight(maxHeight);
        }
        if (getCurrentHeight() >= maxHeight) {
            setCurrentHeight(maxHeight);
        }
        // An empty list gives maxHeight 0; the step above then sets currentHeight to 0 and this
        // step lifts it back to minHeight.
        if (getCurrentHeight() <= getMinHeight()) {
            setCurrentHeight(getMinHeight());
        }
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public int getViewRowCount() {
        return viewRowCount;
    }

    /**
     * Repeats the constructor's column and height calculation, for example after the layout
     * changes; maxHeight keeps its old value until setDownloadItemModels runs again.
     */
    public void resetViewRowCount() {
        try {
            viewRowCount = TwitterShareHelper.isTabletLayout() ? 6 : 3;
        } catch (Exception e) {
            e.printStackTrace();
            viewRowCount = 3;
        }
        minHeight = ((ResourceHelper.Holder.INSTANCE.getScreenWidth() - ResourceHelper.dpToPx(36.0)) - viewRowCount * ResourceHelper.dpToPx(3.0)) / viewRowCount * 12 / 11;
        itemHeight = minHeight - ResourceHelper.dpToPx(4.0);
        currentHeight = ((ResourceHelper.Holder.INSTANCE.getScreenWidth() - ResourceHelper.dpToPx(36.0)) - viewRowCount * ResourceHelper.dpToPx(3.0)) / viewRowCount * 12 / 11;
    }

    /*Setter & Getter - End*/
    //添加新的单个元素
    public void addDownloadItemAndReset(DownloadItemModel downloadItemModel) {
        // Replaces the current list with a new one holding only this item, so earlier items are
        // dropped and heights are recomputed for one item.
        List<DownloadItemModel> downloadItemModels = new ArrayList<>();
        downloadItemModels.add(downloadItemModel);
        setDownloadItemModels(downloadItemModels);
    }

    /**
     * copyTitle and copyAll both take the title path and differ only in the callback object handed
     * to the task.
     */
    public void copyTitle() {
        getNewTitle(new JsonBuilder());
    }

    /**
     * Starts the tag path with a TagCallback built with 3.
     */
    public void copyTag() {
        getTextTags(new TagCallback(3));
    }

    public void copyAll() {
        getNewTitle(new StringUtils());
    }

    //获取标题
    private void getNewTitle(DurationCallback durationCallback) {
        // Hands this model and the callback to the shared executor inside a
        // BackgroundTaskRunnable; the call returns at once and the work continues in that task.
        AppExecutors.Holder.INSTANCE.execute(new BackgroundTaskRunnable(1, this, durationCallback));
    }

    //获取标签
    private void getTextTags(DurationCallback durationCallback) {
        // Same pattern as the title path, but wrapped in a LoadAvatarTask.
        AppExecutors.Holder.INSTANCE.execute(new LoadAvatarTask(1, this, durationCallback));
    }

    // 是否标题中有tag，根据#判断
    public boolean isTitleExistTag() {
        // True only when the title is non-blank according to ValueProvider.isBlank and contains a
        // "#".
        String title = getTitle();
        if (!ValueProvider.isBlank(title)) {
            return title.contains("#");
        }

        return false;
    }

    /**
     * These static methods are public entry points that forward to the private steps further down,
     * which build the text, post it to the UI thread, deliver it to the callback, or copy it.
     */
    public static void runNewTitleAction(DownloadModel downloadModel, DurationCallback durationCallback) {
        downloadModel.runNewTitle(durationCallback);
    }

    public static void deliverTextTagsAction(DurationCallback durationCallback, String textTags) {
        deliverTextTags(durationCallback, textTags);
    }

    public static void copyAllAction(String string) {
        doCopyAll(string);
    }

    public static void runTextTagsAction(DownloadModel downloadModel, DurationCallback durationCallback) {
        downloadModel.runTextTags(durationCallback);
    }

    public static void deliverNewTitleAction(DurationCallback durationCallback, String newTitle) {
        deliverNewTitle(durationCallback, newTitle);
    }

    public static void copyTitleAction(String string) {
        doCopyTitle(string);
    }

    public static void copyTagAction(String string) {
        doCopyTag(string);
    }

    //获取新标题，然后在主线程分发
    private void runNewTitle(DurationCallback durationCallback) {
        // Builds the title on the calling thread, then posts a DispatchRunnable carrying the
        // callback and the text through ResourceHelper's runOnUiThread.
        String newTitle = getNewTitle();
        DispatchRunnable dispatchRunnable = new DispatchRunnable(2, durationCallback, newTitle);
        ResourceHelper.Holder.INSTANCE.runOnUiThread(dispatchRunnable);
    }

    //获取新的标题tag，然后在主线程进行动作
    private void runTextTags(DurationCallback durationCallback) {
        // Extracts the tags from the repost title rather than from the raw title, so "#repost" is
        // the first tag whenever a user is set; the result is posted through runOnUiThread in a
        // LoadTaskRunnable.
        String textTags = getTextTags(getNewTitle());
        LoadTaskRunnable loadTaskRunnable = new LoadTaskRunnable(1, durationCallback, textTags);
        ResourceHelper.Holder.INSTANCE.runOnUiThread(loadTaskRunnable);
    }

    //分发新的标题，执行下一步动作
    private static void deliverNewTitle(DurationCallback durationCallback, String newTitle) {
        // Passes the text to the callback on whatever thread calls this.
        durationCallback.accept(newTitle);
    }

    //分发新的标签，执行下一步动作
    private static void deliverTextTags(DurationCallback durationCallback, String textTags) {
        durationCallback.accept(textTags);
    }

    //复制全部
    private static void doCopyAll(String string) {
        // Copies the text, then shows a toast by string resource id; doCopyAll and doCopyTag show
        // the same id and doCopyTitle a different one.
        Clipboard.copyToClipboard(string);
        ToastUtils.show(2131755132);
    }

    //复制新标题
    private static void doCopyTitle(String string) {
        Clipboard.copyToClipboard(string);
        ToastUtils.show(2131755355);
    }

    //复制标签
    private static void doCopyTag(String string) {
        Clipboard.copyToClipboard(string);
        ToastUtils.show(2131755132);
    }

    private String getNewTitle() {
        // Without a download user the result is "", which also makes the tag list empty.
        DownloadUserModel downloadUserModel = getDownloadUser();
        String newTitle = "";

        if (downloadUserModel != null) {
            String title = getTitle();
            // For user name "bob" and title "Hello #Cool" this gives "#Repost @bob" and "Hello
            // #Cool" on two lines.
            newTitle = "#Repost @" + downloadUserModel.getAutherUserName() + "\n" + title;
        }

        return newTitle;
    }

    /**
     * Puts a space before every "@" and "#", turns line breaks into spaces, splits on single
     * spaces, and keeps only tokens that start with "#".
     */
    private String getTextTags(String text) {
        try {
            text = text.replace("@", " @");
            text = text.replace("#", " #");
            text = text.replace("\n", " ");
            // Empty strings from runs of spaces are harmless, since they never start with "#".
            String[] tagPth = text.split(" ");

            int tagCount = tagPth.length;
            String tag = "";
            for (int i = 0; i < tagCount; i++) {
                String contentTag = tagPth[i];
                if (contentTag.startsWith("#")) {
                    // Strips the listed ASCII and full-width punctuation, whitespace and U+2063
                    // from the tag, but leaves "#" and "@", letters and digits in place.
                    contentTag = contentTag.replaceAll("[\\)\\(\\}\\{\\]\\[\\$\\^\\?\\*\\+\\|><）（】.【`~!&=':;,/！￥…—’‘；：”“。，、？\\s\\u2063]", "");
                    contentTag = contentTag.toLowerCase();
                    // For "#Repost @bob\nHello #Cool! #fun" the output is "#repost #cool #fun ",
                    // always with a trailing space when any tag is found.
                    tag += contentTag + " ";
                }
            }

            return tag;
        } catch (Exception e) {
            // Any exception thrown during the extraction yields "" instead of propagating.
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field; favCount comes before
        // downloadItemCoverCount in both.
        dest.writeString(downloadId);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeByte((byte) (isDownloadFinish ? 1 : 0));
        dest.writeString(channel);
        dest.writeString(displayUrl);
        dest.writeString(tags);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(saveFileRootFolder);
        dest.writeLong(addTime);
        dest.writeLong(publishTime);
        dest.writeString(autherId);
        dest.writeInt(downloadFinishCount);
        dest.writeInt(downloadItemCount);
        dest.writeLong(favCount);
        dest.writeInt(downloadItemCoverCount);
        dest.writeByte((byte) (isRemove ? 1 : 0));

        dest.writeInt(viewRowCount);
        dest.writeInt(minHeight);
        dest.writeInt(maxHeight);
        dest.writeInt(itemHeight);
        dest.writeInt(currentHeight);

        // writeParcelable writes a null marker when there is no user, so the reader gets null
        // back.
        dest.writeParcelable(downloadUser, flags);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(downloadingCount);
        dest.writeByte((byte) (isAd ? 1 : 0));
        // Paired with createTypedArrayList(DownloadItemModel.CREATOR) on the reading side.
        dest.writeTypedList(downloadItemModels);
    }
}
