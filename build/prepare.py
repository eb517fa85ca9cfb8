#!/usr/bin/env python3
"""Prepares the Android parts of the build; Maven runs it at generate-sources.

1. Unpacks each AAR that Maven copied to target/aar: its classes go to target/classes, its res/ is
   rewritten where Debian's aapt (an aapt1) can't read the aapt2-only forms.
2. Copies src/main/java to target/src, less the files build/excluded.txt lists.
3. Runs aapt over the manifest, src/main/res and the AARs' res: R for the app and each library into
   target/generated-sources/r, the resource package into target/resources.ap_.
4. Writes com/android/tools/test_config.properties, through which Robolectric finds the app.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = sys.argv[1]


def unpack_aars():
    packages, res_dirs, unpacked = [], [], False
    aar_dir = os.path.join(T, 'aar')
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        out = os.path.join(aar_dir, name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
                z.extractall(out)
            unpacked = True
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(os.path.join(T, 'classes'), [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            packages.append(package)
            res_dirs.append(os.path.join(out, 'res'))
    if unpacked:
        fix_res(res_dirs)
    return packages, res_dirs


def fix_res(res_dirs):
    """Rewrites the forms that only aapt2 reads into ones aapt reads too."""
    files = [os.path.join(res, folder, f) for res in res_dirs for folder in os.listdir(res)
             for f in os.listdir(os.path.join(res, folder)) if f.endswith('.xml')]
    texts = {path: open(path, encoding='utf-8').read() for path in files}
    # aapt2 lets a styleable name an attr that nothing defines; aapt wants a format for it.
    defined = set()
    for text in texts.values():
        for attrs, close in re.findall(r'<attr\b([^>]*?)(/?)>', text):
            name = re.search(r'name="([^"]+)"', attrs)
            if name and ('format=' in attrs or not close):
                defined.add(name.group(1))
    for path, text in texts.items():
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        # android:lStar (API 31) is unknown to the framework aapt builds against.
        new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
        new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
        if os.path.basename(os.path.dirname(path)).startswith('layout'):
            new = new.replace('"@id/', '"@+id/')
        if '<declare-styleable' in new:
            def fix_styleable(match):
                seen = set()

                def fix_attr(attr):
                    name = attr.group(1)
                    if name in seen and attr.group(0).endswith('/>'):
                        return ''
                    seen.add(name)
                    if name.startswith('android:'):
                        return re.sub(r'\s+format="[^"]*"', '', attr.group(0))
                    if name not in defined and 'format=' not in attr.group(0):
                        defined.add(name)
                        return '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension"/>' % name
                    return attr.group(0)
                return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?/?>', fix_attr, match.group(0))
            new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', fix_styleable, new, flags=re.S)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def copy_sources():
    excluded = set()
    for line in open(os.path.join(ROOT, 'build', 'excluded.txt'), encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            excluded.add(line)
    src, dst = os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(T, 'src')
    shutil.rmtree(dst, ignore_errors=True)
    for folder, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(folder, f), src)
            if rel in excluded:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def run_aapt(packages, res_dirs):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_'),
            '--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)
    tools = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_custom_package=io.valmevel.dmme\n')


if __name__ == '__main__':
    packages, res_dirs = unpack_aars()
    copy_sources()
    run_aapt(packages, res_dirs)
