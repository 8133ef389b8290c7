#!/usr/bin/env python3
"""Compiles the whole tree, the files on build/not-built.txt included, and reports
its compile errors (kotlinc on every .kt file, javac on every .java file against the
classes that the staged build made). Run after `mvn compile`, as .ci/run does.

  measure.py            prints the figure: how many errors the whole tree still has
  measure.py --errors   prints every error too
  measure.py --reduce   writes build/not-built.txt anew: drops every file that fails,
                        round after round, until what is left compiles
                        (--from LIST: begin with the files that such a list leaves)
"""
import fcntl, glob, os, re, shutil, subprocess, sys, tempfile, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
STUBS = os.path.join(ROOT, "stubs")
TARGET = os.path.join(ROOT, "target")
M2 = os.path.expanduser("~/.m2/repository")
KOTLIN = "2.1.21"


def m2(group, artifact, version):
    return os.path.join(M2, *group.split("."), artifact, version, "%s-%s.jar" % (artifact, version))


COMPILER = [m2("org.jetbrains.kotlin", a, KOTLIN) for a in
            ("kotlin-compiler-embeddable", "kotlin-stdlib", "kotlin-script-runtime", "kotlin-daemon-embeddable")] + [
    m2("org.jetbrains.kotlin", "kotlin-reflect", "1.6.10"),
    m2("org.jetbrains.intellij.deps", "trove4j", "1.0.20200330"),
    m2("org.jetbrains.kotlinx", "kotlinx-coroutines-core-jvm", "1.8.0"),
    m2("org.jetbrains", "annotations", "13.0")]


PARCELIZE = m2("org.jetbrains.kotlin", "kotlin-parcelize-compiler", KOTLIN)


def ensure_compiler():
    for artifact, jars in (("kotlin-compiler-embeddable", COMPILER), ("kotlin-parcelize-compiler", [PARCELIZE])):
        if not all(os.path.exists(j) for j in jars):
            subprocess.run(["mvn", "-q", "-B", "dependency:get",
                            "-Dartifact=org.jetbrains.kotlin:%s:%s" % (artifact, KOTLIN)], check=True)


def project_classpath():
    out = os.path.join(TARGET, "classpath.txt")
    if not os.path.exists(out):
        subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(ROOT, "pom.xml"), "dependency:build-classpath",
                        "-Dmdep.outputFile=" + out], check=True)
    with open(out) as f:
        jars = [j for j in f.read().strip().split(os.pathsep) if j.endswith(".jar")]
    return jars + [os.path.join(TARGET, "aar-classes")]


def generated_sources(out):
    """R of the app and of each library, made anew from src/main/res by prepare.py's aapt step."""
    sys.path.insert(0, os.path.join(ROOT, "build"))
    import prepare
    gen = os.path.join(out, "r")
    last = os.path.join(TARGET, "measure-r-last")
    try:
        prepare.make_resources(gen, os.path.join(out, "resources.ap_"))
        shutil.rmtree(last, ignore_errors=True)
        shutil.copytree(gen, last)
    except SystemExit as e:  # res/ that aapt2 refuses: go on with the last R that it made
        print("R not made anew (%s); using the last one" % str(e).strip().splitlines()[-1], file=sys.stderr)
        gen = last
    return glob.glob(os.path.join(gen, "**", "R.java"), recursive=True)


