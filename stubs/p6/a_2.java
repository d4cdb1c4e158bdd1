// Stand-in for RxAndroid's AndroidSchedulers (minified as p6.a_2): a is the main-thread scheduler.
package p6;

public final class a_2 {
    public static final b_2 a = threading.MainThread.scheduler;
}
