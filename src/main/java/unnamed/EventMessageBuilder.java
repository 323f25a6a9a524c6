/*
 * Mutable front end for building an EventMessage. Getters read the wrapped instance directly, and
 * setters route changes through EventMessage's static mutators.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Builder over EventMessage. Each setter calls copyOnWrite and clears isBuilt when a build has
 * happened, before it changes instance.
 */
public final class EventMessageBuilder extends MessageBuilder<EventMessage, EventMessageBuilder> {

    public EventMessageBuilder() {
        super(EventMessage.create());
    }

    public final List<EventItem> getItemList() {
        // Callers cannot modify the returned list; items change only through the setters.
        return Collections.unmodifiableList(this.instance.itemList());
    }

    public final EventItem getItem(int i) {
        return this.instance.item(i);
    }

    public final void setItem(int i, EventItem item) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventMessage.setItem(this.instance, i, item);
    }

    public final void setItemFromBuilder(ItemBuilder itemBuilder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        // Builds the given item builder and appends the result through addItem, so each call adds
        // one item.
        EventMessage.addItem(this.instance, itemBuilder.build());
    }

    public final void setTypeId(final int typeId) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventMessage.setTypeId(this.instance, typeId);
    }

    public final String getName() {
        return this.instance.name();
    }

    public final void setName(String str) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventMessage.setName(this.instance, str);
    }

    public final long getTimestamp() {
        return this.instance.timestamp();
    }

    public final long getDuration() {
        return this.instance.duration();
    }

    public EventMessageBuilder(int i) {
        super(EventMessage.create());
    }
}
