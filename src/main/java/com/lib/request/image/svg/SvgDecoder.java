package com.lib.request.image.svg;

import e2.a1_2;
import e2.k0_2;
import e2.l2_2;
import e2.u2_2;
import e2.y1_2;

import f1.h_2;
import f1.j_2;

import i1.h0;

import java.io.IOException;
import java.io.InputStream;

import o1.a_2;

/**
 * Parses an InputStream into an SVG document wrapped as a resource.
 */
public class SvgDecoder implements j_2 {
    @Override
    public final h0 a(Object object, int width, int height, h_2 options) throws IOException {
        InputStream source = (InputStream) object;
        try {
            y1_2 svg;
            u2_2 parser = new u2_2();
            svg = parser.f(source);

            // Integer.MIN_VALUE means no size was requested, and the document's own size is kept.
            // Only requested dimensions are written onto the root.
            if (width != Integer.MIN_VALUE) {
                float targetWidth = (float) width;
                a1_2 root = svg.a;
                // A document without a root cannot take a size and is rejected.
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.r = new k0_2(targetWidth);
            }
            if (height != Integer.MIN_VALUE) {
                float targetHeight = (float) height;
                a1_2 root = svg.a;
                if (root == null) {
                  throw new IllegalArgumentException("SVG document is empty");
                }
                root.s = new k0_2(targetHeight);
            }

            return new a_2(svg);
        } catch (l2_2 e) {
            // Parse errors surface as IOException.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    @Override
    public final boolean b(Object object, h_2 options) {
        InputStream byteBuffer = (InputStream) object;
        return true;
    }
}
