/*
 * Decompresses a zlib byte array in 4096-byte chunks into a growing buffer and decodes the result
 * as UTF-8. A malformed stream is logged, and whatever was inflated before the error is still
 * returned.
 */
package com.alneren.utility;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates the zlib-compressed binary frames the table socket receives.
 */
public class ZlibUtils {

    public static String decompressToString(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // Stops when a pass gives no output and the inflater needs more input or a preset
                // dictionary, as with a truncated frame; without this check the loop would never
                // end.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, count);
            }
        } catch (DataFormatException e) {
            Loggers.error("ZlibUtils", "bad frame " + e.getMessage());
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
