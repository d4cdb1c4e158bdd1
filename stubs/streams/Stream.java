// Stand-in for RxJava 2's Observable under a readable name (streams.Stream): observeOn and
// subscribe spelled out.
package streams;

public abstract class Stream<T> extends o6.g_2<T> {

    public Stream<T> observeOn(o6.i_2 scheduler) {
        final Stream<T> source = this;
        return new Stream<T>() {
            @Override
            protected void e(o6.h_2<? super T> observer) {
                source.d(new o6.g_2.ObserveOnObserver<T>(observer, scheduler));
            }
        };
    }

    @Override
    public Stream<T> c(o6.i_2 scheduler) {
        return observeOn(scheduler);
    }

    public void subscribe(o6.h_2<? super T> observer) {
        d(observer);
    }
}
