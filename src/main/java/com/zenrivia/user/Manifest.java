/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.zenrivia.user;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zenrivia.user.permission.JPUSH_MESSAGE";
  }
}
