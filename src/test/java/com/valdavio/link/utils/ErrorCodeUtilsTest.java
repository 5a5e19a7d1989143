/*
 * Checks that ErrorCodeUtils maps known error codes to the app's string resources. For codes it
 * does not know, it passes the server's own message through, and token errors have a lookup of
 * their own.
 */
package com.valdavio.link.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.valdavio.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The app's own Application comes with the rest of the app; plain resources need none.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorCodeUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tokenCodesReadTheirStrings() {
        // 10101225 is among the codes isTokenError accepts; 500 is not.
        assertTrue(ErrorCodeUtils.isTokenError(10101225));
        assertFalse(ErrorCodeUtils.isTokenError(500));
        // For 401 the token lookup returns the error_code_401 string instead of the server text.
        assertEquals(context.getString(R.string.error_code_401),
                ErrorCodeUtils.getTokenErrorCodeStr(context, 401, "server text"));
        assertEquals("server text", ErrorCodeUtils.getTokenErrorCodeStr(context, 500, "server text"));
    }

    @Test
    public void listedCodesReadTheirStringsAndOthersKeepTheMessage() {
        String listed = ErrorCodeUtils.getErrorCodeStr(context, 10101011, "server text");
        assertEquals(context.getString(R.string.error_code_10101011), listed);
        // Guards against an empty resource, which would leave the equality check proving little.
        assertFalse(listed.isEmpty());
        assertEquals("server text", ErrorCodeUtils.getErrorCodeStr(context, 12345, "server text"));
    }
}
