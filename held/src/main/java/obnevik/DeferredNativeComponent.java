/*
 * Forwards native crash calls to a component that arrives later through a Deferred. When the
 * provider becomes available, its instance is stored in an atomic reference. The query methods
 * read that reference and answer false, or a shared empty NativeFiles, until it is set.
 * openSession does not use the reference. It registers its own whenAvailable callback that takes
 * the component from the provider and opens the session, so a session requested before
 * availability is opened once the provider is ready.
 */
package obnevik;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import thievish.NativeReport;
import thievish.SessionData;

/**
 * Forwards {@link NativeComponent} calls to the native component once it is available. Opening a
 * session is deferred until then; the other calls fall back to empty results.
 */
public final class DeferredNativeComponent implements NativeComponent {
  private static final NativeFiles NULL_NATIVE_FILES = new NullNativeFiles();

  /**
   * Stays null until onDelegateAvailable runs; the AtomicReference makes the value set on the
   * callback thread visible to callers on other threads.
   */
  private final AtomicReference<NativeComponent> delegate = new AtomicReference<>(null);
  private final Deferred<NativeComponent> deferred;

  public DeferredNativeComponent(final Deferred<NativeComponent> deferred) {
    this.deferred = deferred;
    // Registering in the constructor means the reference is filled as soon as the provider is
    // ready, with no later call needed.
    deferred.whenAvailable(provider -> onDelegateAvailable(provider));
  }

  private void onDelegateAvailable(Provider<NativeComponent> provider) {
    Logger.getLogger().debug("Crashlytics native component now available.");
    delegate.set(provider.get());
  }

  @Override
  public boolean hasCrashData() {
    // Reading the reference once into a local keeps the null check and the call on the same
    // instance.
    NativeComponent current = delegate.get();
    return current != null && current.hasCrashData();
  }

  @Override
  public boolean hasSession(@NonNull String sessionId) {
    NativeComponent current = delegate.get();
    return current != null && current.hasSession(sessionId);
  }

  @Override
  public void openSession(
            @NonNull final String sessionId, @NonNull final String cacheDirectory,
            final long startedAtSeconds, @NonNull final SessionData sessionData) {
    Logger.getLogger().verbose("Deferring native open session: " + sessionId);
    // The callback captures all four arguments, so the session opens with them even if the
    // component is not yet available when this method returns.
    deferred.whenAvailable(
        provider ->
            openDeferredSession(sessionId, cacheDirectory, startedAtSeconds, sessionData, provider));
  }

  @Override
  @NonNull
  public NativeFiles getNativeFiles(@NonNull String sessionId) {
    NativeComponent current = delegate.get();
    // Returns the one shared empty instance, whose getters all return null, rather than a new
    // object per call.
    return current == null ? NULL_NATIVE_FILES : current.getNativeFiles(sessionId);
  }

  private static void openDeferredSession(
            String sessionId, String cacheDirectory, long startedAtSeconds,
            SessionData sessionData, Provider<NativeComponent> provider) {
    provider.get().openSession(sessionId, cacheDirectory, startedAtSeconds, sessionData);
  }

  /** No-op {@link NativeFiles} returned while no native component is available. */
  private static final class NullNativeFiles implements NativeFiles {

    @Override
    public NativeReport.SessionMeta getNativeSessionMeta() {
      return null;
    }

    @Override
    public File getAppFile() {
      return null;
    }

    @Override
    public File getDeviceFile() {
      return null;
    }

    @Override
    public File getMetadataFile() {
      return null;
    }

    @Override
    public File getBinaryImagesFile() {
      return null;
    }

    @Override
    public File getMinidumpFile() {
      return null;
    }

    @Override
    public File getSessionFile() {
      return null;
    }
  }
}
