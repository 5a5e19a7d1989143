/*
 * A single Robolectric run for looking at the app by hand. It builds a phone host, optionally
 * gives the phone a Google account and signs an account in, launches the app from the launcher
 * again, taps each requested text in turn, then writes the top screen and any shown dialog to a
 * PNG and prints the class of the shown activity. System properties choose which steps run.
 */
package com.valdavio.link;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README): runs the app under Robolectric as a phone's launcher would and saves the
 * screen it shows as target/screen.png. Not one of the tests: run it with -Dtest=AppStart.
 * -Dtaps=A,B taps the shown views with those texts in turn, as the phone's user would.
 * -Dlogin=account:password: the cloud holds that account, the user logs in with it, and the
 * launcher starts the app again, logged in. -Dgoogle=address: the phone holds that Google account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost host = AppHost.phone();
        // The Google account is set before signing in, so the login screens already see Play
        // services and the account.
        if (!System.getProperty("google", "").isEmpty()) AppHost.google(System.getProperty("google"));
        String login = System.getProperty("login", "");
        if (login.contains(":")) {
            // The value is split at the first colon only, so the password may itself contain
            // colons.
            String[] parts = login.split(":", 2);
            AppHost.account(parts[0], parts[1]);
            host.signIn(parts[0], parts[1]);
        }
        // The second launch puts the launcher activity on top of the screens left by sign-in, as a
        // launcher would.
        Activity shown = host.launch();
        for (String text : System.getProperty("taps", "").split(",")) {
            // Empty entries, including the empty default, are skipped. If find returns null for a
            // text, click throws.
            if (!text.isEmpty()) shown = host.click(host.find(text));
        }
        File png = host.screenshot("target/screen.png");
        System.out.println("Showing " + shown.getClass().getSimpleName() + ": " + png.getAbsolutePath());
    }
}
