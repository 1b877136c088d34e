/*
 * IntrinsicMeasurable that can also be measured under packed constraints, yielding a Placeable.
 */
package ui.layout;

import androidx.compose.ui.layout.Placeable;

public abstract interface Measurable extends IntrinsicMeasurable {
  
  public abstract Placeable measure(long packedConstraints);
}
