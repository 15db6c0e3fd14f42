/*
 * Holds the token parsed from a reply such as {"token":"t1"}.
 */
package com.dradenix.common.bean;

public class AccessTokenResponse {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
