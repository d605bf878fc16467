package com.zm.gameproverb.data;

import java.io.Serializable;

/** The server's verdict on an answer; passStage is 1 once every question of the stage is right. */
public class CheckAnswerResult implements Serializable {
  private int passStage;

  public int getPassStage() {
    return passStage;
  }

  public void setPassStage(int passStage) {
    this.passStage = passStage;
  }
}
