/*
 * Holds the one binding variable id, _all, equal to 0.
 */
package com.renbevio.geetol_sleep;

public class BR {
  public static final int _all = 0;
}
