/*
 * Lists screen profiles with a name, pixel size, PPI, device type and scale, and picks one at
 * startup. The constructor stores the shorter side as width and the longer as height, so constants
 * may be written in either orientation. CPGame divides the backbuffer size by the scale to get its
 * logical size. The type chooses which file suffixes CPUniversal tries.
 */
package com.dorlelio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * Represents a device and its properties: name, resolution, DPI, device type 
 * and scale.
 */
public enum CPDevice {
    /**
     * Arguments are name, width, height, PPI, type, then scale, and the two pixel sizes may come
     * in either order.
     */
    IPAD("ipad", 1024, 768, 132, CPDeviceType.IPAD, 1),
    KINDLE_FIRE_HDX_8_9("Kindle Fire HDX 8.9", 2560, 1600, 339, CPDeviceType.IPAD, 2),
    KINDLE_FIRE_HD_7("Kindle Fire HD 7", 1280, 800, 216, CPDeviceType.IPAD, 1),
    KINDLE_FIRE("Kindle Fire", 1024, 600, 169, CPDeviceType.IPAD, 1),
    KINDLE_DX("Kindle DX", 1200, 824, 150, CPDeviceType.IPAD, 1),
    KINDLE_PAPERWHITE("Kindle Paperwhite, Paperwhite 3G", 1024, 758, 212, CPDeviceType.IPAD, 1),
    KINDLE("Kindle", 800, 600, 167, CPDeviceType.IPAD, 1),
    IPHONE_4S("iPhone 4S", 960, 640, 326, CPDeviceType.IPHONE, 1),
    IPHONE_5S("iPhone 5S", 1136, 640, 326, CPDeviceType.IPHONE, 1),
    IPAD_MINI("iPad Mini", 1024, 768, 163, CPDeviceType.IPAD, 1.5f),
    IPAD_RETINA("iPad", 2048, 1536, 326, CPDeviceType.IPAD, 2),
    IPAD_AIR("iPad AIR", 2048, 1536, 264, CPDeviceType.IPAD, 1),
    WILDFIRE("WILDFIRE", 320, 240, 125, CPDeviceType.IPHONE, 1),
    DESIRE("Desire", 800, 480, 252, CPDeviceType.IPHONE, 1),
    ONE_X("One X", 1280, 720, 312, CPDeviceType.IPHONE, 1),
    ONE("One", 1920, 1080, 468, CPDeviceType.IPHONE, 1),
    ONE_SV("One SV", 800, 480, 216, CPDeviceType.IPHONE, 1),
    GALAXY_S3("Galaxy S3", 1280, 720, 306, CPDeviceType.IPHONE, 1),
    GALAXY_S4("Galaxy S4", 1920, 1080, 441, CPDeviceType.IPHONE, 2),
    GALAXY_TAB_7_7("Galaxy Tab 7.7", 1280, 800, 196, CPDeviceType.IPAD, 1),
    GALAXY_TAB_10_1("Galaxy Tab 10.1", 1280, 800, 149, CPDeviceType.IPAD, 1),
    GALAXY_NOTE_10_1("Galaxy Note 10.1", 2560, 1600, 299, CPDeviceType.IPAD, 1),
    GALAXY_NOTE_8("Galaxy Note 8", 1280, 800, 189, CPDeviceType.IPAD, 1),
    NEXUS("Nexus 10", 2560, 1600, 300, CPDeviceType.IPAD, 1),
    NEXUS_S("Nexus S LCD", 800, 480, 235, CPDeviceType.IPHONE, 1),
    SONY_VIO_Z92("Sony Vaio Z92", 1600, 900, 140, CPDeviceType.IPAD, 1),
    SONY_VIO_P("Sony Vaio P series", 1600, 900, 221, CPDeviceType.IPAD, 1),
    SONY_VIIO_UX("Sony Vaio UX series", 1024, 600, 264, CPDeviceType.IPAD, 1),
    XPERIA_S("Xperia S", 1280, 720, 342, CPDeviceType.IPHONE, 1),
    XPERIA_Z("Xperia Z", 1920, 1080, 443, CPDeviceType.IPHONE, 1),
    XPERIA_E("Xperia E", 480, 320, 443, CPDeviceType.IPHONE, 2),
    LG_OPTIMUS("LG Optimus 3D", 800, 480, 217, CPDeviceType.IPHONE, 1),
    LG_G2("LG G2", 1920, 1080, 424, CPDeviceType.IPHONE, 1),
    NEXUS_5("LG Nexus 5", 1920, 1080, 445, CPDeviceType.IPHONE, 1),
    NEXUS_4("LG Nexus 4", 1280, 768, 320, CPDeviceType.IPHONE, 1);
    
    private String name;
    private CPDeviceType type;
    /**
     * Divisor applied to the backbuffer in CPGame: with scale 2, a 2560 by 1600 screen yields a
     * logical 1280 by 800.
     */
    private float scale;    
    private int ppi;
    private int width;
    private int height;
    
    /**
     * Example: 1024 by 768 is stored as width 768 and height 1024; equal sides take the else
     * branch and come out unchanged.
     */
    CPDevice(String name, int width, int height, int ppi, CPDeviceType type, float scale) {
        this.name = name;
        this.ppi = ppi;
        this.type = type;
        this.scale = scale;
        if (height > width) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }
    
    public String getName() {
        return this.name;
    }
    
    public int getPpi() {
        return this.ppi;
    }
    
    public CPDeviceType getType() {
        return this.type;
    }
    
    public float getScale() {
        return this.scale;
    }
    
    /**
     * On desktop this returns CPGame.FAKE_DEVICE as set before create runs; on every other
     * platform it returns IPAD whatever the real screen is.
     */
    public static CPDevice detectDevice() {
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            return CPGame.FAKE_DEVICE;
        }
        
        return IPAD;
    }

    /**
     * Returns the shorter side of the device resolution (portrait width).
     */
    public int getWidth() {
        return this.width;
    }
    
    public int getHeight() {
        return this.height;
    }
}
