/*
 * LegoAdapter subclass whose release only calls the base release and can no longer be overridden.
 */
package com.garlemex.uikit.lego;

public class NestedLegoAdapter extends LegoAdapter {
    @Override
    public final void release() {
        super.release();
    }
}
