/*
 * Result of a measure pass: width, height, alignment line values keyed by AlignmentLine, and a
 * placeChildren step.
 */
package ui.layout;

import androidx.compose.ui.layout.AlignmentLine;

import java.util.Map;

public abstract interface MeasureResult {
  
  public abstract Map<AlignmentLine, Integer> alignmentLines();
  
  public abstract void placeChildren();
  
  public abstract int getHeight();
  
  public abstract int getWidth();
}
