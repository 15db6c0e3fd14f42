/*
 * Holds a single forgetPassword string that is read and written through a plain getter and setter.
 */
package com.dradenix.main.user.bean;

public class FindPasswordResponse {

    private String forgetPassword;

    public String getForgetPassword() {
        return forgetPassword;
    }

    public void setForgetPassword(String forgetPassword) {
        this.forgetPassword = forgetPassword;
    }
}
