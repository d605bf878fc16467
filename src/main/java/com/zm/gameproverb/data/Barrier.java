package com.zm.gameproverb.data;

import java.util.List;

/**
 * One stage as the server hands it out. site is the 1-based position of the question that shows
 * the tips; coin is what the fortune bag holds.
 */
public class Barrier {
  private int stage;
  private int tipsRestTime;
  private List<Question> questionList;
  private int site;
  private int coin;

  public int getStage() {
    return stage;
  }

  public void setStage(int stage) {
    this.stage = stage;
  }

  public int getTipsRestTime() {
    return tipsRestTime;
  }

  public void setTipsRestTime(int tipsRestTime) {
    this.tipsRestTime = tipsRestTime;
  }

  public List<Question> getQuestionList() {
    return questionList;
  }

  public void setQuestionList(List<Question> questionList) {
    this.questionList = questionList;
  }

  public int getSite() {
    return site;
  }

  public void setSite(int site) {
    this.site = site;
  }

  public int getCoin() {
    return coin;
  }

  public void setCoin(int coin) {
    this.coin = coin;
  }
}
