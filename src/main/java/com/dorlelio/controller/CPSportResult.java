/*
 * Carries the outcome of one match: whether a computer player took part, two scores, total time
 * and difficulty.
 */
package com.dorlelio.controller;

public class CPSportResult {
  private boolean computer;
  private int scoreOne;
  private int scoreTwo;
  private double totalTime;
  private int difficulty;

  /**
   * Only the computer flag is set here; the scores, time and difficulty stay 0 until their setters
   * run, so callers fill them before passing the result to gameOver.
   */
  public CPSportResult(boolean computer) {
    this.computer = computer;
  }

  public void setScoreOne(int scoreOne) {
    this.scoreOne = scoreOne;
  }

  public void setScoreTwo(int scoreTwo) {
    this.scoreTwo = scoreTwo;
  }

  public void setTotalTime(double totalTime) {
    this.totalTime = totalTime;
  }

  public void setDifficulty(int difficulty) {
    this.difficulty = difficulty;
  }

  public int getDifficulty() {
    return difficulty;
  }

  public int getScoreOne() {
    return scoreOne;
  }

  public int getScoreTwo() {
    return scoreTwo;
  }

  public double getTotalTime() {
    return totalTime;
  }

  public boolean isComputer() {
    return computer;
  }

}
