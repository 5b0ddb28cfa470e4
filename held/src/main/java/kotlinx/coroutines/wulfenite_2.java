package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards to eulogia_2 and blepharitis_2; several names differ from their targets, so match by
 * call, not by name.
 */
public final class wulfenite_2 {
   public static panini_2 aca(Job job, int i, Object o) {
      return eulogia_2.aca(job, i, o);
   }

   public static void apocope(CoroutineContext context, CancellationException e, int i, Object o) {
      eulogia_2.apocope(context, e, i, o);
   }

   /**
    * Calls eulogia_2.fusibility, not a method named automobile.
    */
   @NotNull
   public static final unionist_2 automobile(@NotNull Job job, @NotNull unionist_2 handle) {
      return eulogia_2.fusibility(job, handle);
   }

   public static final void epoxy(@NotNull CoroutineContext context) {
      eulogia_2.automobile(context);
   }

   public static final void fusibility(@NotNull desecrate<?> cancellable, @NotNull Future<?> future) {
      blepharitis_2.metronome(cancellable, future);
   }

   public static final void jesuitic(@NotNull CoroutineContext context, @Nullable CancellationException e) {
      eulogia_2.jesuitic(context, e);
   }

   public static final void mamluk(@NotNull Job job) {
      eulogia_2.epoxy(job);
   }

   /**
    * Accepts a null Job and passes it on unchanged.
    */
   @NotNull
   public static final panini_2 metronome(@Nullable Job job) {
      return eulogia_2.metronome(job);
   }
}
