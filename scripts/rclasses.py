# Writes the R classes the code and the AARs use, all at the ids aapt gave the app (target/R.txt).
import os, re, sys, glob

target, rdir = sys.argv[1], sys.argv[2]
APP = 'com.zenraren.luckybike'
OTHERS = ['com.zenraren.luckybike.core', 'com.belvabex.map']
SKIP = {APP, 'com.google.firebase'}  # the checked-in com/google/firebase/R.java stays


def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, entries):
    folder = os.path.join(rdir, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    lines = ['package %s;' % package, '', 'public final class R {']
    for type_ in sorted({t for t, _ in entries}):
        lines.append('    public static final class %s {' % type_)
        for (t, name) in sorted(entries):
            if t != type_:
                continue
            kind, value = entries[(t, name)]
            if kind == 'int[]':
                lines.append('        public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('        public static final int %s = %s;' % (name, value))
        lines.append('    }')
    lines.append('}')
    open(os.path.join(folder, 'R.java'), 'w').write('\n'.join(lines) + '\n')


app = read_symbols(os.path.join(target, 'R.txt'))
app_r = open(os.path.join(rdir, *APP.split('.'), 'R.java')).read()
for package in OTHERS:
    folder = os.path.join(rdir, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write(
        app_r.replace('package %s;' % APP, 'package %s;' % package, 1))

libraries = {}
for aar in sorted(glob.glob(os.path.join(target, 'aar-res', '*'))):
    if os.path.basename(aar).startswith('androidx.'):
        continue
    manifest, rtxt = os.path.join(aar, 'AndroidManifest.xml'), os.path.join(aar, 'R.txt')
    if not (os.path.exists(manifest) and os.path.exists(rtxt)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if package in SKIP:
        continue
    entries = libraries.setdefault(package, {})
    for key in read_symbols(rtxt):
        if key in app:  # symbols the AAR names that no longer exist are left out
            entries[key] = app[key]
for package, entries in libraries.items():
    write_r(package, entries)
