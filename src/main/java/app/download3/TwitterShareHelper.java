/*
 * Bridges saved downloads and the Twitter app: it checks whether a pasted link is a usable
 * Twitter/X link and whether its stored download is already complete, builds share intents for
 * saved files, and opens profiles, hashtags, links or the app itself, with a fallback when
 * launching fails. canDownload and getDownloadMessage both normalise the link through
 * parseTwitterUrl and look up the stored record by scheme, host and path. The share methods turn
 * each existing file into a FileProvider URI through toShareUri, and send the user to
 * showOpenUrlDialog when files are missing. That dialog is tracked in the static currentDialog
 * field.
 */
package app.download3;

import app.measurement.ValueProvider;

import app.ui.MessageDialog;
import app.ui.handlers.DismissDialogClickListener;
import app.ui.handlers.ShareDialogClickListener;

import app.download.ui.DialogActionClickListener;

import app.prefs.PreferenceHelper;

import app.executor.AppExecutors;
import app.files.FileUtils;
import app.util.IntentHelper;
import app.util.ResourceHelper;
import common.ToastUtils;
import query.TweetQueryBuilder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.litepal.LitePal;

// 核心分享逻辑
public final class TwitterShareHelper {
    /**
     * Passed as the FileProvider authority in toShareUri; getUriForFile needs a provider
     * registered under exactly this authority, or it throws and toShareUri takes its fallback.
     */
    public static final String APP_PACKAGE = "talredor.twitterdownloader.twittervideodownloader.twittersaver";
    public static final Pattern URL_PATTERN = Pattern.compile("^(http|https)://.*");
    /**
     * Static and shared across activities; showOpenUrlDialog dismisses the previous one before
     * replacing it, so at most one dialog it created stays open. Dialogs from
     * showMultipleUrlsDialog are not stored here.
     */
    public static MessageDialog currentDialog;

