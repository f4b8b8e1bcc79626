/*
 * Checks that GALAXY_S4 reports its shorter side as width, along with its density, scale and type,
 * and which file suffixes each device type tries, in order.
 */
package com.dorlelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CPDeviceTest {
    @Test
    public void devicesKeepTheShorterSideAsWidth() {
        CPDevice device = CPDevice.GALAXY_S4;
        assertEquals(1080, device.getWidth());
        assertEquals(1920, device.getHeight());
        assertEquals(441, device.getPpi());
        assertEquals(2, device.getScale(), 0);
        assertSame(CPDeviceType.IPHONE, device.getType());
        // An IPAD type tries "ipad" before falling back to "hd".
        assertArrayEquals(new String[] {"ipad", "hd"}, CPDeviceType.IPAD.getExtensions());
        assertArrayEquals(new String[] {"hd"}, CPDeviceType.IPHONE.getExtensions());
    }
}
