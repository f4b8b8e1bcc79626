/*
 * Runs the library as a desktop program. main picks the device and opens a 480x320 window, and
 * startGame shows the menu. The menu's buttons call the launch methods through sharedSportsGame,
 * each of which swaps in a new scene holding a PlayLayer. When that layer's physics goes silent,
 * it fills in a CPSportResult and calls gameOver, which brings the menu back. Every screen change
 * goes through show, which wraps one layer in a new scene and makes it the running screen.
 */
package com.dorlelio.example;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dorlelio.CPDevice;
import com.dorlelio.CPGame;
import com.dorlelio.CPLayer;
import com.dorlelio.CPScene;
import com.dorlelio.CPSprite;
import com.dorlelio.CPStageLayer;
import com.dorlelio.CPTexture;
import com.dorlelio.CPUniversal;
import com.dorlelio.controller.CPSportArena;
import com.dorlelio.controller.CPSportResult;
import com.dorlelio.controller.CPSportsAbstractGame;
import com.dorlelio.physics.CPObject;
import com.dorlelio.physics.CPPhysicsLayer;
import com.dorlelio.physics.CPRectShape;
import com.dorlelio.ui.CPButton;
import com.dorlelio.ui.CPLabel;

/**
 * The library's desktop example: a menu with a title and two buttons, and a play scene that ends
 * the game once its physics goes silent. The first argument names the device (IPAD when none is
 * given).
 */
public class CPExample extends CPSportsAbstractGame {
    /**
     * A fixed font path on the machine, used by every CPLabel here.
     */
    static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
    
    public static void main(String[] args) {
        // valueOf is case-sensitive and throws IllegalArgumentException for a name that is not a
        // CPDevice constant.
        CPGame.FAKE_DEVICE = args.length > 0 ? CPDevice.valueOf(args[0]) : CPDevice.IPAD;
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 320);
        config.setForegroundFPS(60);
        config.disableAudio(true);
        // The Lwjgl3Application constructor runs the whole game loop and returns only when the
        // window closes, so the device must be set before this line.
        new Lwjgl3Application(new CPExample(), config);
    }
    
    @Override
    public void startGame() {
        System.out.println("logical size " + getWidth() + "x" + getHeight());
        show(new MenuLayer());
    }
    
    private void show(CPLayer layer) {
        CPScene scene = new CPScene();
        scene.addLayer(layer);
        setScreen(scene);
    }
    
    @Override
    public void launchOneplayerGame(int difficulty) {
        System.out.println("launch: one player, difficulty " + difficulty);
        // Each launch builds a fresh PlayLayer, so its timer and result start anew.
        show(new PlayLayer(true, difficulty));
    }
    
    @Override
    public void launchTwoplayerGame() {
        System.out.println("launch: two players");
        show(new PlayLayer(false, 0));
    }
    
    @Override
    public void gameOver(CPSportArena arena, CPSportResult result) {
        // The total time is in seconds, set by PlayLayer.silent, and a two-player game reports
        // difficulty 0.
        System.out.println("game over: computer " + result.isComputer() + ", difficulty " + result.getDifficulty()
                + ", played " + result.getTotalTime() + " s");
        // The arena argument is not read, which is why PlayLayer can pass null.
        show(new MenuLayer());
    }
    
    /** A title in DejaVu Sans, and a button for each kind of game. */
    static class MenuLayer extends CPStageLayer {
        MenuLayer() {
            int width = CPGame.sharedGame().getWidth();
            int height = CPGame.sharedGame().getHeight();
            CPLabel title = new CPLabel("crispy", FONT, 24);
            // Centres the title at half the width and three quarters of the height: (120, 120) on
            // a 240x160 game.
            CPUniversal.position(title, width / 2, height * 3 / 4, 0.5f, 0.5f);
            stage.addActor(title);
            
            TextureRegion image = CPTexture.getRegionForFile("button.png");
            // Both callbacks go through sharedSportsGame because MenuLayer is a static class with
            // no outer instance. The buttons sit at half and a quarter of the height, and the
            // second one uses a separate pressed image.
            add(new CPButton(image, 0.5f), "1 player", width / 2, height / 2,
                    () -> sharedSportsGame().launchOneplayerGame(1));
            add(new CPButton(image, CPTexture.getRegionForFile("button-down.png")), "2 players", width / 2, height / 4,
                    () -> sharedSportsGame().launchTwoplayerGame());
        }
        
        /**
         * A scene2d ChangeListener runs the action when the button reports a change, such as a
         * click.
         */
        private void add(CPButton button, String text, float x, float y, Runnable action) {
            button.add(new CPLabel(text, FONT, 12));
            CPUniversal.position(button, x, y, 0.5f, 0.5f);
            button.addListener(new ChangeListener() {
                public void changed(ChangeEvent event, Actor actor) {
                    action.run();
                }
            });
            stage.addActor(button);
        }
    }
    
    /** Walls, one object, and physics that ends the game when it goes silent. */
    static class PlayLayer extends CPPhysicsLayer {
        private final CPSportResult result;
        /**
         * Taken at construction, so the reported time runs from when the layer is built until it
         * goes silent.
         */
        private final long started = System.currentTimeMillis();
        
        PlayLayer(boolean computer, int difficulty) {
            super(true);
            result = new CPSportResult(computer);
            result.setDifficulty(difficulty);
            // The last two arguments set restitution and friction in that order, as
            // CPPhysicsLayerTest checks.
            createEnclosure(true, true, true, true, 0.5f, 0.5f);
            int width = CPGame.sharedGame().getWidth();
            int height = CPGame.sharedGame().getHeight();
            // A 32x32 rectangle whose lower-left corner is width/2 - 16, height/2 - 16 sits in the
            // middle: (104, 64) on 240x160. Its friction and restitution are both 0.5.
            CPObject ball = new CPObject(new CPRectShape(width / 2 - 16, height / 2 - 16, 32, 32, 0), this, 0.5f, 0.5f);
            ball.setSprite(new CPSprite(CPTexture.getRegionForFile("blank.png")));
            ball.createBody();
            addObject(ball);
            // silent() is called once this many ticks have passed, and after that whenever nothing
            // is moving.
            startPhysics(120);
        }
        
        @Override
        protected void silent() {
            // Stopping first keeps update from stepping the world again before gameOver replaces
            // this screen.
            stopPhysics();
            // Milliseconds become seconds: 4500 ms gives 4.5.
            result.setTotalTime((System.currentTimeMillis() - started) / 1000.0);
            sharedSportsGame().gameOver(null, result);
        }
    }
}
