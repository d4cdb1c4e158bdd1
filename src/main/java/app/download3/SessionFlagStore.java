/*
 * Singleton with a volatile refreshing flag, starting false; Holder.instance and Holder.INSTANCE
 * are the same object.
 */
package app.download3;

/**
 * 标志位存储单例
 */
public final class SessionFlagStore {

    // 标志位
    public volatile boolean refreshing;

    // 内部单例持有器
    public static final class Holder {
        public static final SessionFlagStore instance;

        static {
            SessionFlagStore store = new SessionFlagStore();
            store.refreshing = false;
            store.refreshing = false;
            instance = store;
        }
        public static final SessionFlagStore INSTANCE = instance;
    }
}
