/*
 * Analytics component that reports the default locale as a language tag, plus the display width
 * and height in pixels.
 */
package unnamed;

import android.util.DisplayMetrics;

import java.util.Locale;

public final class ScreenInfoPresenter extends AnalyticsComponent {
    public ScreenInfoPresenter(AnalyticsRuntime analyticsParams) {
        super(analyticsParams);
    }

    @Override
    public final void onInitialize() {
    }

    public final DeviceInfo getScreenInfo() {
        // Runs before reading the environment; onInitialize here has no work of its own.
        checkInitialized();
        DisplayMetrics displayMetrics = getEnvironment().context.getResources().getDisplayMetrics();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.locale = LocaleUtils.toLanguageTag(Locale.getDefault());
        // These pixel sizes follow the current configuration, so width and height swap when the
        // device rotates.
        deviceInfo.screenWidth = displayMetrics.widthPixels;
        deviceInfo.screenHeight = displayMetrics.heightPixels;
        return deviceInfo;
    }
}
