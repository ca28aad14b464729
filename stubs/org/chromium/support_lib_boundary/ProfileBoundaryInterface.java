// Stand-in for the WebView support library's boundary interface of a profile
// (org.chromium.support_lib_boundary, shipped with androidx.webkit, which is not in the build):
// only the type ProfileAdapter holds.
package org.chromium.support_lib_boundary;

public interface ProfileBoundaryInterface {
}
