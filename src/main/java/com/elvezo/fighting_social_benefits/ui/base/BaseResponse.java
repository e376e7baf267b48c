package com.elvezo.fighting_social_benefits.ui.base;

import com.google.gson.JsonElement;

/**
 * The reply envelope {status, message, result}; result stays JSON so String.valueOf gives it back
 * as JSON text.
 */
public class BaseResponse {
    private int status;
    private String message;
    /**
     * Kept as a JsonElement, so the result can be an array, an object or a plain value.
     */
    private JsonElement result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getResult() {
        return result;
    }
}
