// Stand-in for the YD ad SDK's com.yd.saas.config.exception.YdError (not served): why an ad did not come.
package com.yd.saas.config.exception;

public class YdError {
    /** No ad to show for the placement (the only answer of this stand-in ad service). */
    public static final int NO_FILL = 4001;

    private final int code;
    private final String msg;

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    @Override
    public String toString() { return "YdError{code=" + code + ", msg='" + msg + "'}"; }
}
