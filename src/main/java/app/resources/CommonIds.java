/*
 * Holds two compile-time int constants that other code references by name.
 */
package app.resources;

public final class CommonIds
{
  public static final int first = 0x7f0b0003;
  public static final int second = 0x7f0b0017;
}
