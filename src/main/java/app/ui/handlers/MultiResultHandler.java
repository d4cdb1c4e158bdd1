/*
 * Implements four unrelated callbacks over one wrapped object, and each method casts wrapped to
 * the type it needs. onSuccess completes the task of a TaskSource held in an InstanceHolder.
 * onActivityResult relays a billing result from ProxyBillingActivityV2 to its result receiver and
 * finishes that activity. get builds an EventStoreHelper for a Context held in an InstanceHolder,
 * and zza builds a banner request from a zzau. The constructors that take a callback wrap it in a
 * new ItemActionPresenter.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.internal.ads.JU;
import com.google.android.gms.internal.play_billing.F0_2;

import app.callback.DownloadItemCallback;
import app.callback.DownloadListCallback;
import app.concurrent.ListenableResult;
import app.ads.InstanceHolder;
import app.inject.InstanceProvider;
import app.presenter.ItemActionPresenter;
import app.storage.EventStoreHelper;
import app.tasks.SuccessListener;
import app.tasks.TaskSource;

/**
 * Shared handler for a billing result, a provider, a success listener and a signal request.
 * {@code kind} only affects {@link #toString()}.
 */
public final class MultiResultHandler implements SuccessListener, ActivityResultCallback, InstanceProvider, JU {

    /**
     * Every constructor but the two-argument one sets 4; toString prints wrapped in angle brackets
     * only when kind is 6.
     */
    public final int kind;
    /**
     * Not final: the constructors set it, and the no-argument constructor leaves it null.
     */
    public Object wrapped;

    public MultiResultHandler(int kind, Object wrapped) {
        this.kind = kind;
        this.wrapped = wrapped;
    }

    public MultiResultHandler() {
        this.kind = 4;
    }

    public MultiResultHandler(DownloadItemCallback listener) {
        this.kind = 4;
        ItemActionPresenter presenter = new ItemActionPresenter();
        presenter.itemCallback = listener;
        wrapped = presenter;
    }

    public MultiResultHandler(DownloadListCallback listener) {
        this.kind = 4;
        ItemActionPresenter presenter = new ItemActionPresenter();
        presenter.listCallback = listener;
        wrapped = presenter;
    }

    @Override
    public void onSuccess(Object value) {
        Void v = (Void) value;
        ((TaskSource) ((InstanceHolder) wrapped).instance).task.complete();
    }

    @Override
    public void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) wrapped;
        Intent data = result.getData();
        // responseCode is read from the result's data intent, and the receiver is then sent that
        // code with the intent's extras, or null extras when there is no intent.
        int responseCode = F0_2.c(data, "ProxyBillingActivityV2").a;
        ResultReceiver receiver = activity.B;
        if (receiver != null) {
            receiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = result.getResultCode();
        // Any result code other than RESULT_OK (-1), or any response code other than 0, is logged
        // with both values; the activity is finished in every case.
        if (resultCode != -1 || responseCode != 0) {
            F0_2.f("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        activity.finish();
    }

    @Override
    public Object get() {
        Context context = (Context) ((InstanceHolder) wrapped).instance;
        Integer schemaVersion = EventStoreHelper.schemaVersion;
        // The database name is fixed here; schemaVersion is a static Integer unboxed on this line,
        // so it must not be null.
        return new EventStoreHelper(context, "com.google.android.datatransport.events", schemaVersion.intValue());
    }

    @Override
    public ListenableResult zza() {
        zzau builder = (zzau) wrapped;
        // Besides the builder's own field r, only the BANNER format name and a new empty Bundle
        // are passed; every other argument is null or 0.
        return builder.D2(builder.r, null, AdFormat.BANNER.name(), null, null, 0, null,
                new Bundle(),
                null).zza();
    }

    @Override
    public String toString() {
        if (kind != 6) return super.toString();
        // Example: with kind 6 and wrapped "abc" the result is <abc>; wrapped must then be a
        // String, or the cast fails.
        return "<" + (String) wrapped + ">";
    }

}
