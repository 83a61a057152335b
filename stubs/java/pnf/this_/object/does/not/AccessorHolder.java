// Stand-in for the protector's guard class pnf.this_.object.does.not.AccessorHolder: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class AccessorHolder {
    private AccessorHolder() {
    }

    public static void access$0() {
    }

    public static void invalidAccess() {
    }
}
