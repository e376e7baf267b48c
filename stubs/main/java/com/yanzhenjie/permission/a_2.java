// Stand-in for AndPermission's obfuscated Action name (class com.yanzhenjie.permission.a, written a_2).
package com.yanzhenjie.permission;

public interface a_2<T> {
    void onAction(T data);
}
