package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Builder over message type l. Each setter calls copyOnWrite and clears isBuilt when a build has
 * happened, before it changes instance.
 */
public final class EventMessageBuilder extends MessageBuilder<l, EventMessageBuilder> {

    public EventMessageBuilder() {
        super(l.C());
    }

    public final List<n> getItemList() {
        // Read-only view. Changes must go through the setters.
        return Collections.unmodifiableList(((l) this.instance).r());
    }

    public final n getItem(int i) {
        return ((l) this.instance).t(i);
    }

    public final void setItem(int i, n nVar) {
        // Copy first, so that messages already returned by build keep their values.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        l.D((l) this.instance, i, nVar);
    }

    public final void setItemFromBuilder(ItemBuilder itemBuilder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        l.E((l) this.instance, itemBuilder.build());
    }

    public final void setTypeId(final int typeId) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        l.H((l) this.instance, typeId);
    }

    public final String getName() {
        return ((l) this.instance).u();
    }

    public final void setName(String str) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        l.I((l) this.instance, str);
    }

    public final long getTimestamp() {
        return ((l) this.instance).w();
    }

    public final long getDuration() {
        return ((l) this.instance).y();
    }

    public EventMessageBuilder(int i) {
        super(l.C());
    }
}
