/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.drateno.tew;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.alteza.unity.permission.C2D_MESSAGE";
  }
}
