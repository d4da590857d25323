#!/usr/bin/env python3
"""Copies the libraries' res folders into a form that Debian's aapt (API 29) reads.

usage: libres.py AAR_DIR OUT_DIR FRAMEWORK_ATTRS
For every unpacked AAR under AAR_DIR with resources, writes OUT_DIR/<aar>/res and prints
"<aar> <package>". Rewrites: folders qualified -v30 and above and locale folders are left out,
@macro/ references are inlined and <macro> dropped, <id name=..> becomes <item type="id">,
format is dropped on android: attrs and android: attrs that API 29 lacks are dropped, a percent
<dimen> becomes an item of format fraction, and library layouts use @+id/.
"""
import os, re, shutil, sys

aars, out, fw_attrs = sys.argv[1], sys.argv[2], set(open(sys.argv[3]).read().split())
LOCALE = re.compile(r'^[a-z]{2,3}(-r[A-Z]{2})?$|^b\+')


def keep_folder(name):
    quals = name.split('-')[1:]
    for q in quals:
        m = re.fullmatch(r'v(\d+)', q)
        if m and int(m.group(1)) >= 30:
            return False
    return not any(LOCALE.match(q) for q in quals)


def rewrite_values(text, macros):
    text = re.sub(r'<macro name="[^"]*">.*?</macro>\s*', '', text, flags=re.S)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', text)
    text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', text)

    def known(m):
        return m.group(0) if m.group(2) in fw_attrs else ''
    text = re.sub(r'<attr name="(android:)(\w+)"\s*/>', known, text)
    text = re.sub(r'<item name="(android:)(\w+)">[^<]*</item>', known, text)
    text = re.sub(r'<dimen name="([^"]*)">([\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


for aar in sorted(os.listdir(aars)):
    res = os.path.join(aars, aar, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    manifest = open(os.path.join(aars, aar, 'AndroidManifest.xml')).read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    macros = {}
    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            if folder.startswith('values'):
                t = open(os.path.join(res, folder, f), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="([^"]*)">(.*?)</macro>', t, flags=re.S))
    dest = os.path.join(out, aar, 'res')
    shutil.rmtree(dest, ignore_errors=True)
    for folder in os.listdir(res):
        if not keep_folder(folder):
            continue
        os.makedirs(os.path.join(dest, folder))
        for f in os.listdir(os.path.join(res, folder)):
            src, dst = os.path.join(res, folder, f), os.path.join(dest, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(src, dst)
                continue
            t = open(src, encoding='utf-8').read()
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
            if folder.startswith('values'):
                t = rewrite_values(t, macros)
            else:
                t = re.sub(r'"@id/', '"@+id/', t)
            open(dst, 'w', encoding='utf-8').write(t)
    print(aar, package)
