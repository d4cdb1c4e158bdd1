// Stand-in for RxJava 2's Observable as the event bus hands it out (app.api.ApiCall).
package app.api;

public abstract class ApiCall<T> extends streams.Stream<T> {
}
