// Build helper for the Maven + Robolectric Android build (no Android SDK, no Gradle).
// Run by the pom with the JDK's single-file launcher:  java tools/AndroidBuild.java <basedir>
// Needs only the JDK and Debian's `aapt` (which holds aapt2) + `android-framework-res` packages.
//
// What it does (all outputs under target/):
//  1. copies the source files listed in sources.txt into target/selected-src (the only compiled sources)
//  2. unpacks every AAR listed in target/android/aars-main.txt (dependents first), explodes its classes.jar
//     (and libs/*.jar) into target/classes; AARs only in aars-test.txt go to target/test-classes
//  3. copies each AAR's res/ (and the app's src/main/res) into target/android/res/NN-name, rewriting the few
//     constructs that Debian's aapt2 (API 29 framework) cannot read (see section 3 below); same for the manifest
//  4. aapt2 compile for each res dir, then one aapt2 link: R.java for the app package and every library package
//     with resources (target/generated-sources/r) + the resource package target/android/app.ap_; aapt2 keeps
//     the ids that the app's <public> entries give (the studio slider's attributes that AttrIdList names)
//  5. writes target/test-classes/com/android/tools/test_config.properties so Robolectric loads app.ap_
//  6. compiles the R classes into target/classes and checks that every R field read by any library class
//     exists (so no NoSuchFieldError at run time)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All methods are static and share the static fields below, so one run of main per JVM is assumed:
 * the filters read fwPublic and macros and fill changes and localAttrs, while explodeJars fills
 * rRefs, which checkRRefs later reads once the R classes are compiled.
 */
public class AndroidBuild {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Set at the start of main; selectSources, run and digest's callers depend on base and work
     * being set before they are called.
     */
    static Path base, target, work;
    static String appPackage;
    /**
     * Must be filled before any filter runs, because every "unknown attr" or "unknown color"
     * decision is a lookup here; if it stays empty, main stops rather than strip every android:
     * attribute.
     */
    static Set<String> fwPublic = new HashSet<>();      // "attr/name", "color/name", ... public in framework-res.apk
    /**
     * Filled from all res dirs before any is filtered, so a macro defined in one library resolves
     * in another; a later definition of the same name overwrites an earlier one.
     */
    static Map<String, String> macros = new HashMap<>(); // aapt2 <macro> definitions, expanded inline
    static List<String> changes = new ArrayList<>();     // log of rewrites -> target/android/rewrites.txt
    /**
     * Holds the original "android:X" name; the first styleable that meets X gives the local attr
     * its format, and later ones drop the format so aapt2 sees a single definition.
     */
    static Set<String> localAttrs = new HashSet<>();     // android:X attrs turned into local attrs (defined once)

