// Stand-ins for renamed WorkManager 2.10+/Room 2.7 internals not had under these names (the app is on
// WorkManager 2.9.1 and Room 2.6.1): Room 2.7's column lookup on a driver statement, WorkManager 2.10's
// NetworkRequestCompat and the saved value of ConstraintTrackingWorker's suspended step. Only the
// members WorkDatabaseQuery and WorkerContinuation call.
package unnamed

import android.net.NetworkRequest
import android.os.Build
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream

/** Room 2.7's SQLiteStatementUtil.getColumnIndexOrThrow: a result column's index by its name. */
object CursorUtil {
    @JvmStatic
    fun getColumnIndex(statement: DatabaseStatement, name: String): Int {
        val count = statement.getColumnCount()
        for (i in 0 until count) if (statement.getColumnName(i) == name) return i
        // Room also accepts the name as written in backticks.
        for (i in 0 until count) if (statement.getColumnName(i) == "`$name`") return i
        throw IllegalArgumentException(
            "Column '$name' does not exist. Available columns: " + (0 until count).map { statement.getColumnName(it) }
        )
    }
}

/** WorkManager 2.10's NetworkRequestCompat: the network request a work spec requires, if any. */
class NetworkRequestData(@JvmField val networkRequest: NetworkRequest?) {
    companion object {
        /**
         * WorkTypeConverters.toNetworkRequest: the required_network_request column, an empty blob for
         * none, else the transport types then the capabilities, each a count and the ints.
         */
        @JvmStatic
        fun fromBytes(bytes: ByteArray): NetworkRequestData {
            if (bytes.isEmpty()) return NetworkRequestData(null)
            return ObjectInputStream(ByteArrayInputStream(bytes)).use { input ->
                val transports = IntArray(input.readInt()) { input.readInt() }
                val capabilities = IntArray(input.readInt()) { input.readInt() }
                if (Build.VERSION.SDK_INT < 28) return@use NetworkRequestData(null)
                val builder = NetworkRequest.Builder()
                for (capability in capabilities) builder.addCapability(capability)
                for (transport in transports) builder.addTransportType(transport)
                NetworkRequestData(builder.build())
            }
        }
    }
}

/** The value ConstraintTrackingWorker's suspended step keeps across a suspension (its continuation's L$0). */
interface WorkHandle
