/*
 * Immutable value of taxonomy version, model version and topic code. Equality compares all three,
 * the hash is built from them, and toString prints them.
 */
package unnamed;

public final class Topic2 {

    public final long taxonomyVersion;

    public final long modelVersion;

    public final int topicCode;


    public Topic2(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Topic2)) {
            return false;
        }
        Topic2 topic = (Topic2) object;
        long otherTaxonomyVersion = topic.taxonomyVersion;
        return this.taxonomyVersion == otherTaxonomyVersion && modelVersion == topic.modelVersion && topicCode == topic.topicCode;
    }

    @Override
    public final int hashCode() {
        // Passes modelVersion, taxonomyVersion's hash times 31, and 31 to combineHash, then adds
        // topicCode's hash; every input comes from a field that equals compares, so equal topics
        // hash equally.
        return Integer.hashCode(topicCode) + ArgumentChecks.combineHash(modelVersion, Long.hashCode(taxonomyVersion) * 31, 31);
    }

    @Override
    public final String toString() {
        return "Topic { " + "TaxonomyVersion=" + taxonomyVersion + ", ModelVersion=" + modelVersion + ", TopicCode=" + topicCode + " }";
    }

}
