/*
 * Lets callers start coroutines through BuildersKt in two styles. aca, apocope and automobile take
 * the default-argument mask and put EmptyCoroutineContext or CoroutineStart.DEFAULT in masked
 * slots, while epoxy, fusibility, jesuitic and metronome pass every argument straight through.
 * Each method is a single call, so cancellation, dispatch and exceptions behave as in the
 * BuildersKt target.
 */
package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwarding facade over BuildersKt (async, launch, withContext, runBlocking); no method adds
 * checks or state.
 */
public final class enunciate_2 {
   /**
    * The trailing int is the default-argument mask of the $default forms: bit 1 takes
    * EmptyCoroutineContext, bit 2 CoroutineStart.DEFAULT. The Object is unused.
    */
   public static Deferred aca(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 function, int i, Object o) {
      // Example: i = 2 keeps the given context because 2 & 1 is 0, but replaces start with DEFAULT
      // because 2 & 2 is 2; i = 0 forwards both arguments, and i = 3 replaces both.
      return BuildersKt.async(scope, (i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (i & 2) != 0 ? CoroutineStart.DEFAULT : start, function);
   }

   /**
    * Same mask handling as aca, but it starts a launch and returns its Job instead of a Deferred.
    */
   public static Job apocope(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 function, int i, Object o) {
      return BuildersKt.launch(scope, (i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (i & 2) != 0 ? CoroutineStart.DEFAULT : start, function);
   }

   /**
    * runBlocking with the mask of its $default form (bit 1 takes EmptyCoroutineContext); any
    * InterruptedException comes from it.
    */
   public static Object automobile(CoroutineContext context, Function2 function, int i, Object o) throws InterruptedException {
      return BuildersKt.runBlocking((i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, function);
   }

   /**
    * Suspending form that takes the caller's continuation explicitly; the Object result is either
    * the block's value or the coroutine-suspension marker, as for any compiled suspend call.
    */
   @Nullable
   public static final <T> Object epoxy(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function, @NotNull Continuation<? super T> continuation) {
      return BuildersKt.withContext(context, function, continuation);
   }

   /**
    * Blocks the calling thread until the block finishes, then returns its value.
    */
   public static final <T> T fusibility(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function) throws InterruptedException {
      return BuildersKt.runBlocking(context, function);
   }

   @NotNull
   public static final Job jesuitic(@NotNull CoroutineScope scope, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> function) {
      return BuildersKt.launch(scope, context, start, function);
   }

   @NotNull
   public static final <T> Deferred<T> metronome(@NotNull CoroutineScope scope, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function) {
      return BuildersKt.async(scope, context, start, function);
   }
}
