#!/usr/bin/env python3
"""Stand-in for the game portal and for the version servers of the game and of Forge.

Builds the stand-in game (stubs/game) into versions/client.jar, writes into every list that the
launcher reads the sha1 and size of each file it names (as the portal's pages do), and serves the
result on 127.0.0.1 with Python's http.server.  Usage: serve.py [port], 8765 by default.
"""
import functools, hashlib, http.server, json, os, shutil, subprocess, sys, tempfile

here = os.path.dirname(os.path.abspath(__file__))
port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
root = os.path.join(here, 'build')
shutil.rmtree(root, ignore_errors=True)
shutil.copytree(os.path.join(here, 'www'), root)

with tempfile.TemporaryDirectory() as classes:
    subprocess.run(['javac', '-d', classes, os.path.join(here, '..', 'game', 'StubGame.java')], check=True)
    subprocess.run(['jar', '--create', '--file', os.path.join(root, 'versions', 'client.jar'),
                    '--main-class', 'StubGame', '-C', classes, '.'], check=True)


def fill(node, folder):
    """Adds sha1 and size to each entry whose url or downloadURL names a file beside the list."""
    if isinstance(node, dict):
        ref = node.get('url') or node.get('downloadURL')
        if ref:
            with open(os.path.join(folder, ref), 'rb') as f:
                data = f.read()
            node.update(sha1=hashlib.sha1(data).hexdigest(), size=len(data))
        for value in node.values():
            fill(value, folder)
    elif isinstance(node, list):
        for value in node:
            fill(value, folder)


for folder, _, files in os.walk(root):
    for name in files:
        path = os.path.join(folder, name)
        if name == 'config.json':
            with open(path) as f:
                text = f.read().replace('@PORT@', str(port))
        elif name.endswith(('.json', '.php')):
            with open(path) as f:
                data = json.load(f)
            fill(data, folder)
            text = json.dumps(data, indent=2)
        else:
            continue
        with open(path, 'w') as f:
            f.write(text)

handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=root)
print(f'Portal stand-in on http://127.0.0.1:{port}/', flush=True)
http.server.ThreadingHTTPServer(('127.0.0.1', port), handler).serve_forever()
