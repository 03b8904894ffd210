#!/usr/bin/env python3
# Adds to build/excluded-sources.txt every first-commit file that fails to compile, until the build passes.
# With --reset it first empties the list, so that every file that compiles now comes back in.
import re, subprocess, sys, os
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
lst = 'build/excluded-sources.txt'
if '--reset' in sys.argv:
    open(lst, 'w').close()
for it in range(60):
    r = subprocess.run(['mvn','-o','-B','-q','compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open('/tmp/fix.log','w').write(out)
    if r.returncode == 0:
        print('build passes after', it); break
    bad = set(re.findall(r'target/sources-in/([^:\s]+\.(?:kt|java))', out))
    stub = set(re.findall(r'(stubs/[^:\s]+\.(?:kt|java))', out))
    if stub: print('errors in stubs', stub)
    cur = [l.strip() for l in open(lst) if l.strip()]
    new = sorted(bad - set(cur))
    print('iter', it, 'new excluded', len(new), flush=True)
    if not new:
        print(out[-3000:]); sys.exit(1)
    open(lst,'w').write('\n'.join(sorted(set(cur)|set(new)))+'\n')
