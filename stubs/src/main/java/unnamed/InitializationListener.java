// Stands in for the ad SDK's initialization listener (play-services-ads is not served).
package unnamed;

/**
 * Told when the ad SDK has been initialized.
 */
public interface InitializationListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
