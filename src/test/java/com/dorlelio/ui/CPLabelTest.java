/*
 * Checks that fonts loaded by file name or by TrueType path and size are cached and reused, and
 * that labels built from either kind use the cached font in white.
 */
package com.dorlelio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.dorlelio.CPDevice;
import com.dorlelio.CPTestGame;
import com.dorlelio.CPTexture;
import org.junit.Test;

public class CPLabelTest {
    /**
     * A system font path, so the test needs this file present on the machine.
     */
    private static final String TTF = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
    
    @Test
    public void whiteLabelsInBitmapAndTrueTypeFonts() {
        CPTestGame.run(CPDevice.GALAXY_S4, new CPTestGame(() -> {
            // A GALAXY_S4 takes font-hd.fnt: there is no font.fnt.
            BitmapFont bitmap = CPTexture.getFont("font.fnt");
            // A second request returns the same cached instance.
            assertSame(bitmap, CPTexture.getFont("font.fnt"));
            BitmapFont small = CPTexture.getTTFFont(TTF, 12);
            assertSame(small, CPTexture.getTTFFont(TTF, 12));
            BitmapFont large = CPTexture.getTTFFont(TTF, 24);
            // The cache is keyed by size as well as path, so 24 yields another font.
            assertNotSame(small, large);
            assertTrue(large.getLineHeight() > small.getLineHeight());
            
            CPLabel label = new CPLabel("a", "font.fnt");
            // A label given a font name takes the cached font and defaults to white text.
            assertSame(bitmap, label.getStyle().font);
            assertEquals(Color.WHITE, label.getStyle().fontColor);
            label.setString("b");
            assertEquals("b", label.getText().toString());
            CPLabel ttf = new CPLabel("a", TTF, 12);
            assertSame(small, ttf.getStyle().font);
            assertEquals(Color.WHITE, ttf.getStyle().fontColor);
        }));
    }
}
