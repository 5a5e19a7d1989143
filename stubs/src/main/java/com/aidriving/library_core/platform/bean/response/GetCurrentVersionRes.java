// Stand-in for the camera SDK com.aidriving.library_core: the latest app release.
package com.aidriving.library_core.platform.bean.response;

import java.io.Serializable;

public class GetCurrentVersionRes {
    public static class AppVersion implements Serializable {
        /** Version name, e.g. "1.2.3"; isUpdate 1 = forced; content = release notes; path = download page. */
        public String name, content, path;
        public int isUpdate;
    }
}
