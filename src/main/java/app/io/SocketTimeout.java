/*
 * An okio AsyncTimeout tied to one socket: when the deadline fires, timedOut closes the socket so
 * that blocked reads or writes on it end with an exception. newTimeoutException gives callers a
 * SocketTimeoutException carrying any cause.
 */
package app.io;

import a.a_2;
import okio.AsyncTimeout;
import app.io.z_2;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeout extends AsyncTimeout{

	public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void timedOut() {
        try {
            socket.close();
        } catch (Exception e) {
            z_2.a.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (final AssertionError e) {
				// An AssertionError goes to the same warning log only when a_2.G accepts it;
				// otherwise it is rethrown.
				if(a_2.G(e)) {
					z_2.a.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
				}else {
					throw e;
				}
        }
    }

    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException ioe = new SocketTimeoutException("timeout");
        if(cause != null)ioe.initCause(cause);
        return ioe;
    }
}
