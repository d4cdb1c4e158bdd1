/*
 * Carries a map from header names to lists of values across an Android Parcel. writeToParcel
 * writes the map as a single entry, and CREATOR rebuilds an instance through the int constructor
 * and reads that map back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public final class HeaderParcel implements Parcelable {

   public static final Parcelable.Creator<HeaderParcel> CREATOR = new Parcelable.Creator() {
      public final Object createFromParcel(Parcel parcel) {
         HeaderParcel headerParcel = new HeaderParcel(0);
         // Reads the map with the String class loader, so it must mirror the single writeMap call
         // in writeToParcel.
         headerParcel.headers = parcel.readHashMap(String.class.getClassLoader());
         return headerParcel;
      }

      public final Object[] newArray(int size) {
         return new HeaderParcel[size];
      }
   };
   public HashMap<String, List<String>> headers;


   public HeaderParcel() {
   }

   public final int describeContents() {
      return 0;
   }

   public final String toString() {
      return this.headers.toString();
   }

   public final void writeToParcel(Parcel parcel, int writeFlags) {
      parcel.writeMap(this.headers);
   }

   public HeaderParcel(int unused) {
   }
}
