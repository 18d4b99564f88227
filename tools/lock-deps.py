#!/usr/bin/env python3
"""Design-time helper (not used by the build): computes the locked dependency block of pom.xml.

Google's POMs can't be resolved transitively by Maven (AAR deps listed without <type>aar</type>,
exact [x,x] ranges that conflict), so the pom declares the whole closure flat.  This walks the POMs
the way Gradle would (highest requested version wins, `pin` lines force a version), and prints one
<dependency> per artifact, AARs typed, each excluding its transitive deps, dependents first
(aapt gives the first -S directory priority).

    python3 tools/lock-deps.py tools/deps-roots.txt > deps.xml   # paste into pom.xml
roots file: "group artifact version" per line; "group artifact version pin" forces a version.
"""
import os, re, subprocess, sys, tempfile

M2 = os.path.expanduser('~/.m2/repository')
SKIP = {('org.jetbrains.kotlin', 'kotlin-stdlib-common')}   # 1.x metadata-only jar, not needed with stdlib 2.x

def vkey(v):
    return [(0, int(p), '') if p.isdigit() else (-1, 0, p) for p in re.split(r'[.\-]', v)]

def pom(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(gavs):
    need = [x for x in gavs if not os.path.exists(pom(*x))]
    if not need:
        return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                   for g, a, v in need)
    with tempfile.TemporaryDirectory() as d:
        open(f'{d}/pom.xml', 'w').write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                                        f'<groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
        subprocess.run(['mvn', '-B', '-q', '-f', f'{d}/pom.xml', 'dependency:resolve'], capture_output=True)
    for x in need:
        if not os.path.exists(pom(*x)):
            sys.exit(f'not on Maven Central: {":".join(x)}')

def parse(g, a, v):
    s = re.sub(r'<!--.*?-->', '', open(pom(g, a, v)).read(), flags=re.S)
    pk = re.search(r'<packaging>([^<]*)</packaging>', s)
    props = dict(re.findall(r'<([\w.\-]+)>([^<]*)</\1>', (re.search(r'<properties>(.*?)</properties>', s, re.S) or [None, ''])[1]))
    props['project.version'] = v
    for tag in ('dependencyManagement', 'build', 'profiles'):
        s = re.sub(rf'<{tag}>.*?</{tag}>', '', s, flags=re.S)
    deps = []
    for d in re.findall(r'<dependency>(.*?)</dependency>', s, re.S):
        f = lambda t: (re.search(rf'<{t}>([^<]*)</{t}>', d) or [None, None])[1]
        if (f('scope') or 'compile') in ('test', 'provided', 'system', 'import') or f('optional') == 'true':
            continue
        dv = re.sub(r'\$\{([^}]*)\}', lambda m: props.get(m.group(1), m.group(0)), f('version') or '?')
        deps.append((f('groupId').strip(), f('artifactId').strip(), dv.strip('[]()').split(',')[0]))
    return (pk.group(1) if pk else 'jar'), deps

rows = [l.split() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
roots = [(r[0], r[1]) for r in rows if len(r) == 3]
pins = {(r[0], r[1]): r[2] for r in rows if len(r) == 4 and r[3] == 'pin'}
ver = {(r[0], r[1]): r[2] for r in rows}
while True:                                   # repeat until no version moves
    seen, edges, frontier, moved = [], {}, list(roots), False
    while frontier:
        fetch([(g, a, ver[(g, a)]) for g, a in frontier if (g, a) not in edges])
        nxt = []
        for k in frontier:
            if k in edges:
                continue
            fetch([(*k, ver[k])])              # a version may have moved since the frontier was fetched
            edges[k] = parse(*k, ver[k]); seen.append(k)
            for dg, da, dv in edges[k][1]:
                d = (dg, da)
                dv = pins.get(d, dv if dv != '?' else ver.get(d, '?'))
                if d not in ver or (dv != '?' and vkey(dv) > vkey(ver[d])):
                    moved |= d in ver and d not in pins
                    ver[d] = dv
                nxt.append(d)
        frontier = nxt
    if not moved:
        break
order, done = [], set()
def visit(k):                                 # dependents first
    if k in done: return
    done.add(k)
    for dg, da, _ in edges[k][1]: visit((dg, da))
    order.append(k)
for k in roots + seen: visit(k)
for g, a in reversed(order):
    pk = edges[(g, a)][0]
    if pk == 'pom' or (g, a) in SKIP:
        continue
    t = '<type>aar</type>' if pk == 'aar' else ''
    print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{ver[(g, a)]}</version>{t}'
          '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
