/*
 * Interface that places a caret and moves it UP, DOWN, LEFT or RIGHT, writes its bounds into an
 * XYRect and reports the style data under it.
 */
package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.api.ui.XYRect;

public interface CaretLocation {
  int UP = 0;
  int DOWN = 1;
  int LEFT = 2;
  int RIGHT = 3;

  void initializeCaret(int caretAlignment);

  void moveCaret(int direction, int extent);

  boolean canMoveCaret(int direction, int extent);

  boolean getCaretBounds(XYRect dst);

  RimStyleData getStyleDataUnderCaret();
}
