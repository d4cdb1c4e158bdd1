// Stand-in for RxJava 2's LambdaObserver under a readable name (observers.ObserverWrapper).
package observers;

public class ObserverWrapper<T> extends w6.c_2<T> {
    public ObserverWrapper(s6.a_2 onNext, s6.a_2 onError) {
        super(onNext, onError);
    }
}
