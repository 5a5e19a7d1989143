/*
 * Robolectric tests of the basic settings page: each tap or pick must reach the camera's stored
 * settings and the shown value, and a refused change must be rolled back with a message. slide is
 * shared with the alarm tests.
 */
package com.valdavio.link.activity.setting;

import static com.valdavio.link.activity.setting.DeviceSettingJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.valdavio.link.AppHost;
import com.valdavio.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudStore;

@RunWith(RobolectricTestRunner.class)
public class BasicSettingJobsTest {

    /** Moves the shown value dialog's slider to value (min 1) and lets go. */
    static Activity slide(AppHost host, int value) {
        // The slider counts from 0 while the value starts at 1, so 80 becomes progress 79;
        // setProgress does not end a user drag, so onStopTrackingTouch is called directly to
        // commit the value.
        SeekBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.sld_set_value);
        bar.setProgress(value - 1);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        return host.settle();
    }

    @Test
    public void switchesAndChoicesReachTheCamera() {
        AppHost host = AppHost.boot();
        Activity basic = openPage(host, CAM, R.id.ll_basic_set);
        // One tap each on four switches; the store then holds a 180 flip, watermark and indicator
        // at 0, and devDormancy 1.
        for (int id : new int[]{R.id.swb_func_rotate, R.id.swb_func_shuiyin, R.id.swb_func_lamp, R.id.swb_func_sleep}) click(host, id);
        assertEquals(180, setting(CAM, "video_flip"));
        assertEquals(0, setting(CAM, "video_watermark"));
        assertEquals(0, setting(CAM, "dev_indicator"));
        assertEquals(1, device(CAM).devDormancy);
        click(host, R.id.ll_func_flicker);
        pick(host, R.string.device_flicker_50hz);
        assertEquals(50, setting(CAM, "anti_flicker"));
        click(host, R.id.ll_func_voice);
        slide(host, 80);
        assertEquals(80, setting(CAM, "dev_volume"));
        assertEquals("80%", shown(basic, R.id.tv_voice_value));
        click(host, R.id.ll_func_night);
        pick(host, R.string.set_device_nightmode_smart);
        assertEquals(2, setting(CAM, "night_vision_mode"));
        assertEquals(text(R.string.set_device_nightmode_smart), shown(basic, R.id.tv_night_value));
    }

    @Test
    public void refusedSwitchIsRevertedWithAMessage() {
        AppHost host = AppHost.boot();
        Activity basic = openPage(host, CAM, R.id.ll_basic_set);
        CloudStore.get().setStatus(CAM, CloudStore.OFFLINE);
        // Clears earlier toasts so the count sees only the one from the refused tap.
        ShadowToast.reset();
        click(host, R.id.swb_func_rotate);
        assertFalse(((CompoundButton) basic.findViewById(R.id.swb_func_rotate)).isChecked());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void lowBatteryKeepsFullColourOff() {
        AppHost host = AppHost.boot();
        String bell = "VDLB1W000000002";
        // A second bell uid gets the supportFullColor capability before its page opens; picking
        // full colour then shows the low-power hint and never writes night_vision_mode.
        device(bell).model.caps.put("supportFullColor", 1);
        openPage(host, bell, R.id.ll_basic_set);
        click(host, R.id.ll_func_night);
        pick(host, R.string.set_device_nightmode_fullcolor);
        assertEquals(text(R.string.ipc_basic_low_power_hint), ShadowToast.getTextOfLatestToast());
        assertNull(setting(bell, "night_vision_mode"));
    }
}
