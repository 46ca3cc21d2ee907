/*
 * Keeps one user's profile: the realUser flag, a name, the coin balance and four coupon values.
 * The balance and coupons are held as text, so a count such as 10000 is stored as "10000" and must
 * be parsed before any arithmetic. Fields start as false or null. Because the class is
 * Serializable, every field must stay serializable; a field of a non-serializable type would make
 * writing the object fail.
 */
package com.normelor.dev.uc.free.ui.items;

import java.io.Serializable;

/**
 * A user's name, coins and coupons as text. Serializable, because it travels as the Intent extra
 * USER_DATA.
 */
public class User implements Serializable {

    private boolean realUser;
    private String userName;
    private String userCoins;
    private String userCouponA;
    private String userCouponB;
    private String userCouponC;
    private String userCouponD;

    public boolean isRealUser() {
        return realUser;
    }

    public void setRealUser(boolean realUser) {
        this.realUser = realUser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCoins() {
        return userCoins;
    }

    public void setUserCoins(String userCoins) {
        this.userCoins = userCoins;
    }

    public String getUserCouponA() {
        return userCouponA;
    }

    public void setUserCouponA(String userCouponA) {
        this.userCouponA = userCouponA;
    }

    public String getUserCouponB() {
        return userCouponB;
    }

    public void setUserCouponB(String userCouponB) {
        this.userCouponB = userCouponB;
    }

    public String getUserCouponC() {
        return userCouponC;
    }

    public void setUserCouponC(String userCouponC) {
        this.userCouponC = userCouponC;
    }

    public String getUserCouponD() {
        return userCouponD;
    }

    public void setUserCouponD(String userCouponD) {
        this.userCouponD = userCouponD;
    }
}
