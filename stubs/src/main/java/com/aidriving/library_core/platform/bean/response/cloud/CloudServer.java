// Stand-in for the camera SDK com.aidriving.library_core: the object store that holds cloud recordings
// (served by the HTTP stand-in; the app signs each file URL with these keys).
package com.aidriving.library_core.platform.bean.response.cloud;

import java.io.Serializable;

public class CloudServer implements Serializable {
    public String accessKeyId, accessSecretKey, endPoint, bucket;

    public String getAccessKeyId() { return accessKeyId; }
    public String getAccessSecretKey() { return accessSecretKey; }
    public String getEndPoint() { return endPoint; }
    public String getBucket() { return bucket; }
}
