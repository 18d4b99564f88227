/*
 * Turns a decoded SVG into a PictureDrawable by recording it into a Picture. The picture is drawn
 * at the document size set by SvgDecoder, so the target size is applied during decoding rather
 * than here.
 */
package com.lib.request.image.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public final Resource<PictureDrawable> transcode(Resource<SVG> resource, Options options) {
        SVG svg = resource.get();
        // Rendering records drawing commands, not pixels, so the drawable scales without
        // resampling.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);

        return new SimpleResource<>(drawable);
    }

}
