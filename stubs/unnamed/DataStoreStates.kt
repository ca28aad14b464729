// Stand-ins for DataStore's internal state classes (androidx.datastore.core State / Data), as read
// by MonetizationActionLambda case 10: a state carries the version of the data it was read at,
// and only a state holding data counts when versions are compared.
package unnamed

open class VersionedState(@JvmField val version: Int)

class DataState(@JvmField val value: Any?, version: Int) : VersionedState(version)
