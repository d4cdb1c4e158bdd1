/*
 * Gathers several unrelated callbacks behind one untyped target whose type depends on the
 * constructor and method used. encode copies an input stream into a file through a pooled
 * 65536-byte buffer, and get builds a new ContextBoundService from an InstanceHolder.
 * onPostMessage wraps a page message and its ports in boundary proxies, then reads JSON session
 * commands from string payloads. The no-argument constructor instead stores an asynchronous
 * Handler on the main looper.
 */
package app.ui.handlers;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.ads.nonagon.signalgeneration.zzbj;
import com.google.android.gms.internal.ads.UU;
import com.google.android.gms.internal.ads.ev;
import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.nL;
import com.google.android.gms.internal.ads.wV;
import com.google.android.gms.internal.ads.xL;
import com.google.android.gms.internal.ads.yL;
import com.google.android.gms.internal.ads.yu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import app.buffer.ByteArrayPool;
import app.codec.DataEncoder;
import app.codec.EncodeOptions;
import app.compat.AsyncHandlers;
import app.component.ComponentContext;
import app.inject.InstanceHolder;
import app.inject.InstanceProvider;
import app.message.MessageData;
import app.port.MessagePort;
import app.proxy.ProxyFactory;
import app.service.ContextBoundService;
import app.tasks.DispatchTask;
import app.webbridge.PortAdapter;
import app.webbridge.ReplyProxy;
import app.webbridge.WebFeature;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebMessageAdapter implements InstanceProvider, DataEncoder, UU, WebMessageListenerBoundaryInterface {
    public final Object target;

    public WebMessageAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void e(Object obj) {
        WebMessageAdapter handler = this;

        zzbj signal = (zzbj) obj;
        yu callback = (ev) handler.target;
        // Both e and n hand work to the target while synchronized on it, so the two calls never
        // overlap on the same target.
        synchronized (callback) {
            callback.q0(new DispatchTask(7, signal));
        }
    }

    @Override
    public boolean encode(Object obj, File dest, EncodeOptions options) {
        Class type = byte[].class;
        InputStream data = (InputStream) obj;
        ByteArrayPool manager = (ByteArrayPool) this.target;
        // The buffer comes from the pool at 65536 bytes and is released in finally, whether the
        // copy succeeded or not.
        byte[] buffer = (byte[]) manager.acquire(type, 65536);

        boolean success = false;
        OutputStream output = null;
        try {
            output = new FileOutputStream(dest);
            int read;
            // read returns -1 only at end of stream. Each chunk writes exactly the bytes read, so
            // a short final read adds no stale buffer bytes.
            while ((read = data.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            // success is set only after close returns, so a failure while closing still yields
            // false.
            output.close();
            success = true;
        } catch (IOException exception) {
            String str = "StreamEncoder";
            // Failures are logged at debug level only when the tag allows it, and the method
            // reports them as false rather than throwing.
            if (Log.isLoggable(str, 3)) {
                Log.d(str, "Failed to encode data onto the OutputStream", exception);
            }
        } finally {
            // This second close covers the failure path. After a normal close it repeats on an
            // already closed stream, and any exception it throws is ignored.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException exception) {
                }
            }
            manager.release(buffer);
        }
        return success;
    }

    @Override
    public Object get() {
        // Each call creates a new service around the holder's current instance.
        ComponentContext provider = (ComponentContext) ((InstanceHolder) this.target).instance;
        Object obj = new ContextBoundService(provider);
        return obj;
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public void n(Throwable error) {
        yu callback = (ev) this.target;
        synchronized (callback) {
            callback.q0(new wV(error.getMessage(), 1));
        }
    }

    /**
     * Forwards postMessage payloads from the page to the session service.
     */
    @Override
    public void onPostMessage(WebView view, InvocationHandler messageHandler,
                              Uri uri, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        WebMessageBoundaryInterface boundaryInterface =
            ProxyFactory.newProxy(WebMessageBoundaryInterface.class, messageHandler);
        InvocationHandler[] ports = boundaryInterface.getPorts();
        // Each native port handle becomes a PortAdapter holding its boundary proxy, one per index,
        // so portCompats mirrors ports in order.
        MessagePort[] portCompats = new MessagePort[ports.length];
        for (int i = 0; i < ports.length; i++) {
            PortAdapter portAdapter = new PortAdapter(13);
            portAdapter.boundary = ProxyFactory.newProxy(
                WebMessagePortBoundaryInterface.class, ports[i]);
            portCompats[i] = portAdapter;
        }

        MessageData messageData;
        // With payload support, type 0 is read as a string and type 1 as an array buffer, and any
        // other type yields no message, so the call returns. Without payload support, getData
        // supplies the message.
        if (WebFeature.PAYLOAD_MESSAGES.isSupported()) {
            WebMessagePayloadBoundaryInterface payload =
                ProxyFactory.newProxy(
                    WebMessagePayloadBoundaryInterface.class, boundaryInterface.getMessagePayload());
            int type = payload.getType();
            if (type == 0) {
                messageData = new MessageData(payload.getAsString());
            } else if (type == 1) {
                messageData = new MessageData(payload.getAsArrayBuffer());
            } else {
                messageData = null;
            }
        } else {
            messageData = new MessageData(boundaryInterface.getData());
        }
        if (messageData == null) {
            return;
        }

        InvocationHandler replyHandler = replyProxyHandler;
        inner:
        {
            JsReplyProxyBoundaryInterface replyBoundary =
                ProxyFactory.newProxy(JsReplyProxyBoundaryInterface.class, replyHandler);
            ReplyProxy replyProxy = (ReplyProxy) replyBoundary.getOrCreatePeer(
                () -> new ReplyProxy(replyBoundary));

            xL sessionService = (xL) this.target;
            int dataType = messageData.type;
            // Only string messages are accepted; an ArrayBuffer or other type throws
            // IllegalStateException rather than being ignored.
            if (dataType != 0) {
                String received = dataType == 1 ? "ArrayBuffer" : "Unknown";
                throw new IllegalStateException(("Wrong data accessor type detected. " + received) + " expected, but got " + "String");
            }
            String content = (String) messageData.data;
            try {
                JSONObject root = new JSONObject(content);
                String method = root.getString("method");
                String sessionId = root.getJSONObject("data").getString("adSessionId");
                // startSession passes the id to the registry. finishSession acts only on an id
                // present in the registry's map and then removes it. Any other method name falls
                // through with no effect.
                yL registry = sessionService.a;
                if (method.equals("startSession")) {
                    registry.a(sessionId);
                    break inner;
                }
                if (method.equals("finishSession")) {
                    HashMap sessions = registry.d;
                    nL session = (nL) sessions.get(sessionId);
                    if (session != null) {
                        session.b();
                        sessions.remove(sessionId);
                    }
                    break inner;
                }
            } catch (JSONException error) {
                jt.h("Error parsing JS message in JavaScriptSessionService.", error);
            }
        }
    }

    /**
     * Creates an asynchronous handler on the main looper.
     */
    public WebMessageAdapter() {
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        // From API 28 the helper creates the handler. Older versions reach the hidden
        // three-argument constructor by reflection, passing true to make it asynchronous.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = AsyncHandlers.create(mainLooper);
        } else {
            try {
                handler = (Handler) Handler.class.getDeclaredConstructor(
                    Looper.class, Handler.Callback.class, boolean.class)
                    .newInstance(mainLooper, null, true);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException exception) {
                Log.w("HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor", exception);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException exception) {
                // An exception thrown by the constructor itself is rethrown unwrapped when it is a
                // RuntimeException or Error, and wrapped in RuntimeException otherwise.
                Throwable cause = exception.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }

        this.target = handler;
    }
}
