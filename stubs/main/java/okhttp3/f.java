// Stand-in for OkHttp's obfuscated Callback name `f` (onFailure / onResponse).
package okhttp3;

import java.io.IOException;

public interface f {
    void a(e call, IOException e);

    void a(e call, aa response);
}
