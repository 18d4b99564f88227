/*
 * Holds one static a_2 instance, created with argument 0 when the class loads.
 */
package app.helpers;

import app.helpers.a_2;

public final class HandlerHolder
{

  public static final a_2 instance = new a_2(0);
}
