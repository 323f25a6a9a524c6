/*
 * Click handler for a settings screen's two legal links: each click logs a settings analytics
 * event through the screen's tracker, then hands a browser intent for the matching legal page to
 * the screen's navigator.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class LegalLinkListener implements View.OnClickListener {
   /**
    * Picks the link: 0 opens the terms page and any other value opens the privacy policy page.
    */
   public final int action;
   public final SettingsScreen screen;

   public LegalLinkListener(SettingsScreen screen, int action) {
      this.action = action;
      this.screen = screen;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            // Terms and conditions
            AnalyticsContext analytics = this.screen.analytics;
            Bundle bundle = StringBuilders.bundleOf(analytics, "eventaction", "cgu", "eventcategory", "settings");
            analytics.tracker.send(bundle, "uaevent");
            BrowserIntent intent = new BrowserIntent("https://statics.legal.example/legal/termsconditions");
            this.screen.navigator.navigate(intent);
            return;
         }
         default: {
            // Privacy policy
            AnalyticsContext analytics = this.screen.analytics;
            Bundle bundle = StringBuilders.bundleOf(analytics, "eventaction", "gdpr", "eventcategory", "settings");
            analytics.tracker.send(bundle, "uaevent");
            BrowserIntent intent = new BrowserIntent("https://statics.legal.example/legal/privacypolicy");
            this.screen.navigator.navigate(intent);
         }
      }
   }
}
