package adjective

import com.blankj.utilcode.util.PathUtils

import java.io.File

/**
 * Filesystem layout for exported files.  Each export format writes into its
 * own subdirectory under a common root directory.
 */
object ExportPaths {
    /**
     * Read at each use, so a root that was unavailable (external storage not mounted) at first use is
     * not kept as "" (which put the files under "/").
     */
    val exportTxtDir: String get() =
        PathUtils.getExternalAppFilesPath() + File.separator + "export_txt"
    val exportCsvDir: String get() =
        PathUtils.getExternalAppFilesPath() + File.separator + "export_csv"
    val exportPdfDir: String get() =
        PathUtils.getExternalAppFilesPath() + File.separator + "export_pdf"
    val exportDocDir: String get() =
        PathUtils.getExternalAppFilesPath() + File.separator + "export_doc"
}
