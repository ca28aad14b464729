package com.galtanex.recordaudio.activities

/** A playlist folder offered by the save-and-play screen: its name (a folder under the app's files). */
class BookmarksTable(@JvmField var name: String?)
