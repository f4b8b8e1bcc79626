/*
 * Runs a test game as GALAXY_S4 with standard output captured, then checks from startGame that the
 * device name was printed, that the game is the shared one, and that its logical size is 240x160
 * in landscape.
 */
package com.dorlelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CPGameTest {
    private CPGame game;
    
    @Test
    public void createSizesTheGameForItsDeviceThenStartsIt() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Standard output is swapped before the game starts, so the startup print lands in the
        // buffer, and autoflush makes it readable at once.
        System.setOut(new PrintStream(out, true));
        try {
            game = new CPTestGame(() -> {
                assertTrue(out.toString().contains("[crispy] GALAXY_S4"));
                assertSame(game, CPGame.sharedGame());
                assertSame(CPDevice.GALAXY_S4, game.getDevice());
                // This is the logical size, not the 480x320 window that CPTestGame.run opens.
                assertEquals(240, game.getWidth());
                assertEquals(160, game.getHeight());
                assertFalse(game.isPortrait);
                CPScene scene = new CPScene();
                game.setScreen(scene);
                assertSame(scene, game.runningScene());
            });
            CPTestGame.run(CPDevice.GALAXY_S4, game);
        } finally {
            // Restoring standard output in finally means a failed check does not leave later tests
            // printing into the buffer.
            System.setOut(stdout);
        }
    }
}
