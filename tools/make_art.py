#!/usr/bin/env python3
"""Makes the placeholder art under src/main/res: small solid PNGs, one shape each, and a short
plain tone per raw sound. Run from anywhere: python3 tools/make_art.py (python3 standard library)."""
import colorsys, math, os, struct, wave, zlib

RES = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res')

# 3x5 pixel font: five rows of three pixels each
FONT = dict(zip('0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ<>? ', (
    '111101101101111 010110010010111 111001111100111 111001111001111 101101111001001 '
    '111100111001111 111100111101111 111001010010010 111101111101111 111101111001111 '
    '010101111101101 110101110101110 011100100100011 110101101101110 111100110100111 '
    '111100110100100 011100101101011 101101111101101 111010010010111 001001001101010 '
    '101101110101101 100100100100111 101111111101101 110101101101101 010101101101010 '
    '110101110100100 010101101010001 110101110101101 011100010001110 111010010010010 '
    '101101101101111 101101101101010 101101111111101 101101010101101 101101010010010 '
    '111001010100111 001010100010001 100010001010100 111001010000010 000000000000000').split()))

SUITS = {  # 7x7 suit shapes
    'h': '.##.##. ####### ####### ####### .#####. ..###.. ...#...',
    'd': '...#... ..###.. .#####. ####### .#####. ..###.. ...#...',
    'c': '..###.. ..###.. ####### ####### ##.#.## ...#... ..###..',
    's': '...#... ..###.. .#####. ####### ####### ...#... ..###..',
}
SUIT_COLOUR = {'h': '#d32f2f', 'd': '#1565c0', 'c': '#2e7d32', 's': '#212121'}  # four-colour deck
WHITE, BLACK = '#ffffff', '#000000'


class Img:
    def __init__(self, w, h, bg=None):
        self.w, self.h, self.pal, self.px = w, h, [(0, 0, 0, 0)], bytearray(w * h)
        if bg:
            self.rect(0, 0, w, h, bg)

    def ink(self, colour):
        rgba = tuple(int(colour[i:i + 2], 16) for i in (1, 3, 5)) + (255,)
        if rgba not in self.pal:
            self.pal.append(rgba)
        return self.pal.index(rgba)

    def put(self, x, y, i):
        if 0 <= x < self.w and 0 <= y < self.h:
            self.px[y * self.w + x] = i

    def rect(self, x0, y0, x1, y1, colour):
        i = self.ink(colour)
        for y in range(y0, y1):
            for x in range(x0, x1):
                self.put(x, y, i)

    def frame(self, colour, t=1):
        for k in range(t):
            self.rect(k, k, self.w - k, k + 1, colour)
            self.rect(k, self.h - k - 1, self.w - k, self.h - k, colour)
            self.rect(k, k, k + 1, self.h - k, colour)
            self.rect(self.w - k - 1, k, self.w - k, self.h - k, colour)

    def disc(self, colour, r_in=0.0, r=None):
        i, c, r = self.ink(colour), (self.w - 1) / 2, r or self.w / 2
        for y in range(self.h):
            for x in range(self.w):
                if r_in <= math.hypot(x - c, y - c) < r:
                    self.put(x, y, i)

    def mask(self, rows, x0, y0, colour, s=1):
        i = self.ink(colour)
        for y, row in enumerate(rows):
            for x, bit in enumerate(row):
                if bit in '1#':
                    for dy in range(s):
                        for dx in range(s):
                            self.put(x0 + x * s + dx, y0 + y * s + dy, i)

    def text(self, word, colour, s=1, x0=None, y0=None):
        width = (len(word) * 4 - 1) * s
        x0 = (self.w - width) // 2 if x0 is None else x0
        y0 = (self.h - 5 * s) // 2 if y0 is None else y0
        for n, ch in enumerate(word):
            g = FONT[ch]
            self.mask([g[r * 3:r * 3 + 3] for r in range(5)], x0 + n * 4 * s, y0, colour, s)

    def suit(self, suit, x0, y0, s=1, colour=None):
        self.mask(SUITS[suit].split(), x0, y0, colour or SUIT_COLOUR[suit], s)

    def save(self, name):
        def chunk(kind, data):
            return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
        raw = b''.join(b'\0' + bytes(self.px[y * self.w:(y + 1) * self.w]) for y in range(self.h))
        png = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', self.w, self.h, 8, 3, 0, 0, 0))
               + chunk(b'PLTE', b''.join(bytes(c[:3]) for c in self.pal))
               + chunk(b'tRNS', bytes(c[3] for c in self.pal))
               + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))
        with open(os.path.join(RES, 'drawable', name + '.png'), 'wb') as f:
            f.write(png)


def card(name, rank, suit, trump):
    im = Img(24, 34, '#ffe082' if trump else WHITE)  # trump cards are amber with an orange edge
    im.frame('#e65100' if trump else '#9e9e9e', 2 if trump else 1)
    im.text(rank, SUIT_COLOUR[suit], 2, 3, 3)
    im.suit(suit, 5, 16, 2)
    im.save(name)


def button(name, fill, edge, word=None, w=48, h=20, ink=BLACK):
    im = Img(w, h, fill)
    im.frame(edge)
    if word:
        im.text(word, ink, 2)
    im.save(name)


def label(name, word, fill, ink=BLACK):  # a labelled button for an ImageView
    button(name, fill, BLACK, word, (len(word) * 4 - 1) * 2 + 10, 18, ink)


def round_icon(name, fill, word=None, ink=BLACK, size=24, ring=0.0):
    im = Img(size, size)
    im.disc(fill, ring)
    if word:
        im.text(word, ink, 2 if len(word) * 8 <= size else 1)
    im.save(name)


