/*
 * Holds the conditions that a piece of background work waits for: network type, battery, charging,
 * idle, storage, and content URI triggers with their delays. Instances come from the no-argument
 * constructor, from a Builder, or as a copy of another instance. equals and hashCode compare the
 * same eight fields.
 */
package unnamed;

import android.os.Build;

import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;

public final class WorkConstraints {
    /**
     * Built from a default Builder: no network requirement, every flag false, both delays -1 and
     * no URI triggers.
     */
    public static final WorkConstraints NONE = new Builder().build();
    public boolean batteryNotLow;
    public boolean charging;
    public ContentUriTriggers contentUriTriggers;
    public long contentTriggerUpdateDelay;
    public long contentTriggerMaxDelay;
    public boolean deviceIdle;
    public boolean storageNotLow;
    public NetworkType requiredNetworkType;

    public WorkConstraints() {
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.contentTriggerUpdateDelay = -1;
        this.contentTriggerMaxDelay = -1;
        this.contentUriTriggers = new ContentUriTriggers();
    }

    public WorkConstraints(Builder builder) {
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.contentTriggerUpdateDelay = -1;
        this.contentTriggerMaxDelay = -1;
        this.contentUriTriggers = new ContentUriTriggers();
        this.batteryNotLow = false;
        // Only the network type is taken from the builder on every API level, and the boolean
        // flags stay false.
        int i = Build.VERSION.SDK_INT;
        this.charging = false;
        this.requiredNetworkType = builder.requiredNetworkType;
        this.deviceIdle = false;
        this.storageNotLow = false;
        // Content URI triggers and their delays are copied only on API 24 and up; below that they
        // keep the defaults set above.
        if (i >= 24) {
            this.contentUriTriggers = builder.contentUriTriggers;
            this.contentTriggerUpdateDelay = builder.triggerContentUpdateDelay;
            this.contentTriggerMaxDelay = builder.triggerMaxContentDelay;
        }
    }

    public WorkConstraints(WorkConstraints workConstraints) {
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.contentTriggerUpdateDelay = -1;
        this.contentTriggerMaxDelay = -1;
        this.contentUriTriggers = new ContentUriTriggers();
        this.batteryNotLow = workConstraints.batteryNotLow;
        this.charging = workConstraints.charging;
        this.requiredNetworkType = workConstraints.requiredNetworkType;
        this.deviceIdle = workConstraints.deviceIdle;
        this.storageNotLow = workConstraints.storageNotLow;
        // The trigger object is shared with the source rather than copied, so changes to it show
        // in both instances.
        this.contentUriTriggers = workConstraints.contentUriTriggers;
    }

    public boolean hasContentUriTriggers() {
        // Returns false for the default, empty ContentUriTriggers.
        return this.contentUriTriggers.size() > 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WorkConstraints workConstraints = (WorkConstraints) obj;
        // The cheap field comparisons run first, and the trigger collection is compared only when
        // all of them match.
        if (this.batteryNotLow != workConstraints.batteryNotLow || this.charging != workConstraints.charging || this.deviceIdle != workConstraints.deviceIdle || this.storageNotLow != workConstraints.storageNotLow || this.contentTriggerUpdateDelay != workConstraints.contentTriggerUpdateDelay || this.contentTriggerMaxDelay != workConstraints.contentTriggerMaxDelay || this.requiredNetworkType != workConstraints.requiredNetworkType) {
            return false;
        }
        return this.contentUriTriggers.equals(workConstraints.contentUriTriggers);
    }

    @Override
    public int hashCode() {
        long j = this.contentTriggerUpdateDelay;
        long j2 = this.contentTriggerMaxDelay;
        // Each long is folded to an int by xoring its two halves; for the default -1 this gives
        // 0xFFFFFFFF00000000, which casts to 0. Each term is multiplied by 31 before the next one
        // is added.
        return (((((((((((((this.requiredNetworkType.hashCode() * 31) + (this.batteryNotLow ? 1 : 0)) * 31) + (this.charging ? 1 : 0)) * 31) + (this.deviceIdle ? 1 : 0)) * 31) + (this.storageNotLow ? 1 : 0)) * 31) + ((int) (j ^ (j >>> 32)))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + this.contentUriTriggers.hashCode();
    }

    /**
     * Exposes public fields whose defaults match the no-argument constructor; the WorkConstraints
     * constructor reads only requiredNetworkType, the triggers and the two delays.
     */
    public static final class Builder {
        public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
        public long triggerContentUpdateDelay = -1;
        public long triggerMaxContentDelay = -1;
        public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

        public WorkConstraints build() {
            return new WorkConstraints(this);
        }
    }
}
