// Stand-in of Minecraft's Util.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class Util {
    // The current file becomes the backup, and the new file takes its place.
    public static void safeReplaceFile(Path current, Path newFile, Path backup) {
        try {
            Files.move(current, backup, StandardCopyOption.REPLACE_EXISTING);
            Files.move(newFile, current, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
