#!/usr/bin/env python3
"""Stand-in for the app's backend (the static S3Service files and the LambdaService API), for local runs and tests.
Serves everything from one data set (data.json plus img/ in the data dir) on 127.0.0.1 only; every URL it hands out
is http://localhost:PORT/... Usage: python3 server.py [--port N] [--data DIR]"""
import argparse
import base64
import html
import json
import os
import re
import secrets
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

PAGE_SIZE = 5
DATA, DATA_DIR = {}, ""
BASE = ""
SECRET = base64.b64encode(("%s::%s" % (secrets.token_hex(8).upper(), secrets.token_urlsafe(24))).encode()).decode()
MESSAGES = []


def safe(name):
    return name.replace(" ", "_").replace(".", "_")


def url(path):
    # An empty path stays empty: an article without an image.
    return BASE + path if path else ""


def article(a):
    return dict(a, image=url(a["image"]), articleAction=a["articleAction"].replace("{base}", BASE))


def newest(items):
    return sorted(items, key=lambda a: int(a["timestamp"]), reverse=True)


def page(items, cursor=None):
    """The page after the item whose id is cursor (the first page without one); lastItemId is null on the last page."""
    start = 0
    if cursor:
        ids = [a["articleId"] for a in items]
        start = ids.index(cursor) + 1 if cursor in ids else len(items)
    chunk = items[start:start + PAGE_SIZE]
    more = bool(chunk) and start + PAGE_SIZE < len(items)
    return [article(a) for a in chunk], chunk[-1]["articleId"] if more else None


def sections():
    """Every section: each category's own one followed by its sources."""
    result = []
    for c in DATA["categories"]:
        result.append(dict(c, category=c["id"], name=c["id"]))
        result += [dict(s, category=c["id"]) for s in DATA["sources"] if s["category"] == c["id"]]
    return result


def section(category, name, match=safe):
    """The section of category whose name (or, with the default match, its safe form) is name, or None."""
    return next((s for s in sections() if s["category"] == category and match(s["name"]) == name), None)


def section_articles(sec):
    own = sec["name"] == sec["category"]
    sources = {s["name"]: s["category"] for s in DATA["sources"]}
    return newest(a for a in DATA["articles"]
                  if (sources.get(a["source"]) == sec["category"] if own else a["source"] == sec["name"]))


def home_model(sec):
    return {"category": sec["category"], "data": sec["name"], "type": sec["type"],
            "path": "%s/%s" % (sec["category"], safe(sec["name"])), "imageURL": url(sec["image"])}


def channel(cid):
    return next((c for c in DATA["channels"] if c["id"] == cid), None)


def key(entry):
    """A category's or channel's id, or a source's name."""
    return entry.get("id") or entry["name"]


def named():
    return DATA["categories"] + DATA["sources"] + DATA["channels"]


def configs():
    extra = [{"name": key(c), "value": c["title"]} for c in DATA["categories"] + DATA["sources"]]
    return {"configs": [dict(c, value=c["value"].replace("{base}", BASE)) for c in DATA["configs"]] + extra}


def frontpage(sec):
    found = section_articles(sec)
    items, more = [article(a) for a in found[:6]], len(found) > 6
    return {"source": sec["title"], "mainItem": items[0] if items else None, "secondaryItems": items[1:],
            "next": items[-1]["articleId"] if more else None, "color": sec["color"], "image": url(sec["image"]),
            "sourceAction": "FIRECANNON::GOTO_SOURCE::%s::%s" % (sec["name"], sec["category"])}


