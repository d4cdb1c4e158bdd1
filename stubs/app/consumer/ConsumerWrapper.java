// Stand-in for RxJava 2's LambdaObserver under a readable name (app.consumer.ConsumerWrapper).
package app.consumer;

public class ConsumerWrapper<T> extends w6.c_2<T> {
    public ConsumerWrapper(s6.a_2 onNext, s6.a_2 onError) {
        super(onNext, onError);
    }
}
