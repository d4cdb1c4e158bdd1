/*
 * Runnable whose store code picks one of several jobs, each reading its inputs from the untyped
 * fields v1 and v2. Every constructor must therefore pair a store code with objects of the types
 * that branch casts to. The jobs are: querying an install referrer service; passing app metadata
 * to started services; publishing a settings lookup through an AtomicReference to a waiting
 * thread; sending consent settings to the measurement service; and completing a continuation's
 * target task. The last codes forward ad commands, hand work to an executor or, for store 7,
 * attach a native ad's badge view and fill its media container.
 */
package app.measurement;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.zza;
import com.google.android.gms.ads.internal.client.zzbb;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.Fd;
import com.google.android.gms.internal.ads.Gd;
import com.google.android.gms.internal.ads.Id;
import com.google.android.gms.internal.ads.Jp;
import com.google.android.gms.internal.ads.Qd;
import com.google.android.gms.internal.ads.Y8;
import com.google.android.gms.internal.ads.Yv;
import com.google.android.gms.internal.ads.aw;
import com.google.android.gms.internal.ads.ew;
import com.google.android.gms.internal.ads.im;
import com.google.android.gms.internal.ads.ko;
import com.google.android.gms.internal.ads.kw;
import com.google.android.gms.internal.ads.lw;
import com.google.android.gms.internal.ads.nT;
import com.google.android.gms.internal.ads.rc;
import com.google.android.gms.internal.ads.zw;
import com.google.android.gms.internal.ads.zzbff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import adviews.MediaViewListener;
import checks.Checks;
import remote.RemoteObject;
import remote.RemoteObjects;
import tasks.ContinuationStep;
import tasks.ExecutionFailure;
import tasks.PendingResult;

public final class MultiTask implements Runnable {
    /**
     * Codes 0 to 6 have their own case. Any other value, such as the 7 set by the ad-view
     * constructor, falls to the default branch.
     */
    public final int store;
    public final Object v1;
    public final Object v2;

    /**
     * obj lands in v1 and obj2 in v2, and these must match the casts of the branch chosen by i.
     */
    public MultiTask(int i, Object obj, Object obj2) {
        this.store = i;
        this.v2 = obj2;
        this.v1 = obj;
    }

    /**
     * Fixes store 0, the install referrer branch, with the request in v1 and the referrer service
     * in v2.
     */
    public MultiTask(InstallReferrerRequest request, com.google.android.gms.internal.measurement.N_2 referrerService, InstallReferrerRequest other) {
        this.store = 0;
        this.v2 = referrerService;
        this.v1 = request;
    }

    /**
     * The binder becomes v2 and obj becomes v1, so the branch chosen by i must expect a binder in
     * v2.
     */
    public MultiTask(Binder binder, Object obj, int i) {
        this.store = i;
        this.v2 = binder;
        this.v1 = obj;
    }

    /**
     * Fixes store 7, which reaches the default branch, with the controller in v2 and the ad view
     * in v1.
     */
    public MultiTask(lw controller, zw adView) {
        this.store = 7;
        this.v2 = controller;
        this.v1 = (Y8) adView;
    }

