// Stand-in for Glide 4's obfuscated Transition name `b` (used only as a parameter type).
package com.bumptech.glide.request.b;

public interface b<R> {
}
