package com.normelor.dev.uc.free.ui.myInterface;

/**
 * Implemented by the host activity, so that its fragments can pass the user's new coin and coupon
 * counts up to it.
 */
public interface IDataProvider {

    void onCoinsPass(String coins);

    void onCouponAPass(String couponA);

    void onCouponBPass(String couponB);

    void onCouponCPass(String couponC);

    void onCouponDPass(String couponD);
}
