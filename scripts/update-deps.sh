#!/bin/bash
# Recomputes the flat dependency closure (needs Maven Central) and rewrites the generated
# parts of pom.xml. Run by hand after editing deps/roots.txt, deps/test-roots.txt or deps/pins.txt;
# the build itself (mvn test) does not run this.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 scripts/aar-closure.py deps/roots.txt deps/pins.txt > deps/closure-main.tsv
cat deps/roots.txt deps/test-roots.txt > deps/.all-roots.txt
python3 scripts/aar-closure.py deps/.all-roots.txt deps/pins.txt > deps/closure-all.tsv
rm deps/.all-roots.txt
# picasso 2.71828 names two old support-library artifacts that are not served; its network loading does not use them
scripts/fetch-closure.sh deps/closure-all.tsv | grep -v '^com\.android\.support' > deps/closure-all-fetched.tsv
python3 scripts/gen-pom-fragments.py deps/closure-all-fetched.tsv deps/closure-main.tsv pom.xml
