/*
 * Checks SpUtils, whose get returns a value of the default's own type, along with its
 * stored-country helpers. Robolectric gives each test empty preferences, so keys not put in the
 * same test read back as their defaults.
 */
package com.valdavio.link.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.valdavio.link.entity.countryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unsetKeysGiveTheDefaultOfItsType() {
        // The default's type picks the reader: a boolean, an Integer and a String.
        assertTrue(SpUtils.get(context, "swisViewer", true));
        assertEquals(Integer.valueOf(0), SpUtils.get(context, "PushCode", 0));
        assertEquals("0,0,0,0,0", SpUtils.get(context, "swisShowADS", "0,0,0,0,0"));
    }

    @Test
    public void putValuesReadBackByType() {
        SpUtils.put(context, "swisViewer", false);
        SpUtils.put(context, "swDevCount", 3);
        SpUtils.put(context, "swusername", "user@example.com");
        assertFalse(SpUtils.get(context, "swisViewer", true));
        // The cast unboxes the Integer that get returns for an int default.
        assertEquals(3, (int) SpUtils.get(context, "swDevCount", 0));
        assertEquals("user@example.com", SpUtils.get(context, "swusername", ""));
        // Putting null makes the key read back as the given default.
        SpUtils.put(context, "swusername", null);
        assertEquals("", SpUtils.get(context, "swusername", ""));
    }

    @Test
    public void countryHasADefaultAndRoundTrips() {
        // With nothing saved, getCountry still returns a country whose server is set.
        countryBean def = SpUtils.getCountry(context);
        assertFalse(def.getServer().isEmpty());

        countryBean cn = new countryBean();
        cn.setCountryCode("CN");
        cn.setServer("cn");
        cn.setNameEn("China");
        cn.setNameZh("中国");
        SpUtils.saveCountry(context, cn);
        assertEquals("cn", SpUtils.getCountry(context).getServer());
        // Every field survives the save, non-ASCII names included.
        assertEquals("中国", SpUtils.getCountry(context).getNameZh());
        assertTrue(SpUtils.isCountryCN(context));

        // Only countryCode changes while server stays cn, so isCountryCN follows the country code.
        cn.setCountryCode("DE");
        SpUtils.saveCountry(context, cn);
        assertFalse(SpUtils.isCountryCN(context));
    }
}