def slot():
    """At most two whole-tree compiles at once on this machine (memory)."""
    while True:
        for n in (1, 2):
            f = open(os.path.join(TARGET, "measure-%d.lock" % n), "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(2)


def all_sources():
    """Main sources relative to src/main/java; the stand-ins from the root, as stubs/..."""
    out = []
    for d, _, files in os.walk(SRC):
        out += [os.path.relpath(os.path.join(d, f), SRC) for f in files if f.endswith((".kt", ".java"))]
    for d, _, files in os.walk(STUBS):  # stubs/src/main/java (library stand-ins), stubs/shadows/java
        out += [os.path.relpath(os.path.join(d, f), ROOT) for f in files if f.endswith((".kt", ".java"))]
    return sorted(out)


def source_path(rel):
    return os.path.join(ROOT, rel) if rel.startswith("stubs" + os.sep) else os.path.join(SRC, rel)


def parse(text, pattern):
    errors = {}
    for line in text.splitlines():
        m = pattern.match(line)
        if m:
            path = os.path.abspath(os.path.join(ROOT, m.group(1)))
            if path.startswith(SRC + os.sep):
                errors.setdefault(os.path.relpath(path, SRC), []).append(line)
            elif path.startswith(STUBS + os.sep):
                errors.setdefault(os.path.relpath(path, ROOT), []).append(line)
            else:
                errors.setdefault("<other>", []).append(line)
    return errors


KT_ERR = re.compile(r"^(?:e: (?:file://)?)?([^:\s]+\.kt):\d+:\d+:? (?:error: )?")
JAVA_ERR = re.compile(r"^([^:\s]+\.java):\d+: error: ")


def kotlinc(files, out, cp):
    args = os.path.join(out, "kotlinc.args")
    with open(args, "w") as f:
        f.write("\n".join(["-d", os.path.join(out, "kt"), "-jvm-target", "17", "-nowarn", "-no-stdlib", "-no-reflect",
                           "-Xsuppress-version-warnings", "-Xplugin=" + PARCELIZE,
                           "-cp", os.pathsep.join(cp)] + files))
    p = subprocess.run(["java", "-Xmx7g", "-Xss8m", "-cp", os.pathsep.join(COMPILER),
                        "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + args], cwd=ROOT,
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    errors = parse(p.stdout, KT_ERR)
    if p.returncode != 0 and not errors:
        # an internal compiler error names the file it failed on: count it as that file's error
        for path in set(re.findall(r"((?:stubs/shadows/java|(?:stubs/)?src/main/java)/[\w/$.-]+\.kt)", p.stdout)):
            rel = path if path.startswith("stubs/") else path[len("src/main/java/"):]
            errors.setdefault(rel, []).append("internal compiler error")
    if p.returncode != 0 and not errors:
        errors["<kotlinc>"] = p.stdout.splitlines()[-20:]
    return errors


def javac(files, out, cp):
    args = os.path.join(out, "javac.args")
    with open(args, "w") as f:
        f.write("\n".join(["-d", os.path.join(out, "java"), "-proc:none", "-nowarn", "-encoding", "UTF-8",
                           "-Xmaxerrs", "1000000", "-cp", os.pathsep.join(cp)] + files))
    p = subprocess.run(["javac", "-J-Xmx6g", "@" + args], cwd=ROOT, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    errors = parse(p.stdout, JAVA_ERR)
    if p.returncode != 0 and not errors:
        errors["<javac>"] = p.stdout.splitlines()[-20:]
    return errors


def compile_set(rel_files, java_against_kotlin):
    cp = project_classpath()
    lock = slot()
    out = tempfile.mkdtemp(prefix="measure-", dir=TARGET)
    try:
        return compile_in(rel_files, java_against_kotlin, cp, out)
    finally:
        shutil.rmtree(out, ignore_errors=True)
        lock.close()


def compile_in(rel_files, java_against_kotlin, cp, out):
    gen = generated_sources(out)
    kt = [source_path(f) for f in rel_files]
    kerr = kotlinc(kt + gen, out, cp) if any(f.endswith(".kt") for f in rel_files) else {}
    for _ in range(3):
        # kotlinc stops at an internal error: compile again without the file it failed on, for the rest's errors
        crashed = {f for f, v in kerr.items() if v == ["internal compiler error"]}
        if not crashed:
            break
        kt = [p for p in kt if p not in {source_path(f) for f in crashed}]
        again = kotlinc(kt + gen, out, cp)
        for f in crashed:
            again.setdefault(f, kerr[f])
        kerr = again
    if kerr and not java_against_kotlin:
        return kerr
    jcp = [os.path.join(out, "kt")] + cp
    if java_against_kotlin:  # the figure: Kotlin classes of the last `mvn compile` stand in where kotlinc failed
        jcp.append(os.path.join(TARGET, "classes"))
    java = [source_path(f) for f in rel_files if f.endswith(".java")]
    jerr = javac(java + gen, out, jcp) if java else {}
    for k, v in jerr.items():
        kerr.setdefault(k, []).extend(v)
    return kerr


def reduce(start_list=None):
    remaining = set(all_sources())
    if start_list:  # begin from what such a not-built list leaves (quicker, when only a few files changed)
        with open(start_list) as f:
            remaining -= {l.strip() for l in f if l.strip() and not l.startswith("#")}
    while True:
        errors = compile_set(sorted(remaining), java_against_kotlin=False)
        bad = {f for f in errors if f in remaining}
        print("round: %d files, %d failing" % (len(remaining), len(bad)), flush=True)
        if not bad:
            if errors:
                sys.exit("errors outside the sources: %s" % list(errors.values())[0][:5])
            break
        remaining -= bad
    with open(os.path.join(ROOT, "build", "not-built.txt"), "w") as f:
        f.write("# First-commit sources (relative to src/main/java) that are not in the build yet: "
                "they do not compile yet. This list only shrinks.\n")
        f.write("".join(p + "\n" for p in sorted(set(all_sources()) - remaining)))


if __name__ == "__main__":
    ensure_compiler()
    if "--reduce" in sys.argv:
        reduce(sys.argv[sys.argv.index("--from") + 1] if "--from" in sys.argv else None)
    else:
        errors = compile_set(all_sources(), java_against_kotlin=True)
        if "--errors" in sys.argv:
            for k in sorted(errors):
                print("\n".join(errors[k]))
        total = sum(len(v) for v in errors.values())
        print("whole-tree compile errors: %d in %d files" % (total, len(errors)))
