package com.valdavio.link.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdavio.link.AppHost;
import com.valdavio.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void firstStartShowsTheAgreementThenLogin() {
        AppHost host = AppHost.boot();
        assertTrue(host.launch() instanceof sw_splash);
        String agree = RuntimeEnvironment.getApplication().getString(R.string.protocol_and_privacy_btnok);
        assertTrue(host.click(host.find(agree)) instanceof sw_login);
    }

    @Test
    public void loggingInEndsOnMain() {
        AppHost host = AppHost.boot();
        AppHost.account("ann@example.com", "secret12");
        Activity main = host.signIn("ann@example.com", "secret12");
        assertEquals(sw_main.class, main.getClass());
    }
}
