// Stand-in for Tiny's obfuscated FileCallback name `g`.
package com.zxy.tiny.b;

public interface g {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
