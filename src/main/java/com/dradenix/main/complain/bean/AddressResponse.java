/*
 * One address entry from a reply, with a name and a numeric code; code is a long, so values wider
 * than an int still fit.
 */
package com.dradenix.main.complain.bean;

public class AddressResponse {

    private String name;

    private long code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }
}
