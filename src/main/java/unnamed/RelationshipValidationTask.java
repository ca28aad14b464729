/*
 * Captures one relationship-validation result so that a Runnable can deliver it later. run reads
 * the owner's callback when it executes, not when the task is built, and passes the callback id,
 * URI, verified flag and extras to onRelationshipValidationResult unchanged.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class RelationshipValidationTask implements Runnable {
    public final RelationshipOwner owner;
    public final Uri relationUri;
    public final Bundle extras;
    public final boolean verified;
    public final int callbackId;

    public RelationshipValidationTask(RelationshipOwner relationshipOwner, int callbackNumber, Uri uri, boolean isVerified, Bundle bundle) {
        this.owner = relationshipOwner;
        this.callbackId = callbackNumber;
        this.relationUri = uri;
        this.verified = isVerified;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        RelationshipCallback callback = this.owner.callback;
        int callbackNumber = this.callbackId;
        Uri uri = this.relationUri;
        boolean isVerified = this.verified;
        Bundle bundle = this.extras;
        callback.onRelationshipValidationResult(callbackNumber, uri, isVerified, bundle);
    }
}
