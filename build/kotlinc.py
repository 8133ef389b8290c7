#!/usr/bin/env python3
"""Compiles the staged Kotlin sources (target/staged-src) into target/classes, run by Maven in process-sources.

kotlin-maven-plugin's compiler holds IntelliJ's classes under their own names, while the parcelize plugin is built
against the embeddable compiler's relocated ones; its checkers fail to load them when they report on a @Parcelize
class. So the main Kotlin is compiled here with the embeddable compiler (as measure.py does), the staged Java sources
given for their symbols; javac then compiles the Java against these classes.
"""
import hashlib, os, subprocess, sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import measure as M

STAGED = os.path.join(M.TARGET, "staged-src")
OUT = os.path.join(M.TARGET, "classes")


def main():
    M.ensure_compiler()
    files = []
    for d, _, names in os.walk(STAGED):
        files += [os.path.join(d, n) for n in names if n.endswith((".kt", ".java"))]
    if not any(f.endswith(".kt") for f in files):
        return
    os.makedirs(OUT, exist_ok=True)
    args = os.path.join(M.TARGET, "kotlinc.args")
    with open(args, "w") as f:
        f.write("\n".join(["-d", OUT, "-jvm-target", "17", "-nowarn", "-no-stdlib", "-no-reflect", "-module-name", "demo",
                           "-Xsuppress-version-warnings",
                           "-Xplugin=" + M.PARCELIZE,
                           "-cp", os.pathsep.join(M.project_classpath())] + files))
    # The same sources and arguments as the last compile that succeeded: its classes stand.
    digest = hashlib.sha1(open(args, "rb").read())
    for name in sorted(files):
        digest.update(open(name, "rb").read())
    stamp = os.path.join(M.TARGET, "kotlinc.stamp")
    if os.path.exists(stamp) and open(stamp).read() == digest.hexdigest():
        print("Kotlin sources unchanged since the last compile")
        return
    p = subprocess.run(["java", "-Xmx7g", "-Xss8m", "-cp", os.pathsep.join(M.COMPILER),
                        "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + args], cwd=M.ROOT)
    if p.returncode == 0:
        open(stamp, "w").write(digest.hexdigest())
    sys.exit(p.returncode)


if __name__ == "__main__":
    main()
