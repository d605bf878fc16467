package com.zm.gameproverb.data;

/** The right character of a cell, given as a tip. */
public class CharacterTips {
  private String title;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
