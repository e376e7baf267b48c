// Stand-in for Tencent X5's WebResourceError (only used as a callback parameter type).
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
