package com.zm.gameproverb.data;

/** A free word under the board; selected while it stands in a board cell. */
public class Type {
  private String title;
  private boolean selected;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
