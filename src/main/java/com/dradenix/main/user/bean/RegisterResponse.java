/*
 * Maps a registration reply whose single register field holds the result text.
 */
package com.dradenix.main.user.bean;

public class RegisterResponse {

    /**
     * register : success
     */

    private String register;

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }
}
