// Stand-in (not project code): an error answer of the in-memory cloud (CloudStore). The SDK stand-in
// passes code and message to the app's onError(int, String); the HTTP stand-in puts them in its envelope.
package standin.cloud;

public class CloudError extends RuntimeException {
    /** Token errors, as the app's ErrorCodeUtils.isTokenError expects. */
    public static final int NOT_SIGNED_IN = 401, TOKEN_EXPIRED = 10101225;
    /** Other answers; SHARE_LIMIT is 500 because sw_device_add reads 500 as "share limit reached". */
    public static final int BAD_INPUT = 400, NOT_FOUND = 404, CONFLICT = 409, NO_PERMISSION = 423,
            DEVICE_OFFLINE = 460, SHARE_LIMIT = 500;

    public final int code;

    public CloudError(int code, String message) {
        super(message);
        this.code = code;
    }
}
