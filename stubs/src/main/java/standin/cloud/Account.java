// Stand-in (not project code): an account of the in-memory cloud (CloudStore).
package standin.cloud;

public class Account {
    /** account = the phone number or the (lower-case) e-mail address the user signs in with. */
    public final String userId, account;
    public String password, nickName, countryCode, wxId;
    public final long created;

    Account(String userId, String account, String password, String nickName, String countryCode, long created) {
        this.userId = userId; this.account = account; this.password = password;
        this.nickName = nickName; this.countryCode = countryCode; this.created = created;
    }
}
