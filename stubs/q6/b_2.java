// Stand-in for RxJava 2's io.reactivex.disposables.Disposable (minified as q6.b_2).
package q6;

public interface b_2 {
    void dispose();

    boolean isDisposed();
}
