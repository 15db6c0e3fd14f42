/*
 * Data holder for an access-token check, carrying the result as a single string.
 */
package com.dradenix.common.bean;

public class CheckAccessTokenResponse {
    private String checkResult;

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }
}
