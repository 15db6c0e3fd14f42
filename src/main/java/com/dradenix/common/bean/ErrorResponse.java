/*
 * Maps an error reply whose outer "error" object holds the message under its own "error" key, so
 * the text is read as getError().getError().
 */
package com.dradenix.common.bean;

public class ErrorResponse {

    /**
     * error : {"error":"message"}
     */

    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public static class ErrorBean {
        private String error;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}
