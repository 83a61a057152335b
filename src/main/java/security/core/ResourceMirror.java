/*
 * Holds the same color, string and style constants as ResourceIds, with identical names and
 * values, but has no AttrIds class.
 */
package security.core;

public final class ResourceMirror {

    public static final class ColorIds {

        public static final int colorAccent = 2130837504;

        public static final int colorPrimary = 2130837505;

        public static final int colorPrimaryDark = 2130837506;
    }

    public static final class StringIds {

        public static final int app_name = 2130903040;
    }

    public static final class StyleIds {

        public static final int AppTheme = 2130968576;
    }
}
