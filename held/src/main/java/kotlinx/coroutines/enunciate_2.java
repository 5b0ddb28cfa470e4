package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwarding facade over magisterial_2 and multeity_2; no method adds checks, state or argument
 * changes.
 */
public final class enunciate_2 {
   /**
    * The trailing int and Object are passed through as given; their meaning is set by the callee.
    */
   public static Deferred aca(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 function, int i, Object o) {
      return magisterial_2.aca(scope, context, start, function, i, o);
   }

   public static Job apocope(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 function, int i, Object o) {
      return magisterial_2.apocope(scope, context, start, function, i, o);
   }

   /**
    * Names differ from targets: this calls multeity_2.aca, and any InterruptedException comes from
    * it.
    */
   public static Object automobile(CoroutineContext context, Function2 function, int i, Object o) throws InterruptedException {
      return multeity_2.aca(context, function, i, o);
   }

   /**
    * Takes the caller's Continuation explicitly, so the result is typed Object and may be null
    * rather than T.
    */
   @Nullable
   public static final <T> Object epoxy(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function, @NotNull Continuation<? super T> continuation) {
      return magisterial_2.fusibility(context, function, continuation);
   }

   public static final <T> T fusibility(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function) throws InterruptedException {
      return multeity_2.metronome(context, function);
   }

   @NotNull
   public static final Job jesuitic(@NotNull CoroutineScope scope, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> function) {
      return magisterial_2.jesuitic(scope, context, start, function);
   }

   @NotNull
   public static final <T> Deferred<T> metronome(@NotNull CoroutineScope scope, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function) {
      return magisterial_2.metronome(scope, context, start, function);
   }
}
