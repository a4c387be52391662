/*
 * Reads an Aztec symbol: it detects and decodes up to two times, passes the found points to an
 * optional callback, and wraps the decoded data in a g_2 together with metadata. c is a shortcut
 * for a with no hints, and b does nothing.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.decoder.Decoder;

import d7.f_2;
import d7.g_2;
import d7.i_2;

import g2.h_2;

import i7.d_2;

import java.util.List;
import java.util.Map;

public final class AztecReader implements f_2 {
    @Override
    public final g_2 c(h_2 image) throws NotFoundException, FormatException {
        return a(image, null);
    }

    @Override
    public final void b() {
        // Nothing to reset.
    }

    @Override
    public final g_2 a(h_2 image, Map<DecodeHintType, ?> map) throws NotFoundException, FormatException {
        // A single detector is built from image.c() and used for both attempts. The second attempt
        // runs only when the first produced no decoder result.
        f7.a_2 detector = new f7.a_2(image.c());
        d7.h_2[] points = null;
        d_2 decoderResult = null;
        NotFoundException notFoundException = null;
        FormatException formatException = null;
        try {
            AztecDetection detection = detector.a(false);
            points = detection.b;
            decoderResult = new Decoder().a(detection);
        } catch (NotFoundException e) {
            notFoundException = e;
        } catch (FormatException e) {
            formatException = e;
        }
        // Second attempt with the detector flag set; if it fails too, the first error is reported.
        if (decoderResult == null) {
            try {
                AztecDetection detection = detector.a(true);
                points = detection.b;
                decoderResult = new Decoder().a(detection);
            } catch (NotFoundException | FormatException e) {
                // When both attempts fail, the first attempt's NotFoundException takes precedence
                // over its FormatException; the second attempt's own error is rethrown only if
                // neither was recorded.
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }
        }
        // Points are reported only when the hints map is present and holds a
        // NEED_RESULT_POINT_CALLBACK entry. Each point is passed to the callback once, in array
        // order.
        if (map != null) {
            i_2 resultPointCallback = (i_2) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (resultPointCallback != null) {
                for (d7.h_2 point : points) {
                    resultPointCallback.a(point);
                }
            }
        }
        // The timestamp is taken when the result is built, after decoding has finished.
        g_2 result = new g_2(decoderResult.c, decoderResult.a, decoderResult.b, points, BarcodeFormat.AZTEC, System.currentTimeMillis());
        List<byte[]> byteSegments = decoderResult.d;
        if (byteSegments != null) {
            // Byte segments and the error correction level are attached only when they are
            // non-null.
            result.b(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.e;
        if (ecLevel != null) {
            result.b(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // The symbology identifier is always attached: "]z" followed by decoderResult.i.
        result.b(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]z" + decoderResult.i);
        return result;
    }
}
