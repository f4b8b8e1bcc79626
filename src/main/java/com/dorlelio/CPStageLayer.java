/*
 * Layer that wraps a scene2d Stage stretched to the game's logical size and driven by the scene's
 * update and draw calls. While the layer is entered, its stage sits in the running scene's input
 * multiplexer, so the stage's actors receive events.
 */
package com.dorlelio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class CPStageLayer extends CPLayer {
    /**
     * This is built at field initialisation, so CPGame must exist and have its size set before the
     * layer is constructed.
     */
    protected Stage stage = new Stage(new StretchViewport(CPGame.sharedGame().getWidth(), CPGame.sharedGame().getHeight()));
    
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        Camera camera = stage.getCamera();
        // This uses the same offset rule as CPBatchLayer: the camera moves opposite (x, y), so
        // content shifts by that amount.
        camera.position.set(camera.viewportWidth / 2 - x, camera.viewportHeight / 2 - y, 0);
        camera.update();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        CPGame.sharedGame().runningScene().addInputProcessor(stage);
    }
    
    @Override
    public void onExit() {
        CPGame.sharedGame().runningScene().removeInputProcessor(stage);
        super.onExit();
    }
    
    @Override
    public void setViewport(int width, int height) {
        stage.getViewport().setWorldSize(width, height);
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        // Centering the camera drops the layer's offset, so it is set again.
        setPosition(x, y);
    }
    
    @Override
    public void update(float dt) {
        stage.act(dt);
    }
    
    @Override
    public void draw() {
        stage.draw();
    }
    
    @Override
    public void dispose() {
        stage.dispose();
    }
}
