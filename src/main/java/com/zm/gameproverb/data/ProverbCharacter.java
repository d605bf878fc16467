package com.zm.gameproverb.data;

/**
 * One character of a proverb on the board at (relativeX, relativeY). title is the right
 * character; shortTitle is what the cell shows now. A shown character is given and never filled.
 */
public class ProverbCharacter {
  private int relativeX;
  private int relativeY;
  private String title;
  private String shortTitle;
  private boolean show;
  private boolean filled;

  public int getRelativeX() {
    return relativeX;
  }

  public void setRelativeX(int relativeX) {
    this.relativeX = relativeX;
  }

  public int getRelativeY() {
    return relativeY;
  }

  public void setRelativeY(int relativeY) {
    this.relativeY = relativeY;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getShortTitle() {
    return shortTitle;
  }

  public void setShortTitle(String shortTitle) {
    this.shortTitle = shortTitle;
  }

  public boolean isShow() {
    return show;
  }

  public void setShow(boolean show) {
    this.show = show;
  }

  public boolean isFilled() {
    return filled;
  }

  public void setFilled(boolean filled) {
    this.filled = filled;
  }
}
