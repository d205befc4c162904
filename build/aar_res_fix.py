#!/usr/bin/env python3
"""Rewrites an AAR's res folder so that Debian's aapt (1, API 29) reads it; usage: aar_res_fix.py RES_DIR
- <id name=".."/> becomes <item name=".." type="id"/>
- <attr name="android:lStar"/> is dropped (androidx.core; R's index is mended by prepare.sh)
- a format on an android: attribute inside declare-styleable is dropped (aapt 1 takes it as a redefinition)
- <macro> (an aapt2 feature) is inlined where @macro/.. refers to it, then dropped
- a dimen given as a fraction (30%), which aapt 1 refuses, becomes that many dp
- @id/.. in layouts becomes @+id/.. (aapt 1 wants an id declared before its first use)
- folders for API 30 and later go: they name framework resources that API 29's framework-res lacks"""
import os, re, shutil, sys
res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macro_re = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)
macros = {}
for p in files:
    if '/values' in p:
        for m in macro_re.finditer(open(p, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
for p in files:
    s = open(p, encoding='utf-8').read()
    t = s
    if '/values' in p:
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', t)
        t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
        t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
        t = macro_re.sub('', t)
        t = re.sub(r'(<dimen name="[^"]+">)\s*([0-9.]+)%\s*(</dimen>)', r'\1\2dp\3', t)
    if '/layout' in p:
        t = t.replace('"@id/', '"@+id/')
    for _ in range(3):
        t = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
