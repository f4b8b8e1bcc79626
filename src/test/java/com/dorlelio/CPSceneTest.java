/*
 * Checks that a scene passes enter, viewport, update, draw, key, exit and dispose calls to its
 * layers in the order they were added. Keys go first to the layers and then to any processor added
 * with addInputProcessor.
 */
package com.dorlelio;

import static com.dorlelio.CPTestGame.expect;
import static com.dorlelio.CPTestGame.log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import org.junit.Test;

public class CPSceneTest {
    private CPScene scene;
    
    /** Logs what the scene calls on it, and handles no key. */
    class LogLayer extends CPLayer {
        private final String name;
        
        LogLayer(String name) {
            this.name = name;
        }
        
        public void update(float dt) { log.add(name + " update"); }
        public void draw() { log.add(name + " draw"); }
        public void setViewport(int width, int height) { log.add(name + " viewport " + width + "x" + height); }
        public void onEnter() { log.add(name + " enter"); }
        public void onExit() { log.add(name + " exit"); }
        public void dispose() { log.add(name + " dispose"); }
        /**
         * Returning false lets the key travel on to the next layer and then to the added
         * processor.
         */
        public boolean keyDown(int keycode) { log.add(name + " key"); return false; }
    }
    
    @Test
    public void layersFollowTheScene() {
        CPTestGame.run(CPDevice.GALAXY_S4, new CPTestGame(() -> {
            scene = new CPScene();
            scene.addLayer(new LogLayer("a"));
            scene.addLayer(new LogLayer("b"));
            // Added after both layers, so it is offered keys last, and returning true ends the
            // chain.
            scene.addInputProcessor(new InputAdapter() {
                public boolean keyDown(int keycode) { log.add("added key"); return true; }
            });
            CPGame.sharedGame().setScreen(scene);
            // libGDX's Game hands the window's size first, then CPGame the logical size.
            expect("a enter", "b enter", "a viewport 480x320", "b viewport 480x320",
                    "a viewport 240x160", "b viewport 240x160");
        }, () -> {
            // The backend's first resize, then the first frame.
            expect("a viewport 240x160", "b viewport 240x160", "a update", "b update", "a draw", "b draw");
            // Once the scene is shown, the game-wide input processor routes keys into it.
            Gdx.input.getInputProcessor().keyDown(Input.Keys.A);
            expect("a key", "b key", "added key");
            // Even a window size of 0x0 reaches the layers as the logical 240x160.
            CPGame.sharedGame().resize(0, 0);
            expect("a viewport 240x160", "b viewport 240x160");
            CPGame.sharedGame().setScreen(new CPScene());
            // The log only checks that both exits come before either dispose, whether they come
            // from leaving the scene or from disposing it.
            scene.dispose();
            expect("a exit", "b exit", "a dispose", "b dispose");
        }));
    }
}
