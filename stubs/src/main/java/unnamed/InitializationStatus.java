// Stands in for the ad SDK's initialization status (play-services-ads is not served).
package unnamed;

/**
 * The state of the ad SDK after initialization.
 */
public class InitializationStatus {
}
