/*
 * Robolectric tests of the alarm settings page for the normal camera CAM and the low-power BELL,
 * driven through the helpers of DeviceSettingJobsTest and slide from BasicSettingJobsTest. Each
 * test taps rows and switches or picks dialog entries, then reads the values the store recorded
 * for that device.
 */
package com.valdavio.link.activity.setting;

import static com.valdavio.link.activity.setting.BasicSettingJobsTest.slide;
import static com.valdavio.link.activity.setting.DeviceSettingJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.valdavio.link.AppHost;
import com.valdavio.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudStore;

@RunWith(RobolectricTestRunner.class)
public class AlarmSettingJobsTest {

    @Test
    public void normalCameraAlarmSettings() {
        AppHost host = AppHost.boot();
        Activity alarm = openPage(host, CAM, R.id.ll_basic_alarm);
        // Each pick maps to a number: high to 5 for motion, low to 1 for person detection, and the
        // five-minute interval to 5.
        click(host, R.id.ll_func_move_deep);
        pick(host, R.string.set_device_deephigh);
        click(host, R.id.ll_func_people_deep);
        pick(host, R.string.set_device_deeplow);
        click(host, R.id.ll_func_zhui_deep);
        pick(host, R.string.set_device_min5);
        // One tap each turns on tracking and sound-and-light alerts, stored as 1 for person_track
        // and sound_light_alerts_enable.
        for (int id : new int[]{R.id.swb_func_zhui, R.id.swb_func_voicemode}) click(host, id);
        click(host, R.id.ll_func_voicemode_deep);
        pick(host, R.string.set_device_alarm_light);
        // Turning motion and person detection off stores 0 for both and hides the motion
        // sensitivity row.
        for (int id : new int[]{R.id.swb_func_move, R.id.swb_func_people}) click(host, id);
        assertEquals(5, setting(CAM, "motion_sensitivity"));
        assertEquals(1, setting(CAM, "person_detect_sensitivity"));
        assertEquals(5, setting(CAM, "alerts_interval"));
        assertEquals(1, setting(CAM, "person_track"));
        assertEquals(1, setting(CAM, "sound_light_alerts_enable"));
        assertEquals(1, setting(CAM, "sound_light_alerts_mode"));
        assertEquals(0, setting(CAM, "motion_detect"));
        assertEquals(0, setting(CAM, "person_detect"));
        assertEquals(text(R.string.set_device_alarm_light), shown(alarm, R.id.tv_voicemode_value));
        assertEquals(View.GONE, alarm.findViewById(R.id.ll_func_move_deep).getVisibility());
    }

    @Test
    public void lowPowerCameraAlarmSettings() {
        AppHost host = AppHost.boot();
        Activity alarm = openPage(host, BELL, R.id.ll_basic_alarm);
        // Turns the alert sound on, then sets its volume to 30 with the value dialog's slider.
        click(host, R.id.swb_func_volume);
        click(host, R.id.ll_func_volumevalue);
        slide(host, 30);
        click(host, R.id.swb_func_whitelight);
        assertEquals(1, setting(BELL, "pir_sound_alerts_enable"));
        assertEquals(30, setting(BELL, "pir_sound_alerts_volume"));
        assertEquals("30", shown(alarm, R.id.tv_volumevalue));
        assertEquals(1, setting(BELL, "pir_light_alerts_enable"));
    }

    @Test
    public void refusedLowPowerTrackingIsReverted() {
        AppHost host = AppHost.boot();
        // Gives BELL's model the supportPtz capability before the page opens, then takes BELL
        // offline so the tracking change is refused and the switch returns to unchecked.
        device(BELL).model.caps.put("supportPtz", 1);
        Activity alarm = openPage(host, BELL, R.id.ll_basic_alarm);
        CloudStore.get().setStatus(BELL, CloudStore.OFFLINE);
        click(host, R.id.swb_func_lowzhui);
        assertFalse(((CompoundButton) alarm.findViewById(R.id.swb_func_lowzhui)).isChecked());
    }
}
