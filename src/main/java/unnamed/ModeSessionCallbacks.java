/*
 * Declares the callbacks for starting a ModeSession and for when it starts or finishes.
 */
package unnamed;

public interface ModeSessionCallbacks {
    void onSessionStarted(ModeSession batchResult);
    void onSessionFinished(ModeSession batchResult);
    ModeSession startSession(ModeSession.Callback status);
}
