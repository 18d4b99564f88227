/*
 * ResponseBody whose media-type string, length and open BufferedSource are all fixed at
 * construction; contentType parses the string again on every call and returns null when none was
 * given.
 */
package r9;

import okio.BufferedSource;

import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class g extends ResponseBody {

   public final String c;
   public final long d;
   public final BufferedSource e;

   public g(String c, long d, BufferedSource e) {
      this.c = c;
      this.d = d;
      this.e = e;
   }

   @Override
   public final long contentLength() {
      // Returned exactly as passed in; okhttp treats -1 as an unknown length.
      return this.d;
   }

   @Override
   public final MediaType contentType() {
      String mediaType = this.c;
      MediaType result;
      if (mediaType != null) {
         // Ensures the media type pattern is initialised before parsing
         result = MediaType.parse(mediaType);
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final BufferedSource source() {
      return this.e;
   }
}
