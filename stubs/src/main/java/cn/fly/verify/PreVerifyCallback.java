// Stand-in for the one-click sign-in SDK's pre-verify callback (not served).
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;

public abstract class PreVerifyCallback {
    public abstract void onComplete(Void data);

    public abstract void onFailure(VerifyException e);
}