    public static void main(String[] a) throws Exception {
        // With no argument the current directory is the project base.
        base = Paths.get(a.length > 0 ? a[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        work = target.resolve("android");
        // The tool path and framework package can be overridden with -Daapt and -DframeworkRes.
        String aapt = System.getProperty("aapt", "aapt2");
        Path frameworkRes = Paths.get(System.getProperty("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
        long t0 = System.currentTimeMillis();

        // Runs before the up-to-date check, so selected-src always matches the list even when the
        // resource work is skipped.
        selectSources(base.resolve(System.getProperty("sourceList", "sources.txt")), base.resolve("src/main/java"), target.resolve("selected-src"));

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // The manifest's package attribute; it is kept out of --extra-packages and written to the
        // Robolectric config.
        appPackage = parseXml(manifest).getDocumentElement().getAttribute("package");
        List<Path> mainAars = readList(work.resolve("aars-main.txt"));
        List<Path> testAars = readList(work.resolve("aars-test.txt"));
        // An AAR listed in both files is treated as main only; testAars keeps only the test-only
        // ones.
        testAars.removeAll(mainAars);

        // Up-to-date check: skip the slow part when nothing that feeds it changed.
        String stamp = digest(mainAars, testAars, base.resolve("src/main/res"), manifest, base.resolve("tools/AndroidBuild.java"));
        Path stampFile = work.resolve("stamp");
        Path rDir = target.resolve("generated-sources/r");
        // The stamp alone is not enough: deleting any of these outputs (for example by a clean of
        // target/classes) forces the full rebuild.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(work.resolve("app.ap_"))
                && Files.exists(target.resolve("test-classes/com/android/tools/test_config.properties"))
                && Files.exists(target.resolve("classes/.aar-classes")) && Files.exists(rDir)) {
            System.out.println("[android] resources and AAR classes up to date");
            return;
        }

        // framework public resources as Debian's aapt2 sees them
        Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkRes.toString()).redirectErrorStream(true).start();
        // Matches dump lines of the form "resource 0x... type/name PUBLIC"; keys are stored as
        // "type/name", e.g. "attr/textColor".
        Pattern spec = Pattern.compile("resource 0x[0-9a-f]+ ([a-z]+)/(\\S+) PUBLIC");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                // find() rather than matches(), so leading indentation on a dump line does not
                // matter.
                if (m.find()) fwPublic.add(m.group(1) + "/" + m.group(2));
            }
        }
        // The exit code is not checked; an empty fwPublic is what signals that the dump failed.
        p.waitFor();
        if (fwPublic.isEmpty()) throw new IllegalStateException("could not read " + frameworkRes + " with " + aapt);

        // unpack AARs
        deleteTree(work.resolve("aar"));
        deleteTree(work.resolve("res"));
        // The class output directories are not cleared; exploded files are written over whatever
        // is already there.
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        // resDirs collects filtered copies in priority order (app first); packages gets library
        // packages for R generation; libPkg maps a library res dir to its manifest package.
        List<Path> resDirs = new ArrayList<>();
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        List<Path> libRes = new ArrayList<>();
        Map<Path, String> libPkg = new HashMap<>();
        for (Path aar : mainAars) {
            // Each AAR unpacks into its own directory under aar/, named by aarName, whose name
            // later appears in the res copy's name.
            Path dir = unzip(aar, work.resolve("aar").resolve(aarName(aar)));
            explodeJars(dir, classes, aarName(aar));
            Path res = dir.resolve("res");
            String pkg = parseXml(dir.resolve("AndroidManifest.xml")).getDocumentElement().getAttribute("package");
            // An AAR without a res dir, or with only empty values files, is left out of linking
            // and of --extra-packages.
            if (Files.isDirectory(res) && hasResources(res)) {
                libRes.add(res);
                libPkg.put(res, pkg);
            }
        }
        // Test-only AARs contribute classes to test-classes only; their resources are never
        // filtered or linked.
        for (Path aar : testAars) explodeJars(unzip(aar, work.resolve("aar").resolve(aarName(aar))), testClasses, aarName(aar));
        // Marker whose existence the up-to-date check requires.
        Files.writeString(classes.resolve(".aar-classes"), "exploded AAR classes\n");

        // collect aapt2 macros everywhere first, then filter every res dir (app first = highest priority)
        List<Path> srcRes = new ArrayList<>();
        // The app's res goes first so it gets index 00 and the highest priority.
        if (Files.isDirectory(base.resolve("src/main/res"))) srcRes.add(base.resolve("src/main/res"));
        srcRes.addAll(libRes);
        for (Path r : srcRes) collectMacros(r);
        // n numbers the filtered copies; %02d keeps them sorted, e.g. "00-app", then "01-" plus
        // the unpacked AAR directory name for the first library.
        int n = 0;
        for (Path r : srcRes) {
            String name = String.format("%02d-%s", n++, libPkg.containsKey(r) ? r.getParent().getFileName() : "app");
            Path out = work.resolve("res").resolve(name);
            filterResDir(r, out);
            resDirs.add(out);
            // The app's own package is skipped because aapt2 already writes R for the manifest
            // package; the LinkedHashSet drops duplicate packages and keeps their first order.
            if (libPkg.containsKey(r) && !libPkg.get(r).equals(appPackage)) packages.add(libPkg.get(r));
        }

        // the manifest goes through the same filter (e.g. drops android: attributes newer than API 29)
        Document md = parseXml(manifest);
        Path aaptManifest = manifest;
        // filterXmlFile returns true only if something was rewritten; otherwise aapt2 gets the
        // original manifest path.
        if (filterXmlFile(md.getDocumentElement(), "app/AndroidManifest.xml")) {
            aaptManifest = work.resolve("AndroidManifest.xml");
            writeXml(md, aaptManifest);
        }

        // aapt2: each res dir compiled, then linked as overlays, lowest priority first (the app last: it wins);
        // R.java for the app + every library package, and the resource package app.ap_
        deleteTree(rDir);
        Files.createDirectories(rDir);
        deleteTree(work.resolve("flat"));
        Files.deleteIfExists(work.resolve("aapt.log"));
        Files.createDirectories(work.resolve("flat"));
        // Written only now, after every filter has run and added to changes.
        Files.write(work.resolve("rewrites.txt"), changes);
        System.out.println("[android] " + mainAars.size() + " AARs (" + libRes.size() + " with res), " + testAars.size()
                + " test AARs; " + changes.size() + " resource rewrites (target/android/rewrites.txt)");
        // --auto-add-overlay lets an overlay add resources that no earlier -R defined, not only
        // override them.
        List<String> cmd = new ArrayList<>(List.of(aapt, "link", "--auto-add-overlay", "--java", rDir.toString(),
                "--manifest", aaptManifest.toString(), "-I", frameworkRes.toString()));
        // Walks resDirs from the end so the app's archive is the last -R: with 00-app, 01-a and
        // 02-b the order is -R 02-b, -R 01-a, -R 00-app.
        for (int i = resDirs.size() - 1; i >= 0; i--) {
            Path flat = work.resolve("flat").resolve(resDirs.get(i).getFileName() + ".zip");
            // Each res dir is compiled to a zip of flat files named after it, e.g. flat/01-a.zip.
            run(List.of(aapt, "compile", "--dir", resDirs.get(i).toString(), "-o", flat.toString()));
            cmd.add("-R"); cmd.add(flat.toString());
        }
        // Assets are passed untouched; they go through no filter.
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // aapt2 expects the package list joined by colons.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.add("-o"); cmd.add(work.resolve("app.ap_").toString());
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // Only the printed form is broken onto separate lines; aapt-command.txt keeps the one-line
        // command.
        System.out.println("[android] " + String.join(" ", cmd).replace(" -R ", "\n    -R ").replace(" --extra", "\n    --extra"));
        run(cmd);

        // Robolectric: load the binary resources from app.ap_
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Path assets = base.resolve("src/main/assets");
        // The config names the original manifest, not the filtered copy given to aapt2, and adds
        // the assets line only when the directory exists.
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + work.resolve("app.ap_") + "\n"
                + (Files.isDirectory(assets) ? "android_merged_assets=" + assets + "\n" : "")
                + "android_custom_package=" + appPackage + "\n");

