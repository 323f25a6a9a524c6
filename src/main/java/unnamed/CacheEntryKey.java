/*
 * AutoValue type pairing entry metadata with a name, with generated value equality.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CacheEntryKey {
    public abstract EntryMetadata getMetadata();

    public abstract String getName();
}
