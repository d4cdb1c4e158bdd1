/*
 * Defers one of five actions behind a Runnable, selected by an int opcode. The actions are running
 * a script in a consent web view, applying or removing a conditional user property on the
 * measurement services, completing a remote service connection, evaluating a script through a web
 * bridge, and detecting whether a staggered grid has moved off its last item. target and payload
 * are untyped and each branch casts them, so callers must match the opcode to the argument types.
 * The connection branch changes client state while holding the connection's lock, then may shut
 * down the client's executor.
 */
package app.tasks;

import app.common.Checks;
import app.measurement.AnalyticsLogger;
import app.measurement.AppMeasurement;
import app.measurement.AppMetadata;
import app.measurement.AppServices;
import app.measurement.ConditionalUserProperty;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementService;
import app.measurement.MeasurementServiceConnection;
import app.measurement.RemoteServiceClient;
import app.measurement.ServiceHolder;
import app.paging.ScrollState;
import app.web.WebBridge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.internal.consent_sdk.zzbv;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class DispatchRunnable implements Runnable{
    /**
     * Values 0 to 3 select their cases; any other value runs the grid-position check.
     */
    public final int opcode;
    public final Object payload;
    public final Object target;

    /**
     * Arguments come in the order opcode, target, payload.
     */
    public DispatchRunnable(int opcode,Object target,Object payload) {
        this.opcode = opcode;
        this.target=target;
        this.payload=payload;
    }

    /**
     * This overload takes its arguments in the order payload, target, opcode.
     */
    public DispatchRunnable(Object payload,Object target,int opcode,boolean stopCancelsRefresh) {
        this.opcode = opcode;
        this.payload=payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(opcode) {
            case 0:
                final zzbv webView = (zzbv) target;
                String str = (String) payload;
                boolean booleanValue;
                // Probe once whether evaluateJavascript works and cache the result
                synchronized (ScriptEvaluator.class) {
                    // The result is cached in a static field under the class lock, so only the
                    // first run in the process pays for the probe; every instance after that
                    // reuses the answer.
                    if (ScriptEvaluator.evaluateSupported == null) {
                        try {
                            webView.evaluateJavascript("(function(){})()", null);
                            ScriptEvaluator.evaluateSupported = Boolean.TRUE;
                        } catch (IllegalStateException e) {
                            ScriptEvaluator.evaluateSupported = Boolean.FALSE;
                        }
                    }
                    booleanValue = ScriptEvaluator.evaluateSupported.booleanValue();
                }
                // If the probe threw IllegalStateException, each script is sent through loadUrl
                // with a javascript: prefix instead; for example "f()" becomes "javascript:f()".
                if (!booleanValue) {
                    webView.loadUrl("javascript:".concat(str));
                    return;
                } else {
                    webView.evaluateJavascript(str, null);
                    return;
                }
            case 1:
                AppServices services = ((ServiceHolder) payload).services;
                services.ensureInitialized();
                ConditionalUserProperty conditionalUserProperty = (ConditionalUserProperty) target;
                // A null attribute value means the property is removed; otherwise it is set.
                // Either path does nothing if no metadata exists for the appId.
                if (conditionalUserProperty.userAttribute.getValue() == null) {
                    String appId = conditionalUserProperty.appId;
                    // appId must be non-null before it is used for the metadata lookup.
                    Checks.notNull(appId);
                    AppMetadata metadata = services.getAppMetadata(appId);
                    if (metadata != null) {
                        services.removeConditionalProperty(conditionalUserProperty, metadata);
                        return;
                    }
                    return;
                }
                String propertyAppId = conditionalUserProperty.appId;
                Checks.notNull(propertyAppId);
                AppMetadata propertyMetadata = services.getAppMetadata(propertyAppId);
                if (propertyMetadata != null) {
                    services.setConditionalProperty(conditionalUserProperty, propertyMetadata);
                }
                return;
            case 2:
                MeasurementServiceConnection connection = (MeasurementServiceConnection) payload;
                // connecting is cleared under the connection's lock, so a concurrent check sees
                // the flag and the client's service change together.
                synchronized (connection) {
                    connection.connecting = false;
                    RemoteServiceClient client = connection.client;
                    // The service is installed only if the client has none yet, so a repeated
                    // connect callback keeps the existing one.
                    if (!client.isConnected()) {
                        AnalyticsLogger logger = ((AppMeasurement) client.host).logger;
                        AppMeasurement.checkActive(logger);
                        logger.verbose.log("Connected to remote service");
                        MeasurementService service = (MeasurementService) target;
                        client.checkOnWorkerThread();
                        Checks.notNull(service);
                        // The service must be set before the idle timer restarts and queued calls
                        // are flushed, so those calls reach the new service.
                        client.service = service;
                        client.restartIdleTimer();
                        client.flushPendingCalls();
                    }
                }
                RemoteServiceClient connectedClient = ((MeasurementServiceConnection) payload).client;
                // The executor is shut down outside the lock and only when the flag is enabled;
                // nulling the field keeps a later connect from shutting it down again.
                if (((AppMeasurement) connectedClient.host).config.isEnabled(null, MeasurementFlags.stopExecutorOnConnect)) {
                    ExecutorService executor = connectedClient.executor;
                    if (executor != null) {
                        executor.shutdownNow();
                        connectedClient.executor = null;
                    }
                }
                return;
            case 3:
                ((WebBridge) target).host.webView.evaluateJavascript((String) payload, null);
                return;
            default:
                int i = 0;
                // positions gets one slot per span, matching the layout manager's span count.
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) payload;
                int spanCount = ((StaggeredGridLayoutManager) layoutManager).mSpanCount;
                int[] positions = new int[spanCount];
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                staggeredGridLayoutManager.getClass();
                if (spanCount < staggeredGridLayoutManager.mSpanCount) {
                    throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:" + staggeredGridLayoutManager.mSpanCount + ", array size:" + spanCount);
                }
                // Last completely visible item position of every span
                for (int index = 0; index < staggeredGridLayoutManager.mSpanCount; index++) {
                    StaggeredGridLayoutManager.Span span = staggeredGridLayoutManager.mSpans[index];
                    // With reverse layout each span is scanned forward from its first child;
                    // otherwise it is scanned backward from its last child, so the scan starts at
                    // the end where the newest items lie.
                    boolean reverse = span.this$0.mReverseLayout;
                    ArrayList<View> views = span.mViews;
                    positions[index] = reverse ? span.findOnePartiallyOrCompletelyVisibleChild(0, views.size(), true, true, false) : span.findOnePartiallyOrCompletelyVisibleChild(views.size() - 1, -1, true, true, false);
                }
                ScrollState scrollState = (ScrollState) target;
                scrollState.getClass();
                // last takes the largest position across the spans and stays -1 if there are no
                // spans or nothing is visible.
                int last = -1;
                if (spanCount != 0) {
                    while (i < spanCount) {
                        int position = positions[i];
                        if (position > last) {
                            last = position;
                        }
                        i++;
                    }
                }
                // For example, positions {4, 7, 6} give last 7: with 8 items, 7 + 1 equals the
                // count and the flag is left alone; with 10 items notAtBottom becomes true. This
                // branch sets the flag to true only and never clears it.
                if (last + 1 != scrollState.adapter.getItemCount()) {
                    scrollState.notAtBottom = true;
                    return;
                }
                return;
        }
    }
}
