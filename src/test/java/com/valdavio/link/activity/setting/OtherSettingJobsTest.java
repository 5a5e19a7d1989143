/*
 * Checks four device-setting pages end to end through AppHost. Each test boots the app and opens a
 * page for the doorbell or the camera with the helpers imported from DeviceSettingJobsTest. It
 * then taps the page's controls and reads back the value the device stored through setting, or the
 * text the page shows. The call test also changes the device's status in CloudStore between two
 * taps, so the second tap meets an offline device.
 */
package com.valdavio.link.activity.setting;

import static com.valdavio.link.activity.setting.DeviceSettingJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.valdavio.link.AppHost;
import com.valdavio.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudStore;

@RunWith(RobolectricTestRunner.class)
public class OtherSettingJobsTest {

    @Test
    public void screensaverPictureIsChosenInTheGrid() {
        AppHost host = AppHost.boot();
        openPage(host, BELL, R.id.ll_basic_picchange);
        Activity grid = click(host, R.id.ll_pic_select);
        assertTrue(grid instanceof sw_device_setting_picChangeSelect);
        RecyclerView rv = grid.findViewById(R.id.rv_screenpic);
        // Tapping the third cell (index 2) must store index 2 together with mode 1. It must also
        // move the tick to that cell, leaving the first cell's tick hidden.
        host.click(rv.getChildAt(2));
        assertEquals(2, setting(BELL, "scr_saver_index"));
        assertEquals(1, setting(BELL, "scr_saver_mode"));
        assertEquals(View.VISIBLE, rv.getChildAt(2).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
    }

    @Test
    public void storageShowsTheCardAndMode() {
        AppHost host = AppHost.boot();
        Activity storage = openPage(host, CAM, R.id.ll_basic_storage);
        // Both values are compared with the app's own strings, so the page must show the
        // normal-card text and the first storage mode.
        assertEquals(text(R.string.set_storage_sdnormal), shown(storage, R.id.tv_sdstatus_value));
        assertEquals(text(R.string.set_storage_mode0), shown(storage, R.id.tv_storagemode_value));
    }

    @Test
    public void callSettingIsKeptOnTheCameraAndRevertedWhenRefused() {
        AppHost host = AppHost.boot();
        Activity call = openPage(host, BELL, R.id.ll_basic_call);
        CompoundButton swb = call.findViewById(R.id.swb_call);
        // The switch starts on. The first tap turns it off while the device is reachable, so the
        // stored value drops to 0.
        assertTrue(swb.isChecked());
        host.click(swb);
        assertEquals(0, setting(BELL, "call_phone"));
        CloudStore.get().setStatus(BELL, CloudStore.OFFLINE);
        // Clearing earlier toasts makes the count below cover only the refused tap.
        ShadowToast.reset();
        // With the device offline this tap is refused, so the switch falls back to off and exactly
        // one toast is shown.
        host.click(swb);
        assertEquals(false, swb.isChecked());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aiSwitchesReachTheCamera() {
        AppHost host = AppHost.boot();
        openPage(host, BELL, R.id.ll_basic_ai);
        click(host, R.id.swb_aigesture);
        click(host, R.id.swb_aivoice);
        // Each switch reaches the device on its own, so both stored values read 1 after one tap
        // each.
        assertEquals(1, setting(BELL, "ai_gesture"));
        assertEquals(1, setting(BELL, "ai_voice"));
    }
}
