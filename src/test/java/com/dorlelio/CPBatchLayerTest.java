package com.dorlelio;

import static com.dorlelio.CPTestGame.expect;
import static com.dorlelio.CPTestGame.log;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector3;
import com.dorlelio.CPTestGame.LogSprite;
import org.junit.Test;

public class CPBatchLayerTest {
    private CPBatchLayer layer;
    private CPSprite b;
    
    @Test
    public void spritesDrawByZThenInternal() {
        CPTestGame.run(CPDevice.GALAXY_S4, new CPTestGame(() -> {
            layer = new CPBatchLayer() {
                protected void drawInternal() {
                    log.add("internal");
                }
            };
            b = new LogSprite("b", 0);
            CPSprite hidden = new LogSprite("hidden", -1);
            hidden.setVisible(false);
            layer.addSprite(new LogSprite("c", 1));
            layer.addSprite(new LogSprite("a", 0));
            layer.addSprite(b);
            layer.addSprite(hidden);
            CPScene scene = new CPScene();
            scene.addLayer(layer);
            CPGame.sharedGame().setScreen(scene);
        }, () -> {
            expect("a", "b", "c", "internal");
            assertEquals(new Vector3(120, 80, 0), layer.camera.position);
            layer.removeSprite(b);
            layer.setPosition(10, 20);
            assertEquals(new Vector3(110, 60, 0), layer.camera.position);
            layer.setViewport(100, 50);
            assertEquals(100, layer.camera.viewportWidth, 0);
            assertEquals(new Vector3(50, 25, 0), layer.camera.position);
        }, () -> {
            expect("a", "c", "internal");
        }));
    }
}
