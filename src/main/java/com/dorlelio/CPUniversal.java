/*
 * Helpers that pick a device-specific variant of an asset path and place an actor by an anchor
 * point.
 */
package com.dorlelio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CPUniversal {
    public static String resolveFile(String fileName) {
        CPDeviceType type = CPGame.sharedGame().device.getType();
        String ext = fileName.substring(fileName.lastIndexOf('.') + 1);
        String base = fileName.substring(0, fileName.lastIndexOf('.'));

        for (String suffix : type.getExtensions()) {
            // With suffixes "ipad,hd", "img.png" tries "img-ipad.png", then "img-hd.png", then
            // falls back to "img.png".
            String file = base + "-" + suffix + "." + ext;
            FileHandle handle = Gdx.files.internal(file);
            if (handle.exists()) {
                return file;
            }
        }

        return fileName;
    }
    
    public static void position(Actor actor, float x, float y, float anchorX, float anchorY) {
        // Anchor 0.5 centres the actor: a width of 100 at x 200 puts its left edge at 150.
        actor.setPosition(x - anchorX * actor.getWidth(), 
                y - anchorY * actor.getHeight());
    }
}
