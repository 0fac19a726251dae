/*
 * Unpacks the AAR libraries, turns their resources into something aapt v1 can compile, and then
 * runs aapt once over the app's resources and every library's resources. While each AAR is
 * unpacked, its resource directory and manifest package are added to two lists kept at the same
 * index. Macro definitions are gathered from all of those directories before any of them is
 * rewritten, because the rewrite deletes the definitions. The aapt command then takes the app
 * directory and the library directories as its -S inputs, and each library package as an extra R
 * package. The paths aapt produced are written into the test properties file.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources), as a single-file Java program:
 *  1. unpacks every AAR in AAR_DIR: classes.jar and libs/*.jar into CLASSES_DIR, res/ + manifest into WORK_DIR/aar/NAME
 *  2. rewrites aapt2-only resource syntax so Debian's aapt (v1) accepts it
 *  3. runs aapt: app res + all AAR res -> R.java (app + library packages) and resources.ap_
 *  4. writes com/android/tools/test_config.properties for Robolectric's binary-resources mode
 * usage: java PrepareAndroid.java BASEDIR AAR_DIR CLASSES_DIR GEN_DIR WORK_DIR TESTRES_DIR APP_PACKAGE FRAMEWORK_RES [AAPT]
 */
public class PrepareAndroid {
  /**
   * Defaults to 29 and can be overridden with -Daapt.maxApi. fixRes deletes every res subfolder
   * whose -vN suffix is above this value.
   */
  static int maxApi = Integer.getInteger("aapt.maxApi", 29);

