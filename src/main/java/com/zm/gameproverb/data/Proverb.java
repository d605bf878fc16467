/*
 * Holds one proverb's characters, each tied to its own board cell; the board adapter reads and
 * updates them in place.
 */
package com.zm.gameproverb.data;

import java.util.List;

public class Proverb {
  private List<ProverbCharacter> proverbCharacterList;

  public List<ProverbCharacter> getProverbCharacterList() {
    return proverbCharacterList;
  }

  public void setProverbCharacterList(List<ProverbCharacter> proverbCharacterList) {
    this.proverbCharacterList = proverbCharacterList;
  }
}
