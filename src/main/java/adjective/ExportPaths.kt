package adjective

import com.blankj.utilcode.util.PathUtils

import java.io.File

/**
 * Filesystem layout for exported files.  Each export format writes into its
 * own subdirectory under a common root directory.
 */
object ExportPaths {
    /**
     * Computed once, on first use of ExportPaths; a later change to the root is not picked up.
     */
    val exportTxtDir: String =
        PathUtils.getExternalAppFilesPath() + File.separator + "export_txt"
    val exportCsvDir: String =
        PathUtils.getExternalAppFilesPath() + File.separator + "export_csv"
    val exportPdfDir: String =
        PathUtils.getExternalAppFilesPath() + File.separator + "export_pdf"
    val exportDocDir: String =
        PathUtils.getExternalAppFilesPath() + File.separator + "export_doc"
}
