// Stand-in for com.android.billingclient.api.ProxyBillingActivityV2 of Play Billing (not served
// here): the activity that relays a billing screen's result; B is the receiver it answers.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

/** Relays the result of a billing screen to {@link #B}. */
public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver B;
}
