// Stand-in for the YD ad SDK's splash ad listener (not served).
package com.yd.saas.base.interfaces;

import com.yd.saas.config.exception.YdError;

public interface AdViewSpreadListener {
    void onAdDisplay();

    void onAdClose();

    void onAdClick(String clickUrl);

    void onAdFailed(YdError error);
}
