/*
 * Checks that a CPBatchLayer draws its visible sprites ordered by z, then calls drawInternal,
 * centres its camera on the logical screen, moves that camera with setPosition and setViewport,
 * and releases shaders on dispose. Each later step runs after one rendered frame, so it sees what
 * the previous frame drew.
 */
package com.dorlelio;

import static com.dorlelio.CPTestGame.expect;
import static com.dorlelio.CPTestGame.log;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.dorlelio.CPTestGame.LogSprite;
import org.junit.Test;

public class CPBatchLayerTest {
    private CPBatchLayer layer;
    private CPSprite b;
    private CPScene scene;
    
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
            scene = new CPScene();
            scene.addLayer(layer);
            CPGame.sharedGame().setScreen(scene);
        }, () -> {
            // "a" and "b" share z 0 and keep the order they were added in, and the hidden sprite
            // is not drawn.
            expect("a", "b", "c", "internal");
            // The GALAXY_S4 game is 240x160 logical, so the camera starts at its centre.
            assertEquals(new Vector3(120, 80, 0), layer.camera.position);
            layer.removeSprite(b);
            layer.setPosition(10, 20);
            // The camera moves against the position: 120 - 10 = 110 and 80 - 20 = 60.
            assertEquals(new Vector3(110, 60, 0), layer.camera.position);
            layer.setViewport(100, 50);
            assertEquals(100, layer.camera.viewportWidth, 0);
            // Half the new viewport minus the position: 50 - 10 = 40 and 25 - 20 = 5.
            assertEquals(new Vector3(40, 5, 0), layer.camera.position);
            // Added to the shown scene, so no resize follows: the logical centre must still land mid-window.
            CPBatchLayer late = new CPBatchLayer() {
                protected void drawInternal() {
                }
            };
            scene.addLayer(late);
            Vector3 centre = late.camera.project(new Vector3(120, 80, 0));
            assertEquals(240, centre.x, 0.001f);
            assertEquals(160, centre.y, 0.001f);
        }, () -> {
            expect("a", "c", "internal");
            CPGame.sharedGame().setScreen(new CPScene());
            int shaders = ShaderProgram.getNumManagedShaderPrograms();
            scene.dispose();
            // The scene holds two batch layers, and disposing it must drop the managed shader
            // count by two.
            assertEquals(shaders - 2, ShaderProgram.getNumManagedShaderPrograms());
        }));
    }
}
