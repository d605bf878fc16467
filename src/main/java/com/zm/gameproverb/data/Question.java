/*
 * Carries one question in one of two shapes. A choice question uses title, answerList and
 * answerIndex. A proverb board uses proverbList and the free words of proverbDisturbWordList. The
 * option texts become SingleOptionAdapter rows, and answerIndex is checked against each row's
 * 1-based number written as a string.
 */
package com.zm.gameproverb.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a stage: questionType 1 is a proverb board, 2 a choice question. answerIndex
 * holds the 1-based numbers of the right options.
 */
public class Question {
  private int id;
  private int questionType;
  private String title;
  /**
   * Option texts in display order; row n stands for option number n, counting from 1.
   */
  private List<String> answerList;
  /**
   * An ArrayList, so it can go straight to SingleOptionAdapter.setData as the right-answer list.
   * For example, ["2"] marks the second row right.
   */
  private ArrayList<String> answerIndex;
  private long costtime;
  private int clicktips;
  private int clicks;
  private String diomicosttime;
  private int relativeRow;
  private int relativeColumn;
  /**
   * Each proverb's characters carry their own cell coordinates and show/filled state, which the
   * board adapter changes in place.
   */
  private List<Proverb> proverbList;
  /**
   * The free words offered under the board; SelectIdiomFreeWordAdapter shows them and greys those
   * whose selected flag is set.
   */
  private List<Type> proverbDisturbWordList;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getQuestionType() {
    return questionType;
  }

  public void setQuestionType(int questionType) {
    this.questionType = questionType;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public List<String> getAnswerList() {
    return answerList;
  }

  public void setAnswerList(List<String> answerList) {
    this.answerList = answerList;
  }

  public ArrayList<String> getAnswerIndex() {
    return answerIndex;
  }

  public void setAnswerIndex(ArrayList<String> answerIndex) {
    this.answerIndex = answerIndex;
  }

  public long getCosttime() {
    return costtime;
  }

  public void setCosttime(long costtime) {
    this.costtime = costtime;
  }

  public int getClicktips() {
    return clicktips;
  }

  public void setClicktips(int clicktips) {
    this.clicktips = clicktips;
  }

  public int getClicks() {
    return clicks;
  }

  public void setClicks(int clicks) {
    this.clicks = clicks;
  }

  public String getDiomicosttime() {
    return diomicosttime;
  }

  public void setDiomicosttime(String diomicosttime) {
    this.diomicosttime = diomicosttime;
  }

  public int getRelativeRow() {
    return relativeRow;
  }

  public void setRelativeRow(int relativeRow) {
    this.relativeRow = relativeRow;
  }

  public int getRelativeColumn() {
    return relativeColumn;
  }

  public void setRelativeColumn(int relativeColumn) {
    this.relativeColumn = relativeColumn;
  }

  public List<Proverb> getProverbList() {
    return proverbList;
  }

  public void setProverbList(List<Proverb> proverbList) {
    this.proverbList = proverbList;
  }

  public List<Type> getProverbDisturbWordList() {
    return proverbDisturbWordList;
  }

  public void setProverbDisturbWordList(List<Type> proverbDisturbWordList) {
    this.proverbDisturbWordList = proverbDisturbWordList;
  }
}