    @Override
    public final void run() {
        // Stays null unless the default branch gets a context from the ad view's root, and the
        // main image is drawn only when it does.
        Context context = null;
        switch (this.store) {
            case 0:
                InstallReferrerRequest installReferrerRequest = (InstallReferrerRequest) this.v1;
                AppMeasurement appMeasurement = installReferrerRequest.checker.app;
                Scheduler scheduler = appMeasurement.scheduler;
                AppMeasurement.ensureInitialized(scheduler);
                // The scheduler thread is checked both before the service call and again before
                // the branch ends.
                scheduler.checkCurrentThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", installReferrerRequest.packageName);
                com.google.android.gms.internal.measurement.N_2 referrerService = (com.google.android.gms.internal.measurement.N_2) this.v2;
                try {
                    // A null response is only logged, and any exception from the call is caught
                    // and logged with its message, so both outcomes reach the same ending.
                    if (referrerService.l(bundle) == null) {
                        Logger logger = appMeasurement.logger;
                        AppMeasurement.ensureInitialized(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    Logger logger2 = appMeasurement.logger;
                    AppMeasurement.ensureInitialized(logger2);
                    logger2.error.logWithArg(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                Scheduler scheduler2 = appMeasurement.scheduler;
                AppMeasurement.ensureInitialized(scheduler2);
                scheduler2.checkCurrentThread();
                // This branch never returns normally; whatever the call produced, it ends by
                // throwing IllegalStateException.
                throw new IllegalStateException("Unexpected call on client side");
            case 1:
                AppServices appServices = ((ServiceHolder) this.v2).services;
                // The services are started first, so the metadata is handled by started services.
                appServices.ensureStarted();
                appServices.handleMetadata((AppMetadata) this.v1);
                return;
            case 2:
                AtomicReference atomicReference = (AtomicReference) this.v2;
                // The lookup result is stored, and notify wakes one thread waiting on the same
                // AtomicReference. The catch also notifies before rethrowing, so a waiter is woken
                // even when the lookup throws. Both notify calls sit inside the synchronized
                // block, as Object.notify requires.
                synchronized (atomicReference) {
                    try {
                        AppMeasurement appMeasurement2 = (AppMeasurement) ((ConsentCallback) this.v1).owner;
                        atomicReference.set(appMeasurement2.settings.lookup(appMeasurement2.getAppInfo().getAppId(), MeasurementFlags.settingFlag));
                        atomicReference.notify();
                        return;
                    } catch (Throwable th) {
                        ((AtomicReference) this.v2).notify();
                        throw th;
                    }
                }
            case 3:
                ConditionalPropertyHelper conditionalPropertyHelper = (ConditionalPropertyHelper) this.v1;
                MeasurementService measurementService = conditionalPropertyHelper.service;
                AppMeasurement appMeasurement3 = (AppMeasurement) conditionalPropertyHelper.owner;
                // A null service drops the consent settings with an error log; onServiceUsed runs
                // only after a successful send.
                if (measurementService == null) {
                    Logger logger3 = appMeasurement3.logger;
                    AppMeasurement.ensureInitialized(logger3);
                    logger3.error.log("Failed to send consent settings to service");
                    return;
                }
                try {
                    measurementService.sendConsentSettings((AppMetadata) this.v2);
                    conditionalPropertyHelper.onServiceUsed();
                    return;
                } catch (RemoteException e) {
                    Logger logger4 = appMeasurement3.logger;
                    AppMeasurement.ensureInitialized(logger4);
                    logger4.error.logWithArg(e, "Failed to send consent settings to the service");
                    return;
                }
            case 4:
                PendingResult pendingResult = (PendingResult) this.v2;
                // A cancelled source cancels the target without running the continuation.
                if (pendingResult.isCanceled()) {
                    ((ContinuationStep) this.v1).target.setCanceled();
                    return;
                }
                Object result;
                try {
                    result = ((ContinuationStep) this.v1).continuation.apply(pendingResult);
                } catch (ExecutionFailure e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationStep) this.v1).target.setException((Exception) e.getCause());
                        return;
                    } else {
                        ((ContinuationStep) this.v1).target.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    ((ContinuationStep) this.v1).target.setException(e);
                    return;
                }
                ((ContinuationStep) this.v1).target.setResult(result);
                return;
            case 5:
                ((ko) this.v2).q.e("pubVideoCmd", (HashMap) this.v1);
                return;
            case 6:
                // The runnable in v1 and the object in v2 are not run here; they go to a new
                // FunctionApplyTask with code 3 on the executor im.f.
                im.f.execute(new FunctionApplyTask(3, (Jp) this.v2, (Runnable) this.v1));
                return;
            default:
                // Attaches the overlay view, then fills the first media container
                lw controller = (lw) this.v2;
                ew settings = controller.c;
                Y8 adView = (Y8) this.v1;
                ViewGroup viewGroup = null;
                // A host container is searched for only when either setting flag is on. Asset ids
                // 1098 and then 3011 are tried, and the first that is a ViewGroup is kept.
                // Otherwise viewGroup stays null and the view later goes into a new frame.
                if (settings.d() || settings.b()) {
                    String[] strArr = {"1098", "3011"};
                    for (int i = 0; i < 2; i++) {
                        View candidate = ((zw) adView).s2(strArr[i]);
                        if (candidate instanceof ViewGroup) {
                            viewGroup = (ViewGroup) candidate;
                            break;
                        }
                    }
                }
                Context context2 = ((zw) adView).v().getContext();
                // Wrap-content parameters (-2), used by either the attached view or the generated
                // badge.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                aw assets = controller.d;
                View attachedView;
                // The assets object guards its view with its own monitor, so each read of it is
                // synchronized.
                synchronized (assets) {
                    attachedView = assets.d;
                }
                View view;
                if (attachedView != null) {
                    synchronized (assets) {
                        view = assets.d;
                    }
                    Id id = controller.i;
                    // Position rules from the Id are applied only when there is no host container;
                    // inside a container the view keeps its parameters.
                    if (id != null && viewGroup == null) {
                        lw.b(layoutParams, id.u);
                        view.setLayoutParams(layoutParams);
                    }
                } else if (!(assets.s() instanceof Fd)) {
                    view = null;
                } else {
                    Fd fd = (Fd) assets.s();
                    if (viewGroup == null) {
                        lw.b(layoutParams, fd.x);
                        viewGroup = null;
                    }
                    // The badge gets a rounded-rect background in the Fd's colour, an optional
                    // text label and an image.
                    zzbff badge = new zzbff(context2);
                    Checks.checkNotNull(fd);
                    ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(zzbff.r, null, null));
                    shapeDrawable.getPaint().setColor(fd.t);
                    badge.setLayoutParams(layoutParams);
                    badge.setBackground(shapeDrawable);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
                    String str = fd.q;
                    // The label is added only for non-empty text, with 4 converted by zzC as left
                    // and right padding. The image is then placed to its right, since rule 1 is
                    // RelativeLayout.RIGHT_OF.
                    if (!TextUtils.isEmpty(str)) {
                        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
                        TextView textView = new TextView(context2);
                        textView.setLayoutParams(layoutParams3);
                        textView.setId(1195835393);
                        textView.setTypeface(Typeface.DEFAULT);
                        textView.setText(str);
                        textView.setTextColor(fd.u);
                        textView.setTextSize(fd.v);
                        zzbb.zza();
                        int padding = zzf.zzC(context2, 4);
                        zzbb.zza();
                        textView.setPadding(padding, 0, zzf.zzC(context2, 4), 0);
                        badge.addView(textView);
                        layoutParams2.addRule(1, textView.getId());
                    }
                    ImageView imageView = new ImageView(context2);
                    imageView.setLayoutParams(layoutParams2);
                    imageView.setId(1195835394);
                    ArrayList arrayList = fd.r;
                    // Two or more images become an animation, each frame lasting fd.w, and one
                    // image is set directly. Otherwise the ImageView stays empty. A frame whose
                    // drawable fails to unwrap is logged and skipped.
                    if (arrayList != null && arrayList.size() > 1) {
                        badge.q = new AnimationDrawable();
                        for (Gd gd : (ArrayList<Gd>) arrayList) {
                            try {
                                badge.q.addFrame((Drawable) RemoteObjects.unwrap(gd.zzb()), fd.w);
                            } catch (Exception e) {
                                zzo.zzg("Error while getting drawable.", e);
                            }
                        }
                        imageView.setBackground(badge.q);
                    } else if (arrayList != null && arrayList.size() == 1) {
                        try {
                            imageView.setImageDrawable((Drawable) RemoteObjects.unwrap(((Gd) arrayList.get(0)).zzb()));
                        } catch (Exception e) {
                            zzo.zzg("Error while getting drawable.", e);
                        }
                    }
                    badge.addView(imageView);
                    badge.setContentDescription((CharSequence) zzbd.zzc().a(rc.l4));
                    view = badge;
                }
                // The view is first removed from any old parent, because Android's addView throws
                // for a child that already has a parent.
                if (view != null) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // A found host container is emptied and given the view. Otherwise the view is
                    // wrapped in a full-size frame (-1 is MATCH_PARENT), which is added to the ad
                    // view's container only when one exists.
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                        viewGroup.addView(view);
                    } else {
                        zza adFrame = new zza(((zw) adView).v().getContext());
                        adFrame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        adFrame.addView(view);
                        ViewGroup container = ((zw) adView).r();
                        if (container != null) {
                            container.addView(adFrame);
                        }
                    }
                    ((zw) adView).d1(view, ((zw) adView).zzn());
                }
                // Searches the names in kw.E in order, and the first that resolves to a ViewGroup
                // becomes the media container. A task with the controller and this result is
                // posted to controller.h even when nothing is found.
                nT assetNames = kw.E;
                int count = assetNames.t;
                ViewGroup viewGroup2 = null;
                for (int i = 0; i < count; i++) {
                    View found = ((zw) adView).s2((String) assetNames.get(i));
                    if (found instanceof ViewGroup) {
                        viewGroup2 = (ViewGroup) found;
                        break;
                    }
                }
                controller.h.execute(new com.google.android.gms.internal.play_billing.M0_2(2, controller, viewGroup2));
                if (viewGroup2 == null) {
                    return;
                }
                // When c(container, true) holds, a MediaViewListener goes to assets.h().
                // Otherwise, if flag Pa is on and c(container, false) holds, it goes to
                // assets.i(). Failing both, the container is cleared and filled with the main
                // image.
                if (!controller.c(viewGroup2, true)) {
                    if (((Boolean) zzbd.zzc().a(rc.Pa)).booleanValue() && controller.c(viewGroup2, false)) {
                        if (assets.i() != null) {
                            assets.i().j0(new MediaViewListener((zw) adView, viewGroup2));
                            return;
                        }
                        return;
                    }
                    viewGroup2.removeAllViews();
                    View v = ((zw) adView).v();
                    if (v != null) {
                        context = v.getContext();
                    }
                    // With no context from the ad view's root, no image is drawn and the cleared
                    // container stays empty.
                    if (context != null) {
                        Yv imageHolder = controller.j;
                        Qd mainImage;
                        synchronized (imageHolder) {
                            mainImage = imageHolder.a;
                        }
                        if (mainImage != null) {
                            RemoteObject imageWrapper;
                            try {
                                // A null wrapper or a RemoteException ends the branch and leaves
                                // the container empty.
                                imageWrapper = mainImage.zzg();
                                if (imageWrapper == null) {
                                    return;
                                }
                            } catch (RemoteException e) {
                                zzo.zzi("Could not get main image drawable");
                                return;
                            }
                            Drawable drawable = (Drawable) RemoteObjects.unwrap(imageWrapper);
                            if (drawable != null) {
                                ImageView imageView2 = new ImageView(context);
                                imageView2.setImageDrawable(drawable);
                                RemoteObject scaleTypeWrapper = ((zw) adView).zzo();
                                // The ad view's own scale type is used only when it supplies one
                                // and flag E6 is on; otherwise lw.k applies.
                                if (scaleTypeWrapper != null && ((Boolean) zzbd.zzc().a(rc.E6)).booleanValue()) {
                                    imageView2.setScaleType((ImageView.ScaleType) RemoteObjects.unwrap(scaleTypeWrapper));
                                } else {
                                    imageView2.setScaleType(lw.k);
                                }
                                imageView2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                viewGroup2.addView(imageView2);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (assets.h() != null) {
                    assets.h().j0(new MediaViewListener((zw) adView, viewGroup2));
                    return;
                }
                return;
        }
    }
}
