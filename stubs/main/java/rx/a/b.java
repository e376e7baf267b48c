// Stand-in for RxJava 1's Action1 (obfuscated rx.a.b).
package rx.a;

public interface b<T> {
    void call(T t);
}
