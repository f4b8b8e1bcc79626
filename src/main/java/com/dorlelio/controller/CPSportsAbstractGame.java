/*
 * Base for sports games built on CPGame. Subclasses launch one- or two-player matches and report
 * the arena and result through gameOver; the sprites default to null and the arena list to empty.
 */
package com.dorlelio.controller;

import com.dorlelio.CPGame;

import java.util.Collections;
import java.util.List;

public abstract class CPSportsAbstractGame extends CPGame {
  public String backgroundSprite() {
    return null;
  }

  public String logoSprite() {
    return null;
  }

  public List<CPSportArena> arenas() {
    return Collections.EMPTY_LIST;
  }

  public abstract void launchOneplayerGame(int difficulty);

  public abstract void launchTwoplayerGame();

  public abstract void gameOver(CPSportArena arena, CPSportResult result);

  /**
   * Casts the shared CPGame, so this throws ClassCastException when the running game is not a
   * sports game.
   */
  public static CPSportsAbstractGame sharedSportsGame() {
    return (CPSportsAbstractGame) CPGame.sharedGame();
  }

  public static CPGame sharedGame() {
    return sharedSportsGame();
  }

}
