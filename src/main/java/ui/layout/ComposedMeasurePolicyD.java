/*
 * Runs node.measureBlock with node.scope, the measurables and the packed constraints wrapped as
 * Constraints, leaving measureScope unused. A result that is not a MeasureResult throws
 * ClassCastException.
 */
package ui.layout;

import node.NodeMeasuring;
import unit.Constraints;

public final class ComposedMeasurePolicyD implements NodeMeasuring.MeasurePolicy {
  public final MeasureBlockNode node;
  
  public ComposedMeasurePolicyD(MeasureBlockNode node) {
    this.node = node;
  }
  
  @Override
  public final MeasureResult measure(LayoutScope measureScope, NodeMeasuring.Measurables measurables, long packedConstraints) {
    return (MeasureResult) node.measureBlock.invoke(node.scope, measurables, new Constraints(packedConstraints));
  }
}
