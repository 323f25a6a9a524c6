/*
 * Recycles ItemLayoutInfo objects through a SimpleObjectPool built with 50, and obtain() resets
 * every field before returning an instance, so reused objects carry no data from their previous
 * item.
 */
package unnamed;

public final class ItemInfoPool extends SimpleObjectPool {
    public ItemInfoPool() {
        super(50);
    }

    @Override
    public final Object obtain() {
        ItemLayoutInfo objectInfo = (ItemLayoutInfo) super.obtain();
        // A null from the pool means it had nothing to give, so a fresh instance is made and goes
        // through the same reset.
        if (objectInfo == null) {
            objectInfo = new ItemLayoutInfo();
        }
        objectInfo.itemType = 0;
        objectInfo.visible = true;
        objectInfo.spanCount = 1;
        objectInfo.spanIndex = 0;
        objectInfo.spanSize = 1;
        objectInfo.data = null;
        objectInfo.decorated = false;
        objectInfo.index = -1;
        return objectInfo;
    }

}
