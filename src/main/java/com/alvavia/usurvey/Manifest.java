/*
 * Holds the app's custom permission name as a string constant.
 */
package com.alvavia.usurvey;

final public class Manifest {

  public static final class permission {

    public static final String C2D_MESSAGE = "com.alvavia.usurvey.permission.C2D_MESSAGE";
  }
}
