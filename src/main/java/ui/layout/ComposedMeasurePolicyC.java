/*
 * Measure policy delegating to node.measureBlock, which receives node.scope rather than the given
 * measureScope, the measurables and a Constraints built from the packed long. The result is cast
 * to MeasureResult.
 */
package ui.layout;

import node.NodeMeasuring;
import unit.Constraints;

public final class ComposedMeasurePolicyC implements NodeMeasuring.MeasurePolicy {
  public final MeasureBlockNode node;
  
  public ComposedMeasurePolicyC(MeasureBlockNode node) {
    this.node = node;
  }
  
  @Override
  public final MeasureResult measure(LayoutScope measureScope, NodeMeasuring.Measurables measurables, long packedConstraints) {
    return (MeasureResult) node.measureBlock.invoke(node.scope, measurables, new Constraints(packedConstraints));
  }
}
