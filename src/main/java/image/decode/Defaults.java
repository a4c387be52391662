/*
 * Decodes a cached file into a Bitmap through BitmapFactory, and turns a failed decode into a
 * DecodeException that names the file path.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.errors2.DecodeException;

import java.io.File;

/** The resources' default decoder: a cached image file read back as a bitmap. */
public final class Defaults implements FileDecoder<Bitmap> {
    /**
     * This is the only instance, since the constructor is private.
     */
    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }

    @Override
    public Bitmap decode(File dataFile) throws DecodeException {
        Bitmap bitmap = BitmapFactory.decodeFile(dataFile.getPath());
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, so
        // a null never reaches the caller.
        if (bitmap == null) {
            throw new DecodeException(dataFile.getPath());
        }
        return bitmap;
    }

    @Override
    public Class<Bitmap> getResultClass() {
        return Bitmap.class;
    }
}
