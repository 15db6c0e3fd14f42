/*
 * User profile reply with phone, certificate number and address as plain strings; any field
 * missing from the reply stays null.
 */
package com.dradenix.main.user.bean;

public class UserInfoResponse {

    private String phone;

    private String certificateNo;

    private String address;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
