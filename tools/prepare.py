#!/usr/bin/env python3
"""The Android part of the build, run by Maven in generate-sources (pom.xml, exec-maven-plugin).

1. target/src-included: links to the sources of src/main/java that tools/not-compiled.txt does not list.
2. AAR classes (classes.jar, libs/*.jar) unpacked into target/classes, test-only ones into target/test-classes.
3. Resources: the app's src/main/res and the libraries' res (copies fixed for Debian's aapt 1) linked by aapt
   against the framework-res.apk of API 29: R.java for the app's packages, the resource APK, and an R class per
   library package written from its R.txt with the app's ids (as the Android Gradle plugin does).
4. Robolectric's test_config.properties, and the native stand-in library fdsan (stubs/native).
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
JAVA = os.path.join(ROOT, "src/main/java")
RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
ASSETS = os.path.join(ROOT, "src/main/assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.zenrolio.pdfscanner"
# Attributes newer than the API 29 framework that aapt 1 links against, with their real ids (android.R.attr).
NEW_ANDROID_ATTRS = {"lStar": 0x0101064f}


def sources():
    patterns = []
    with open(os.path.join(ROOT, "tools/not-compiled.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                patterns.append(line)
    out = os.path.join(T, "src-included")
    shutil.rmtree(out, ignore_errors=True)
    for dirpath, _, files in os.walk(JAVA):
        for name in files:
            full = os.path.join(dirpath, name)
            rel = os.path.relpath(full, JAVA)
            if not name.endswith((".kt", ".java")):
                continue
            if any(fnmatch.fnmatch(rel, p) for p in patterns):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(full, dest)


def aar_list(folder):
    return sorted(os.path.relpath(p, folder) for p in glob.glob(os.path.join(folder, "**/*.aar"), recursive=True))


def unzip_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with z.open(entry) as inner, zipfile.ZipFile(inner) as jar:
                    for member in jar.namelist():
                        if not member.endswith("/") and not member.endswith("MANIFEST.MF"):
                            jar.extract(member, dest)


def extract_aar(aar, name):
    dest = os.path.join(T, "aar", name)
    if os.path.isdir(dest):
        return dest
    tmp = dest + ".tmp"
    shutil.rmtree(tmp, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                z.extract(entry, tmp)
    os.rename(tmp, dest)
    return dest


def pom_deps(repo, rel):
    """g:a of the compile and runtime dependencies named by the POM beside an AAR."""
    pom = os.path.join(repo, rel[:-4] + ".pom")
    if not os.path.exists(pom):
        return []
    text = re.sub(r'\sxmlns="[^"]+"', "", open(pom, encoding="utf-8", errors="replace").read(), count=1)
    deps = []
    for d in ET.fromstring(text).findall("./dependencies/dependency"):
        if (d.findtext("scope") or "compile") in ("compile", "runtime"):
            deps.append(f"{d.findtext('groupId')}:{d.findtext('artifactId')}")
    return deps


def ga(rel):
    parts = rel.split("/")
    return ".".join(parts[:-3]) + ":" + parts[-3]


def order_dependents_first(rels, repo):
    """Libraries ordered so that each comes before the libraries it depends on (aapt: first -S wins)."""
    by_ga = {ga(r): r for r in rels}
    deps = {r: [by_ga[d] for d in pom_deps(repo, r) if d in by_ga] for r in rels}
    done, order = set(), []

    def visit(r):
        if r in done:
            return
        done.add(r)
        for d in deps[r]:
            visit(d)
        order.append(r)

    for r in rels:
        visit(r)
    return list(reversed(order))


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    for attr in NEW_ANDROID_ATTRS:
        text = re.sub(rf'\s*<item\s+name="android:{attr}"[^>]*>[^<]*</item>', "", text)
        text = re.sub(rf'\s*<attr\s+name="android:{attr}"[^>]*/>', "", text)

    def styleable(m):
        seen, out = set(), []
        for part in re.split(r"(?=<attr\b)", m.group(0)):
            tag = re.match(r"<attr\b[^>]*>", part)
            name = tag and re.search(r'\bname="([^"]+)"', tag.group(0))
            if name:
                if name.group(1) in seen and tag.group(0).endswith("/>"):
                    continue
                seen.add(name.group(1))
                if name.group(1).startswith("android:"):
                    part = re.sub(r'\s+format="[^"]*"', "", tag.group(0)) + part[tag.end():]
            out.append(part)
        return "".join(out)

    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)


def fix_library_res(src, dest):
    shutil.rmtree(dest, ignore_errors=True)
    macros = {}
    for path in glob.glob(os.path.join(src, "values*/*.xml")):
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(src):
        v = re.search(r"-v(\d+)(-|$)", folder)
        if v and int(v.group(1)) >= 30:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            if not name.endswith(".xml"):
                shutil.copy(path, os.path.join(dest, folder, name))
                continue
            text = open(path, encoding="utf-8").read()
            if macros:
                text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', "", text)
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
            if folder.startswith("values"):
                text = fix_values(text)
            else:
                for attr in NEW_ANDROID_ATTRS:
                    text = re.sub(rf'\s*android:{attr}="[^"]*"', "", text)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(dest, folder, name), "w", encoding="utf-8").write(text)


def read_rtxt(path):
    values, styleables = {}, {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, rtype, name, value = parts
        if kind == "int[]":
            styleables[name] = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", value)]
        else:
            values[(rtype, name)] = int(value.strip(), 0)
    return values, styleables


def library_r(package, rtxt_paths, final_values, final_styleables):
    wanted = {}
    arrays = {}
    for path in rtxt_paths:
        for line in open(path):
            parts = line.split()
            if len(parts) < 3:
                continue
            if parts[0] == "int[]":
                arrays.setdefault(parts[2], set())
            else:
                wanted.setdefault(parts[1], set()).add(parts[2])
    styleable_fields = wanted.pop("styleable", set())
    lines = [f"package {package};", "", "public final class R {"]
    for rtype in sorted(wanted):
        body = [f"    public static int {n} = 0x{final_values[(rtype, n)]:08x};"
                for n in sorted(wanted[rtype]) if (rtype, n) in final_values]
        if body:
            lines += [f"  public static final class {rtype} {{"] + body + ["  }"]
    # Each index field belongs to the longest array name it starts with (X_Layout_a is X_Layout's, not X's).
    owner = {}
    for n in styleable_fields:
        owner[n] = max((a for a in arrays if n.startswith(a + "_")), key=len, default=None)
    body = []
    for array in sorted(arrays):
        # Entries of the final array by index, then the attributes aapt 1 could not keep, re-sorted by id.
        ids = list(final_styleables.get(array, []))
        names = {final_values[("styleable", n)]: n for n in styleable_fields
                 if owner.get(n) == array and ("styleable", n) in final_values}
        by_name = {n: ids[i] for i, n in names.items() if i < len(ids)}
        for attr, attr_id in NEW_ANDROID_ATTRS.items():
            n = f"{array}_android_{attr}"
            if owner.get(n) == array and n not in by_name:
                by_name[n] = attr_id
        ordered = sorted(set(ids) | set(by_name.values()))
        body.append(f"    public static int[] {array} = {{ {', '.join(f'0x{i:08x}' for i in ordered)} }};")
        for n, attr_id in sorted(by_name.items()):
            body.append(f"    public static int {n} = {ordered.index(attr_id)};")
    if body:
        lines += ["  public static final class styleable {"] + body + ["  }"]
    lines.append("}")
    dest = os.path.join(T, "generated-sources/r", *package.split("."), "R.java")
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    open(dest, "w").write("\n".join(lines) + "\n")


def app_r_packages():
    """Packages of the app's code that import an R of their own (com.zenrolio.* and app)."""
    found = set()
    for dirpath, _, files in os.walk(JAVA):
        for name in files:
            for m in re.finditer(r"^import\s+((?:com\.zenrolio[\w.]*|app))\.R\b", open(os.path.join(dirpath, name), encoding="utf-8").read(), re.M):
                found.add(m.group(1))
    found.discard(APP_PACKAGE)
    return sorted(found)


