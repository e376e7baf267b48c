// Stand-in for RxJava 1's Observable as the app also writes it, `b_2`: the same class as rx.b (its static a(...) factories are reached through this name).
package rx;

public final class b_2<T> extends b<T> {

    private b_2() {
        super(null);
    }
}
