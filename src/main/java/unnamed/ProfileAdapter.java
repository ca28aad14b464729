/*
 * Wraps a boundary profile object as a ProfileApi, keeping it in a final field with no further
 * behaviour.
 */
package unnamed;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

public final class ProfileAdapter implements ProfileApi {
    public final ProfileBoundaryInterface profile;

    public ProfileAdapter(ProfileBoundaryInterface profileBoundaryInterface) {
        this.profile = profileBoundaryInterface;
    }
}
