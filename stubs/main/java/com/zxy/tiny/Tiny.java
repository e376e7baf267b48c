// Stand-in for Tiny's Tiny: does not compress; the file callback gets the source path back (on the main thread) when the file exists.
package com.zxy.tiny;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileSource source(String path) {
        return new FileSource(path);
    }

    /** FileCompressOptions; g = target size in KB. */
    public static class b {
        public float g;
    }

    /** The result of source(path). */
    public static class FileSource {
        private final String path;

        FileSource(String path) {
            this.path = path;
        }

        /** asFile(). */
        public FileCompressor a() {
            return new FileCompressor(path);
        }
    }

    /** The result of asFile(). */
    public static class FileCompressor {
        private final String path;
        private b options;

        FileCompressor(String path) {
            this.path = path;
        }

        /** withOptions(FileCompressOptions). */
        public FileCompressor a(b compressOptions) {
            options = compressOptions;
            return this;
        }

        /** compress(FileCallback): hands back the source file unchanged. */
        public void a(final com.zxy.tiny.b.g callback) {
            // Nothing is compressed and the options are ignored, unlike Tiny, which writes a new
            // compressed file.
            final boolean exists = path != null && new File(path).isFile();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (exists) {
                        callback.callback(true, path, null);
                    } else {
                        callback.callback(false, null, new FileNotFoundException(String.valueOf(path)));
                    }
                }
            });
        }
    }
}
