/*
 * Sprite with an integer z for draw order and a visibility flag that CPBatchLayer checks before
 * drawing it.
 */
package com.dorlelio;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CPSprite extends Sprite implements Comparable<CPSprite> {
    private int z = 0;
    private boolean visible = true;
    
    public CPSprite(TextureRegion texture) {
        super(texture);
    }

    public CPSprite(Sprite sprite) {
        super(sprite);
    }

    @Override
    public int compareTo(CPSprite another) {
        if (z < another.z) {
            return -1;
        } else if (z == another.z) {
            return 0;
        } else {
            return 1;
        }
    }
    
    public int getZ() {
        return z;
    }
    
    public void setZ(int z) {
        this.z = z;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    public boolean isVisible() {
        return this.visible;
    }
}
