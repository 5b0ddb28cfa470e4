/*
 * Holds a File as a Glide resource that hands back the same file.
 */
package quaravia;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileDataFetcher extends SimpleResource<File> {


    public FileDataFetcher(File data) {
        super(data);
    }

}