  public static void main(String[] a) throws Exception {
    // Arguments are read by position, and too few throws ArrayIndexOutOfBoundsException. Only base
    // is made absolute, which makes the manifest path written to test_config absolute.
    Path base = Paths.get(a[0]).toAbsolutePath(), aarDir = Paths.get(a[1]), classes = Paths.get(a[2]),
        gen = Paths.get(a[3]), work = Paths.get(a[4]), testRes = Paths.get(a[5]);
    // Without a ninth argument, aapt is looked up on the PATH.
    String appPkg = a[6], frameworkRes = a[7], aapt = a.length > 8 ? a[8] : "aapt";
    Files.createDirectories(classes); Files.createDirectories(gen); Files.createDirectories(work);
    List<Path> aars;
    // Only the top level of AAR_DIR is listed. Sorting fixes the unpack order and the -S order.
    // Because unjar overwrites files, a class found in two AARs ends up as the copy from the later
    // one.
    try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    List<String> resDirs = new ArrayList<>(), pkgs = new ArrayList<>();
    // Holds comma-separated name prefixes. The default "" splits to one empty entry, which the
    // isEmpty test below ignores.
    List<String> classesOnly = Arrays.asList(System.getProperty("aar.classesOnly", "").split(","));
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      // This is a prefix match, so "foo" also matches "foo-bar". A matched AAR still has its jars
      // unpacked and its files copied, but its res is not passed to aapt.
      boolean skipRes = classesOnly.stream().anyMatch(c -> !c.isEmpty() && name.startsWith(c));
      Path out = work.resolve("aar").resolve(name);
      // Clears the previous run's copy, so resources dropped from a newer AAR do not linger.
      deleteTree(out); Files.createDirectories(out);
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            try (InputStream in = z.getInputStream(e)) { unjar(in, classes); }
          } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.startsWith("jni/") || n.startsWith("assets/")) {
            Path t = out.resolve(n); Files.createDirectories(t.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
          }
        }
      }
      Path res = out.resolve("res");
      // A missing res folder, or one that holds only empty subfolders, adds nothing to resDirs.
      if (!skipRes && Files.isDirectory(res) && hasFiles(res)) {
        // If an AAR has resources but no AndroidManifest.xml, readString throws
        // NoSuchFileException.
        String m = Files.readString(out.resolve("AndroidManifest.xml"));
        // The regex takes the first package="..." found in the manifest text; the manifest is not
        // parsed as XML.
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
        if (!pm.find()) throw new IllegalStateException("no package in " + aar);
        resDirs.add(res.toString()); pkgs.add(pm.group(1));
      }
    }
    // This must run before fixRes, which strips the <macro> definitions. Collecting afterwards
    // would find none, and references to macros from another library would stay unresolved.
    Map<String, String> macros = collectMacros(resDirs);
    for (String r : resDirs) fixRes(Paths.get(r), macros);

    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
    Path apk = work.resolve("resources.ap_");
    // gen is wiped so that R.java files of packages no longer linked do not remain.
    deleteTree(gen); Files.createDirectories(gen);
    // -m writes R.java into package directories under -J, and -I links against the given
    // framework-res.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", frameworkRes, "-J", gen.toString(), "-F", apk.toString()));
    // The -S order is the app's res first, then the AAR res folders in sorted order.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // The LinkedHashSet drops duplicates and keeps order, with AAR packages first and then the
    // aapt.extraPackages entries. appPkg is removed so it is never requested as an extra package.
    LinkedHashSet<String> extra = new LinkedHashSet<>(pkgs);
    for (String x : System.getProperty("aapt.extraPackages", "").split(",")) if (!x.isEmpty()) extra.add(x);
    extra.remove(appPkg);
    // The names are joined with ':', so packages a.b and c.d give "a.b:c.d". The flag is left out
    // entirely when there are none.
    if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
    // The command is written space-joined and without quoting, so paths that contain spaces will
    // not re-run verbatim from this file.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    // stderr is merged into stdout, and the output is read fully before waitFor, so the child
    // cannot stall on a full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String outp = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) { System.err.println(outp); throw new IllegalStateException("aapt failed, rc=" + rc); }

    // Writes three keys: the manifest path, the absolute path of resources.ap_, and the app
    // package.
    Path tc = testRes.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    Files.writeString(tc, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
        + "android_custom_package=" + appPkg + "\n");
    // The package count is the extra packages plus one for the app.
    System.out.println("[prepare-android] " + aars.size() + " AARs, " + resDirs.size() + " res dirs, R for " + (extra.size() + 1) + " packages -> " + apk);
  }

  /**
   * Returns true at the first regular file found at any depth.
   */
  static boolean hasFiles(Path d) throws IOException { try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); } }

  /**
   * z is never closed, so the caller's try-with-resources closes the underlying stream.
   */
  static void unjar(InputStream in, Path dest) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      // && binds tighter than ||, so META-INF entries are skipped except those under
      // META-INF/services/. module-info.class is skipped at any depth.
      if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
      Path t = dest.resolve(n).normalize();
      // An entry whose normalized path leaves dest, such as "../x", is skipped.
      if (!t.startsWith(dest.normalize())) continue;
      Files.createDirectories(t.getParent());
      // Files.copy reads only the current entry. A file that already exists is overwritten.
      Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse order sorts "a/b" before "a", so children are deleted before their parents. A
    // missing path is a no-op.
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }

  /**
   * DOTALL lets a body span several lines, and the lazy .*? stops each match at the first
   * </macro>.
   */
  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static Map<String, String> collectMacros(List<String> resDirs) throws IOException {
    Map<String, String> m = new HashMap<>();
    for (String r : resDirs) for (Path f : xmlFiles(Paths.get(r))) {
      // Only XML files whose parent folder name starts with "values" are searched. A name defined
      // twice keeps its last definition read.
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher mm = MACRO.matcher(Files.readString(f));
      while (mm.find()) m.put(mm.group(1), mm.group(2).trim());
    }
    // Five passes expand nested references. If a refers to @macro/b and b holds text, a holds that
    // text after at most two passes. Chains deeper than five levels stay partly unexpanded.
    for (int i = 0; i < 5; i++) for (Map.Entry<String, String> e : m.entrySet()) e.setValue(replaceMacros(e.getValue(), m));
    return m;
  }

  static String replaceMacros(String s, Map<String, String> m) {
    // quoteReplacement makes $ and \ in macro bodies literal. An unknown name is replaced by its
    // own reference text, so it stays unchanged.
    return MACRO_REF.matcher(s).replaceAll(r -> Matcher.quoteReplacement(m.getOrDefault(r.group(1), r.group())));
  }

  static List<Path> xmlFiles(Path root) throws IOException {
    try (Stream<Path> s = Files.walk(root)) { return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
  }

  /** aapt2-only syntax rewritten for aapt v1 (Android 10). */
  static void fixRes(Path res, Map<String, String> macros) throws IOException {
    // Only the direct subfolders of res are checked. With maxApi 29, "values-v31" and
    // "values-night-v31" are deleted, while "drawable-v26" is kept.
    try (Stream<Path> s = Files.list(res)) {
      for (Path sub : s.collect(Collectors.toList())) {
        Matcher v = Pattern.compile("-v(\\d+)$").matcher(sub.getFileName().toString());
        // folders for API levels above the framework-res we link against can't compile against it
        if (v.find() && Integer.parseInt(v.group(1)) > maxApi) deleteTree(sub);
      }
    }
    // Off unless -Daapt.stripNewAttrs=true is set.
    boolean stripNew = Boolean.getBoolean("aapt.stripNewAttrs");
    for (Path f : xmlFiles(res)) {
      // s keeps the original text so the file is rewritten only if some rule changed it.
      String s = Files.readString(f), t = s;
      if (f.getParent().getFileName().toString().startsWith("values")) {
        // Both <id name="x"/> and <id name="x"></id> become <item type="id" name="x"/>.
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");
        // This line and the next drop format from an <attr> that names an android: attribute,
        // whether format comes before or after name. For example, <attr name="android:textColor"
        // format="color"/> becomes <attr name="android:textColor"/>.
        t = t.replaceAll("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:[^\"]+\")", "$1$2");
        t = t.replaceAll("(<attr\\b[^>]*?name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"", "$1");
        // A percentage dimen such as <dimen name="w">50%</dimen>, or one ending in "%p", becomes a
        // fraction item.
        t = t.replaceAll("<dimen name=\"([^\"]+)\">\\s*([0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        t = MACRO.matcher(t).replaceAll("");
      } else {
        // Only references directly after a double quote are rewritten.
        t = t.replace("\"@id/", "\"@+id/");   // forward @id/ references inside one layout
      }
      // Macro references are replaced in every XML file, in values folders and elsewhere alike.
      t = replaceMacros(t, macros);
      if (stripNew) {   // android:lStar (API 31) is unknown to API 29's framework-res
        t = t.replaceAll("<attr name=\"android:lStar\"\\s*/>", "").replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
      }
      // Files that no rule changed keep their contents and timestamps.
      if (!t.equals(s)) Files.writeString(f, t);
    }
  }
}
