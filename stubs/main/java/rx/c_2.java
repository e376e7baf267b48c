// Stand-in for RxJava 1's Observer (obfuscated class rx.c, written c_2).
package rx;

public interface c_2<T> {
    void onCompleted();

    void onError(Throwable e);

    void onNext(T t);
}
