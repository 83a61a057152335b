// Stand-in for the protector's guard class pnf.this_.object.does.not.NullCheckHelper: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class NullCheckHelper {
    private NullCheckHelper() {
    }

    public static void access$0() {
    }

    public static void onNullInstance() {
    }
}
