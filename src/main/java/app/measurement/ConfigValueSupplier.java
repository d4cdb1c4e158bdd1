/*
 * Supplies one of six configuration values, chosen by the index fixed at construction, and offers
 * two static lookups of fixed resource strings.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.H5_2;
import com.google.android.gms.internal.measurement.J5_2;
import com.google.android.gms.internal.measurement.j5;
import com.google.android.gms.internal.measurement.s6_2;

import app.util.ResourceHelper;

import java.util.List;

public final class ConfigValueSupplier implements ValueSupplier {

    public final int index;

    public ConfigValueSupplier(int i) {
        index = i;
    }

    public static String getTitle() {
        return ResourceHelper.Holder.INSTANCE.getString(2131755036);
    }

    public static String getSubtitle() {
        return ResourceHelper.Holder.INSTANCE.getString(2131755281);
    }

    @Override
    public Object getValue() {
        // Indexes 0 to 4 pick fixed getters. Any other index, negatives included, falls to
        // default. Index 4 and default narrow a long to int by a cast, which keeps only the low 32
        // bits: 4294967297L becomes 1.
        switch (index) {
            case 0:
                List flags = Flags.requiredFlags;
                return s6_2.r.get().zzf();
            case 1:
                return ((J5_2) H5_2.r.q.q).zza();
            case 2:
                List flags2 = Flags.requiredFlags;
                return j5.r.get().zzB();
            case 3:
                List flags3 = Flags.requiredFlags;
                return j5.r.get().z();
            case 4:
                List flags4 = Flags.requiredFlags;
                long countValue = j5.r.get().zzc();
                return (int) countValue;
            default:
                List flags5 = Flags.requiredFlags;
                long otherValue = j5.r.get().zzo();
                return (int) otherValue;
        }
    }
}
