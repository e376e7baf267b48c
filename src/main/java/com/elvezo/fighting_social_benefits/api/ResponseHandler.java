package com.elvezo.fighting_social_benefits.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "result" object of a {status, message, result} reply.
 */
public class ResponseHandler {

    /**
     * Throws JSONException when the body is not JSON or has no "result" object.
     */
    public static JSONObject parseResult(String response) throws JSONException {
        return new JSONObject(response).getJSONObject("result");
    }
}
