/*
 * Wraps the packed constraints in a Constraints object and invokes node.measureBlock with
 * node.scope and the measurables, leaving measureScope unused. It casts the result to
 * MeasureResult, which fails for other types.
 */
package ui.layout;

import node.NodeMeasuring;
import unit.Constraints;

public final class ComposedMeasurePolicyB implements NodeMeasuring.MeasurePolicy {
  public final MeasureBlockNode node;
  
  public ComposedMeasurePolicyB(MeasureBlockNode node) {
    this.node = node;
  }
  
  @Override
  public final MeasureResult measure(LayoutScope measureScope, NodeMeasuring.Measurables measurables, long packedConstraints) {
    return (MeasureResult) node.measureBlock.invoke(node.scope, measurables, new Constraints(packedConstraints));
  }
}
