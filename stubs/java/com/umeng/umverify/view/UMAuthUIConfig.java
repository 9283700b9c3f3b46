// Stand-in for the Umeng U-Verify SDK (not served): the look of the one-key login page, kept as
// named settings. The stand-in never shows that page.
package com.umeng.umverify.view;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Records each builder call as a map entry named after its setter, and a repeated name keeps its
 * last value. create() copies the map into a read-only one, so later builder calls leave built
 * configs unchanged. No value is checked or shown.
 */
public class UMAuthUIConfig {
    private final Map<String, Object> settings;

    private UMAuthUIConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(new HashMap<>(settings));
    }

    /** Settings by setter name without "set", e.g. "NavColor"; two-value settings are Object[]. */
    public Map<String, Object> getSettings() {
        return settings;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setNavColor(int color) { return put("NavColor", color); }
        public Builder setNavText(String text) { return put("NavText", text); }
        public Builder setNavReturnImgWidth(int width) { return put("NavReturnImgWidth", width); }
        public Builder setNavReturnImgHeight(int height) { return put("NavReturnImgHeight", height); }
        public Builder setLogoImgPath(String path) { return put("LogoImgPath", path); }
        public Builder setLogoWidth(int width) { return put("LogoWidth", width); }
        public Builder setLogoHeight(int height) { return put("LogoHeight", height); }
        public Builder setNumberColor(int color) { return put("NumberColor", color); }
        public Builder setLogBtnText(String text) { return put("LogBtnText", text); }
        public Builder setLogBtnTextSize(int size) { return put("LogBtnTextSize", size); }
        public Builder setLogBtnBackgroundPath(String path) { return put("LogBtnBackgroundPath", path); }
        public Builder setSwitchAccText(String text) { return put("SwitchAccText", text); }
        public Builder setSwitchAccTextColor(int color) { return put("SwitchAccTextColor", color); }
        public Builder setSloganHidden(boolean hidden) { return put("SloganHidden", hidden); }
        public Builder setAppPrivacyOne(String name, String url) { return put("AppPrivacyOne", new Object[] {name, url}); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("AppPrivacyColor", new Object[] {baseColor, linkColor}); }
        public Builder setPrivacyBefore(String text) { return put("PrivacyBefore", text); }
        public Builder setPrivacyState(boolean checked) { return put("PrivacyState", checked); }
        public Builder setVendorPrivacyPrefix(String prefix) { return put("VendorPrivacyPrefix", prefix); }
        public Builder setVendorPrivacySuffix(String suffix) { return put("VendorPrivacySuffix", suffix); }
        public Builder setCheckboxHidden(boolean hidden) { return put("CheckboxHidden", hidden); }
        public Builder setStatusBarColor(int color) { return put("StatusBarColor", color); }
        public Builder setStatusBarUIFlag(int flag) { return put("StatusBarUIFlag", flag); }
        public Builder setLightColor(boolean light) { return put("LightColor", light); }
        public Builder setPageBackgroundPath(String path) { return put("PageBackgroundPath", path); }
        public Builder setScreenOrientation(int orientation) { return put("ScreenOrientation", orientation); }
        public Builder setAuthPageActIn(String enter, String exit) { return put("AuthPageActIn", new Object[] {enter, exit}); }
        public Builder setAuthPageActOut(String enter, String exit) { return put("AuthPageActOut", new Object[] {enter, exit}); }

        /**
         * Each call gives a new config with the settings as they stand.
         */
        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(settings);
        }
    }
}
