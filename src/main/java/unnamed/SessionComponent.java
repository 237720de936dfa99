/*
 * Abstract component that creates sessions from a context and a request, and exposes the ad and
 * video sources.
 */
package unnamed;

public abstract class SessionComponent {

    public abstract SessionHandle createSession(SessionContext sessionContext, SessionRequest sessionRequest);

    public abstract AdsSource<AdsSourceItem> getAdsSource();

    public abstract VideoSource getVideoSource();
}
