/*
 * Writes fragment shader text to a temporary file and runs glslangValidator on it as a fragment
 * stage. The result is an empty string only when the tool exits with 0. Callers assert on that
 * string, so a compile error, or a tool that cannot start, fails the test and shows the
 * validator's output together with the source.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Test helper: checks a fragment shader with glslangValidator (-S frag). */
public class GlslCheck {

    /** "" when glslangValidator accepts the text, else its output. */
    public static String errors(String fragmentSource) {
        // Starts as null so the finally block deletes only a file that was actually created.
        File file = null;
        try {
            file = File.createTempFile("shader", ".frag");
            Files.write(file.toPath(), fragmentSource.getBytes(StandardCharsets.UTF_8));
            // Merging stderr into stdout lets one read loop collect every message the validator
            // prints.
            Process p = new ProcessBuilder("glslangValidator", "-S", "frag", file.getAbsolutePath())
                    .redirectErrorStream(true).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = p.getInputStream();
            byte[] buf = new byte[4096];
            // The output is drained to end of stream before waitFor, so the process never waits on
            // a full pipe.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // A non-zero exit returns the output with the source appended, so a failure report
            // shows the exact text that was rejected.
            return p.waitFor() == 0 ? "" : out.toString("UTF-8") + "\n--- source ---\n" + fragmentSource;
        } catch (Exception e) {
            // Any exception, such as the tool not being found or an interrupted wait, gives a
            // non-empty string, so a caller comparing with "" fails instead of passing.
            return "glslangValidator failed to run: " + e;
        } finally {
            // Runs on success, rejection and exception alike.
            if (file != null) file.delete();
        }
    }
}
