/*
 * Gives each device type a PPI and an ordered list of file suffixes, split on commas, which
 * CPUniversal.resolveFile tries from first to last.
 */
package com.dorlelio;

public enum CPDeviceType {
    IPAD ("ipad,hd", 132),
    IPHONE ("hd", 326);
    
    private final float ppi;
    private final String[] extensions;
    
    CPDeviceType(String extensions, float ppi) {
        this.extensions = extensions.split(",");
        this.ppi = ppi;
    }
    
    public float getPPI() {
        return this.ppi;
    }
    
    public String[] getExtensions() {
        return this.extensions;
    }
}
