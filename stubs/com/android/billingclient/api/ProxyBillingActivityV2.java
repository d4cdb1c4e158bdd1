// Stand-in for Play Billing's ProxyBillingActivityV2 (com.android.billingclient.api, not served here):
// only the result receiver, under the minified name B that app.ui.handlers.MultiResultHandler's
// merged result callback reads.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver B;
}
