/*
 * A singleton modifier element that creates an IdentityModifierNode. The constructor is private,
 * so equals and hashCode compare by identity, and any two uses of INSTANCE compare equal. update
 * leaves the node as it is.
 */
package app.ui2;

import modifiers.ModifierNode;
import nodes.NodeElement;

public final class IdentityModifierElement extends NodeElement {
   public static final IdentityModifierElement INSTANCE = new IdentityModifierElement();

   private IdentityModifierElement() {
   }

   @Override
   public boolean equals(Object other) {
      return other == this;
   }

   @Override
   public ModifierNode create() {
      return new IdentityModifierNode();
   }

   @Override
   public void update(ModifierNode node) {
      IdentityModifierNode identityNode = (IdentityModifierNode)node;
   }

   @Override
   public int hashCode() {
      return System.identityHashCode(this);
   }
}
