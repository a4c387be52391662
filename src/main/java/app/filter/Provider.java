/*
 * Describes a component that supplies a descriptor, a Reader source, a text label and a
 * FileDecoder that yields ObjRes results, each typed by its own parameter.
 */
package app.filter;

import app.net2.Reader;
import app.strings3.StringSource;
import image.decode.FileDecoder;

public interface Provider<Type extends StringSource, Source extends Reader, Decoder extends FileDecoder<ObjRes>, ObjRes> {
	Type getDescriptor();

	Source getSource();

	String getLabel();

	Decoder getDecoder();
}
