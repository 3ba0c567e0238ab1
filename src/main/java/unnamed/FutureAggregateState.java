/*
 * Sets up, once per class load, the helper used to update the volatile fields m and n atomically.
 * Field updaters are tried first; if creating them throws, a lock-based helper is used instead and
 * the failure is logged at SEVERE.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;

public abstract class FutureAggregateState extends TrustedFutureBase {
   public static final LazyLogger logger = new LazyLogger(FutureAggregateState.class);
   public static final AtomicStateHelper atomicHelper;
   // field names are looked up by the field updaters below
   public volatile Set m;
   public volatile int n;

   static {
      AtomicStateHelper helper;
      Throwable failure;
      // newUpdater throws if a named field is missing, has another type or is not volatile, which
      // sends execution to the fallback.
      try {
         helper = new FieldUpdaterStateHelper(
            AtomicReferenceFieldUpdater.newUpdater(FutureAggregateState.class, Set.class, "m"),
            AtomicIntegerFieldUpdater.newUpdater(FutureAggregateState.class, "n")
         );
         failure = null;
      } catch (Throwable e) {
         failure = e;
         helper = new LockingStateHelper();
      }

      atomicHelper = helper;
      if (failure != null) {
         logger.get().logp(Level.SEVERE, "com.google.common.util.concurrent.AggregateFutureState", "<clinit>", "SafeAtomicHelper is broken!", failure);
      }
   }
}
