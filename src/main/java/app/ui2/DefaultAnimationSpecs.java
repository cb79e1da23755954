/*
 * A singleton that holds six shared spring specs, built once in the static initializer and read
 * directly as static fields.
 */
package app.ui2;

import animation.SpringFactory;
import animation.SpringSpec;

public final class DefaultAnimationSpecs implements AnimationSpecs {
   public static final DefaultAnimationSpecs INSTANCE;
   public static final SpringSpec mediumBouncySpring;
   public static final SpringSpec fastBouncySpring;
   public static final SpringSpec slowBouncySpring;
   public static final SpringSpec fastSpring;
   public static final SpringSpec snapSpring;
   public static final SpringSpec smoothSpring;

   static {
      INSTANCE = new DefaultAnimationSpecs();
      // The three bouncy specs share the first argument 0.9 and differ only in the second (300,
      // 700, 1400); the other three use 1.0 with 800, 1600 or 3800.
      mediumBouncySpring = SpringFactory.spring(0.9F, 700.0F, null, 4);
      fastBouncySpring = SpringFactory.spring(0.9F, 1400.0F, null, 4);
      slowBouncySpring = SpringFactory.spring(0.9F, 300.0F, null, 4);
      fastSpring = SpringFactory.spring(1.0F, 1600.0F, null, 4);
      snapSpring = SpringFactory.spring(1.0F, 3800.0F, null, 4);
      smoothSpring = SpringFactory.spring(1.0F, 800.0F, null, 4);
   }
}
