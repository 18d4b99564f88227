package r9;

import app.io.f0_2;
import app.io.l;

import java.util.regex.Pattern;

import app.wallpaper2.NotificationAccessUtils;
import m9.c1_2;
import m9.l0;

public final class g extends c1_2 {

   public final String c;
   public final long d;
   public final f0_2 e;

   public g(String c, long d, f0_2 e) {
      this.c = c;
      this.d = d;
      this.e = e;
   }

   @Override
   public final long contentLength() {
      // Reports the length given at construction as-is; it is not checked against the source.
      return this.d;
   }

   @Override
   public final l0 contentType() {
      // A null media type gives a null content type, with no parsing.
      String mediaType = this.c;
      l0 result;
      if (mediaType != null) {
         // Ensures the media type pattern is initialised before parsing
         Pattern pattern = l0.e;
         result = NotificationAccessUtils.toContentType(mediaType);
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final l source() {
      return this.e;
   }
}
