/*
 * Holds three distinct int constants, 0, 1 and 2, for search modes.
 */
package com.dalrebex.user.search.kag;

public  class SearchStatus {

  public static final int HOME_SEARCH   = 0;
  public static final int HAIR_SEARCH   = 1;
  public static final int HAIR_COMMT    = 2;
}
