#!/usr/bin/env python3
# Usage: sanitize-res.py FW_APK RES_ROOT
import os, re, subprocess, sys
fw, root = sys.argv[1], sys.argv[2]
known = set()
cache = os.path.join(os.path.dirname(root), "framework-resources.txt")
if not os.path.exists(cache):
    out = subprocess.run(["aapt", "dump", "resources", fw], capture_output=True, text=True).stdout
    open(cache, "w").write("\n".join(sorted(set(m.group(1) + "/" + m.group(2).replace(".", "_")
        for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+):", out)))))
known = set(open(cache).read().split())
def ok(t, n): return f"{t}/{n.replace('.', '_')}" in known
REF = re.compile(r"(?:@\+?|\?)(?:\*)?android:(?:(\w+)/)?([\w.]+)")
def refs_ok(v):
    for m in REF.finditer(v):
        t = m.group(1) or "attr"
        if t == "id" and v.strip().startswith("@+"): continue
        if not ok(t, m.group(2)): return False
    return True

dirs = [os.path.join(root, d) for d in sorted(os.listdir(root))]
files = [os.path.join(dp, f) for d in dirs for dp, _, fs in os.walk(d) for f in fs if f.endswith(".xml")]
macros = {}
for f in files:
    if os.path.basename(os.path.dirname(f)).startswith("values"):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding="utf-8").read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
def unmacro(s):
    for _ in range(5):
        s2 = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
        if s2 == s: break
        s = s2
    return s

removed = []
def fix_styleable(m):
    name, body = m.group(1), m.group(2)
    seen = set(); out = []
    for part in re.split(r"(<attr\b[^>]*?/>)", body):
        a = re.match(r'<attr\b[^>]*name="([^"]+)"', part)
        if a and part.endswith("/>"):
            n = a.group(1)
            if n in seen: continue
            seen.add(n)
            if n.startswith("android:") and not ok("attr", n[8:]):
                removed.append(f"{name} {n[8:]}"); continue
            if n.startswith("android:"):  # framework attrs cannot be given a format again
                part = re.sub(r'\s+format="[^"]*"', "", part)
        out.append(part)
    return f'<declare-styleable name="{name}">' + "".join(out) + "</declare-styleable>"

def fix_values(s):
    s = re.sub(r"<macro\b[^>]*>.*?</macro>\s*", "", s, flags=re.S)
    s = re.sub(r'<dimen name="([^"]+)">\s*([-\d.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', fix_styleable, s, flags=re.S)
    # style items: unknown android:X names or values referring to unknown framework things
    def item(m):
        n, v = m.group(1), m.group(2)
        if n.startswith("android:") and not ok("attr", n[8:]): return ""
        if not refs_ok(v): return ""
        return m.group(0)
    s = re.sub(r'<item name="([^"]+)"[^>]*>(.*?)</item>\s*', item, s, flags=re.S)
    # plain resources whose value is an unknown framework reference (e.g. @android:color/system_accent1_100)
    def plain(m):
        if refs_ok(m.group(3)): return m.group(0)
        return f'<{m.group(1)} name="{m.group(2)}">' + ("#FF808080" if m.group(1) == "color" else "@null") + f"</{m.group(1)}>"
    s = re.sub(r'<(color|drawable|dimen|string|integer|bool)\s+name="([^"]+)"[^>]*>([^<]*)</\1>', plain, s)
    return s

def fix_xml(s, path):
    s = s.replace('"@id/', '"@+id/')  # aapt v1 wants an id declared before it is referenced
    if "android:lStar" in s and os.path.basename(os.path.dirname(path)).startswith("color"):
        s = s.replace("android:lStar=", "app:lStar=")
        if 'xmlns:app=' not in s:
            s = re.sub(r"(<selector\b)", r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', s, count=1)
    def attr(m):
        n, v = m.group(1), m.group(2)
        if not ok("attr", n) or not refs_ok(v): return ""
        return m.group(0)
    return re.sub(r'\s+android:([\w]+)="([^"]*)"', attr, s)

for f in files:
    s = open(f, encoding="utf-8").read(); o = s
    s = unmacro(s)
    s = fix_values(s) if os.path.basename(os.path.dirname(f)).startswith("values") else fix_xml(s, f)
    if s != o: open(f, "w", encoding="utf-8").write(s)
open(os.path.join(os.path.dirname(root), "styleable-removed.txt"), "w").write("".join(sorted(set(r + "\n" for r in removed))))
