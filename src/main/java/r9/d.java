/*
 * Interface over okhttp3 requests and responses: it takes a Request, yields a length or Source per
 * Response, a Sink for a sized request body, a Response.Builder, a RealConnection, and
 * cancellation.
 */
package r9;

import app.io.Sink;
import app.io.Source;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;


import okhttp3.internal.connection.RealConnection;

public interface d {

   void a(Request request) throws IOException;

   void b() throws IOException;

   long c(Response response);

   void cancel();

   Source d(Response response);

   Response.Builder e(boolean expectContinue) throws IOException;

   RealConnection f();

   void g() throws IOException;


   Sink h(Request request, long contentLength);

}