def resources(repo, main_aars):
    libs = []
    for rel in order_dependents_first(main_aars, repo):
        name = rel.replace("/", "_")[:-4]
        extracted = extract_aar(os.path.join(T, "aars/main", rel), name)
        res = os.path.join(extracted, "res")
        manifest = os.path.join(extracted, "AndroidManifest.xml")
        package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1) if os.path.exists(manifest) else None
        fixed = os.path.join(T, "aar-res", name)
        if os.path.isdir(res) and os.listdir(res) and not os.path.isdir(fixed):
            fix_library_res(res, fixed + ".tmp")
            os.rename(fixed + ".tmp", fixed)
        libs.append((package, os.path.join(extracted, "R.txt"), fixed if os.path.isdir(fixed) else None))
    gen = os.path.join(T, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    rdir = os.path.join(T, "rtxt")
    os.makedirs(rdir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "resources.ap_"), "--output-text-symbols", rdir,
           "--extra-packages", ":".join(app_r_packages())]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for _, _, fixed in libs:
        if fixed:
            cmd += ["-S", fixed]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    run(cmd)
    final_values, final_styleables = read_rtxt(os.path.join(rdir, "R.txt"))
    app_packages = set(app_r_packages()) | {APP_PACKAGE}
    by_package = {}
    for package, rtxt, _ in libs:
        if package and package not in app_packages and os.path.exists(rtxt) and os.path.getsize(rtxt):
            by_package.setdefault(package, []).append(rtxt)
    for package, paths in by_package.items():
        library_r(package, paths, final_values, final_styleables)


def run(cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(f"failed: {' '.join(cmd[:3])}")


def native():
    out = os.path.join(T, "native")
    os.makedirs(out, exist_ok=True)
    java_home = os.environ.get("JAVA_HOME") or os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    for src in glob.glob(os.path.join(ROOT, "stubs/native/*.c")):
        lib = os.path.join(out, "lib" + os.path.basename(src)[:-2] + ".so")
        run(["gcc", "-shared", "-fPIC", "-I", f"{java_home}/include", "-I", f"{java_home}/include/linux", src, "-o", lib])


def test_config():
    dest = os.path.join(T, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    open(dest, "w").write(
        f"android_merged_manifest={MANIFEST}\nandroid_merged_assets={ASSETS}\n"
        f"android_resource_apk={os.path.join(T, 'resources.ap_')}\nandroid_custom_package={APP_PACKAGE}\n")


def main():
    repo = sys.argv[1] if len(sys.argv) > 1 else os.path.expanduser("~/.m2/repository")
    sources()
    main_aars = aar_list(os.path.join(T, "aars/main"))
    test_aars = [a for a in aar_list(os.path.join(T, "aars/all")) if a not in main_aars]
    marker = os.path.join(T, "aar", "unpacked.txt")
    listing = "\n".join(main_aars + ["--"] + test_aars)
    if not os.path.exists(marker) or open(marker).read() != listing:
        for rel in main_aars:
            unzip_classes(os.path.join(T, "aars/main", rel), os.path.join(T, "classes"))
        for rel in test_aars:
            unzip_classes(os.path.join(T, "aars/all", rel), os.path.join(T, "test-classes"))
        os.makedirs(os.path.dirname(marker), exist_ok=True)
        open(marker, "w").write(listing)
    resources(repo, main_aars)
    test_config()
    native()


main()
