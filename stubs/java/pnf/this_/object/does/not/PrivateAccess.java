// Stand-in for the protector's guard class pnf.this_.object.does.not.PrivateAccess: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class PrivateAccess {
    private PrivateAccess() {
    }

    public static void access$0() {
    }
}
