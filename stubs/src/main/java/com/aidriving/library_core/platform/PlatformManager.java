// Stand-in for the camera SDK com.aidriving.library_core: the token the SDK sends with each request
// (falls back to the one kept on the phone by PreferenceManager).
package com.aidriving.library_core.platform;

import com.aidriving.library_core.utils.PreferenceManager;

public class PlatformManager {
    private static volatile String token;

    public static void setToken(String t) { token = t; }

    public static String getToken() {
        return token != null ? token : PreferenceManager.getInstance().getToken();
    }
}
