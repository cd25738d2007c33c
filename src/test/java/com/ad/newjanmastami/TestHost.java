package com.ad.newjanmastami;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * The host the tests run the app in: the stand-in backend, serving a copy of stubs/data that a
 * test may change, and a way to let the app's threads and main looper run.
 */
final class TestHost {
    static Path data;

    /**
     * Starts the backend once in the JVM, for every sandbox; ApiClient1 takes its address from
     * backend.url. External storage stays one folder, as on a device, for FileProvider keeps the
     * first one it sees.
     */
    static void start() throws IOException {
        if (System.getProperty("backend.url") == null) {
            data = Files.createTempDirectory("backend");
            restoreData();
            System.setProperty("backend.url", new Backend(0, data.toFile()).url());
            System.setProperty("backend.data", data.toString());
            System.setProperty("external.storage", Files.createTempDirectory("external").toString());
        }
        data = Paths.get(System.getProperty("backend.data"));
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("external.storage")));
    }

    /** Puts stubs/data back into the served copy. */
    static void restoreData() throws IOException {
        Path source = Paths.get("stubs/data");
        try (Stream<Path> files = Files.walk(source)) {
            files.forEach(file -> {
                try {
                    Path target = data.resolve(source.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }

    static byte[] served(String path) throws IOException {
        return Files.readAllBytes(new File("stubs/data", path).toPath());
    }

    /** Runs the main looper, letting background work post to it, until done holds (10 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Waits until the newest started activity is the one meant, and takes it. A permission request
     * is recorded as a started activity too, so waiting for any would return before it.
     */
    static Intent waitForStarted(Predicate<Intent> meant) throws InterruptedException {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> application.peekNextStartedActivity() != null && meant.test(application.peekNextStartedActivity()));
        return application.getNextStartedActivity();
    }
}
