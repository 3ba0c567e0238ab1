/*
 * Declares the calls of a binder-backed session service, and extending android.os.IInterface lets
 * an implementation return its IBinder through asBinder. Every method takes a RemoteObject
 * callback first. Most of them add SessionParams or SessionOptions, a package name, and a trailing
 * int user id or rToken, and each returns its own typed result object.
 */
package unnamed;

import android.os.IInterface;

/**
 * Binder interface for session calls.
 */
public interface RemoteSessionService extends IInterface {

  /**
   * This is the only one of the four methods returning SessionHandle that takes no SessionOptions.
   */
  SessionHandle createSessionWithoutCallback(RemoteObject callback, SessionParams params,
      String packageName, int userId);

  SessionConfig getSessionConfig(RemoteObject callback, SessionOptions options, int userId);

  SessionMetadata getSessionMetadata(RemoteObject callback, SessionOptions options, int userId);

  SessionOptionSet getSessionOptions(RemoteObject callback, SessionOptions options, int userId);

  SessionState getSessionState(RemoteObject callback);

  /**
   * It has the same parameter types as createSessionWithConfig, so only the method name tells the
   * two apart.
   */
  SessionHandle createSessionWithRequest(RemoteObject callback, SessionParams params,
      String appPackageName, SessionOptions options, int rToken);

  SessionHandle createSessionWithOptions(RemoteObject callback,
      SessionParams params, String packageName, SessionOptions options, int userId);

  SessionInfo fetchSessionInfo(RemoteObject callback, String packageName, SessionOptions options,
      int userId);

  SessionStatus fetchSessionStatus(RemoteObject callback, String packageName, SessionOptions options,
      int userId);

  SessionLink linkSessions(RemoteObject callback,
      RemoteObject subject);

  SessionHandle createSessionWithConfig(RemoteObject callback,
      SessionParams params,
      String appPackageName,
      SessionOptions options,
      int rToken);

  CloseResult closeSession(RemoteObject callback, int rToken);

}
