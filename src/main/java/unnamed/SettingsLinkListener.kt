package unnamed

/** The settings activity's name for the Terms and GDPR rows' click handler. */
typealias SettingsLinkListener = LegalLinkListener
