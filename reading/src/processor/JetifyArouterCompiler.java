import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * What the jetifier does to ARouter's annotation processor in an Android build with androidx:
 * arouter-compiler 1.5.2 knows fragments only as android.app.Fragment and
 * android.support.v4.app.Fragment, so @Route on an androidx fragment fails. This copies the
 * processor classes that name the support Fragment, with the name rewritten to
 * androidx.fragment.app.Fragment, into a small jar that the reading pom puts before the original
 * arouter-compiler on the processor path (the rest of the processor, its service file and its
 * dependencies still come from the original).
 *
 * Usage: java JetifyArouterCompiler.java in=arouter-compiler-1.5.2.jar out=patched.jar
 */
public class JetifyArouterCompiler {

    private static final String SUPPORT = "android.support.v4.app.Fragment";
    private static final String ANDROIDX = "androidx.fragment.app.Fragment";

    public static void main(String[] args) throws IOException {
        String in = null;
        String out = null;
        for (String arg : args) {
            if (arg.startsWith("in=")) in = arg.substring(3);
            if (arg.startsWith("out=")) out = arg.substring(4);
        }
        if (in == null || out == null) {
            throw new IllegalArgumentException("usage: in=<arouter-compiler.jar> out=<patched.jar>");
        }
        byte[] from = utf8Entry(SUPPORT);
        byte[] to = utf8Entry(ANDROIDX);
        Path outPath = Paths.get(out);
        Files.createDirectories(outPath.toAbsolutePath().getParent());
        int patched = 0;
        try (ZipFile zip = new ZipFile(in);
             ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(outPath))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.getName().endsWith(".class")) {
                    continue;
                }
                byte[] bytes;
                try (InputStream is = zip.getInputStream(entry)) {
                    bytes = is.readAllBytes();
                }
                byte[] replaced = replace(bytes, from, to);
                if (replaced == bytes) {
                    continue;
                }
                ZipEntry copy = new ZipEntry(entry.getName());
                copy.setTime(entry.getTime());
                zos.putNextEntry(copy);
                zos.write(replaced);
                zos.closeEntry();
                patched++;
            }
        }
        if (patched == 0) {
            throw new IllegalStateException("no class of " + in + " names " + SUPPORT);
        }
        System.out.println("[jetify] " + patched + " ARouter processor classes now name " + ANDROIDX);
    }

    /** A CONSTANT_Utf8 entry of the constant pool: tag 1, length, bytes. */
    private static byte[] utf8Entry(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        byte[] e = new byte[3 + b.length];
        e[0] = 1;
        e[1] = (byte) (b.length >> 8);
        e[2] = (byte) b.length;
        System.arraycopy(b, 0, e, 3, b.length);
        return e;
    }

    /** The bytes with every occurrence of from replaced, or the same array if there is none. */
    private static byte[] replace(byte[] bytes, byte[] from, byte[] to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(bytes.length);
        boolean found = false;
        int i = 0;
        while (i < bytes.length) {
            if (i + from.length <= bytes.length
                    && Arrays.equals(bytes, i, i + from.length, from, 0, from.length)) {
                out.write(to, 0, to.length);
                i += from.length;
                found = true;
            } else {
                out.write(bytes[i++]);
            }
        }
        return found ? out.toByteArray() : bytes;
    }
}
