/*
 * Timeout hook for one socket: when the timeout fires it closes the socket, and it reports
 * timeouts as SocketTimeoutException.
 */
package net;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import timeout.TimeoutNode;

public final class TimeoutSocketCloser extends TimeoutNode {
  public final Socket socket;

  public TimeoutSocketCloser(Socket socket) {
    this.socket = socket;
  }

  /**
   * The cause is chained only when non-null, so a null cause yields a bare "timeout" exception.
   */
  @Override public final IOException newTimeoutException(IOException cause) {
    SocketTimeoutException ioe = new SocketTimeoutException("timeout");
    if (cause != null) {
      ioe.initCause(cause);
    }
    return ioe;
  }

  @Override public final void timedOut() {
    try {
      // Closing makes any read or write blocked on this socket fail; close failures are logged as
      // warnings rather than propagated.
      socket.close();
    } catch (Exception e) {
      SocketUtil.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
    } catch (AssertionError e) {
      // only known socket errors are logged, anything else is rethrown
      if (SocketUtil.isKnownSocketError(e)) {
        SocketUtil.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      } else {
        throw e;
      }
    }
  }
}
