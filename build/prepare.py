#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Stages the sources that compile: src/main/java less the files named in
   build/not-built.txt, copied to target/staged-src with the library stand-ins of
   stubs/src/main/java, and likewise the Robolectric shadows of stubs/shadows/java (test
   sources) to target/staged-shadows, with a robolectric.properties whose shadows= names
   only the staged ones.
2. Puts the classes of each AAR (copied by maven-dependency-plugin into
   target/aar-files/) into target/classes, so that kotlinc, javac and the tests see them.
3. Makes R (the app's and each library's) and target/resources.ap_ with Debian's
   aapt2 from src/main/res and the AARs' res/, rewritten to what aapt reads.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
STAGED = os.path.join(TARGET, "staged-src")
STUBS = os.path.join(ROOT, "stubs", "src", "main", "java")
SHADOWS = os.path.join(ROOT, "stubs", "shadows", "java")
STAGED_SHADOWS = os.path.join(TARGET, "staged-shadows")
AARS = os.path.join(TARGET, "aar")
AAR_RES = os.path.join(TARGET, "aar-res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_ASSETS = os.path.join(ROOT, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.fenriro.sdk.ve.demo"


def not_built():
    path = os.path.join(ROOT, "build", "not-built.txt")
    with open(path) as f:
        return {l.strip() for l in f if l.strip() and not l.startswith("#")}


def stage(src, staged, skip, prefix="", clean=True):
    """Copies src to staged less the files on the list (named there with prefix); returns what it copied."""
    if clean and os.path.isdir(staged):
        shutil.rmtree(staged)
    copied = []
    for dirpath, _, files in os.walk(src):
        for name in files:
            full = os.path.join(dirpath, name)
            rel = os.path.relpath(full, src)
            if prefix + rel in skip:
                continue
            dest = os.path.join(staged, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(full, dest)
            copied.append(dest)
    return copied


def stage_sources():
    """The main sources with the library stand-ins of stubs/src/main/java, and the Robolectric shadows of
    stubs/shadows/java (test sources); the list names stand-ins from the project's root (stubs/...)."""
    skip = not_built()
    stage(SRC, STAGED, skip)
    stage(STUBS, STAGED, skip, "stubs/src/main/java/", clean=False)
    return stage(SHADOWS, STAGED_SHADOWS, skip, "stubs/shadows/java/")


def robolectric_properties(stubs):
    """src/test/resources/robolectric.properties, its shadows= kept to the stand-ins that are built."""
    built = set()
    for path in stubs:
        with open(path, encoding="utf-8") as f:
            text = f.read()
        pkg = re.search(r"^package\s+([\w.]+)", text, re.M)
        for cls in re.findall(r"^(?:internal |public )?(?:open |abstract )?(?:class|object) (\w+)", text, re.M):
            built.add((pkg.group(1) + "." if pkg else "") + cls)
    with open(os.path.join(ROOT, "src", "test", "resources", "robolectric.properties"), encoding="utf-8") as f:
        text = f.read().replace("\\\n", "")
    lines = []
    for line in text.splitlines():
        if line.startswith("shadows="):
            kept = [c.strip() for c in line[len("shadows="):].split(",") if c.strip() in built]
            line = "shadows=" + ",".join(kept)
        lines.append(line)
    out = os.path.join(TARGET, "test-classes")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "robolectric.properties"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def extract_aars():
    files = os.path.join(TARGET, "aar-files")
    for name in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        dest = os.path.join(AARS, name[:-4])
        if name.endswith(".aar") and not os.path.isdir(dest):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(dest)


def aar_dirs():
    return sorted(os.path.join(AARS, d) for d in os.listdir(AARS)) if os.path.isdir(AARS) else []


def unpack_classes():
    out = os.path.join(TARGET, "aar-classes")
    stamp = os.path.join(TARGET, "aar-classes.stamp")
    if not os.path.exists(stamp):
        os.makedirs(out, exist_ok=True)
        for d in aar_dirs():
            jars = [os.path.join(d, "classes.jar")]
            libs = os.path.join(d, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if not os.path.exists(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if (member.endswith(".class") and not member.startswith("META-INF/")) or member.endswith(".kotlin_module"):
                            z.extract(member, out)
        open(stamp, "w").close()
    shutil.copytree(out, os.path.join(TARGET, "classes"), dirs_exist_ok=True)


MACRO_DEF = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def rewrite_res(src_res, dest_res):
    macros = {}
    for dirpath, _, files in os.walk(src_res):
        for name in files:
            if name.endswith(".xml"):
                with open(os.path.join(dirpath, name), encoding="utf-8") as f:
                    for m in MACRO_DEF.finditer(f.read()):
                        macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(src_res):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 31:
            continue
        for dirpath, _, files in os.walk(os.path.join(src_res, folder)):
            for name in files:
                src = os.path.join(dirpath, name)
                dest = os.path.join(dest_res, os.path.relpath(src, src_res))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                if not name.endswith(".xml"):
                    shutil.copy2(src, dest)
                    continue
                with open(src, encoding="utf-8") as f:
                    text = f.read()
                text = MACRO_DEF.sub("", text)
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda mm: macros.get(mm.group(1), mm.group(0)), text)
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                text = re.sub(r'<item\s+name="android:lStar"[^>]*>.*?</item>', "", text, flags=re.S)
                text = re.sub(r'<item\s+name="android:lStar"[^>]*/>', "", text)
                text = re.sub(r'<attr\s+name="android:lStar"[^>]*/>', "", text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
                text = text.replace('<dimen name="m3_fab_corner_size">30%</dimen>',
                                    '<item name="m3_fab_corner_size" type="fraction">30%</item>')
                text = text.replace("@dimen/m3_fab_corner_size", "@fraction/m3_fab_corner_size")
                if folder.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
                with open(dest, "w", encoding="utf-8") as f:
                    f.write(text)


def aar_package(d):
    with open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def make_resources(r_dir=STAGED, apk=os.path.join(TARGET, "resources.ap_")):
    res_dirs, packages = [], []
    for d in aar_dirs():
        if not os.path.exists(os.path.join(d, "AndroidManifest.xml")):
            continue
        pkg = aar_package(d)
        res = os.path.join(d, "res")
        if os.path.isdir(res) and os.listdir(res):
            dest = os.path.join(AAR_RES, os.path.basename(d))
            if not os.path.isdir(dest):
                rewrite_res(res, dest)
            res_dirs.append(dest)
        if pkg not in packages and pkg != APP_PACKAGE:
            packages.append(pkg)
    for pkg in packages + [APP_PACKAGE]:
        os.makedirs(os.path.join(r_dir, *pkg.split(".")), exist_ok=True)
    # aapt2: aapt (1) puts attr at type 0x01, and the code's attr ids (0x7f04....) are kept through
    # res/values/public.xml. Each library's res is compiled once (target/aar-flat); the app's anew.
    flat = os.path.join(TARGET, "aar-flat")
    os.makedirs(flat, exist_ok=True)
    units = []
    for r in res_dirs:
        unit = os.path.join(flat, os.path.basename(r) + ".zip")
        if not os.path.exists(unit):
            tmp = "%s.%d.tmp" % (unit, os.getpid())
            if subprocess.run(["aapt2", "compile", "--dir", r, "-o", tmp]).returncode != 0:
                sys.exit("aapt2 compile failed: " + r)
            os.replace(tmp, unit)
        units.append(unit)
    if os.path.isdir(APP_RES):
        unit = apk + ".app-res.zip"
        if subprocess.run(["aapt2", "compile", "--dir", APP_RES, "-o", unit]).returncode != 0:
            sys.exit("aapt2 compile failed: " + APP_RES)
        units.append(unit)
    cmd = ["aapt2", "link", "-o", apk, "--manifest", MANIFEST, "-I", FRAMEWORK, "--java", r_dir,
           "--auto-add-overlay", "--extra-packages", ":".join(packages)]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    for unit in units:  # overlays: a later unit (the app's last) wins
        cmd += ["-R", unit]
    link = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if link.returncode != 0:
        sys.exit(link.stdout + "aapt2 link failed")
    # androidx.core's colour state list inflater reads an item's android:lStar (API 31), which the
    # framework resources here lack (dropped above): its index is the library's own lStar, unset too.
    for dirpath, _, files in os.walk(r_dir):
        if "R.java" in files:
            path = os.path.join(dirpath, "R.java")
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if "ColorStateListItem_android_lStar" not in text:
                text, n = re.subn(r"(public static (?:final )?int ColorStateListItem_lStar\s*=\s*\d+;)",
                                  r"\1 public static final int ColorStateListItem_android_lStar=ColorStateListItem_lStar;", text)
                if n:
                    with open(path, "w", encoding="utf-8") as f:
                        f.write(text)


def test_config():
    d = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    stubs = stage_sources()
    extract_aars()
    unpack_classes()
    make_resources()
    test_config()
    robolectric_properties(stubs)
