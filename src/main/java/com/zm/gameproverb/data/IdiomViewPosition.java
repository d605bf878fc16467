package com.zm.gameproverb.data;

import java.util.List;

/** Board cell positions (x * column + y) of checked proverbs, one list per proverb. */
public class IdiomViewPosition {
  private List<List<Integer>> eachViewPosition;
  private List<Integer> lastViewPosition;

  public List<List<Integer>> getEachViewPosition() {
    return eachViewPosition;
  }

  public void setEachViewPosition(List<List<Integer>> eachViewPosition) {
    this.eachViewPosition = eachViewPosition;
  }

  public List<Integer> getLastViewPosition() {
    return lastViewPosition;
  }

  public void setLastViewPosition(List<Integer> lastViewPosition) {
    this.lastViewPosition = lastViewPosition;
  }
}
