/*
 * One shared Intent for FastSaverService, built when the class is first used, which needs the app
 * context already set.
 */
package app.download3;

import android.content.Intent;

import app.util.ResourceHelper;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.service.FastSaverService;

public final class ServiceIntents {

    public static final Intent fastSaverIntent =
            new Intent(ResourceHelper.AppContextHolder.resources.context, FastSaverService.class);
}
