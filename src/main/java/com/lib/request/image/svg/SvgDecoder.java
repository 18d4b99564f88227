/*
 * Parses an SVG document from the stream Glide supplies and wraps it in a SimpleResource, after
 * setting the document width and height to the requested target size. Integer.MIN_VALUE is Glide's
 * original-size marker, so a dimension with that value keeps the size declared in the SVG. Parse
 * errors are rethrown as IOException, which Glide treats as a failed load.
 */
package com.lib.request.image.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public final Resource<SVG> decode(InputStream object, int width, int height, Options options) throws IOException {
        InputStream source = (InputStream) object;
        try {
            SVG svg;
            svg = SVG.getFromInputStream(source);

            // Each dimension is checked on its own, so one can be overridden while the other keeps
            // its SVG value.
            if (width != Integer.MIN_VALUE) {
                float targetWidth = (float) width;
                svg.setDocumentWidth(targetWidth);
            }
            if (height != Integer.MIN_VALUE) {
                float targetHeight = (float) height;
                svg.setDocumentHeight(targetHeight);
            }

            return new SimpleResource<>(svg);
        } catch (SVGParseException e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    @Override
    public final boolean handles(InputStream object, Options options) {
        InputStream byteBuffer = (InputStream) object;
        return true;
    }
}
