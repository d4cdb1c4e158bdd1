// Stand-in for RxJava 2's io.reactivex.functions.Consumer (minified as s6.a_2).
package s6;

public interface a_2<T> {
    void accept(T value);
}
