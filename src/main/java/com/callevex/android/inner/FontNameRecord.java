/*
 * Identifies one font naming-table record by platform, encoding, language and name ids, and gives
 * it an ordering, value equality and a readable description. compareTo and equals use the same
 * four fields, so the ordering agrees with equality. toString maps the platform and name ids to
 * labels by scanning EntryValues ordinals through ErrorLogger.platformIdOf and
 * UtilHelper.names2_setIndex, then picks the label with a switch on the matching ordinal.
 */
package com.callevex.android.inner;

public final class FontNameRecord implements Comparable {
    public int platformId;
    public int encodingId;
    public int languageId;
    public int nameId;

    @Override
    public final int compareTo(Object obj) {
        // Compares platform first, then encoding, then language, then name id, each by subtracting
        // the two ids; for example, platform 3 against platform 1 returns 2 without looking at the
        // other fields.
        FontNameRecord other = (FontNameRecord) obj;
        int platform = this.platformId;
        int otherPlatform = other.platformId;
        if (platform != otherPlatform) {
            return platform - otherPlatform;
        }
        int encoding = this.encodingId;
        int otherEncoding = other.encodingId;
        if (encoding != otherEncoding) {
            return encoding - otherEncoding;
        }
        int language = this.languageId;
        int otherLanguage = other.languageId;
        return language != otherLanguage ? language - otherLanguage : this.nameId - other.nameId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Arguments of any other type, including null, are unequal.
        if (obj instanceof FontNameRecord) {
            FontNameRecord fontNameRecord = (FontNameRecord) obj;
            if (this.encodingId == fontNameRecord.encodingId && this.languageId == fontNameRecord.languageId && this.platformId == fontNameRecord.platformId && this.nameId == fontNameRecord.nameId) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Packs the low 6 bits of encoding into bits 26-31, the low 6 bits of name id into bits
        // 16-21, the low 4 bits of platform into bits 12-15 and the low 8 bits of language into
        // bits 0-7. For platform 3, encoding 1, language 0x409 and name 4 this gives 0x04043009;
        // records that differ only in masked-off bits share a hash, and equals still tells them
        // apart.
        return (this.encodingId & 63) << 26 | (this.nameId & 63) << 16 | (this.platformId & 15) << 12 | (this.languageId & 255);
    }

    @Override // java.lang.Object
    public final String toString() {
        String platformName;
        String nameIdName;
        StringBuilder sb = new StringBuilder("P=");
        int platform = this.platformId;
        // Searches the platform ordinals for the one whose platform id matches; if none matches,
        // the loop exits with kind 1, which prints Unknown.
        int[] platforms = EntryValues.ordinals(6);
        int platformCount = platforms.length;
        int index = 0;
        int platformKind;
        while (true) {
            if (index >= platformCount) {
                platformKind = 1;
                break;
            }
            platformKind = platforms[index];
            if (platform == ErrorLogger.platformIdOf(platformKind)) {
                break;
            }
            index++;
        }
        switch (platformKind) {
            case 1:
                platformName = "Unknown";
                break;
            case 2:
                platformName = "Unicode";
                break;
            case 3:
                platformName = "Macintosh";
                break;
            case 4:
                platformName = "ISO";
                break;
            case 5:
                platformName = "Windows";
                break;
            case 6:
                platformName = "Custom";
                break;
            default:
                platformName = "null";
                break;
        }
        // Encoding and language print in lowercase hex without padding, so encoding 1 and language
        // 0x409 render as E=0x1 and L=0x409.
        StringBuilder append = sb.append(platformName).append(", E=0x").append(Integer.toHexString(this.encodingId)).append(", L=0x").append(Integer.toHexString(this.languageId)).append(", N=");
        int name = this.nameId;
        int[] names = EntryValues.ordinals(24);
        int nameCount = names.length;
        for (int k = 0; k < nameCount && name != UtilHelper.names2_setIndex(names[k]); k++) {
        }
        int nameKind = 1;
        // Finds the name kind the same way as the platform, keeping the default 1 (Unknown) when
        // no ordinal maps to nameId.
        for (int candidate : EntryValues.ordinals(24)) {
            if (name == UtilHelper.names2_setIndex(candidate)) {
                nameKind = candidate;
                break;
            }
        }
        switch (nameKind) {
            case 1:
                nameIdName = "Unknown";
                break;
            case 2:
                nameIdName = "CopyrightNotice";
                break;
            case 3:
                nameIdName = "FontFamilyName";
                break;
            case 4:
                nameIdName = "FontSubfamilyName";
                break;
            case 5:
                nameIdName = "UniqueFontIdentifier";
                break;
            case 6:
                nameIdName = "FullFontName";
                break;
            case 7:
                nameIdName = "VersionString";
                break;
            case 8:
                nameIdName = "PostscriptName";
                break;
            case 9:
                nameIdName = "Trademark";
                break;
            case 10:
                nameIdName = "ManufacturerName";
                break;
            case 11:
                nameIdName = "Designer";
                break;
            case 12:
                nameIdName = "Description";
                break;
            case 13:
                nameIdName = "VendorURL";
                break;
            case 14:
                nameIdName = "DesignerURL";
                break;
            case 15:
                nameIdName = "LicenseDescription";
                break;
            case 16:
                nameIdName = "LicenseInfoURL";
                break;
            case 17:
                nameIdName = "Reserved15";
                break;
            case 18:
                nameIdName = "PreferredFamily";
                break;
            case 19:
                nameIdName = "PreferredSubfamily";
                break;
            case 20:
                nameIdName = "CompatibleFullName";
                break;
            case 21:
                nameIdName = "SampleText";
                break;
            case 22:
                nameIdName = "PostscriptCID";
                break;
            case 23:
                nameIdName = "WWSFamilyName";
                break;
            case 24:
                nameIdName = "WWSSubfamilyName";
                break;
            default:
                nameIdName = "null";
                break;
        }
        return append.append(nameIdName).toString();
    }
}
