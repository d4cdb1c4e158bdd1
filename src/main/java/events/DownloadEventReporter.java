package events;

import app.api.ApiCall;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus. report posts an Entry (an int code and a value) to every live
 * subscriber; toObservable, listen and query give the stream of values of one code and class.
 * Values arrive on the posting thread; subscribers that need the main thread observe on it
 * (p6.a_2.a / threading.MainThread.scheduler). An event with no value carries an empty String, so
 * String listeners (601, 602, 901) get it.
 */
public final class DownloadEventReporter {

    /** One posted event. */
    public static final class Entry {
        public final int code;
        public final Object value;

        public Entry(int code, Object value) {
            this.code = code;
            this.value = value;
        }
    }

    public static final DownloadEventReporter SHARED = new DownloadEventReporter();

    public static final class DownloadEventReporterHolder {
        public static final DownloadEventReporter instance = SHARED;
        public static final DownloadEventReporter INSTANCE = SHARED;
    }

    /** The observers subscribed now, each with the code and class it wants. */
    final CopyOnWriteArrayList<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    static final class Subscriber implements q6.b_2 {
        final int code;
        final Class<?> type;
        final o6.h_2<Object> observer;
        volatile boolean disposed;

        Subscriber(int code, Class<?> type, o6.h_2<Object> observer) {
            this.code = code;
            this.type = type;
            this.observer = observer;
        }

        @Override
        public void dispose() {
            disposed = true;
            SHARED.subscribers.remove(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /** Posts the event to every subscriber of its code whose class the value is. */
    public void onEvent(int code, Object value) {
        Object posted = value == null ? "" : value;
        for (Subscriber s : subscribers) {
            if (!s.disposed && s.code == code && s.type.isInstance(posted)) {
                s.observer.b(posted);
            }
        }
    }

    /** The values posted under the code from now on that are of the given class. */
    @SuppressWarnings("unchecked")
    public <T> ApiCall<T> stream(Class<T> type, int code) {
        return new ApiCall<T>() {
            @Override
            protected void e(o6.h_2<? super T> observer) {
                Subscriber s = new Subscriber(code, type, (o6.h_2<Object>) observer);
                subscribers.add(s);
                observer.a(s);
            }
        };
    }

    public static void report(int code, Object value) {
        SHARED.onEvent(code, value);
    }

    public static void report(int code) {
        SHARED.onEvent(code, null);
    }

    public static void logEvent(int code) {
        SHARED.onEvent(code, null);
    }

    public static <T> ApiCall<T> toObservable(Class<T> type, int code) {
        return SHARED.stream(type, code);
    }

    public static <T> ApiCall<T> listen(Class<T> type, int code) {
        return SHARED.stream(type, code);
    }

    public static <T> ApiCall<T> query(Class<T> type, int code) {
        return SHARED.stream(type, code);
    }
}