def static(path):
    """Answer for a path under /static/, or None for 404."""
    if path == "images/news/MMA/images.json":
        return [{"name": key(n), "image": url(n["image"])} for n in named()]
    if path == "colors/news/MMA/colors.json":
        return {key(n): n["color"] for n in named()}
    if path == "configs/news/android/MMA/2/prod/configs.json":
        return configs()
    m = re.fullmatch(r"support_data/prod/MMA/9/(home_screen|news_list|videos)\.json", path)
    if m:
        if m.group(1) == "videos":
            return [{"category": "videos", "data": c["id"], "type": "collection", "path": "videos/" + c["id"],
                     "imageURL": url(c["image"])} for c in DATA["channels"]]
        secs = sections()
        if m.group(1) == "home_screen":
            secs = [next(s for s in secs if s["name"] == n) for n in DATA["home"]]
        return [home_model(s) for s in secs]
    m = re.fullmatch(r"(collection|frontpage)/news/prod/MMA/([^/]+)/([^/]+)\.json", path)
    if m:
        sec = section(m.group(2), m.group(3))
        if sec is None:
            return None
        if m.group(1) == "frontpage":
            return frontpage(sec)
        items, last = page(section_articles(sec))
        return {"items": items, "lastItemId": last}
    m = re.fullmatch(r"videos/news/prod/MMA/([^/]+)\.json", path)
    if m and channel(m.group(1)):
        c = channel(m.group(1))
        items, last = page(newest(c["videos"]))
        return {"articles": items, "title": c["title"], "lastItemId": last}
    return None


def dynamic(path, query):
    """Answer for GET /api/<path>, or None for 404."""
    q = {k: v[0] for k, v in parse_qs(query, keep_blank_values=True).items() if v[0]}
    if path == "prod/hello":
        return {"message": "ok", "secret": SECRET}
    if path == "prod/articles":
        sec = section(q.get("category"), q.get("source"), match=lambda n: n)
        if sec is None:
            return None
        items, last = page(section_articles(sec), q.get("next"))
    elif path == "prod/videos":
        c = channel(q.get("channelId"))
        if c is None:
            return None
        items, last = page(newest(c["videos"]), q.get("next"))
    elif path == "prod/search":
        term = q.get("term", "").lower()
        found = [a for a in DATA["articles"] if term and term in html.unescape(a["title"]).lower()]
        items, last = page(newest(found), q.get("next"))
    else:
        return None
    return {"items": items, "lastItemId": last}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def send(self, code, body, kind="application/json"):
        if not isinstance(body, bytes):
            body = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        parts = urlsplit(self.path)
        path = unquote(parts.path)
        body, kind = None, "application/json"
        if path == "/locations.json":
            body = {"dynamic_content": url("/api/"), "static_content": url("/static/")}
        elif path.startswith("/static/"):
            body = static(path[len("/static/"):])
        elif path.startswith("/api/"):
            body = dynamic(path[len("/api/"):], parts.query)
        elif re.fullmatch(r"/img/[\w-]+\.png", path) and os.path.isfile(os.path.join(DATA_DIR, path[1:])):
            with open(os.path.join(DATA_DIR, path[1:]), "rb") as f:
                body, kind = f.read(), "image/png"
        elif re.fullmatch(r"/pages/[^/]+\.html", path):
            name = path[len("/pages/"):-len(".html")]
            a = next((a for a in DATA["articles"] if a["articleId"] == name), None)
            title = a["title"] if a else ("Privacy notice" if name == "privacy" else html.escape(name))
            text = "%s, from the backend stand-in's data set." % (html.escape(a["source"]) if a else "A placeholder page")
            body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head>"
                    "<body><h1>%s</h1><p>%s</p></body></html>" % (title, title, text)).encode()
            kind = "text/html; charset=utf-8"
        if body is None:
            self.send(404, {"error": "not found"})
        else:
            self.send(200, body, kind)

    def do_POST(self):
        if urlsplit(self.path).path != "/api/prod/contact":
            self.send(404, {"error": "not found"})
            return
        try:
            msg = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"null")
        except ValueError:
            msg = None
        ok = isinstance(msg, dict) and all(isinstance(msg.get(k), str) and msg[k].strip()
                                           for k in ("mail", "subject", "message", "app"))
        if ok:
            MESSAGES.append(msg)
            print("contact message #%d from %s: %s" % (len(MESSAGES), msg["mail"], msg["subject"]), flush=True)
        self.send(200, {"sucess": ok})


if __name__ == "__main__":
    parser = argparse.ArgumentParser(description="Stand-in for the app's backend.")
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--data", default=os.path.dirname(os.path.abspath(__file__)))
    args = parser.parse_args()
    DATA_DIR = args.data
    with open(os.path.join(DATA_DIR, "data.json"), encoding="utf-8") as f:
        DATA = json.load(f)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    BASE = "http://localhost:%d" % server.server_address[1]
    print("backend stand-in listening on " + BASE, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
