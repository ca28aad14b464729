/*
 * Value key pairing a type with a qualifier class, where of() uses Unqualified for plain types.
 * Two keys are equal only when both classes match, and the hash is the type's hash times 31 plus
 * the qualifier's hash.
 */
package unnamed;

public final class QualifiedKey {

    public final Class qualifier;

    public final Class type;

    public QualifiedKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static QualifiedKey of(Class type) {
        return new QualifiedKey(Unqualified.class, type);
    }

    @Override public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && QualifiedKey.class == obj.getClass()) {
            QualifiedKey other = (QualifiedKey) obj;
            return this.type.equals(other.type) && this.qualifier.equals(other.qualifier);
        }
        return false;
    }

    @Override public final int hashCode() {
        int typeHash = this.type.hashCode() * 31;

        return this.qualifier.hashCode() + typeHash;
    }

    @Override public final String toString() {
        Class qualifierClass = this.qualifier;
        Class typeClass = this.type;
        // Unqualified keys print only the type name, such as java.lang.String; qualified keys
        // print "@", the qualifier name, a space, then the type name.
        if (qualifierClass == Unqualified.class) {
            return typeClass.getName();
        }
        return "@" + qualifierClass.getName() + " " + typeClass.getName();
    }
}
