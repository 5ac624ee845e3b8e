/*
 * Holds the custom permission name strings declared under this app's package, nested so that code
 * reads them as Manifest.permission.NAME.
 */
package com.dalrebex.user;

public final class Manifest {
  public static final class permission {
    public static final String APP_BROADCAST="com.dalrebex.user.permission.APP_BROADCAST";
    public static final String C2D_MESSAGE="com.dalrebex.user.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE="com.dalrebex.user.permission.JPUSH_MESSAGE";
    public static final String MESSAGE="com.dalrebex.user.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="com.dalrebex.user.permission.MIPUSH_RECEIVE";
  }
}
