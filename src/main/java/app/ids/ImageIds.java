/*
 * Holds two int constants, icon and illustration, fixed at compile time.
 */
package app.ids;

public final class ImageIds {
    public static final int icon = 2131231031;
    public static final int illustration = 2131231491;
}
