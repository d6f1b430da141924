/*
 * Holds a button's style attribute array and the index of each attribute within it.
 */
package app.styles;

public final class CircleButtonStyles {
  public static final int[] CircleButton = { 2130903142, 2130903143 };
  
  public static final int CircleButton_cb_color = 0;
  
  public static final int CircleButton_cb_pressedRingWidth = 1;
}
