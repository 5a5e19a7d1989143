// Stand-in for the camera SDK com.aidriving.library_core: the signed-in user (also the SDK's local user).
package com.aidriving.library_core.platform.bean.response.login;

import java.io.Serializable;

public class User implements Serializable {
    /** phone holds the account name: the phone number, or the e-mail address of an e-mail account. */
    private String userId, phone, nickName, token, wxId;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getWxId() { return wxId; }
    public void setWxId(String wxId) { this.wxId = wxId; }
}
