/*
 * Checked exception that carries a code string as its message.
 */
package com.elvezo.fighting_social_benefits.utils;

public class HttpStatusException extends Exception {
    public HttpStatusException(String code) {
        super(code);
    }
}
