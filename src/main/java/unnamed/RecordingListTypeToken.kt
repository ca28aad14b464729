package unnamed

import com.google.gson.reflect.TypeToken as GenericTypeHolder

/**
 * Because it is a subclass, List<BookmarksModel> stays visible in its generic superclass despite
 * erasure.
 */
class RecordingListTypeToken : GenericTypeHolder<List<BookmarksModel>>()
