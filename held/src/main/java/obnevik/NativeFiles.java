/*
 * Per-session accessors for native report metadata and files; every getter may return null, so
 * callers must handle a missing item.
 */
package obnevik;

import androidx.annotation.Nullable;

import java.io.File;

import thievish.NativeReport;

public interface NativeFiles {
  @Nullable
  NativeReport.SessionMeta getNativeSessionMeta();

  @Nullable
  File getAppFile();

  @Nullable
  File getDeviceFile();

  @Nullable
  File getMetadataFile();

  @Nullable
  File getBinaryImagesFile();

  @Nullable
  File getMinidumpFile();

  @Nullable
  File getSessionFile();
}
