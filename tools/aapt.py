#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aars,
puts their classes into target/classes, links src/main/res with every AAR's res/ through Debian's aapt2 against
framework-res.apk, and writes the app's R (final ids), one R per library package (from its R.txt, with the merged
values), the resource apk and Robolectric's test_config.properties."""
import glob
import os
import subprocess
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
COMPILED = os.path.join(TARGET, "res-compiled")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APK = os.path.join(TARGET, "resources.ap_")


def unpack(aar, out):
    if not os.path.isdir(out):
        zipfile.ZipFile(aar).extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith("META-INF/")])


def compile_res(name, res):
    out = os.path.join(COMPILED, name + ".zip")
    if not os.path.exists(out) or name == "app":
        subprocess.run(["aapt2", "compile", "--dir", res, "-o", out], check=True)
    return out


def symbols(path):
    table = {}
    with open(path) as f:
        for line in f:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, entries, final):
    modifier = "public static final " if final else "public static "
    by_type = {}
    for (kind, name), (java_type, value) in sorted(entries.items()):
        by_type.setdefault(kind, []).append("        %s%s %s = %s;" % (modifier, java_type, name, value))
    body = "\n".join("    public static final class %s {\n%s\n    }" % (k, "\n".join(v)) for k, v in sorted(by_type.items()))
    folder = os.path.join(GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n%s\n}\n" % (package, body))


def main():
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(COMPILED, exist_ok=True)
    libraries = []
    for aar in sorted(glob.glob(os.path.join(AARS, "*.aar"))):
        out = aar[:-4]
        unpack(aar, out)
        package = ET.parse(os.path.join(out, "AndroidManifest.xml")).getroot().get("package")
        res = os.path.join(out, "res")
        flat = compile_res(os.path.basename(out), res) if os.path.isdir(res) and os.listdir(res) else None
        libraries.append((package, os.path.join(out, "R.txt"), flat))
    app = compile_res("app", os.path.join(ROOT, "src", "main", "res"))
    merged = os.path.join(TARGET, "R.txt")
    command = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", MANIFEST, "-o", APK, "--auto-add-overlay",
               "--output-text-symbols", merged]
    for _, _, flat in libraries:
        if flat:
            command += ["-R", flat]
    subprocess.run(command + ["-R", app], check=True)
    table = symbols(merged)
    write_r(ET.parse(MANIFEST).getroot().get("package"), table, True)
    wanted = {}
    for package, r_txt, _ in libraries:
        if os.path.exists(r_txt):
            for key in symbols(r_txt):
                if key in table:
                    wanted.setdefault(package, {})[key] = table[key]
    for package, entries in wanted.items():
        write_r(package, entries, False)
    config = os.path.join(CLASSES, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.drateren.oss.android\n"
                % (MANIFEST, APK))


if __name__ == "__main__":
    main()
