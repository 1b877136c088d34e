/*
 * Contract that returns an int for any given AlignmentLine.
 */
package ui.layout;

import androidx.compose.ui.layout.AlignmentLine;

public abstract interface AlignmentCalculator {
  
  public abstract int calculateAlignment(AlignmentLine alignmentLine);
}
