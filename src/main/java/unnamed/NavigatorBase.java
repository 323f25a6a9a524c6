/*
 * Abstract navigator for one kind of destination: subclasses create destinations of type D,
 * navigate to them and answer isPopBackStack. State saving is optional: onSaveState returns null
 * and onRestoreState does nothing unless overridden. The Name annotation is kept at runtime on
 * types, so it can be read by reflection.
 */
package unnamed;

import android.os.Bundle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public abstract class NavigatorBase<D extends androidx.navigation.NavDestination> {
    public abstract D createDestination();

    public abstract androidx.navigation.NavDestination navigate(androidx.navigation.NavDestination destination, Bundle args, androidx.navigation.NavOptions navOptions);

    public Bundle onSaveState() {
        return null;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Name {
        String value();
    }

    public abstract boolean isPopBackStack();

    public void onRestoreState(Bundle savedState) {
    }
}
