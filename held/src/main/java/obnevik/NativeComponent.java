/*
 * Contract for a native crash component: it reports crash data and sessions, opens a session, and
 * returns the files recorded for a session.
 */
package obnevik;

import androidx.annotation.NonNull;

import thievish.SessionData;

public interface NativeComponent {
  boolean hasCrashData();

  boolean hasSession(@NonNull String sessionId);

  void openSession(
      @NonNull String nativeSessionId,
      @NonNull String cacheDirectory,
      long startedAtSeconds,
      @NonNull SessionData sessionData);

  @NonNull
  NativeFiles getNativeFiles(@NonNull String sessionId);
}
