/*
 * Exposes JobKt helpers as static calls in pairs: aca and metronome both create a CompletableJob,
 * apocope and jesuitic both cancel the job in a context, and epoxy and mamluk both call
 * ensureActive, on a context and on a Job respectively.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards to JobKt (Job, cancel, disposeOnCompletion, ensureActive, cancelFutureOnCancellation);
 * the int arguments are the default-argument masks of the $default forms (bit 1 takes the default).
 */
public final class wulfenite_2 {
   public static CompletableJob aca(Job job, int i, Object o) {
      // With i = 1 the job argument is ignored and JobKt.Job(null) is called; with i = 0 the given
      // job is passed on as the parent.
      return JobKt.Job((i & 1) != 0 ? null : job);
   }

   public static void apocope(CoroutineContext context, CancellationException e, int i, Object o) {
      // With bit 1 set, the given exception is dropped and null is passed as the cause.
      JobKt.cancel(context, (i & 1) != 0 ? null : e);
   }

   /**
    * Calls JobKt.disposeOnCompletion.
    */
   @NotNull
   public static final DisposableHandle automobile(@NotNull Job job, @NotNull DisposableHandle handle) {
      return JobKt.disposeOnCompletion(job, handle);
   }

   public static final void epoxy(@NotNull CoroutineContext context) {
      JobKt.ensureActive(context);
   }

   public static final void fusibility(@NotNull CancellableContinuation<?> cancellable, @NotNull Future<?> future) {
      JobKt.cancelFutureOnCancellation(cancellable, future);
   }

   public static final void jesuitic(@NotNull CoroutineContext context, @Nullable CancellationException e) {
      JobKt.cancel(context, e);
   }

   public static final void mamluk(@NotNull Job job) {
      JobKt.ensureActive(job);
   }

   @NotNull
   public static final CompletableJob metronome(@Nullable Job job) {
      return JobKt.Job(job);
   }
}
