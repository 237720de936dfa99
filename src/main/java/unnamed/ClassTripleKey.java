/*
 * Serves as a map key made of up to three Class objects. equals and hashCode agree: the first two
 * classes are compared with equals, and the third may be null.
 */
package unnamed;

public class ClassTripleKey
{
    /**
     * The fields are public and mutable; changing one while the key is in a hash map alters its
     * hash, and lookups then fail.
     */
    public Class<?> firstClass;
    public Class<?> secondClass;
    public Class<?> thirdClass;

    public ClassTripleKey(Class<?> firstClass, Class<?> secondClass, Class<?> thirdClass) {
        this.firstClass = firstClass;
        this.secondClass = secondClass;
        this.thirdClass = thirdClass;
    }

    /**
     * The no-argument constructor leaves all three fields null, so they must be set before equals
     * or hashCode is used.
     */
    public ClassTripleKey() {

    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ClassTripleKey.class != object.getClass()) {
            return false;
        }
        ClassTripleKey other = (ClassTripleKey) object;
        // The first two classes are compared directly with equals; the third goes through
        // EqualityUtil.bothNullOrEqual.
        if (!this.firstClass.equals(other.firstClass) || !this.secondClass.equals(other.secondClass) || !EqualityUtil.bothNullOrEqual(this.thirdClass, other.thirdClass)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash combines (second + first × 31) × 31 + third, with a null third counting as 0;
        // with hashes 1, 2 and null this gives (2 + 31) × 31 = 1023.
        int hashCode = (this.secondClass.hashCode() + (this.firstClass.hashCode() * 31)) * 31;
        Class<?> cls = this.thirdClass;
        return hashCode + (cls != null ? cls.hashCode() : 0);
    }

    /**
     * Only the first and second classes are printed.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("MultiClassKey{first=");
        builder.append(this.firstClass);
        builder.append(", second=");
        builder.append(this.secondClass);
        builder.append('}');
        return builder.toString();
    }
}
