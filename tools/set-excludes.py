#!/usr/bin/env python3
"""Writes the pom's compile exclusions (between EXCLUDES-BEGIN and EXCLUDES-END) from a list of
src/main/java paths, one a line: python3 tools/set-excludes.py < list."""
import re, sys
paths = sorted(l.strip() for l in sys.stdin if l.strip())
rows = ''.join(f'                <exclude>{p[len("src/main/java/"):]}</exclude>\n' for p in paths)
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- EXCLUDES-BEGIN.*?\n\s*<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + rows.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
