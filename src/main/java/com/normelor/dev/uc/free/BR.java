package com.normelor.dev.uc.free;

/**
 * A utility class to provide the access to the generated binding class ID's to the developer
 */
public class BR {
  /**
   * Id 0 is the only binding id here; convertBrIdToString maps it back to "_all".
   */
  public static final int _all = 0;
}
