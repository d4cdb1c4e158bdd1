/*
 * Implements two supplier interfaces chosen by an int code. getValue reads a value from a flag
 * source, with codes 1 and 2 using other sources, and zza turns a binder into an offline utils
 * creator interface. Static helpers test CharSequences for null, empty or whitespace-only content.
 * DEFAULT uses code 7, which getValue treats like any code above 4.
 */
package app.measurement;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.ads.internal.util.client.zzq;
import com.google.android.gms.internal.ads.qj;
import com.google.android.gms.internal.ads.rj;
import com.google.android.gms.internal.ads.sj;
import com.google.android.gms.internal.measurement.O5_2;
import com.google.android.gms.internal.measurement.P5_2;
import com.google.android.gms.internal.measurement.R5_2;
import com.google.android.gms.internal.measurement.S5_2;
import com.google.android.gms.internal.measurement.j5;

import java.util.List;

import shared.SharedState;

public final class ValueProvider implements ValueSupplier, zzq {
    public static SharedState instance;
    public static final ValueProvider DEFAULT = new ValueProvider(7);
    /**
     * Chooses the getValue branch; zza does not read it.
     */
    public final int store;

    public ValueProvider(int i) {
        this.store = i;
    }

    /**
     * True for null or for text that is empty after trim, which strips characters up to U+0020.
     * For example, "  " gives true and " a " gives false.
     */
    public static boolean isBlank(CharSequence charSequence) {
        if (charSequence == null) {
            return true;
        }
        String text = charSequence.toString();
        String trim = text.trim();
        if ("".equalsIgnoreCase(trim)) {
            return trim.equals("");
        }
        return false;
    }

    /** True for null and "" (spaces count as text). */
    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    @Override
    public Object getValue() {
        switch (this.store) {
            // Codes 0, 4 and the default cast the value read to int and box it, while code 3
            // returns its value unchanged.
            case 0: {
                List flags = MeasurementFlags.all;
                return Integer.valueOf((int) j5.r.get().H());
            }
            case 1:
                return ((S5_2) R5_2.r.q.q).zza();
            case 2:
                return ((P5_2) O5_2.r.q.q).zza();
            case 3: {
                List flags = MeasurementFlags.all;
                return j5.r.get().zzF();
            }
            case 4: {
                List flags = MeasurementFlags.all;
                return Integer.valueOf((int) j5.r.get().zzh());
            }
            default: {
                List flags = MeasurementFlags.all;
                return Integer.valueOf((int) j5.r.get().zzq());
            }
        }
    }

    @Override
    public Object zza(Object obj) {
        sj creator;
        IBinder iBinder = (IBinder) obj;
        int i = rj.q;
        // A null binder gives null. A binder whose local interface is already an sj is returned as
        // is; otherwise it is wrapped in a qj proxy under the creator descriptor.
        if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
            if (queryLocalInterface instanceof sj) {
                creator = (sj) queryLocalInterface;
            } else {
                creator = new qj(iBinder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
            }
            return creator;
        }
        return null;
    }
}
