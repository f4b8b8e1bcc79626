package com.dorlelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Away from the desktop, images come from atlases. No desktop window is of another type, so this
 * runs on libGDX's headless backend, with a Mockito mock of GL20 standing in for the GPU.
 */
public class CPTextureAtlasTest {
    @Test
    public void pathIsARegionOfTheFoldersAtlasForTheDevice() throws InterruptedException {
        Gdx.gl = Gdx.gl20 = mock(GL20.class);
        CountDownLatch started = new CountDownLatch(1);
        HeadlessApplication app = new HeadlessApplication(new CPGame() {
            public void startGame() {
                started.countDown();
            }
        });
        try {
            assertTrue("the game started", started.await(10, TimeUnit.SECONDS));
            assertSame(CPDevice.IPAD, CPDevice.detectDevice());
            // An IPAD has no sheet-ipad.txt here, so it takes sheet-hd.txt.
            AtlasRegion region = (AtlasRegion) CPTexture.getRegionForFile("sheet/blank.png");
            assertEquals("blank", region.name);
            assertSame(region, CPTexture.getRegionForFile("sheet/blank.png"));
            CPTexture.unload("sheet/blank.png");
            assertNotSame(region, CPTexture.getRegionForFile("sheet/blank.png"));
        } finally {
            app.exit();
        }
    }
}
