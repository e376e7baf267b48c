/*
 * Runnable base for download tasks with a UTF-8 default charset.
 */
package com.elvezo.fighting_social_benefits.utils;

public abstract class DownloadTaskBase implements Runnable {
    protected String charset = "UTF-8";
}
