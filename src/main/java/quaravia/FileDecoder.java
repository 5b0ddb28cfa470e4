/*
 * Lets Glide treat a File model as a finished File resource: any file is accepted and returned
 * wrapped, without reading or resizing it.
 */
package quaravia;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * Implementation of {@link ResourceDecoder} that handles {@link File} data.
 */
public class FileDecoder implements ResourceDecoder<File, File> {

    @Override
    public boolean handles(@NonNull File model, @NonNull Options options) {
        // Accepts every file and option set.
        return true;
    }

    @Override
    public Resource<File> decode(@NonNull File model, int width, int height, @NonNull Options options) {
        // 直接把文件本身包装成资源返回
        return new FileDataFetcher(model);
    }


}
