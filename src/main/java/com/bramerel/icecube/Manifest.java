/*
 * Holds one permission name as a constant string for other code.
 */
package com.bramerel.icecube;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.mycube.android.permission.C2D_MESSAGE";
  }
}
