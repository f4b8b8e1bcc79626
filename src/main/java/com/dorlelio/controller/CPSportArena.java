/*
 * Holds one arena's id, photo string and cost, set once in the constructor and afterwards only
 * read through getters.
 */
package com.dorlelio.controller;

public class CPSportArena {
  private String arenaId;
  private String photo;
  private int cost;
  
  public CPSportArena(String arenaId,String photo, int cost) {
    this.arenaId = arenaId;
    this.photo = photo;
    this.cost = cost;
  }

  public String getArenaId() {
    return arenaId;
  }

  public String getPhoto() {
    return photo;
  }

  public int getCost() {
    return cost;
  }
  
}
