/*
 * Groups integer resource identifiers by kind in nested holder classes. AttrIds is empty, and
 * every other value matches ResourceMirror.
 */
package security.core;

public final class ResourceIds {

    public static final class AttrIds {
    }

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
