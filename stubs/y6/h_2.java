// Stand-in for RxJava 2's ObservableSubscribeOn (minified as y6.h_2): subscribes to the source on
// the scheduler's thread.
package y6;

public final class h_2<T> extends o6.g_2<T> {
    final o6.g_2<T> source;
    final o6.i_2 scheduler;

    public h_2(o6.g_2<T> source, o6.i_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void e(o6.h_2<? super T> observer) {
        scheduler.schedule(() -> source.d(observer));
    }
}
