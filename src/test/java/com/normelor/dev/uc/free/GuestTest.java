package com.normelor.dev.uc.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.normelor.dev.uc.free.ui.activity.MainActivity;

import org.junit.Test;

public class GuestTest extends AppTest {

    @Test
    public void guestButtonCreatesGuestAndOpensMainScreen() {
        Activity splash = launch();
        click(splash, R.id.splash_gust);
        MainActivity main = next(splash);

        String name = prefs().getString("GUST_NAME", "");
        assertTrue(name.matches("Gust[a-zA-Z1-9]{5}"));
        assertEquals(name, text(main, R.id.main_tv_user_name));
        assertEquals("500", text(main, R.id.main_tv_user_coins));
        assertEquals("0", text(main, R.id.main_tv_coupon_a));
    }
}
