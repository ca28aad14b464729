/*
 * Empty class; its constructor takes and ignores a nullable marker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("UNUSED_PARAMETER")
class UnusedCtorStubB(marker: DefaultConstructorMarker?)
