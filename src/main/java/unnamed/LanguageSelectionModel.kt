package unnamed

/**
 * Data class equality includes isSelected, so toggling the selection changes equals and hashCode.
 */
data class LanguageSelectionModel(
    /*Image Id*/public val flagImage: Int,
    /*Language Name*/public val langName: String,
    /*Language description*/public val langDesc: String?,
    /*Language short form*/public val shortFom: String?,
    /*Language abbreviation*/public val speakAbbr: String?,
    /*For single choice Selection*/public var isSelected : Boolean
)
