/*
 * Click handler for login, confirm, save-type and paste-link dialogs, with kind choosing the
 * branch and target cast to the matching owner. Kind 0 backs out of the login screen, 1 restarts
 * login from the confirm dialog, 2 saves the chosen save type, and any other value opens a link
 * input dialog filled from the clipboard. Branches 1 and 2 dismiss their dialog before returning,
 * even when nothing else was done.
 */
package app.ui.handlers;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import events.DownloadEventReporter;
import app.download3.LoginRouter;
import app.download3.LoginTask;
import app.download3.LoginUserManager;
import app.download3.TwitterShareHelper;
import app.executor.AppExecutors;
import app.prefs.PreferenceHelper;
import app.util.ResourceHelper;
import app.tasks2.ClickDispatcher;
import app.ui3.ConfirmDialog;
import app.ui3.InputDialog;
import app.ui3.SaveTypeDialog;
import app.util.Clipboard;
import app.util.IntentHelper;

import com.android.model.LoginUserModel;
import com.android.model.SavetypeModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    public DialogClickListener2(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int defaultFlag = LoginActivity.DEFAULT_FLAG;
                ((LoginActivity) this.target).onBackPressed();
                return;
            }
            case 1: {
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                Activity activity = confirmDialog.activity;
                if (IntentHelper.isActivityAlive(activity)) {
                    boolean loginFlag = confirmDialog.loginFlag;
                    Pattern urlPattern = TwitterShareHelper.URL_PATTERN;
                    LoginUserManager loginUserManager = LoginUserManager.LoginUserManagerHolder.instance;
                    // Clearing the cached cookies and user makes the login that follows start
                    // without the earlier session.
                    loginUserManager.cookieMap = null;
                    loginUserManager.loginUser = null;
                    // On API 28 and later the login goes through LoginRouter; older versions start
                    // LoginActivity directly, passing the login flag along.
                    if (Build.VERSION.SDK_INT >= 28) {
                        LoginRouter loginRouter = new LoginRouter(activity, loginFlag);
                        if (loginUserManager.loginUser == null) {
                            // LoginTask runs on the shared executor and hands its result to the
                            // router built above.
                            AppExecutors.AppExecutorsHolder.executor.post(new LoginTask(0, loginUserManager, loginRouter));
                        } else {
                            LoginUserModel loginUserModel = loginUserManager.loginUser;
                            LoginUserModel loginUser = loginUserManager.loginUser;
                            if (loginUser != null) {
                                Map cookieMap = LoginUserManager.buildCookieMap(loginUser);
                                LoginUserManager.isLoggedIn(cookieMap);
                            }
                            loginRouter.route(loginUserModel);
                        }
                    } else {
                        TwitterShareHelper.startActivityWithExtras(activity, loginFlag, true, LoginActivity.class);
                    }
                }

                // Also reached when the activity is no longer alive, so the dialog does not stay
                // open after a click.
                confirmDialog.dismiss();
                return;
            }
            case 2: {
                SaveTypeDialog saveTypeDialog = (SaveTypeDialog) this.target;
                r1.e typeAdapter = saveTypeDialog.typeAdapter;
                if (typeAdapter != null) {
                    // Takes the first model whose isSelected() is true; if none is selected, the
                    // loop ends with selected set to null.
                    Iterator iterator = typeAdapter.a.iterator();

                    SavetypeModel selected;
                    while (true) {
                        if (!iterator.hasNext()) {
                            selected = null;
                            break;
                        }

                        selected = (SavetypeModel) iterator.next();
                        if (selected.isSelected()) {
                            break;
                        }
                    }

                    // With no selection nothing is saved or reported; only the dialog closes.
                    if (selected == null) {
                        saveTypeDialog.dismiss();
                        return;
                    }

                    DownloadEventReporter.DownloadEventReporterHolder.INSTANCE.getClass();
                    DownloadEventReporter.report(801, selected);
                    // The id is persisted under SAVE_TYPE, and when the dialog has a helper, the
                    // settings screen's label shows the selected title right away.
                    PreferenceHelper.Instance.INSTANCE.putString2("SAVE_TYPE", selected.getId());
                    ClickDispatcher helper = saveTypeDialog.helper;
                    if (helper != null) {
                        ((SettingActivity) helper.target).saveTypeText.setText(selected.getTitle());
                    }
                }

                saveTypeDialog.dismiss();
                return;
            }
            default: {
                Main_HomeFragment homeFragment = (Main_HomeFragment) this.target;
                // Liveness is checked on the fragment's activity and again on the local copy
                // before the dialog is built.
                if (IntentHelper.isActivityAlive(homeFragment.mainActivity)) {
                    MainActivity mainActivity = homeFragment.mainActivity;
                    mainActivity.getClass();
                    if (IntentHelper.isActivityAlive(mainActivity)) {
                        try {
                            // The current clipboard text prefills the input, so a copied link is
                            // ready to confirm.
                            String clipboardText = Clipboard.getClipboardText();
                            InputDialog inputDialog = new InputDialog(mainActivity);
                            inputDialog.setTitle(2131755052);
                            inputDialog.inputText.setVisibility(View.VISIBLE);
                            String hint = ResourceHelper.AppContextHolder.resources.getString(2131755265);
                            inputDialog.inputText.setHint(hint);
                            inputDialog.inputText.setHint(2131755265);
                            EmptyTextWatcher textWatcher = new EmptyTextWatcher(inputDialog);
                            inputDialog.inputText.addTextChangedListener(textWatcher);
                            inputDialog.inputText.setVisibility(0);
                            inputDialog.inputText.setText(clipboardText);
                            // Confirming hands off to ActionClickListener kind 0, which gets both
                            // the activity and this dialog.
                            ActionClickListener confirmListener = new ActionClickListener(0, mainActivity, inputDialog);
                            inputDialog.setOnConfirmListener(confirmListener);
                            inputDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