def main():
    os.makedirs(os.path.join(RES, 'drawable'), exist_ok=True)
    os.makedirs(os.path.join(RES, 'raw'), exist_ok=True)
    ranks = ['A'] + [str(n) for n in range(2, 11)] + ['J', 'Q', 'K']  # index 1 is the ace (code 14)
    for suit in 'dchs':
        for n, rank in enumerate(ranks, 1):
            card('card%s%d' % (suit, n), rank, suit, False)
            card('hukumcard%s%d' % (suit, n), rank, suit, True)
    for name, ink, fill in (('jokercard15', BLACK, '#e1bee7'), ('jokercard16', '#c62828', '#f8bbd0')):
        im = Img(24, 34, fill)
        im.frame(ink)
        im.text('JK', ink, 2, 5, 12)
        im.save(name)
    im = Img(24, 34, '#1a237e')  # card back
    im.frame(WHITE, 2)
    im.rect(5, 5, 19, 29, '#5c6bc0')
    im.save('backcard')

    for suit, word in (('c', 'club'), ('d', 'diamond'), ('h', 'heart'), ('s', 'spade')):
        im = Img(16, 16)
        im.suit(suit, 1, 1, 2)
        im.save(word + 'coloricon')
        im = Img(8, 8)
        im.suit(suit, 0, 0)
        im.save('small%sicon' % word)
    im = Img(16, 16)
    im.text('NT', '#6a1b9a', 2, 1, 3)
    im.save('ntcoloricon')
    for suit, name in (('d', 'hukumdiamondimg'), ('c', 'hukumclubimg'), ('h', 'hukumheartimg'), ('s', 'hukumspadesimg')):
        im = Img(20, 20)
        im.disc('#ffca28')
        im.suit(suit, 3, 3, 2)
        im.save(name)
    for name, rows, colour in (('upsidearrow', ('0001000', '0011100', '0111110', '1111111'), '#2e7d32'),
                               ('downsidearrow', ('1111111', '0111110', '0011100', '0001000'), '#c62828')):
        im = Img(14, 10)
        im.mask(rows, 0, 1, colour, 2)
        im.save(name)

    # control states: backgrounds of text buttons, light enough for black text
    button('yesbtn', '#66bb6a', '#1b5e20')
    button('nobtn', '#ef9a9a', '#b71c1c')
    button('disablebtn', '#bdbdbd', '#757575')
    button('bidenblebtn', '#90caf9', '#0d47a1')
    button('biddisablebtn', '#e0e0e0', '#9e9e9e')
    button('btnselectedbid1', '#ffd54f', '#ff6f00')
    button('storebox', '#d7ccc8', '#5d4037', w=40, h=32)
    label('scorebtn', 'SCORE', '#fff176')
    button('youwontextmsg', '#a5d6a7', '#1b5e20', 'YOU WON', 64)
    button('youlosttextmsg', '#ef9a9a', '#b71c1c', 'YOU LOST', 72)

    im = Img(16, 16)  # a gold coin with a darker rim
    im.disc('#ff8f00')
    im.disc('#ffc107', 0, 6)
    im.save('coinicon')
    round_icon('own', '#1e88e5', size=32, ring=13)
    round_icon('opponent', '#e53935', size=32, ring=13)
    round_icon('ringanimation', '#ffeb3b', size=32, ring=12)
    round_icon('defaultprofilepic', '#9e9e9e', '?', size=32)
    for n in range(1, 51):  # avatars: fifty hues, each with its number
        r, g, b = colorsys.hsv_to_rgb((n - 1) / 50, 0.45 if n % 2 else 0.7, 0.95)
        round_icon('user%d' % n, '#%02x%02x%02x' % (int(r * 255), int(g * 255), int(b * 255)), str(n), size=32)
    round_icon('ic_launcher', '#2e7d32', 'Q', WHITE, 32)

    # art the layouts show: labelled image buttons and plain icons
    round_icon('close', '#e53935', 'X', WHITE, 20)
    round_icon('dealer', WHITE, 'D', size=16)
    round_icon('trophy', '#ffc107', 'WIN', size=28)
    round_icon('scratchcover', '#b0bec5', '?', size=32)
    round_icon('wheel', '#ab47bc', 'SPIN', WHITE, 48)
    for name, word in (('btn_back', 'BACK'), ('btn_prev', '<'), ('btn_next', '>'), ('tagyou', 'YOU'),
                       ('vsicon', 'VS'), ('btn_bidwhist', 'BID WHIST'), ('btn_whist', 'WHIST'),
                       ('btn_solobidwhist', 'SOLO BID'), ('btn_solowhist', 'SOLO WHIST'),
                       ('btn_private', 'PRIVATE'), ('btn_store', 'STORE'), ('btn_profile', 'PROFILE'),
                       ('btn_rate', 'RATE'), ('btn_games', 'GAMES'), ('btn_feedback', 'FEEDBACK'),
                       ('btn_leaders', 'LEADERS'), ('btn_share', 'SHARE')):
        label(name, word, '#fff176' if name.startswith('btn_') else '#80deea')

    # sounds: 8 kHz 8-bit mono sine tones, 40-100 ms
    for name, hz, ms in (('button', 880, 40), ('dealing', 600, 50), ('throw_card', 500, 40), ('trump', 990, 80),
                         ('winner', 1320, 100), ('lost', 220, 100), ('collect', 1100, 60),
                         ('user_turns', 700, 60), ('hand', 400, 60)):
        with wave.open(os.path.join(RES, 'raw', name + '.wav'), 'wb') as w:
            w.setnchannels(1)
            w.setsampwidth(1)
            w.setframerate(8000)
            w.writeframes(bytes(128 + int(60 * math.sin(2 * math.pi * hz * t / 8000)) for t in range(8 * ms)))


if __name__ == '__main__':
    main()
