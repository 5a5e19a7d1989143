/*
 * Builds CameraModel objects field by field and checks the CameraModelCheck predicates that read
 * them. Each test sets only the fields its case needs. The rest keep a new CameraModel's defaults,
 * which the assertions show count as off, e.g. no siren and a single screen.
 */
package com.valdavio.link.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aidriving.library_core.platform.bean.response.GetDeviceListRes.CameraModel;

import org.junit.Test;

import java.util.Arrays;

public class CameraModelCheckTest {

    @Test
    public void wifiCameraOwnedAndOnline() {
        CameraModel m = new CameraModel();
        // ddnsStatus 1 reads as online here; 2 reads as offline in the low-power case.
        m.ddnsStatus = 1;
        m.supportPtz = 1;
        m.supportTf = 1;
        // supportQuality gives back the qualities in the order added.
        m.qualities.addAll(Arrays.asList(1, 2));
        m.cloudStatus = 1;
        // One day (86,400,000 ms) ahead with cloudStatus 1 is valid; an expiry 1 ms in the past is
        // not, so expiry is compared with the current time.
        m.cloudExpireTime = System.currentTimeMillis() + 86_400_000L;
        assertTrue(CameraModelCheck.isOnline(m));
        assertFalse(CameraModelCheck.isLowPower(m));
        // Battery is hidden for this model without lowPower, but shown in the low-power case where
        // lowPower is 1 and batteryLevel is set.
        assertFalse(CameraModelCheck.isShowBattery(m));
        assertFalse(CameraModelCheck.isShare(m));
        assertTrue(CameraModelCheck.isEnableOperation(m));
        assertTrue(CameraModelCheck.isSupportPanTitle(m));
        assertTrue(CameraModelCheck.isSupportTFStorage(m));
        assertFalse(CameraModelCheck.isSupportSiren(m));
        assertEquals(Arrays.asList(1, 2), CameraModelCheck.supportQuality(m));
        assertTrue(CameraModelCheck.isWithinTheValidityOfCloudWithStatus(m));
        m.cloudExpireTime = System.currentTimeMillis() - 1;
        assertFalse(CameraModelCheck.isWithinTheValidityOfCloudWithStatus(m));
        assertTrue(CameraModelCheck.isSingleScreen(m));
        assertFalse(CameraModelCheck.isDoubleScreenWithNum(m) || CameraModelCheck.isRealThreeScreen(m));
    }

    @Test
    public void lowPowerCameraAsleepWithBattery() {
        CameraModel m = new CameraModel();
        m.lowPower = 1;
        m.ddnsStatus = 2;
        m.batteryLevel = "85";
        m.devDormancy = 1;
        // devDormancy 1 is what makes isDeviceDormancy true.
        assertTrue(CameraModelCheck.isLowPower(m));
        assertFalse(CameraModelCheck.isOnline(m));
        assertTrue(CameraModelCheck.isShowBattery(m));
        assertTrue(CameraModelCheck.isDeviceDormancy(m));
    }

    @Test
    public void sharedCameraNeedsAPurviewToOperate() {
        CameraModel m = new CameraModel();
        m.isShare = 1;
        // A share flag alone blocks operation; purview 1 allows it again.
        assertTrue(CameraModelCheck.isShare(m));
        assertFalse(CameraModelCheck.isEnableOperation(m));
        m.purview = 1;
        assertTrue(CameraModelCheck.isEnableOperation(m));
    }

    @Test
    public void screenChainsCoverOneTwoAndThreeChannels() {
        CameraModel two = new CameraModel();
        two.screenNum = 2;
        two.channelNum = 2;
        // Two screens on two channels pass both double-screen checks.
        assertTrue(CameraModelCheck.isDoubleScreen(two) && CameraModelCheck.isDoubleScreenWithNum(two));
        assertFalse(CameraModelCheck.isRealThreeScreen(two));

        CameraModel three = new CameraModel();
        three.screenNum = 3;
        three.channelNum = 3;
        assertTrue(CameraModelCheck.isThreeScreen(three) && CameraModelCheck.isRealThreeScreen(three));
        // Three screens on three channels are a real three-screen setup, neither double nor fake.
        assertFalse(CameraModelCheck.isDoubleScreenWithNum(three) || CameraModelCheck.isFakeThreeScreen(three));

        CameraModel fake = new CameraModel();
        fake.screenNum = 3;
        fake.channelNum = 2;
        // Three screens over two channels count as fake three-screen, and isDoubleScreenWithNum
        // also holds for them.
        assertTrue(CameraModelCheck.isThreeScreen(fake) && CameraModelCheck.isFakeThreeScreen(fake));
        assertTrue(CameraModelCheck.isDoubleScreenWithNum(fake));
        assertFalse(CameraModelCheck.isRealThreeScreen(fake));
    }
}
