/*
 * Holds the app's permission name strings as constants in a nested permission class, so other code
 * can refer to them by field instead of repeating the literal text.
 */
package com.dalvafen.eseecloud30;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.generalcomp.yunsee.permission.C2D_MESSAGE";

    public static final String HANDLE_PUSH = "com.generalcomp.yunsee.permission.HANDLE_PUSH";

    public static final String JPUSH_MESSAGE = "com.generalcomp.yunsee.permission.JPUSH_MESSAGE";

    public static final String MESSAGE = "com.generalcomp.yunsee.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.generalcomp.yunsee.permission.MIPUSH_RECEIVE";
  }
}
