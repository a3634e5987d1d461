#!/usr/bin/env python3
"""Pins aapt's resource ids to the committed R.java (called by prepare.sh).

Debian's aapt (v1) insists that attr is type 0x01, while R.java has anim at 0x01 and attr at 0x04.
So the public.xml written here pins every entry at R.java's id with those two types exchanged,
and after linking, `swap` exchanges the two type ids back in the resource table, in every
compiled XML file of the apk and in the generated R sources.

  aapt_ids.py public <R.java> <aapt dump resources of pass 1> <public.xml>
  aapt_ids.py swap <resources.apk> <generated R source dir>
"""
import os, re, struct, sys, zipfile

A, B = 0x01, 0x04          # aapt's attr type id, R.java's attr type id (anim the other way)


def swap_type(t):
    return B if t == A else A if t == B else t


def swap_id(v):
    if v >> 24 == 0x7f:
        return (v & 0xff00ffff) | (swap_type((v >> 16) & 0xff) << 16)
    return v


def r_ids(path):
    out, cls = {}, None
    for line in open(path):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cls = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+);', line)
        if m and cls != 'styleable':
            out[(cls, m.group(1))] = int(m.group(2), 16)
    return out


def public(committed, dump, out):
    want, have = r_ids(committed), {}
    for m in re.finditer(r'spec resource 0x\w+ [\w.]+:(\w+)/([\w.]+):', open(dump).read()):
        have[(m.group(1), m.group(2).replace('.', '_'))] = m.group(2)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (t, n), v in sorted(want.items(), key=lambda kv: kv[1]):
            if (t, n) in have:
                if t == 'id':          # aapt only pins ids that values define, not layouts' @+id
                    f.write('  <item type="id" name="%s" />\n' % n)
                f.write('  <public type="%s" name="%s" id="0x%08x" />\n' % (t, have[(t, n)], swap_id(v)))
        f.write('</resources>\n')


REF_TYPES = (0x01, 0x02, 0x07, 0x08)   # reference, attribute, dynamic reference, dynamic attribute


def fix_value(buf, off):               # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REF_TYPES:
        struct.pack_into('<I', buf, off + 4, swap_id(struct.unpack_from('<I', buf, off + 4)[0]))


def fix_word(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def fix_table(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:
            fix_package(buf, off, chsize, csize)
        off += csize


def fix_package(buf, base, hsize, size):
    type_strings = struct.unpack_from('<I', buf, base + 8 + 4 + 256)[0]
    pool = base + type_strings         # exchange the two type names in the type string pool
    count = struct.unpack_from('<I', buf, pool + 8)[0]
    if count >= B:
        offs = pool + struct.unpack_from('<H', buf, pool + 2)[0]
        a, b = struct.unpack_from('<I', buf, offs + 4 * (A - 1))[0], struct.unpack_from('<I', buf, offs + 4 * (B - 1))[0]
        struct.pack_into('<I', buf, offs + 4 * (A - 1), b)
        struct.pack_into('<I', buf, offs + 4 * (B - 1), a)
    off = base + hsize
    while off < base + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype in (0x0201, 0x0202):
            buf[off + 8] = swap_type(buf[off + 8])
        if ctype == 0x0201:
            flags = buf[off + 9]
            count, start = struct.unpack_from('<II', buf, off + 12)
            for i in range(count):
                if flags & 0x01:       # sparse
                    e = struct.unpack_from('<H', buf, off + chsize + 4 * i + 2)[0] * 4
                else:
                    e = struct.unpack_from('<I', buf, off + chsize + 4 * i)[0]
                    if e == 0xffffffff:
                        continue
                    e = e
                e += off + start
                esize, eflags = struct.unpack_from('<HH', buf, e)
                if eflags & 0x0001:    # complex: parent, count, then maps of name + value
                    fix_word(buf, e + 8)
                    n = struct.unpack_from('<I', buf, e + 12)[0]
                    m = e + esize
                    for _ in range(n):
                        fix_word(buf, m)
                        fix_value(buf, m + 4)
                        m += 12
                else:
                    fix_value(buf, e + esize)
        off += csize


def fix_xml(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:            # resource map
            for o in range(off + chsize, off + csize, 4):
                fix_word(buf, o)
        elif ctype == 0x0102:          # start element
            ext = off + chsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                fix_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:          # cdata
            fix_value(buf, off + chsize + 4)
        off += csize


def swap(apk, gen):
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                fix_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                fix_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(tmp, apk)
    pat = re.compile(r'0x7f(0[%d%d])([0-9a-fA-F]{4})' % (A, B))
    for root, _, files in os.walk(gen):
        for f in files:
            p = os.path.join(root, f)
            s = open(p).read()
            s = pat.sub(lambda m: '0x7f%02x%s' % (swap_type(int(m.group(1), 16)), m.group(2)), s)
            open(p, 'w').write(s)


if __name__ == '__main__':
    {'public': public, 'swap': swap}[sys.argv[1]](*sys.argv[2:])
