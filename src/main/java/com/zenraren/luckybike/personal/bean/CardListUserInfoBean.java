/*
 * Holds the card owner's name, email, address, zip code and nested city details. The class has no
 * constructor or setters, so nothing in it assigns these fields.
 */
package com.zenraren.luckybike.personal.bean;

import java.io.Serializable;

/**
 * The user's own details inside CardInfoBean. Serializable, like CardInfoBean.
 */
public class CardListUserInfoBean implements Serializable {
    private String firstname;
    private String lastname;
    private String email;
    private String address;
    private String zipCode;
    private UserVo userVo;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    /**
     * Lists every field, nested UserVo included through its own toString, and a null field prints
     * as null.
     */
    @Override
    public String toString() {
        return "CardListUserInfoBean{firstname=" + firstname + ",lastname=" + lastname + ",email=" + email
                + ",address=" + address + ",zipCode=" + zipCode + ",userVo=" + userVo + "}";
    }

    /**
     * The user's city. cityId is a number held as a string.
     */
    public static class UserVo implements Serializable {
        private String cityName;
        private String cityId;

        public String getCityName() {
            return cityName;
        }

        public String getCityId() {
            return cityId;
        }

        /**
         * Lets the outer toString show the city instead of a default object name.
         */
        @Override
        public String toString() {
            return "UserVo{cityName=" + cityName + ",cityId=" + cityId + "}";
        }
    }
}
