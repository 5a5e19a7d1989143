/*
 * Walks the add-device screens: scanning or picking a QR code, typing a uid, the device-info
 * check, Wi-Fi entry, waiting on the Wi-Fi QR page, Bluetooth provisioning, binding, naming and
 * the cloud offer. CloudStore decides each uid's model and owner, and Camera brings a device
 * online. Time is advanced on the main looper, and an RxJava TestScheduler holds network answers
 * back when late replies matter. The helpers open screens directly with a curdeviceuid extra, wait
 * out timed polling and climb to a tappable parent. They also read private BleManagerPro fields to
 * reach its scan listener and GATT map.
 */
package com.valdavio.link.activity.adddev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aidriving.library_ble.BleManagerPro;
import com.aidriving.library_ble.BleScanCallbackPro;
import com.clj.fastble.data.BleDevice;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.valdavio.link.AppHost;
import com.valdavio.link.R;
import com.valdavio.link.activity.my.sw_webcloud;
import com.valdavio.link.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import standin.cloud.CloudStore;
import standin.server.Camera;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobsTest {
    /**
     * P2 reads as model VC-P1 set up over Wi-Fi and G2 as a 4G camera, as the assertions below
     * show.
     */
    private static final String ANN = "ann@example.com", PW = "secret12", P1 = "VDLP1W000000001", P2 = "VDLP1W000000002", G2 = "VDLG2C000000001";

    /** Ann signed in on a phone that allows the camera, Bluetooth, pictures and location. */
    private static Activity signedIn(AppHost host) {
        // All permissions are granted up front, including the newer Bluetooth, media-image and
        // nearby-Wi-Fi ones, so no prompt interrupts a flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES);
        AppHost.account(ANN, PW);
        return host.signIn(ANN, PW);
    }

    private static Activity open(AppHost host, Class<? extends Activity> screen, String uid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Without a uid the screen starts empty, as sw_device_add does for scanning.
        if (uid != null) i.putExtra("curdeviceuid", uid);
        return host.start(i);
    }

    private static Activity waitFor(AppHost host, long ms) {
        // Runs every main-looper task due within ms, letting delayed polls fire, then settles to
        // get the top activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return host.settle();
    }

    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    private static String str(int id) { return RuntimeEnvironment.getApplication().getString(id); }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** On the Wi-Fi page: types the network and confirms it. */
    private static Activity enterWifi(AppHost host, Activity wifi) {
        ((TextView) wifi.findViewById(R.id.et_wifi)).setText("Home");
        ((TextView) wifi.findViewById(R.id.et_password)).setText("pass1234");
        // btn_next only opens a confirmation dialog; its tv_ok is what leaves the page.
        host.click(wifi.findViewById(R.id.btn_next));
        return host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
    }

    @Test
    public void scannedDeviceQrIsCheckedThenAsksForWifi() {
        AppHost host = AppHost.boot();
        Activity main = signedIn(host);
        host.click(main.findViewById(R.id.tv_add));
        // tv_add opens a dialog first, and its btn_ok opens sw_device_add.
        Activity add = host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // scan delivers P2 to the scanner view as if the camera had read it.
        Activity info = host.scan(add.findViewById(R.id.qrview_scanner), P2);
        assertTrue(info instanceof sw_device_add_devinfo);
        assertEquals("VC-P1", text(info, R.id.tv_dev_modelvalue));
        // The Wi-Fi type means btn_next leads to the Wi-Fi page rather than binding at once.
        assertEquals(str(R.string.str_scan_type_wifi), text(info, R.id.tv_wifi_type));
        assertTrue(host.click(info.findViewById(R.id.btn_next)) instanceof sw_device_add_wifi);
    }

    @Test
    public void qrPictureFromTheGalleryIsRead() throws Exception {
        AppHost host = AppHost.boot();
        signedIn(host);
        Activity add = open(host, sw_device_add.class, null);
        add.findViewById(R.id.ll_library).performClick();
        // The picker starts on a later looper turn, so the looper is idled before reading the
        // started intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(add).getNextStartedActivity();
        assertTrue(gallery.getComponent().getClassName().startsWith("com.luck.picture"));
        // Draws a 300x300 QR image of P2, black where a module is set and white elsewhere, so the
        // app decodes a real picture file.
        BitMatrix m = new QRCodeWriter().encode(P2, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File f = new File(add.getCacheDir(), "qr.png");
        ImageIO.write(img, "png", f);
        LocalMedia pic = new LocalMedia();
        pic.setRealPath(f.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(pic);
        // Calls the picker's result listener directly, as if this file had been chosen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        Activity info = host.settle();
        assertTrue(info instanceof sw_device_add_devinfo);
        assertEquals(P2, info.getIntent().getStringExtra("curdeviceuid"));
    }

    @Test
    public void scannedShareCodeThatIsNoJsonScansOn() {
        AppHost host = AppHost.boot();
        signedIn(host);
        Activity add = open(host, sw_device_add.class, null);
        // The scanner stays on sw_device_add both for bare "share" and for "share" followed by
        // text that is not JSON.
        assertTrue(host.scan(add.findViewById(R.id.qrview_scanner), "share") == add);
        assertTrue(host.scan(add.findViewById(R.id.qrview_scanner), "share{uid") == add);
    }

    @Test
    public void leavingDeviceInfoBeforeItsLookupAnswers() {
        AppHost host = AppHost.boot();
        signedIn(host);
        ActivityController<sw_device_add_devinfo> info = Robolectric.buildActivity(sw_device_add_devinfo.class,
                new Intent(RuntimeEnvironment.getApplication(), sw_device_add_devinfo.class).putExtra("curdeviceuid", P2)).create().start().resume();
        info.get().findViewById(R.id.img_back).performClick();
        info.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The late answer must not fill the model field of the destroyed screen.
        assertFalse("VC-P1".equals(text(info.get(), R.id.tv_dev_modelvalue)));
    }

    @Test
    public void typedUidOfAnUnknownDeviceIsRefused() {
        AppHost host = AppHost.boot();
        signedIn(host);
        Activity uid = host.click(open(host, sw_device_add.class, null).findViewById(R.id.tv_hand));
        ((TextView) uid.findViewById(R.id.et_uid)).setText("VDLX1W00000000");
        // "VDLX1W00000000" has 14 characters, one fewer than the 15 in P2, so next stays disabled.
        assertFalse(uid.findViewById(R.id.btn_next).isEnabled());
        ((TextView) uid.findViewById(R.id.et_uid)).setText("VDLX1W000000009");
        // A 15-character uid unknown to CloudStore still opens device info, which shows the error
        // and hides next.
        Activity info = host.click(uid.findViewById(R.id.btn_next));
        assertTrue(info instanceof sw_device_add_devinfo);
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_info_error).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.btn_next).getVisibility());
    }

    @Test
    public void checkRefusesABoundDeviceAndBindsA4gOneAtOnce() {
        AppHost host = AppHost.boot();
        AppHost.account("bob@example.com", PW);
        // P1 is bound to another account, so checking it keeps the page open with the
        // already-bound toast.
        CloudStore.get().bind("bob@example.com", P1, System.currentTimeMillis());
        signedIn(host);
        Activity info = open(host, sw_device_add_devinfo.class, P1);
        assertTrue(host.click(info.findViewById(R.id.btn_next)) == info);
        assertEquals(str(R.string.str_scan_device_isbind), ShadowToast.getTextOfLatestToast());
        // G2 is a 4G model, so next binds at once without Wi-Fi and opens the success page named
        // after the model.
        info = open(host, sw_device_add_devinfo.class, G2);
        assertEquals(str(R.string.str_scan_type_4g), text(info, R.id.tv_wifi_type));
        Activity succ = host.click(info.findViewById(R.id.btn_next));
        assertTrue(succ instanceof sw_device_add_succ);
        assertEquals("4G dual-lens camera", text(succ, R.id.et_name));
        assertEquals(ANN, CloudStore.get().device(G2).owner);
    }

    @Test
    public void wifiQrWaitsForTheCameraThenBindsNamesLabelsAndOffersCloud() {
        AppHost host = AppHost.boot();
        // Starting P2 offline keeps the QR page polling until Camera.online, so the first 5 s
        // leave it waiting.
        CloudStore.get().setStatus(P2, CloudStore.OFFLINE);
        Activity main = signedIn(host);
        Activity wifi = host.click(open(host, sw_device_add_devinfo.class, P2).findViewById(R.id.btn_next));
        Activity qr = enterWifi(host, wifi);
        assertTrue(qr instanceof sw_device_add_scanwifi);
        assertTrue(waitFor(host, 5000) == qr);
        Camera.online(P2);
        // Once P2 is online, the polls within 2 s bind it and open the success page.
        Activity succ = waitFor(host, 2000);
        assertTrue(succ instanceof sw_device_add_succ);
        assertEquals("Indoor camera", text(succ, R.id.et_name));
        host.click(succ.findViewById(R.id.btn_next));
        // Next without a function selected only shows the select-a-function toast.
        assertEquals(str(R.string.add_func_selecttip), ShadowToast.getTextOfLatestToast());
        // Choosing Home security gives the label id "1" checked below.
        host.click(clickable(host.find("Home security")));
        ((TextView) succ.findViewById(R.id.et_name)).setText("Porch");
        Activity tip = host.click(succ.findViewById(R.id.btn_next));
        assertTrue(tip instanceof sw_device_add_cloudtip);
        assertTrue(text(tip, R.id.tv_func).contains("Home security"));
        Activity web = host.click(tip.findViewById(R.id.btn_ok));
        assertTrue(web instanceof sw_webcloud);
        assertEquals(P2, web.getIntent().getStringExtra("curdeviceuid"));
        web.finish();
        // Finishing the web page reveals main, so the add screens were closed along the way.
        assertTrue(host.settle() == main);
        // Reads under CloudStore's monitor, since device records can be written off the main
        // thread.
        synchronized (CloudStore.get()) {
            assertEquals("Porch", CloudStore.get().device(P2).name);
            assertEquals("1", CloudStore.get().device(P2).settings.get("labelIds"));
        }
        assertTrue(host.find("Porch") != null);
    }

    @Test
    public void wifiQrPausesAwayAndAsksBeforeLeaving() {
        AppHost host = AppHost.boot();
        CloudStore.get().setStatus(P2, CloudStore.OFFLINE);
        signedIn(host);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Volume 3 is a known level to compare against after the QR page changes it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        Activity wifi = host.click(open(host, sw_device_add_devinfo.class, P2).findViewById(R.id.btn_next));
        Activity qr = enterWifi(host, wifi);
        // Showing the QR page turned media volume up to the maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // another screen comes over the QR code: the prompt stops and the camera is not asked for
        qr.startActivity(new Intent(qr, sw_device_add_uid.class));
        Activity away = host.settle();
        // Covering the page puts back the earlier volume of 3.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        Camera.online(P2);
        // Going online while the page is covered does not advance anything; the covering screen
        // stays on top for 5 s.
        assertTrue(waitFor(host, 5000) == away);
        away.finish();
        assertTrue(host.settle() == qr);
        // the phone's back key asks first; leaving at once leaves no polling behind
        qr.onBackPressed();
        // Back only opens a dialog, and tv_positive in it confirms and returns to the Wi-Fi page.
        assertFalse(qr.isFinishing());
        assertTrue(host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive)) == wifi);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(waitFor(host, 5000) == wifi);
        // No owner after 5 s on the Wi-Fi page shows that polling ended with the QR page.
        assertEquals(null, CloudStore.get().device(P2).owner);
    }

    @Test
    public void wifiQrOpensBindingOnceWhenSeveralPollsAnswer() {
        AppHost host = AppHost.boot();
        CloudStore.get().setStatus(P2, CloudStore.OFFLINE);
        signedIn(host);
        Activity qr = enterWifi(host, host.click(open(host, sw_device_add_devinfo.class, P2).findViewById(R.id.btn_next)));
        // the camera's answers come late, so several polls are out when it answers
        TestScheduler net = new TestScheduler();
        // The io scheduler is sent to a TestScheduler, so 5 s of looper time queues several poll
        // answers without delivering them.
        RxJavaPlugins.setIoSchedulerHandler(s -> net);
        Camera.online(P2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // Switched back to trampoline before triggerActions releases every queued answer at once,
        // so later work runs inline.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        net.triggerActions();
        Activity succ = host.settle();
        assertTrue(succ instanceof sw_device_add_succ);
        succ.finish();
        // Under the success page lies a single bind screen and then the QR page, so only one bind
        // was opened.
        Activity bind = host.settle();
        assertTrue(bind instanceof sw_device_add_bind);
        bind.finish();
        assertTrue(host.settle() == qr);
    }

    @Test
    public void bindScreenBindsOnceWhenSeveralPollsAnswer() {
        AppHost host = AppHost.boot();
        signedIn(host);
        // the camera's answers come late, so several polls are out when it answers
        TestScheduler net = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> net);
        // isconnectble and the BLE device extra start the bind screen on its Bluetooth path, with
        // the Wi-Fi settings and ddns host it sends.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), sw_device_add_bind.class).putExtra("isconnectble", true)
                .putExtra("devssid", "Home").putExtra("devssidpass", "pass1234").putExtra("curdeviceuid", P2).putExtra("devddnshost", CloudStore.get().ddnsHost)
                .putExtra("curdevicemodel", new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), -50, new byte[0], 0));
        Activity bind = host.start(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        net.triggerActions();
        Activity succ = host.settle();
        assertTrue(succ instanceof sw_device_add_succ);
        succ.finish();
        // Finishing the one success page reveals bind, so no second success page was stacked.
        assertTrue(host.settle() == bind);
    }

    @Test
    public void secondTapOnNextWhileRenamingOpensOneCloudTip() {
        AppHost host = AppHost.boot();
        Activity main = signedIn(host);
        Activity succ = host.click(open(host, sw_device_add_devinfo.class, G2).findViewById(R.id.btn_next));
        host.click(clickable(host.find("Home security")));
        ((TextView) succ.findViewById(R.id.et_name)).setText("Garage");
        // A first tap by performClick, then a second through host.click, while the rename is
        // pending.
        succ.findViewById(R.id.btn_next).performClick();
        Activity tip = host.click(succ.findViewById(R.id.btn_next));
        assertEquals("1", tip.getIntent().getStringExtra("curlabelid"));
        tip.finish();
        // Finishing the single tip reveals main, so no second tip was opened.
        assertTrue(host.settle() == main);
    }

    @Test
    public void bluetoothCameraGetsTheWifiSettingsThenBinds() throws Exception {
        AppHost host = AppHost.boot();
        CloudStore.get().setStatus(P2, CloudStore.OFFLINE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        signedIn(host);
        open(host, sw_device_add.class, null);
        // The private scan listener is read by reflection and called as if a scan had found P2 at
        // that address.
        BleScanCallbackPro scan = field(BleManagerPro.getInstance(), "scanListener");
        scan.onScanning(new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), -50, new byte[0], 0), P2);
        host.settle();
        // The listed row shows the model looked up for P2.
        assertTrue(host.find("VC-P1") != null);
        Activity wifi = host.click(clickable(host.find(P2)));
        assertTrue(wifi instanceof sw_device_add_wifi);
        Activity bind = enterWifi(host, wifi);
        assertTrue(bind instanceof sw_device_add_bind);
        // The manager keeps GATT connections by address in a private map; this takes the one the
        // bind screen opened.
        BluetoothGatt gatt = BleManagerPro.getInstance() == null ? null : ((Map<String, BluetoothGatt>) field(BleManagerPro.getInstance(), "gatts")).get("00:11:22:33:44:55");
        // Offers the service with the Wi-Fi characteristic so discovery finds where to write, and
        // notifyConnection then reports the link as up.
        BluetoothGattService service = new BluetoothGattService(BleManagerPro.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleManagerPro.WIFI_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection("00:11:22:33:44:55");
        host.settle();
        // The last bytes written are the JSON carrying ssid and password.
        String written = new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8);
        assertTrue(written, written.contains("\"ssid\":\"Home\"") && written.contains("\"password\":\"pass1234\""));
        // Once P2 is online, binding completes within 2 s.
        Camera.online(P2);
        assertTrue(waitFor(host, 2000) instanceof sw_device_add_succ);
        assertEquals(ANN, CloudStore.get().device(P2).owner);
    }

    @Test
    public void bluetoothCameraIsListedWithoutCachedModelPictures() throws Exception {
        AppHost host = AppHost.boot();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        signedIn(host);
        // With the cached picture path removed, the device must still be listed with its model.
        SpUtils.put(RuntimeEnvironment.getApplication(), "swsyncImagePath", null);
        open(host, sw_device_add.class, null);
        BleScanCallbackPro scan = field(BleManagerPro.getInstance(), "scanListener");
        scan.onScanning(new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), -50, new byte[0], 0), P2);
        host.settle();
        assertTrue(host.find("VC-P1") != null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // field must be declared there.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
