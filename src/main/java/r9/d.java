package r9;

import app.io.j0_2;
import app.io.l0;

import java.io.IOException;

import m9.t0_2;
import m9.x0_2;
import m9.y0_2;

import q9.m;

/**
 * Only a, b, e and g declare IOException; cancel and the others do not.
 */
public interface d {

   void a(t0_2 request) throws IOException;

   void b() throws IOException;

   long c(y0_2 response);

   void cancel();

   l0 d(y0_2 response);

   x0_2 e(boolean expectContinue) throws IOException;

   m f();

   void g() throws IOException;


   j0_2 h(t0_2 request, long contentLength);

}
