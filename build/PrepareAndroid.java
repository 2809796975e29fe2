/*
 * Prepares the Android parts of a plain Maven build so that Robolectric tests can run. The jars
 * inside each runtime AAR go into target/classes, and the res entries of each runtime AAR go into
 * their own folder. Jars of AARs used only by tests go into target/test-classes. A single aapt run
 * then compiles the app's res together with every unpacked library res folder, writing R sources
 * and target/resources.ap_. The packages of AARs that ship a non-empty R.txt become extra
 * packages, so aapt writes an R class for each of them. Last, a properties file tells Robolectric
 * where the manifest, the resource package and the app package are.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step, run by the pom in generate-sources: unpacks the classes of the AARs that Maven
 * copied, makes R for the app and the libraries with aapt, and writes Robolectric's test config.
 * Arguments: the project's folder, the runtime AAR folder, the test AAR folder.
 */
public class PrepareAndroid {

    /**
     * aapt links against these framework resources through -I, so this path must exist on the
     * machine that runs the build, or aapt fails.
     */
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        File base = new File(args[0]);
        File target = new File(base, "target");
        // listAars sorts the files, so the library -S folders keep the same order on every run. A
        // missing folder gives no AARs instead of an error.
        File[] runtime = listAars(new File(args[1]));
        List<String> runtimeNames = new ArrayList<>();
        // -f overwrites old output and -m makes package folders under the -J folder. The app's res
        // is the first -S, and aapt lets earlier -S folders win over later ones, so app resources
        // override library ones; --auto-add-overlay still adds resources that only a library has.
        List<String> command = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", new File(base, "src/main/AndroidManifest.xml").getPath(), "-I", FRAMEWORK,
                "-J", new File(target, "generated-sources/aapt").getPath(),
                "-F", new File(target, "resources.ap_").getPath(), "-S", new File(base, "src/main/res").getPath()));
        // Holds the manifest package of each AAR that has resources; these are joined into
        // --extra-packages.
        List<String> packages = new ArrayList<>();
        for (File aar : runtime) {
            runtimeNames.add(aar.getName());
            // Each AAR unpacks into a folder named after its file, so the resources of two
            // libraries never share a folder.
            File res = new File(target, "aar-res/" + aar.getName());
            // An AAR gets a -S argument only when unpack actually wrote at least one res file,
            // because an empty folder would not exist.
            if (unpack(aar, new File(target, "classes"), res)) {
                command.add("-S");
                command.add(res.getPath());
            }
            try (ZipFile zip = new ZipFile(aar)) {
                ZipEntry rTxt = zip.getEntry("R.txt");
                // A missing R.txt skips the AAR, and so does a size of 0 or -1 (unknown). Such an
                // AAR gets no R class of its own.
                if (rTxt != null && rTxt.getSize() > 0) {
                    // Any AAR that passes the R.txt check must also contain AndroidManifest.xml at
                    // its root.
                    String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), StandardCharsets.UTF_8);
                    // Only the first package="..." in the manifest text is used; for example,
                    // package="a.b" adds a.b.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        // A test AAR whose file name matches a runtime AAR is skipped, since its classes already
        // sit in target/classes. A null res folder means only its jars are unpacked.
        for (File aar : listAars(new File(args[2]))) {
            if (!runtimeNames.contains(aar.getName())) unpack(aar, new File(target, "test-classes"), null);
        }
        // aapt writes R sources into this folder, so it must exist before aapt runs.
        new File(target, "generated-sources/aapt").mkdirs();
        command.add("--extra-packages");
        // Names are joined with colons, for example [a.b, c.d] becomes "a.b:c.d". With no names
        // the argument is an empty string.
        command.add(String.join(":", packages));
        // inheritIO sends aapt's output to the build log. Any non-zero exit code stops the build
        // with the full command in the message.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + command);

        // Putting the file under test-classes places it on the test classpath as
        // com/android/tools/test_config.properties, which is where Robolectric reads its config.
        File config = new File(target, "test-classes/com/android/tools/test_config.properties");
        config.getParentFile().mkdirs();
        // Absolute paths keep the file valid no matter which working directory the tests use.
        // android_custom_package names the package of the app's R class.
        String text = "android_merged_manifest=" + new File(base, "src/main/AndroidManifest.xml").getAbsolutePath()
                + "\nandroid_resource_apk=" + new File(target, "resources.ap_").getAbsolutePath()
                + "\nandroid_custom_package=com.app.hindiradio\n";
        Files.write(config.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns the .aar files in dir sorted by path. listFiles gives null for a missing or
     * unreadable dir, and that case becomes an empty array.
     */
    private static File[] listAars(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".aar"));
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    /** Unzips the AAR's jars into classes and its res/ into res; true when it has resources. */
    private static boolean unpack(File aar, File classes, File res) throws IOException {
        // Becomes true once the first res/ file has been written.
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String name = entry.getName();
                if (entry.isDirectory()) continue;
                // classes.jar and every jar under libs/ are expanded into the same folder. Later
                // entries overwrite earlier files that have the same path.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unzipJar(zip.getInputStream(entry), classes);
                } else if (res != null && name.startsWith("res/")) {
                    byte[] data = zip.getInputStream(entry).readAllBytes();
                    // Rewrites XML under res/values before writing it. For example, <id name="x"/>
                    // becomes <item type="id" name="x"/>, and the attr android:lStar is declared
                    // as android_lStar with a float format.
                    if (name.startsWith("res/values") && name.endsWith(".xml")) {
                        String xml = new String(data, StandardCharsets.UTF_8)
                                .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                .replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                        data = xml.getBytes(StandardCharsets.UTF_8);
                    }
                    // Removes the leading "res/"; for example, res/values/values.xml is written to
                    // <res>/values/values.xml.
                    write(new File(res, name.substring(4)), data);
                    hasRes = true;
                }
            }
        }
        return hasRes;
    }

    /**
     * Reads the nested jar as a stream and writes each file entry under dir at its entry path.
     * Closing the ZipInputStream also closes the stream the AAR opened for the jar.
     */
    private static void unzipJar(InputStream in, File dir) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    // On a ZipInputStream, readAllBytes reads only up to the end of the current
                    // entry, so each call returns one file's bytes.
                    write(new File(dir, entry.getName()), jar.readAllBytes());
                }
            }
        }
    }

    /**
     * Creates any missing parent folders first, then replaces the whole file with data.
     */
    private static void write(File file, byte[] data) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
