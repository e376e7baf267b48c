// Stand-in for Tencent X5's ValueCallback: the android.webkit one.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
