// Stand-in for Glide 4's obfuscated RequestOptions name `e`.
package com.bumptech.glide.request;

public class e extends RequestOptions {
}
