package ui.layout;

public abstract interface AlignmentCalculator {
  
  /**
   * Returns where the given alignment line falls within this layout.
   */
  public abstract int calculateAlignment(AlignmentLine alignmentLine);
}
