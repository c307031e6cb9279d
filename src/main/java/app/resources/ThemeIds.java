/*
 * Holds one compile-time int constant that other code references by name.
 */
package app.resources;

public final class ThemeIds
{
  public static final int theme = 0x7f100000;
}
