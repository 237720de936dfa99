/*
 * Adds an attestation token under the key attok to a JSON object looked up from the given one,
 * logging any JSONException instead of rethrowing it.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttestationTokenInjector implements JsonConsumer {
    public final String attestationToken;

    @Override
    public final void apply(Object value) {
        JSONObject json = (JSONObject) value;
        try {
            JSONObject target = JsonUtils.getObject(json, "");
            // A null or empty token leaves the object untouched, so no attok key appears.
            if (!TextUtils.isEmpty(this.attestationToken)) {
                target.put("attok", this.attestationToken);
            }
        } catch (JSONException e) {
            AdLog.error("Failed putting attestation token.", e);
        }
    }

    public AttestationTokenInjector(String attestationToken) {
        this.attestationToken = attestationToken;
    }
}
