// Stand-in for com.google.android.ump.ConsentInformation of the User Messaging Platform (not served
// here): only its listener interfaces and status values, which the consent stand-ins use.
package com.google.android.ump;

/** Consent information of the User Messaging Platform. */
public interface ConsentInformation {

    /** Status values, as UMP stores them under "consent_status". */
    final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    /** Told that the consent information is up to date. */
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Told that updating the consent information failed. */
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
