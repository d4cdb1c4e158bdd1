// Stand-in for RxJava 2's io.reactivex.Observer (minified as o6.h_2): a: onSubscribe, b: onNext.
package o6;

public interface h_2<T> {
    void a(q6.b_2 d);

    void b(T value);

    void onError(Throwable error);

    void onComplete();
}