    /**
     * Returns false for links parseTwitterUrl rejects and for any exception. It also returns
     * false, after a toast, when a stored record already has at least as many saved items as it
     * expects. Returns true when no record exists.
     */
    public static boolean canDownload(String rawUrl) {
        try {
            Uri uri = parseTwitterUrl(rawUrl);
            if (uri == null) return false;
            
            String cleanUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
            DownloadModel model = LitePal.where("url=?", cleanUrl).findFirst(DownloadModel.class);
            
            if (model != null) {
                // Counts saved item rows that share the record's download id.
                int downloadedCount = LitePal.where("downloadId=?", model.getDownloadId()).count(DownloadItemModel.class);
                // The preference decides the expected total: the cover-inclusive count when it is
                // on, the plain item count otherwise (default off).
                int totalCount = PreferenceHelper.Instance.INSTANCE.getBoolean("IS_DOWNLOAD_VIDEO_COVER_IMAGE", false) 
                    ? model.getDownloadItemCoverCount() 
                    : model.getDownloadItemCount();
                
                // For example, total 3 and downloaded 3 means nothing is left to fetch, so the
                // link is refused. Downloaded 4 against total 3 is refused too.
                if (totalCount <= downloadedCount) {
                    ToastUtils.show(2131755077);
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Mirrors canDownload but reports a reason instead of showing a toast. Blank input gets one
     * resource string. An unparseable link and any exception both get a second string, and a
     * completed record gets a third.
     */
    public static String getDownloadMessage(String rawUrl) {
        try {
            if (ValueProvider.isBlank(rawUrl)) {
                return ResourceHelper.AppContextHolder.resources.getString(2131755209);
            }
            
            Uri uri = parseTwitterUrl(rawUrl);
            if (uri == null) {
                return ResourceHelper.AppContextHolder.resources.getString(2131755250);
            }
            
            String cleanUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
            DownloadModel model = LitePal.where("url=?", cleanUrl).findFirst(DownloadModel.class);
            
            if (model != null) {
                int downloadedCount = LitePal.where("downloadId=?", model.getDownloadId()).count(DownloadItemModel.class);
                int totalCount = PreferenceHelper.Instance.INSTANCE.getBoolean("IS_DOWNLOAD_VIDEO_COVER_IMAGE", false) 
                    ? model.getDownloadItemCoverCount() 
                    : model.getDownloadItemCount();
                
                if (totalCount <= downloadedCount) {
                    return ResourceHelper.AppContextHolder.resources.getString(2131755077);
                }
            }
            // The empty string means no objection: there is no record, or items are still missing.
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ResourceHelper.AppContextHolder.resources.getString(2131755250);
    }

    /**
     * Two columns in tablet layout, otherwise one; any exception from the layout check falls back
     * to one.
     */
    public static int getSpanCount() {
        try {
            return isTabletLayout() ? 2 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Wider variant: four columns in tablet layout, otherwise two. An exception falls through to
     * the final return of two.
     */
    public static int getWideSpanCount() {
        try {
            return isTabletLayout() ? 4 : 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Builds a content URI for the file. A null path makes new File throw, and so does an
     * unregistered authority. In either case it returns Uri.parse of the raw path instead, with
     * null turned into "".
     */
    public static Uri toShareUri(String filePath) {
        try {
            return FileProvider.getUriForFile(ResourceHelper.AppContextHolder.resources.context, APP_PACKAGE, new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
            if (filePath == null) filePath = "";
            return Uri.parse(filePath);
        }
    }

    /**
     * Landscape, meaning width greater than height, counts as tablet layout immediately. Otherwise
     * a boolean app resource decides, and a missing context or resources yields false.
     */
    public static boolean isTabletLayout() {
        ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
        if (resources.getScreenWidth() > resources.getScreenHeight()) {
            return true;
        }
        Context context = resources.getContext();
        Resources appResources = context != null ? context.getResources() : null;
        return appResources != null && appResources.getBoolean(2130968582);
    }

    public static Uri parseTwitterUrl(String rawUrl) {
        try {
            if (ValueProvider.isBlank(rawUrl) || !URL_PATTERN.matcher(rawUrl).find()) {
                return null;
            }
            
            String cleanUrl = rawUrl.trim().replace(" ", "");
            Uri uri = Uri.parse(cleanUrl);
            
            if (uri != null) {
                String host = uri.getHost();
                if (!ValueProvider.isBlank(host) && (host.contains("twitter.") || host.contains("x."))) {
                    return uri;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void openTwitterUrl(Context context, String rawUrl) {
        try {
            // Pins the view intent to the Twitter package. If IntentHelper.startActivityInternal
            // throws, the same URL goes to IntentHelper.openInWebView instead.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(rawUrl));
            intent.setPackage("com.twitter.android");
            IntentHelper.startActivityInternal(context, intent);
        } catch (Exception e) {
            IntentHelper.openInWebView(context, rawUrl);
        }
    }

    public static void startActivityWithExtras(Context context, boolean checkContent, boolean syncCookie, 
                                               Class<? extends Activity> targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        intent.putExtra("SEND_URL", "https://x.com/");
        intent.putExtra("SEND_IS_CHECK_CONTENT", checkContent);
        intent.putExtra("SEND_IS_SYNC_COOKIE", syncCookie);
        IntentHelper.startActivitySafely(context, intent);
    }

    public static void startLogin(Context context, boolean checkContent, boolean syncCookie) {
        // Clears the shared manager's cookieMap and loginUser before routing, so no values from an
        // earlier session remain on it.
        LoginUserManager manager = LoginUserManager.LoginUserManagerHolder.instance;
        manager.cookieMap = null;
        manager.loginUser = null;
        
        // On API 28 and above, routing is handed to LoginRouteTask on the shared executor. Older
        // versions open LoginActivity directly with the same flags.
        if (Build.VERSION.SDK_INT >= 28) {
            AppExecutors.AppExecutorsHolder.executor.execute(new LoginRouteTask(context, checkContent, syncCookie));
        } else {
            startActivityWithExtras(context, checkContent, syncCookie, LoginActivity.class);
        }
    }

    public static void openHashtag(Context context, String hashtag) {
        if (ValueProvider.isBlank(hashtag)) return;
        
        String url = TweetQueryBuilder.buildUrl("https://twitter.com/hashtag/", hashtag, "/");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setPackage("com.twitter.android");
        
        try {
            IntentHelper.startActivityInternal(context, intent);
        } catch (Exception e) {
            IntentHelper.openUrlConditionally(context, url);
        }
    }

    public static void openTwitterApp(Context context) {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            // Names the launcher component explicitly, so only that activity can receive the
            // intent. The flag value is passed through unchanged.
            ComponentName componentName = new ComponentName("com.twitter.android", "com.twitter.android.StartActivity");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setPackage("com.twitter.android");
            intent.setComponent(componentName);
            intent.addFlags(270532608);
            IntentHelper.startActivityInternal(context, intent);
        } catch (Exception e) {
            // Any failure to launch the app opens the web site in a tab instead.
            IntentHelper.openUrlInTab(context, "http://twitter.com/");
        }
    }

    public static void openUserProfile(Context context, String username) {
        if (ValueProvider.isBlank(username)) return;
        
        // Uses an empty suffix, unlike openHashtag's "/", so the profile URL has no trailing
        // slash.
        String url = TweetQueryBuilder.buildUrl("https://twitter.com/", username, "");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setPackage("com.twitter.android");
        
        try {
            IntentHelper.startActivityInternal(context, intent);
        } catch (Exception e) {
            IntentHelper.openUrlConditionally(context, url);
        }
    }

    /**
     * Shares one saved file with the Twitter app. When the file exists, copyTitle runs first and
     * then a SEND chooser is built. When it is missing, the item's source URL is offered in
     * showOpenUrlDialog and nothing is shared.
     */
    public static void shareSingleItem(Activity activity, DownloadItemModel item) {
        try {
            boolean isAvailable;
            String saveFilePath = item.getSaveFilePath();
            String url = item.getUrl();
            if (FileUtils.exists(saveFilePath)) {
                item.copyTitle();
                isAvailable = true;
            } else {
                // 显示不可用信息
                showOpenUrlDialog(activity, url);
                isAvailable = false;
            }
            
            if (isAvailable) {
                Intent intent = new Intent("android.intent.action.SEND");
                // The MIME type comes from the item's own video flag.
                if (item.isVideo()) {
                    intent.setType("video/*");
                } else {
                    intent.setType("image/*");
                }
                
                Uri shareUri = toShareUri(item.getSaveFilePath());
                // Restricting to the Twitter package limits the chooser to that app's targets;
                // shareVideoItem leaves the package unset.
                intent.setPackage("com.twitter.android");
                intent.putExtra("android.intent.extra.STREAM", shareUri);
                
                Intent chooserIntent = Intent.createChooser(intent, 
                    ResourceHelper.AppContextHolder.resources.getString(2131755297));
                IntentHelper.startActivitySafely(activity, chooserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a whole record by sending only its first item. An empty or null item list throws
     * inside the try, the exception is only printed, and no dialog appears. When the file is
     * missing, the dialog shows the record's URL, not the item's.
     */
    public static void shareDownloadModel(FragmentActivity activity, DownloadModel model) {
        try {
            List<DownloadItemModel> items = model.getDownloadItemModels();
            DownloadItemModel firstItem = items.get(0);
            
            boolean isAvailable;
            String saveFilePath = firstItem.getSaveFilePath();
            String url = model.getUrl();
            if (FileUtils.exists(saveFilePath)) {
                model.copyTitle();
                isAvailable = true;
            } else {
                // 显示不可用信息
                showOpenUrlDialog(activity, url);
                isAvailable = false;
            }
            
            if (isAvailable) {
                Intent intent = new Intent("android.intent.action.SEND");
                if (firstItem.isVideo()) {
                    intent.setType("video/*");
                } else {
                    intent.setType("image/*");
                }
                
                Uri shareUri = toShareUri(firstItem.getSaveFilePath());
                intent.setPackage("com.twitter.android");
                intent.putExtra("android.intent.extra.STREAM", shareUri);
                
                Intent chooserIntent = Intent.createChooser(intent, 
                    ResourceHelper.AppContextHolder.resources.getString(2131755297));
                IntentHelper.startActivitySafely(activity, chooserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same existence check as shareSingleItem, but without a package restriction, so any app
     * accepting the type can receive it. It also uses a different chooser title and calls
     * copyTitle only after the URI is built.
     */
    public static void shareVideoItem(Activity activity, DownloadItemModel item) {
        try {
            boolean isAvailable;
            String saveFilePath = item.getSaveFilePath();
            String url = item.getUrl();
            if (FileUtils.exists(saveFilePath)) {
                isAvailable = true;
            } else {
                showOpenUrlDialog(activity, url);
                isAvailable = false;
            }
            
            if (isAvailable) {
                Uri shareUri = toShareUri(item.getSaveFilePath());
                item.copyTitle();
                
                Intent intent = new Intent("android.intent.action.SEND");
                if (item.isVideo()) {
                    intent.setType("video/*");
                } else {
                    intent.setType("image/*");
                }
                
                intent.putExtra("android.intent.extra.STREAM", shareUri);
                Intent chooserIntent = Intent.createChooser(intent, 
                    ResourceHelper.AppContextHolder.resources.getString(2131755336));
                IntentHelper.startActivitySafely(activity, chooserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects content URIs for every item whose file exists and shares them together. If the list
     * is non-empty but no file exists, it instead offers the items' source URLs. For example,
     * three items with one saved file share one URI, while three items with none saved show the
     * URL dialog for all three. A null or empty list does nothing.
     */
    public static void shareMultipleItems(FragmentActivity activity, ArrayList items, boolean shareOriginal) {
        try {
            ArrayList<Uri> uriList = new ArrayList<>();
            if (items != null && items.size() > 0) {
                Iterator<DownloadItemModel> iterator = items.iterator();
                while (iterator.hasNext()) {
                    DownloadItemModel item = iterator.next();
                    if (FileUtils.exists(item.getSaveFilePath())) {
                        Uri uri = toShareUri(item.getSaveFilePath());
                        uriList.add(uri);
                    }
                }
            }
            
            // The else branch is reached only when items is non-null and non-empty and no file was
            // found; every other case falls here and shares only if at least one URI was
            // collected.
            if (items == null || uriList.size() != 0 || items.size() <= 0) {
                if (uriList.size() > 0) {
                    Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                    // One type is applied to the whole batch from the flag, not per item.
                    if (shareOriginal) {
                        intent.setType("video/*");
                    } else {
                        intent.setType("image/*");
                    }
                    intent.putExtra("android.intent.extra.STREAM", uriList);
                    
                    Intent chooserIntent = Intent.createChooser(intent, 
                        ResourceHelper.AppContextHolder.resources.getString(2131755336));
                    IntentHelper.startActivitySafely(activity, chooserIntent);
                }
            } else {
                if (items.size() > 0) {
                    ArrayList<String> urlList = new ArrayList<>();
                    Iterator<DownloadItemModel> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        DownloadItemModel item = iterator.next();
                        // Null entries are skipped so only real URLs reach the dialog.
                        if (item != null) {
                            urlList.add(item.getUrl());
                        }
                    }
                    showMultipleUrlsDialog(activity, urlList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareAllItems(FragmentActivity activity, DownloadModel model) {
        try {
            List<DownloadItemModel> items = model.getDownloadItemModels();
            ArrayList<Uri> uriList = new ArrayList<>();
            if (items != null && items.size() > 0) {
                Iterator<DownloadItemModel> iterator = items.iterator();
                while (iterator.hasNext()) {
                    DownloadItemModel item = iterator.next();
                    if (FileUtils.exists(item.getSaveFilePath())) {
                        Uri uri = toShareUri(item.getSaveFilePath());
                        uriList.add(uri);
                    }
                }
            }
            
            if (items == null || uriList.size() != 0 || items.size() <= 0) {
                if (uriList.size() > 0) {
                    model.copyTitle();
                    Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.STREAM", uriList);
                    
                    Intent chooserIntent = Intent.createChooser(intent, 
                        ResourceHelper.AppContextHolder.resources.getString(2131755336));
                    IntentHelper.startActivitySafely(activity, chooserIntent);
                }
            } else {
                showOpenUrlDialog(activity, model.getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the activity is no longer alive. Otherwise it dismisses and replaces the
     * shared dialog.
     */
    public static void showOpenUrlDialog(Activity activity, String url) {
        if (!IntentHelper.isActivityAlive(activity)) return;
        
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        
        currentDialog = new MessageDialog(activity);
        currentDialog.setTitle(2131755175);
        currentDialog.setHtmlFromResource(2131755289);
        
        // A non-blank URL gives two buttons: one wired to DialogActionClickListener with action 1,
        // the activity and the URL, and a cancel button. Without a URL there is nothing to open,
        // so only an OK button is shown.
        if (!ValueProvider.isBlank(url)) {
            currentDialog.setNegativeButton(2131755288, 
                new DialogActionClickListener(1, activity, url));
            currentDialog.setPositiveButton(android.R.string.cancel, new CloseDialogListener());
        } else {
            currentDialog.setNegativeButton(android.R.string.ok, new DismissDialogListener());
        }
        
        currentDialog.show();
    }

    /**
     * Two or more URLs get a local dialog whose action button is wired to SubmitSelectionListener
     * with the whole list. That dialog is not stored in currentDialog, so showOpenUrlDialog will
     * not dismiss it. A single URL is handed to showOpenUrlDialog instead.
     */
    public static void showMultipleUrlsDialog(FragmentActivity activity, ArrayList urls) {
        if (!IntentHelper.isActivityAlive(activity)) return;
        
        if (urls.size() >= 2) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setTitle(2131755175);
            dialog.setHtmlFromResource(2131755289);
            
            if (urls.size() > 0) {
                dialog.setNegativeButton(2131755288, new SubmitSelectionListener(activity, urls, dialog));
                dialog.setPositiveButton(android.R.string.cancel, new ShareDialogClickListener(dialog, 1));
            } else {
                dialog.setNegativeButton(android.R.string.ok, new DismissDialogClickListener(dialog, 4));
            }
            
            dialog.show();
        } else {
            showOpenUrlDialog(activity, (String)urls.get(0));
        }
    }
}
