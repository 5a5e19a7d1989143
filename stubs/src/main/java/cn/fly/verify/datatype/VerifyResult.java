// Stand-in for the one-click sign-in SDK's cn.fly.verify.datatype.VerifyResult (not served): what the
// app sends to its server's one-click login (token, operation token, operator).
package cn.fly.verify.datatype;

public class VerifyResult {
    private final String opToken, token, operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() { return opToken; }

    public String getToken() { return token; }

    public String getOperator() { return operator; }
}
