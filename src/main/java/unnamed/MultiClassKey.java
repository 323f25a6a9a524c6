/*
 * Key of up to three classes compared by value, with the third one optional. Fields are public and
 * mutable, and equals and hashCode read them, so a key must not change while it is stored in a
 * hash-based collection.
 */
package unnamed;

import com.bumptech.glide.util.Util;

public final class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * Leaves all fields null; first and second must be set before equals or hashCode, which
     * dereference them.
     */
    public MultiClassKey() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (MultiClassKey.class.equals(cls)) {
                MultiClassKey multiClassKey = (MultiClassKey) obj;
                if (this.first.equals(multiClassKey.first)) {
                    // third may be null on both sides, but first and second must be non-null here.
                    return this.second.equals(multiClassKey.second) && Util.bothNullOrEqual(this.third, multiClassKey.third);
                }
                return false;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Computes (first*31 + second)*31 + third, with 0 for a null third; hashes 1, 2 and null
        // give (31 + 2) * 31 = 1023.
        int hashCode = this.first.hashCode() * 31;
        int hashCode2 = this.second.hashCode() + hashCode;
        Class<?> cls = this.third;
        return hashCode2 * 31 + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Only first and second are printed; third does not appear.
        StringBuilder sb = new StringBuilder("MultiClassKey{first=").append(this.first).append(", second=").append(this.second);
        sb.append('}');
        return sb.toString();
    }

    public MultiClassKey(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        this.first = cls;
        this.second = cls2;
        this.third = cls3;
    }
}
