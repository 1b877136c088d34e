/*
 * Measure policy that wraps the packed constraints in a Constraints object and runs
 * node.measureBlock with node.scope, ignoring the measureScope argument. A result that is not a
 * MeasureResult throws ClassCastException.
 */
package ui.layout;

import node.NodeMeasuring;
import unit.Constraints;

public final class ComposedMeasurePolicy implements NodeMeasuring.MeasurePolicy {
  public final MeasureBlockNode node;
  
  public ComposedMeasurePolicy(MeasureBlockNode node) {
    this.node = node;
  }
  
  @Override
  public final MeasureResult measure(LayoutScope measureScope, NodeMeasuring.Measurables measurables, long packedConstraints) {
    return (MeasureResult) node.measureBlock.invoke(node.scope, measurables, new Constraints(packedConstraints));
  }
}
