// Stand-in for the camera SDK com.aidriving.library_core: the answer to a token refresh.
package com.aidriving.library_core.platform.bean.response;

import java.io.Serializable;

public class RefreshTokenRes {
    public static class RefreshTokenModel implements Serializable {
        public String token;
    }
}