        // R classes can only be compiled after the link wrote R.java, and the check needs the
        // compiled R class files, so these two calls stay in this order.
        compileR(rDir, classes);
        checkRRefs(classes);
        // The stamp is written last, so any failure above leaves it stale and the next run redoes
        // everything.
        Files.writeString(stampFile, stamp);
        System.out.println("[android] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * Merges stderr into stdout and reads all output before waitFor, so the child never blocks on
     * a full pipe.
     */
    static void run(List<String> cmd) throws Exception {
        Process ap = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(ap.getInputStream().readAllBytes());
        // On a nonzero exit the output is printed and the error names the tool and subcommand,
        // e.g. "aapt2 link failed".
        if (ap.waitFor() != 0) { System.err.println(out); throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed"); }
        // Output of successful runs is appended, so aapt.log gathers every compile and the link of
        // one build.
        if (!out.isBlank()) Files.writeString(work.resolve("aapt.log"), out, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    // ---------- 1. source subset ----------
    static void selectSources(Path list, Path srcRoot, Path out) throws IOException {
        // Cleared first so a file dropped from the list does not stay compiled.
        deleteTree(out);
        Files.createDirectories(out);
        if (!Files.exists(list)) throw new FileNotFoundException(list + " (list of source files to compile)");
        int n = 0;
        for (String l : Files.readAllLines(list)) {
            l = l.strip();
            // Blank lines and lines starting with # are ignored.
            if (l.isEmpty() || l.startsWith("#")) continue;
            Path f = base.resolve(l).normalize(), stubs = base.resolve("stubs");
            // A line such as "com/x/A.java" is first resolved against the base; if that lands
            // outside both roots it is retried relative to src/main/java.
            if (!f.startsWith(srcRoot) && !f.startsWith(stubs)) f = srcRoot.resolve(l).normalize(); // also accept paths relative to src/main/java
            Path root = f.startsWith(stubs) ? stubs : srcRoot; // stand-ins under stubs/ are a source root of their own
            // Rejects entries that escape their root or name no regular file, quoting the
            // offending line.
            if (!f.startsWith(root) || !Files.isRegularFile(f)) throw new FileNotFoundException("sources.txt: " + l);
            // Keeps the package path relative to its root, so files from stubs/ and src/main/java
            // merge into one tree.
            Path dst = out.resolve(root.relativize(f));
            Files.createDirectories(dst.getParent());
            Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            n++;
        }
        System.out.println("[android] " + n + " source files selected from " + base.relativize(list));
    }

    // ---------- 2. AARs ----------
    static List<Path> readList(Path f) throws IOException {
        List<Path> r = new ArrayList<>();
        if (!Files.exists(f)) return r;
        // Splits on colons as well as line breaks, so a classpath-style list and a one-per-line
        // list both work.
        for (String s : Files.readString(f).split("[:\n\r]+")) if (!s.isBlank()) r.add(Paths.get(s.strip()));
        return r;
    }

    /**
     * Uses only the last group segment: ".../g1/g2/art/ver/art-ver.aar" gives "g2.art-ver".
     */
    static String aarName(Path aar) { // .m2 layout: group/artifact/version/artifact-version.aar
        Path v = aar.getParent(), a = v.getParent(), g = a.getParent();
        return g.getFileName() + "." + a.getFileName() + "-" + v.getFileName();
    }

    static Path unzip(Path zip, Path dir) throws IOException {
        Files.createDirectories(dir);
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path f = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path would leave dir (e.g. through "../") is skipped.
                if (!f.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return dir;
    }

    static void explodeJars(Path aarDir, Path out, String name) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs")))
            try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        for (Path jar : jars) try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String en = e.getName();
                // Jar manifests and signature files are skipped so none lands in the shared output
                // tree.
                if (e.isDirectory() || en.equals("META-INF/MANIFEST.MF") || en.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                if (en.startsWith("META-INF/") && en.endsWith(".kotlin_module")) // keep every module file: names collide across AARs
                    en = "META-INF/" + name + "__" + en.substring(9);
                Path f = out.resolve(en);
                Files.createDirectories(f.getParent());
                byte[] data = z.readAllBytes();
                // Every class of every exploded jar, main and test, is scanned for R field
                // references here.
                if (en.endsWith(".class")) scanRRefs(data);
                // Service files from several jars are concatenated; a newline is added first when
                // the existing file lacks one, so two entries never run together.
                if (en.startsWith("META-INF/services/") && Files.exists(f)) {
                    byte[] old = Files.readAllBytes(f);
                    if (old.length > 0 && old[old.length - 1] != '\n') Files.write(f, new byte[] {'\n'}, StandardOpenOption.APPEND);
                    Files.write(f, data, StandardOpenOption.APPEND);
                }
                else Files.write(f, data);
            }
        }
    }

    /**
     * Any file outside a values* directory counts as a resource; a values file counts only if its
     * root element has an element child, so a res tree of empty values files gives false.
     */
    static boolean hasResources(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                if (!f.getParent().getFileName().toString().startsWith("values")) return true;
                Element root = parseXml(f).getDocumentElement();
                for (Node c = root.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) return true;
            }
        }
        return false;
    }

    // ---------- 3. resource filter for Debian's aapt2 (2.19, API 29 framework) ----------
    // Rewrites, each logged to target/android/rewrites.txt:
    //  - <macro name="m">v</macro> (newer aapt2 only) -> removed; every @macro/m is replaced by v
    //  - declare-styleable <attr name="android:X"/> with X unknown to API 29 -> local attr "android_X"
    //    (keeps the R.styleable field name the library's code links against; the value just stays unset)
    //  - style <item name="android:X"> with X unknown -> removed
    //  - XML attribute android:X="..." with X unknown -> removed
    //  - @android:color/Y with Y unknown (API 31+ system palette) -> a grey literal (tone of Y if given)
    static void collectMacros(Path res) throws Exception {
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files directly inside values* directories are searched, since those are
            // where macros are declared.
            for (Path f : (Iterable<Path>) s.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml"))::iterator) {
                Element root = parseXml(f).getDocumentElement();
                for (Element e : children(root)) if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().strip());
            }
        }
    }

    /**
     * Non-XML files are copied as they are; XML files are parsed and rewritten only if a filter
     * changed them, otherwise copied byte for byte so their formatting is kept.
     */
    static void filterResDir(Path in, Path out) throws Exception {
        try (Stream<Path> s = Files.walk(in)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path dst = out.resolve(in.relativize(f).toString());
                Files.createDirectories(dst.getParent());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, dst); continue; }
                // Prefixes the path with the res dir's parent name, e.g. "main/values/strings.xml"
                // for the app; it appears only in log lines and error messages.
                String rel = in.getParent().getFileName() + "/" + in.relativize(f);
                Document d = parseXml(f);
                // values files get the element-level filter; every other XML (layouts, drawables,
                // ...) gets the attribute-level one.
                boolean changed = f.getParent().getFileName().toString().startsWith("values")
                        ? filterValues(d, rel) : filterXmlFile(d.getDocumentElement(), rel);
                if (changed) writeXml(d, dst); else Files.copy(f, dst);
            }
        }
    }

    static boolean filterValues(Document d, String rel) {
        boolean ch = false;
        Element root = d.getDocumentElement();
        // children() returns a copied list, so removeChild inside the loop does not skip siblings.
        for (Element e : children(root)) {
            String tag = e.getTagName(), name = e.getAttribute("name");
            // The macro element is dropped because fixValue inlines its value wherever @macro/name
            // appears.
            if (tag.equals("macro")) { root.removeChild(e); ch = true; log(rel, "macro " + name + " inlined"); continue; }
            if (tag.equals("declare-styleable")) {
                for (Element at : children(e)) {
                    String an = at.getAttribute("name");
                    // substring(8) strips "android:", so "android:foo" is looked up as "attr/foo".
                    if (an.startsWith("android:") && !fwPublic.contains("attr/" + an.substring(8))) {
                        // "android:foo" becomes "android_foo", which gives the same R.styleable
                        // field name as before.
                        at.setAttribute("name", "android_" + an.substring(8));
                        // localAttrs is shared across all res dirs, so only the first occurrence
                        // in filter order (app first) declares the broad format.
                        if (localAttrs.add(an)) at.setAttribute("format", "reference|string|integer|boolean|color|float|dimension|fraction");
                        else at.removeAttribute("format");
                        ch = true; log(rel, "styleable " + name + ": " + an + " -> local attr android_" + an.substring(8));
                    }
                }
                continue;
            }
            if (tag.equals("style")) {
                for (Element it : children(e)) {
                    String in = it.getAttribute("name");
                    // An item for an attribute API 29 does not know is removed; items for known
                    // attributes still get macro and color fixes.
                    if (in.startsWith("android:") && !fwPublic.contains("attr/" + in.substring(8))) {
                        e.removeChild(it); ch = true; log(rel, "style " + name + ": item " + in + " removed"); continue;
                    }
                    ch |= fixDeep(it, rel);
                }
                // Also fixes the style element's own attributes, e.g. a parent value holding a
                // macro or framework reference.
                ch |= fixAttrs(e, rel);
                continue;
            }
            // Every other values element is fixed in its attributes and text at every depth.
            ch |= fixDeep(e, rel);   // strings, colors, arrays, plurals, items ...
        }
        return ch;
    }

    /**
     * Returns true if any attribute or text node anywhere below e was changed.
     */
    static boolean fixDeep(Element e, String rel) {
        boolean ch = fixAttrs(e, rel);
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) ch |= fixDeep((Element) c, rel);
            else if (c instanceof Text) ch |= fixTextNode((Text) c, rel);
        }
        return ch;
    }

    /**
     * Recurses through the whole element tree, removing unknown android-namespace attributes and
     * then fixing values in the rest.
     */
    static boolean filterXmlFile(Element e, String rel) {
        boolean ch = false;
        NamedNodeMap as = e.getAttributes();
        // Walks backward because removing an attribute shrinks the live NamedNodeMap.
        for (int i = as.getLength() - 1; i >= 0; i--) {
            Attr at = (Attr) as.item(i);
            // Matches by namespace URI, not prefix, so any prefix bound to the android namespace
            // is handled; this relies on parseXml being namespace aware.
            if (ANDROID_NS.equals(at.getNamespaceURI()) && !fwPublic.contains("attr/" + at.getLocalName())) {
                e.removeAttributeNode(at); ch = true; log(rel, "attribute android:" + at.getLocalName() + " removed");
            }
        }
        ch |= fixAttrs(e, rel);
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) ch |= filterXmlFile((Element) c, rel);
            else if (c instanceof Text) ch |= fixTextNode((Text) c, rel);
        }
        return ch;
    }

    /**
     * Returns true if at least one attribute value was rewritten by fixValue.
     */
    static boolean fixAttrs(Element e, String rel) {
        boolean ch = false;
        NamedNodeMap as = e.getAttributes();
        for (int i = 0; i < as.getLength(); i++) {
            Attr at = (Attr) as.item(i);
            String v = fixValue(at.getValue(), rel);
            if (!v.equals(at.getValue())) { at.setValue(v); ch = true; }
        }
        return ch;
    }

    /**
     * Returns true only if fixValue changed the text.
     */
    static boolean fixTextNode(Text t, String rel) {
        String v = fixValue(t.getData(), rel);
        if (v.equals(t.getData())) return false;
        t.setData(v);
        return true;
    }

    static final Pattern MACRO = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Groups: 1 is "@" or "?", 2 is an optional "*" for a private reference, 3 is the type, 4 is
     * the name.
     */
    static final Pattern FWREF = Pattern.compile("([@?])(\\*?)android:([a-z]+)/([A-Za-z0-9_.]+)");

    static String fixValue(String v, String rel) {
        // Up to ten rounds, so macros whose values hold other macros expand; a cycle stops after
        // ten rounds with the text still unexpanded.
        for (int depth = 0; depth < 10 && v.contains("@macro/"); depth++) {
            Matcher m = MACRO.matcher(v);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String rep = macros.get(m.group(1));
                // An undefined macro aborts the build, naming the file.
                if (rep == null) throw new IllegalStateException(rel + ": undefined macro " + m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(rep));
            }
            m.appendTail(sb);
            v = sb.toString();
        }
        // Skips the regex work for values without any framework reference.
        if (!v.contains("android:")) return v;
        Matcher m = FWREF.matcher(v);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String key = m.group(3) + "/" + m.group(4);
            String rep = m.group();
            // Private references (with "*") are left as they are; an unknown non-color reference
            // aborts with a message.
            if (m.group(2).isEmpty() && !fwPublic.contains(key)) {
                if (!m.group(3).equals("color")) throw new IllegalStateException(rel + ": reference to " + m.group() + " (not in API 29 framework-res) - extend AndroidBuild.fixValue");
                Matcher tone = Pattern.compile("_(\\d+)$").matcher(m.group(4));
                // The numeric suffix sets the grey: "_500" gives 255*0.5=127.5, rounded 128,
                // #FF808080; "_0" gives #FFFFFFFF; "_1000" or more gives #FF000000; no suffix
                // gives 0x80.
                int g = tone.find() ? (int) Math.round(255 * (1 - Math.min(1000, Integer.parseInt(tone.group(1))) / 1000.0)) : 0x80;
                rep = String.format("#FF%02X%02X%02X", g, g, g);
                log(rel, m.group() + " -> " + rep);
            }
            // quoteReplacement keeps a "$" or "\" in the replacement from being read as a group
            // reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void log(String rel, String what) { changes.add(rel + ": " + what); }

    // ---------- 6. R check: every R field that any library class reads exists in the generated R ----------
    static Map<String, Set<String>> rRefs = new TreeMap<>(); // "androidx/core/R$styleable" -> field names

    /**
     * Parses just the class file's constant pool: UTF8 strings, Class name indices, and for
     * Fieldref/Methodref/InterfaceMethodref their class and NameAndType indices, then records
     * which fields of an R$type class are referenced.
     */
    static void scanRRefs(byte[] c) {
        try {
            java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(c);
            // Returns at once for data without the class-file magic number.
            if (b.getInt() != 0xCAFEBABE) return;
            // Skips the minor and major version.
            b.getInt();
            // The pool count is one more than the entries, which run from index 1.
            int n = b.getShort() & 0xffff;
            String[] utf = new String[n];
            int[] cls = new int[n], fa = new int[n], fb = new int[n], nat = new int[n];
            boolean[] isField = new boolean[n];
            for (int i = 1; i < n; i++) {
                int tag = b.get();
                switch (tag) {
                    case 1 -> { byte[] x = new byte[b.getShort() & 0xffff]; b.get(x); utf[i] = new String(x, StandardCharsets.UTF_8); }
                    case 3, 4 -> b.getInt();
                    // Long and Double occupy two pool slots, so the index skips one.
                    case 5, 6 -> { b.getLong(); i++; }
                    case 7 -> cls[i] = b.getShort() & 0xffff;
                    case 8, 16, 19, 20 -> b.getShort();
                    // Only tag 9 (Fieldref) marks a field; method refs are parsed just to keep the
                    // buffer aligned.
                    case 9, 10, 11 -> { isField[i] = tag == 9; fa[i] = b.getShort() & 0xffff; fb[i] = b.getShort() & 0xffff; }
                    case 12 -> { nat[i] = b.getShort() & 0xffff; b.getShort(); }
                    case 15 -> { b.get(); b.getShort(); }
                    case 17, 18 -> b.getInt();
                    // An unknown tag makes the rest of the pool unreadable, so nothing from this
                    // class is recorded.
                    default -> { return; }
                }
            }
            for (int i = 1; i < n; i++) if (isField[i]) {
                String owner = utf[cls[fa[i]]];
                // Owner names like "androidx/core/R$styleable" match; the field's name comes from
                // its NameAndType entry.
                if (owner != null && owner.matches(".*/R\\$[a-z]+")) rRefs.computeIfAbsent(owner, k -> new TreeSet<>()).add(utf[nat[fb[i]]]);
            }
        } catch (RuntimeException e) { /* not a class we understand: skip */ }
    }

    /**
     * For each referenced R class, looks for its class file under classesDir; a missing class
     * counts all its referenced fields as missing.
     */
    static void checkRRefs(Path classesDir) {
        int missing = 0, checked = 0;
        List<String> report = new ArrayList<>();
        for (var en : rRefs.entrySet()) {
            Path cf = classesDir.resolve(en.getKey() + ".class");
            if (!Files.exists(cf)) { report.add("no class " + en.getKey()); missing += en.getValue().size(); continue; }
            Set<String> have = new HashSet<>();
            try {
                byte[] c = Files.readAllBytes(cf);
                // collect field names via a throw-away scan of the constant pool's UTF8 entries
                java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(c);
                // Skips magic and version without checking them; these class files come from
                // compileR.
                b.getInt(); b.getInt();
                int n = b.getShort() & 0xffff;
                for (int i = 1; i < n; i++) {
                    int tag = b.get();
                    switch (tag) {
                        // Every UTF8 constant is collected, so a referenced name counts as present
                        // if it appears anywhere in the R class's pool.
                        case 1 -> { byte[] x = new byte[b.getShort() & 0xffff]; b.get(x); have.add(new String(x, StandardCharsets.UTF_8)); }
                        // Fieldref, Methodref, InterfaceMethodref and NameAndType hold two shorts,
                        // read here as one int.
                        case 3, 4, 9, 10, 11, 12, 17, 18 -> b.getInt();
                        case 5, 6 -> { b.getLong(); i++; }
                        case 7, 8, 16, 19, 20 -> b.getShort();
                        case 15 -> { b.get(); b.getShort(); }
                    }
                }
            } catch (Exception e) { throw new RuntimeException(e); }
            // Counts each referenced field and lists each absent one as "Owner.field".
            for (String f : en.getValue()) { checked++; if (!have.contains(f)) { missing++; report.add(en.getKey() + "." + f); } }
        }
        System.out.println("[android] R check: " + checked + " R fields read by library classes, " + missing + " missing");
        // Only the first 20 problems are printed, as warnings; the build goes on.
        for (String r : report.subList(0, Math.min(20, report.size()))) System.out.println("[android] WARNING missing " + r);
    }

    /**
     * Compiles every generated .java file under rDir in-process with the JDK's system compiler,
     * targeting release 8, into the main classes directory.
     */
    static void compileR(Path rDir, Path out) throws IOException {
        List<String> files;
        try (Stream<Path> s = Files.walk(rDir)) { files = s.filter(f -> f.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList()); }
        List<String> args = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "--release", "8", "-d", out.toString()));
        args.addAll(files);
        int rc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, System.err, args.toArray(new String[0]));
        // A nonzero compiler result stops the build; the compiler's messages already went to
        // System.err.
        if (rc != 0) throw new IllegalStateException("javac of R classes failed");
    }

    // ---------- utilities ----------
    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
        return l;
    }

    /**
     * Namespace awareness is needed for getNamespaceURI and getLocalName in filterXmlFile; any
     * parse error becomes an IOException naming the file.
     */
    static Document parseXml(Path f) throws IOException {
        try {
            DocumentBuilderFactory f1 = DocumentBuilderFactory.newInstance();
            f1.setNamespaceAware(true);
            return f1.newDocumentBuilder().parse(f.toFile());
        } catch (Exception e) {
            throw new IOException("cannot parse " + f + ": " + e.getMessage(), e);
        }
    }

    /**
     * Serializes with a default transformer as UTF-8; its output formatting can differ from the
     * input, which is why unchanged files are copied instead.
     */
    static void writeXml(Document d, Path f) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream o = Files.newOutputStream(f)) { t.transform(new DOMSource(d), new StreamResult(o)); }
    }

    /**
     * Reverse path order puts children before their parents, so each directory is empty when
     * deleted; a missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x); }
    }

    /**
     * AAR lists are hashed by path only, prefixed "m" or "t" so moving an AAR between lists
     * changes the stamp; the manifest and this script by content; res files by path and content in
     * sorted order.
     */
    static String digest(List<Path> a, List<Path> b, Path res, Path manifest, Path self) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path p : a) md.update(("m" + p).getBytes());
        for (Path p : b) md.update(("t" + p).getBytes());
        for (Path p : List.of(manifest, self)) if (Files.exists(p)) md.update(Files.readAllBytes(p));
        md.update(System.getProperty("frameworkRes", "").getBytes());
        if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile).sorted()::iterator) {
                md.update(f.toString().getBytes());
                md.update(Files.readAllBytes(f));
            }
        }
        // The stamp is the lowercase hex SHA-256, compared as text with the saved stamp file.
        return HexFormat.of().formatHex(md.digest());
    }
}
