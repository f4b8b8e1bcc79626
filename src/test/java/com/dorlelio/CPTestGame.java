package com.dorlelio;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A game for the tests: startGame() runs the given start, then after each rendered frame the next
 * step runs on the render thread, and the window closes after the last one.
 */
public class CPTestGame extends CPGame {
    /** What the tests' layers, sprites and actors were called with, in order. */
    public static final List<String> log = new ArrayList<String>();
    
    /** A sprite of the blank placeholder image that logs its name when drawn. */
    public static class LogSprite extends CPSprite {
        private final String name;
        
        public LogSprite(String name, int z) {
            super(CPTexture.getRegionForFile("blank.png"));
            this.name = name;
            setZ(z);
        }
        
        @Override
        public void draw(Batch batch) {
            log.add(name);
            super.draw(batch);
        }
    }
    
    private final Runnable start;
    private final Runnable[] steps;
    private int step;
    
    public CPTestGame(Runnable start, Runnable... steps) {
        this.start = start;
        this.steps = steps;
    }
    
    @Override
    public void startGame() {
        start.run();
    }
    
    @Override
    public void render() {
        super.render();
        if (step < steps.length) {
            steps[step++].run();
        } else {
            Gdx.app.exit();
        }
    }
    
    /**
     * Runs the game in a real 480x320 window as the given device and returns when the window
     * closes. A failed check on the render thread is thrown here.
     */
    public static void run(CPDevice device, CPGame game) {
        CPGame.FAKE_DEVICE = device;
        log.clear();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 320);
        config.disableAudio(true);
        try {
            new Lwjgl3Application(game, config);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof AssertionError) {
                throw (AssertionError) e.getCause();
            }
            throw e;
        }
    }
    
    /** Checks the log holds these entries, in order, and clears it. */
    public static void expect(String... entries) {
        assertEquals(Arrays.asList(entries), log);
        log.clear();
    }
}
