/*
 * Bean holding one string, addComplain, which is read and written through its getter and setter.
 */
package com.dradenix.main.complain.bean;

public class AddComplaintResponse {

    private String addComplain;

    public String getAddComplain() {
        return addComplain;
    }

    public void setAddComplain(String addComplain) {
        this.addComplain = addComplain;
    }
}
