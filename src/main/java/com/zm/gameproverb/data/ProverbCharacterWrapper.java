package com.zm.gameproverb.data;

/** A board cell: its character and the index of the proverb it belongs to. */
public class ProverbCharacterWrapper {
  private ProverbCharacter proverbCharacter;
  private int proverbIndex;

  public ProverbCharacter getProverbCharacter() {
    return proverbCharacter;
  }

  public void setProverbCharacter(ProverbCharacter proverbCharacter) {
    this.proverbCharacter = proverbCharacter;
  }

  public int getProverbIndex() {
    return proverbIndex;
  }

  public void setProverbIndex(int proverbIndex) {
    this.proverbIndex = proverbIndex;
  }
}
