// Build step (run by exec-maven-plugin at generate-sources): Maven puts no AAR on the classpath and
// has no Android resource compiler. This unzips each resolved AAR, copies its classes into the build
// output, and runs Debian's aapt once over the app's and the AARs' resources to make R and the .ap_.
// Usage: java tools/AarResources.java <project dir> <main AAR list> <test AAR list>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarResources {

    // ratingdialog 1.0.8 is built on the old support library: point it at the AndroidX classes
    static final String[][] SUPPORT_TO_ANDROIDX = {
            {"android/support/v7/app/AppCompatDialog", "androidx/appcompat/app/AppCompatDialog"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"}};

    public static void main(String[] args) throws Exception {
        // Arguments: the project dir, then files listing AAR paths joined by the path separator.
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        List<String> command = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            // The first list holds the main AARs, whose classes go to classes; every later list
            // feeds test-classes.
            Path classes = target.resolve(i == 1 ? "classes" : "test-classes");
            for (String aar : Files.readString(Paths.get(args[i])).trim().split(File.pathSeparator)) {
                // An empty list file splits into one empty string, which is skipped here.
                if (aar.isEmpty()) continue;
                Path dir = target.resolve("aars").resolve(Paths.get(aar).getFileName().toString());
                unzip(Files.newInputStream(Paths.get(aar)), dir, false);
                Path jar = dir.resolve("classes.jar");
                // An AAR without classes.jar adds no classes, only its other contents.
                if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes, true);
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                Path res = dir.resolve("res");
                // Only main AARs with a manifest package and a res folder join the aapt run; test
                // AARs add classes only.
                if (i == 1 && m.find() && Files.isDirectory(res)) {
                    command.add("-S");
                    command.add(res.toString());
                    packages.add(m.group(1));
                }
            }
        }
        Files.createDirectories(target.resolve("generated-sources/r"));
        // --extra-packages makes aapt also write an R class in each listed AAR package, with the
        // same ids as the app's R.
        command.addAll(Arrays.asList("-A", base.resolve("src/main/assets").toString(),
                "--extra-packages", String.join(":", packages)));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        // A failing aapt stops the build, and the message carries the full command.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + command);
    }

    static void unzip(InputStream in, Path dir, boolean classesOnly) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || (classesOnly && !e.getName().endsWith(".class"))) continue;
                Path out = dir.resolve(e.getName());
                Files.createDirectories(out.getParent());
                byte[] data = zip.readAllBytes();
                // Only classes under com/codemybrainsout/ get their support-library names
                // rewritten.
                if (classesOnly && e.getName().startsWith("com/codemybrainsout/")) data = rewrite(data);
                Files.write(out, data);
            }
        }
    }

    // Rewrites the class names in the constant pool's UTF-8 entries; the rest of the class is copied.
    static byte[] rewrite(byte[] c) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The magic number and the minor and major versions: 4 + 2 + 2 bytes, copied unchanged.
        out.write(in.readNBytes(8));
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Constant pool slots run from 1 to count - 1, so the loop starts at 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            // Tag 1 is a UTF-8 entry; writeUTF writes a fresh length prefix, so a replacement name
            // may be longer or shorter.
            if (tag == 1) {
                String s = in.readUTF(); // the class file's modified UTF-8, as DataInput reads and writes it
                for (String[] pair : SUPPORT_TO_ANDROIDX) s = s.replace(pair[0], pair[1]);
                out.writeUTF(s);
            } else {
                // Fixed sizes by tag: long and double 8; class, string, method type, module and
                // package 2; method handle 3; every other tag 4.
                int size = tag == 5 || tag == 6 ? 8 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2
                        : tag == 15 ? 3 : 4;
                out.write(in.readNBytes(size));
                // A long or double takes two slots, so the next index is skipped.
                if (tag == 5 || tag == 6) i++;
            }
        }
        // The entry count is unchanged, so every index elsewhere in the class still points at the
        // same entry.
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }
}
