// Stand-in for the one-click phone sign-in SDK's cn.fly.FlySDK (not served): holds the user's answer to
// the privacy policy; the stand-in FlyVerify works only once it was granted.
package cn.fly;

public class FlySDK {
    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) { policyGranted = granted; }

    public static boolean isPolicyGranted() { return policyGranted; }
}
