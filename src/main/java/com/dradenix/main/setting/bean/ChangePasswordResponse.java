/*
 * Bean for the change-password reply; the change screen compares its changePassword field against
 * success.
 */
package com.dradenix.main.setting.bean;

public class ChangePasswordResponse {


    /**
     * changePassword : success
     */

    private String changePassword;

    public String getChangePassword() {
        return changePassword;
    }

    public void setChangePassword(String changePassword) {
        this.changePassword = changePassword;
    }
}
