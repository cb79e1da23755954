/*
 * Gives each app installation a text identifier kept in a file named INSTALLATION in the
 * application files directory. The first readText creates that file with a random UUID if it does
 * not exist, reads it back and caches the text. Later calls return the cache. reset clears the
 * cache and overwrites the file with a new UUID, so the next read picks up the new value. readText
 * and reset share the instance's monitor, so a read never interleaves with a reset. Both kinds
 * behave the same.
 */
package installid;

import android.content.Context;

import app.callback.TextSource;
import identity.ResettableText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class InstallationId implements TextSource, ResettableText {
    public final Context context;
    public final int kind;
    /**
     * Stays null until the first successful read and is set back to null by reset.
     */
    public String cachedId;

    /**
     * Both branches keep the application context rather than the one passed in.
     */
    public InstallationId(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    /**
     * Sizes the buffer from the file length cast to int and decodes it with the platform default
     * charset. An empty file yields an empty string. readInstallationFile does the same work.
     */
    public static String readTextFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        try {
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes);
        } finally {
            f.close();
        }
    }

    public static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        try {
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes);
        } finally {
            f.close();
        }
    }

    /**
     * Opening the stream truncates any existing file, which is replaced by the UUID's text in the
     * default charset. writeInstallationFile does the same.
     */
    public static void writeRandomUuid(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        try {
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
        } finally {
            out.close();
        }
    }

    public static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        try {
            out.write(UUID.randomUUID().toString().getBytes());
        } finally {
            out.close();
        }
    }

    @Override
    public final String readText() {
        int mode = kind;
        String id;
        // Checking for the file, creating it and caching it all happen under the lock, so two
        // concurrent first reads cannot each write a different UUID.
        synchronized (this) {
            switch (mode) {
                case 0:
                    if (cachedId == null) {
                        File installation = new File(context.getFilesDir(), "INSTALLATION");
                        try {
                            if (!installation.exists()) {
                                File file = installation;
                                writeRandomUuid(file);
                            }
                            File file2 = installation;
                            cachedId = readTextFile(file2);
                        } catch (Exception e) {
                            // An I/O failure leaves cachedId null, so the next call tries the
                            // whole lookup again.
                            throw new RuntimeException(e);
                        }
                    }
                    return cachedId;
                default:
                    if (cachedId == null) {
                        File installation = new File(context.getFilesDir(), "INSTALLATION");
                        try {
                            if (!installation.exists()) {
                                writeInstallationFile(installation);
                            }
                            cachedId = readInstallationFile(installation);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                    // The default kind runs the same steps as kind 0 but returns after the lock is
                    // released.
                    id = cachedId;
                    break;
            }
        }
        return id;
    }

    @Override
    public synchronized void reset() {
        File installation = new File(context.getFilesDir(), "INSTALLATION");
        cachedId = null;
        try {
            File file = installation;
            writeRandomUuid(file);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
