/*
 * A modifier node that holds ripple parameters: interaction source, enabled flag, elevation and a
 * color provider. It runs a RippleNodeUpdate under observeReads on attach and again each time an
 * observed read changes. AnimationDurationProvider kind 0 reads colorProvider and composition
 * locals from this node. rippleState is mutable and is not set in this class.
 */
package app.ui2;

import app.flow2.EventSource;
import app.functions.ColorProducer;
import nodes.DelegatingModifierNode;
import nodes.LocalConsumerNode;
import nodes.NodeUtils;
import nodes.ReadObserverNode;
import ripple.RippleState;

public final class RippleNode extends DelegatingModifierNode implements LocalConsumerNode, ReadObserverNode {
   public final EventSource interactionSource;
   public final ColorProducer colorProvider;
   public final float elevation;
   public final boolean enabled;
   public RippleState rippleState;

   public RippleNode(EventSource interactionSource, boolean enabled, float elevation, ColorProducer colorProvider) {
      this.interactionSource = interactionSource;
      this.enabled = enabled;
      this.elevation = elevation;
      this.colorProvider = colorProvider;
   }

   @Override
   public void onAttach() {
      NodeUtils.observeReads(this, new RippleNodeUpdate(this, 0));
   }

   @Override
   public void onObservedReadsChanged() {
      // Runs the same update as onAttach, so a change in any observed value takes the node through
      // the same path as attaching.
      NodeUtils.observeReads(this, new RippleNodeUpdate(this, 0));
   }
}
