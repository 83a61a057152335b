// Stand-in for the protector's guard class pnf.this_.object.does.not.Fcc1f0b8e: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class Fcc1f0b8e {
    private Fcc1f0b8e() {
    }

    public static void access$0() {
    }
}
