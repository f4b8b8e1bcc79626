/*
 * Checks that a CPSportsAbstractGame subclass is the shared game under both accessors, starts with
 * no arenas and no background or logo sprite, and that launch and game-over calls made through
 * sharedSportsGame reach its overrides in call order.
 */
package com.dorlelio.controller;

import static com.dorlelio.CPTestGame.expect;
import static com.dorlelio.CPTestGame.log;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.dorlelio.CPDevice;
import com.dorlelio.CPTestGame;
import org.junit.Test;

public class CPSportsAbstractGameTest {
    /** A sports game that logs each launch and game over, and closes once started. */
    static class Sports extends CPSportsAbstractGame {
        public void startGame() {
            assertSame(this, sharedSportsGame());
            assertSame(this, CPSportsAbstractGame.sharedGame());
            assertTrue(arenas().isEmpty());
            assertNull(backgroundSprite());
            assertNull(logoSprite());
            // Going through sharedSportsGame rather than this checks that the shared instance
            // dispatches to the overrides.
            sharedSportsGame().launchOneplayerGame(3);
            sharedSportsGame().launchTwoplayerGame();
            sharedSportsGame().gameOver(new CPSportArena("court", "court.png", 0), new CPSportResult(false));
            // The three calls arrive in order, and the arena reports the id given as the first
            // constructor argument.
            expect("one player at 3", "two players", "over in court");
            // Sports is not a CPTestGame, so no step ends the run, and without this exit the
            // window stays open and run never returns.
            Gdx.app.exit();
        }
        
        public void launchOneplayerGame(int difficulty) {
            log.add("one player at " + difficulty);
        }
        
        public void launchTwoplayerGame() {
            log.add("two players");
        }
        
        public void gameOver(CPSportArena arena, CPSportResult result) {
            log.add("over in " + arena.getArenaId());
        }
    }
    
    @Test
    public void aSportsGameLaunchesAndEndsGames() {
        CPTestGame.run(CPDevice.GALAXY_S4, new Sports());
    }
}
