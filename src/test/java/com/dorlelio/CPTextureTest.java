/*
 * Checks that getRegionForFile loads each file as one texture with linear min and mag filtering
 * and caches it, and that unload disposes it so the next request loads a new texture.
 */
package com.dorlelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import org.junit.Test;

public class CPTextureTest {
    @Test
    public void eachFileIsOneCachedLinearTextureUntilUnloaded() {
        CPTestGame.run(CPDevice.GALAXY_S4, new CPTestGame(() -> {
            Texture texture = CPTexture.getRegionForFile("blank.png").getTexture();
            assertSame(texture, CPTexture.getRegionForFile("blank.png").getTexture());
            assertEquals(TextureFilter.Linear, texture.getMinFilter());
            assertEquals(TextureFilter.Linear, texture.getMagFilter());
            CPTexture.unload("blank.png");
            // libGDX sets a texture's handle to 0 when its GL texture is deleted, which proves
            // unload disposed it.
            assertEquals(0, texture.getTextureObjectHandle());
            assertNotSame(texture, CPTexture.getRegionForFile("blank.png").getTexture());
        }));
    }
}
