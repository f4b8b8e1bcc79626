/*
 * Checks that a CPStageLayer's stage acts and draws its actors each frame, and takes touches
 * through the scene only while that scene is shown. It also checks that setPosition moves the
 * stage camera, and setViewport resizes the viewport and recentres the camera.
 */
package com.dorlelio;

import static com.dorlelio.CPTestGame.expect;
import static com.dorlelio.CPTestGame.log;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import org.junit.Test;

public class CPStageLayerTest {
    private CPStageLayer layer;
    private InputProcessor input;
    
    @Test
    public void stageActsDrawsAndTakesInputWhileShown() {
        CPTestGame.run(CPDevice.GALAXY_S4, new CPTestGame(() -> {
            layer = new CPStageLayer();
            Actor actor = new Actor() {
                public void act(float delta) { log.add("act"); }
                public void draw(Batch batch, float parentAlpha) { log.add("draw"); }
            };
            // The actor covers the whole 240x160 logical screen, so any touch point hits it.
            actor.setSize(240, 160);
            actor.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    log.add("touch");
                    return true;
                }
            });
            layer.stage.addActor(actor);
            CPScene scene = new CPScene();
            scene.addLayer(layer);
            // The processor is read before the scene is shown, yet the later touch still reaches
            // the actor, so this one processor must follow whichever scene is current.
            input = Gdx.input.getInputProcessor();
            CPGame.sharedGame().setScreen(scene);
        }, () -> {
            expect("act", "draw");
            input.touchDown(10, 10, 0, 0);
            expect("touch");
            layer.setPosition(10, 20);
            // Same arithmetic as the batch layer: 120 - 10 = 110 and 80 - 20 = 60.
            assertEquals(new Vector3(110, 60, 0), layer.stage.getCamera().position);
            layer.setViewport(100, 50);
            assertEquals(100, layer.stage.getViewport().getWorldWidth(), 0);
            // 100x50 has its centre at 50,25, and subtracting the position gives 40,5.
            assertEquals(new Vector3(40, 5, 0), layer.stage.getCamera().position);
            CPGame.sharedGame().setScreen(new CPScene());
            input.touchDown(10, 10, 1, 0);
            // Once the scene is replaced, the touch must reach no actor, so nothing is logged.
            expect();
        }));
    }
}
