/*
 * Generic contract for turning a File into a result object, reporting the result's type and
 * throwing DecodeException on failure.
 */
package image.decode;

import app.errors2.DecodeException;

import java.io.File;

public interface FileDecoder<ObjRes> {
    ObjRes decode(File dataFile) throws DecodeException;
    Class<ObjRes> getResultClass();
}
