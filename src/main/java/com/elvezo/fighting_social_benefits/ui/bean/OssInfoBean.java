/*
 * Wraps a response made of an int status and a nested ResultBean. The ResultBean carries a status
 * code, an access key id and secret, a security token and an expiration, all behind plain getters
 * and setters. No method validates or converts anything, and Expiration stays a raw string that is
 * never parsed here.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

public class OssInfoBean implements Serializable {

    private static final long serialVersionUID = 3756388738209401609L;
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * These field names start with capitals while their accessors use usual Java case, so any
         * mapping by field name sees StatusCode, AccessKeyId and the rest exactly as written.
         */
        private int StatusCode;
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;
        private String Expiration;

        public int getStatusCode() {
            return StatusCode;
        }

        public void setStatusCode(int statusCode) {
            StatusCode = statusCode;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            AccessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            AccessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String securityToken) {
            SecurityToken = securityToken;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String expiration) {
            Expiration = expiration;
        }
    }
}
