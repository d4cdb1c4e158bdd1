/*
 * Keeps one process-wide cache object whose map from string keys to long values is created inside
 * the holder's static initializer, so JVM class initialization publishes it before any caller can
 * read INSTANCE.
 */
package app.download3;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 单例类，持有线程安全的 ConcurrentHashMap
 */
public final class TimestampCache {
    /**
     * Public and reassignable; every holder field refers to this one object, so a write here is
     * seen through all of them.
     */
    public ConcurrentHashMap<String, Long> timestamps;

    /**
     * 静态内部类实现单例模式
     */
    public static final class SingletonHolder {
        public static final TimestampCache INSTANCE;

        static {
            TimestampCache cache = new TimestampCache();
            synchronized (cache) {
                if (cache.timestamps == null) {
                    // 创建线程安全的ConcurrentHashMap实例
                    cache.timestamps = new ConcurrentHashMap<>();
                }
            }
            INSTANCE = cache;
        }
    }

    /** The same instance under the holder spelling the player and ShowActivity use. */
    public static final class Holder {
        /**
         * Both names refer to the instance SingletonHolder already built, so no second map is ever
         * created.
         */
        public static final TimestampCache INSTANCE = SingletonHolder.INSTANCE;
        public static final TimestampCache instance = INSTANCE;
    }
}
