/*
 * Checks the built APK and symbol table against generated Java constants: one test matches aapt2's
 * package line to BuildConfig, the other rebuilds each R field as an R.txt line. Both read build
 * outputs under target.
 */
package br.com.selrezo.saudeevida;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.Test;

public class PackageTest {
    @Test
    public void manifestCarriesBuildConfigIdentity() throws Exception {
        // Only standard output is read, so aapt2 errors surface as a failed match.
        String badging = new String(new ProcessBuilder("aapt2", "dump", "badging", "target/app.apk")
                .start().getInputStream().readAllBytes());
        assertTrue(badging, badging.contains("package: name='" + BuildConfig.APPLICATION_ID
                + "' versionCode='" + BuildConfig.VERSION_CODE
                + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
    }

    @Test
    public void everyIdInRResolvesToItsResource() throws Exception {
        List<String> symbols = Files.readAllLines(Path.of("target/R.txt"));
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // toHexString gives lowercase hex without leading zeros, so 0x7F010000 becomes
                // "0x7f010000", and R.txt must use that form. getInt throws on any public field
                // that is not an int.
                String line = "int " + type.getSimpleName() + " " + field.getName()
                        + " 0x" + Integer.toHexString(field.getInt(null));
                assertTrue(line, symbols.contains(line));
            }
        }
    }
}
