package unnamed

/**
 * A key made of an [owner], an [id] and a [key]. The owner is compared
 * by identity, the other parts by value.
 */
class TaggedKey(
    val owner: TagOwner,
    val id: Long,
    val key: String
) {
    /**
     * Keys with equal id and key but different owner instances are unequal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is TaggedKey
                && owner === other.owner
                && id == other.id
                && key == other.key)
    }

    override fun hashCode(): Int {
        var result = System.identityHashCode(owner)
        result = 31 * result + id.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
