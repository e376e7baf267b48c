// Stand-in for OkHttp's obfuscated Call name `e`: a Call; e.of(call) wraps a real Call.
package okhttp3;

import java.io.IOException;

import okio.Timeout;

public interface e extends Call {

    static e of(final Call call) {
        if (call instanceof e) {
            return (e) call;
        }
        return new e() {
            @Override
            public Request request() {
                return call.request();
            }

            @Override
            public Response execute() throws IOException {
                return call.execute();
            }

            @Override
            public void enqueue(Callback responseCallback) {
                call.enqueue(responseCallback);
            }

            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public boolean isExecuted() {
                return call.isExecuted();
            }

            @Override
            public boolean isCanceled() {
                return call.isCanceled();
            }

            @Override
            public Timeout timeout() {
                return call.timeout();
            }

            @Override
            public e clone() {
                return of(call.clone());
            }
        };
    }
}
