/*
 * Maps a reply that holds a token and a nested customer object, of which only the name is taken.
 * The nested class is static, so the parser can create it without an outer instance.
 */
package com.dradenix.main.user.bean;

public class LoginRespose {

    private String token;

    private Customer customer;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public static class Customer {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
