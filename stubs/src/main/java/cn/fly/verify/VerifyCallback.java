// Stand-in for the one-click sign-in SDK's verify callback (not served).
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;

public abstract class VerifyCallback {
    public abstract void onComplete(VerifyResult data);

    public abstract void onFailure(VerifyException e);

    public abstract void onOtherLogin();

    public abstract void onUserCanceled();
}
