// Stand-in for RxJava 1's Func1 (the map function; never named by the app).
package rx.functions;

public interface Func1<T, R> {
    R call(T t);
}
