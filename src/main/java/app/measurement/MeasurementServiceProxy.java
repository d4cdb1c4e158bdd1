/*
 * Client side of the measurement service over an Android binder. Each MeasurementService method
 * writes its arguments into the Parcel from r(). It passes that parcel, with a method-specific
 * integer, to C0 when nothing is read back, or to v when a reply Parcel is read. A Parcel is read
 * back in the order it was written, so reordering writes or changing an integer breaks the
 * matching receiver. Methods that read a reply copy what they need out of it and recycle it before
 * returning.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * r, C0 and v are not defined in this class; it only fixes what each call writes and reads.
 */
public final class MeasurementServiceProxy extends com.google.android.gms.internal.measurement.I_2 implements MeasurementService {
    /**
     * The binder and the name string go straight to the superclass, and nothing is kept here.
     */
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * The property is written first and the app metadata second; no reply is read.
     */
    @Override // app.measurement.MeasurementService
    public final void setUserProperty(UserAttributeParcel userAttributeParcel, AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, userAttributeParcel);
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        C0(data, 2);
    }

    /**
     * Here the bundle goes in before the app metadata, the reverse of the parameter order, and the
     * receiver relies on that order.
     */
    @Override // app.measurement.MeasurementService
    public final void setConsentParameters(AppMetadata appMetadata, Bundle bundle) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, bundle);
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        C0(data, 19);
    }

    /**
     * The listener is written last with K_2.d, while the metadata and bundle use K_2.c;
     * registerListener follows the same split.
     */
    @Override // app.measurement.MeasurementService
    public final void runAction(AppMetadata appMetadata, Bundle bundle, ActionListener actionListener) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        com.google.android.gms.internal.measurement.K_2.c(data, bundle);
        com.google.android.gms.internal.measurement.K_2.d(data, actionListener);
        C0(data, 31);
    }

    /**
     * Like startSession, endSession, setAppForeground, resetSession, initialize and shutdown, this
     * writes only the app metadata, and only the integer passed to C0 tells these calls apart.
     */
    @Override // app.measurement.MeasurementService
    public final void resetAnalyticsData(AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        C0(data, 6);
    }

    /**
     * The two strings come first, then the boolean, then the metadata.
     */
    @Override // app.measurement.MeasurementService
    public final List getUserProperties(String str, String str2, boolean flag, AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        data.writeString(str);
        data.writeString(str2);
        ClassLoader classLoader = com.google.android.gms.internal.measurement.K_2.a;
        // The boolean travels as an int, 1 for true and 0 for false.
        data.writeInt(flag ? 1 : 0);
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        Parcel reply = v(data, 14);
        // The reply is decoded into new UserAttributeParcel objects through that class's CREATOR.
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        // The list is fully built before the recycle, so the returned list does not depend on the
        // reply parcel.
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // app.measurement.MeasurementService
    public final void startSession(AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        C0(data, 4);
    }

    /**
     * The reply and AppInstanceIdResult.CREATOR go to K_2.a, and its result is cast before the
     * reply is recycled.
     */
    @Override // app.measurement.MeasurementService
    public final AppInstanceIdResult getAppInstanceId(AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        Parcel reply = v(data, 21);
        AppInstanceIdResult appInstanceIdResult = (AppInstanceIdResult) com.google.android.gms.internal.measurement.K_2.a(reply, AppInstanceIdResult.CREATOR);
        reply.recycle();
        return appInstanceIdResult;
    }

    @Override // app.measurement.MeasurementService
    public final void endSession(AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        C0(data, 20);
    }

    /**
     * The event is written first and the metadata second, the same shape as setUserProperty and
     * addConditionalProperty.
     */
    @Override // app.measurement.MeasurementService
    public final void logEvent(EventParcel eventParcel, AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, eventParcel);
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        C0(data, 1);
    }

    /**
     * No app metadata is sent here: the event is followed by a plain string.
     */
    @Override // app.measurement.MeasurementService
    public final byte[] getBytesForEvent(EventParcel eventParcel, String str) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, eventParcel);
        data.writeString(str);
        Parcel reply = v(data, 9);
        // Parcel.createByteArray returns null when the other side wrote a null array, so callers
        // may get null.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override // app.measurement.MeasurementService
    public final void setAppForeground(AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        C0(data, 18);
    }

    /**
     * The metadata, then the value, then the listener, with the listener alone written through
     * K_2.d.
     */
    @Override // app.measurement.MeasurementService
    public final void registerListener(AppMetadata appMetadata, ParcelableValue parcelableValue, SessionListener sessionListener) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        com.google.android.gms.internal.measurement.K_2.c(data, parcelableValue);
        com.google.android.gms.internal.measurement.K_2.d(data, sessionListener);
        C0(data, 29);
    }

    @Override // app.measurement.MeasurementService
    public final String getAppInstanceIdString(AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        Parcel reply = v(data, 11);
        // Parcel.readString gives null if the other side wrote null, and that value is returned
        // unchanged.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override // app.measurement.MeasurementService
    public final void getUserPropertyCallback(AppMetadata appMetadata, UserPropertyListener userPropertyListener) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        // Unlike runAction and registerListener, the listener here is written with K_2.c, the
        // helper used for parcelable values.
        com.google.android.gms.internal.measurement.K_2.c(data, userPropertyListener);
        C0(data, 30);
    }

    @Override // app.measurement.MeasurementService
    public final void addConditionalProperty(ConditionalUserProperty conditionalUserProperty, AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, conditionalUserProperty);
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        C0(data, 12);
    }

    /**
     * Built from plain values only: the long is written first, then the three strings in parameter
     * order; no reply is read.
     */
    @Override // app.measurement.MeasurementService
    public final void recordEvent(long time, String str, String str2, String str3) throws RemoteException {
        Parcel data = r();
        data.writeLong(time);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        C0(data, 10);
    }

    @Override // app.measurement.MeasurementService
    public final void resetSession(AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        C0(data, 25);
    }

    @Override // app.measurement.MeasurementService
    public final void initialize(AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        C0(data, 26);
    }

    @Override // app.measurement.MeasurementService
    public final void shutdown(AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        C0(data, 27);
    }

    @Override // app.measurement.MeasurementService
    public final List getUserPropertiesFiltered(String str, String str2, String str3, boolean flag) throws RemoteException {
        Parcel data = r();
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        ClassLoader classLoader = com.google.android.gms.internal.measurement.K_2.a;
        // The boolean uses the same 1 or 0 int encoding as getUserProperties, but no app metadata
        // follows it.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = v(data, 15);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // app.measurement.MeasurementService
    public final List getConditionalProperties(String str, String str2, String str3) throws RemoteException {
        Parcel data = r();
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        // The reply is decoded with ConditionalUserProperty.CREATOR rather than the user-attribute
        // creator.
        Parcel reply = v(data, 17);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    /**
     * ConditionalPropertyFetcher calls this with its origin, name and metadata and stores the
     * returned list for its waiting caller.
     */
    @Override // app.measurement.MeasurementService
    public final List getConditionalPropertiesFiltered(String str, String str2, AppMetadata appMetadata) throws RemoteException {
        Parcel data = r();
        // The two strings are written before the metadata, and the reply is read as
        // ConditionalUserProperty objects.
        data.writeString(str);
        data.writeString(str2);
        com.google.android.gms.internal.measurement.K_2.c(data, appMetadata);
        Parcel reply = v(data, 16);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }
}
